/*
 * Models a code/name tree shared by two replies. Categories sit at the top, each with Childrenes,
 * and each Childrenes again holds Childrenes, so one nested type serves every lower level. For a
 * single-level reply only the top list carries data. All values are strings with plain accessors.
 */
package com.quasator.subsidy.bean;

import java.util.ArrayList;

/**
 * pinmu/list.do 机具大类—小类—品目, application/get_dataitem.do 购机者身份（只有一层）
 */
public class data_category_bean {
    private ArrayList<Categories> categories;

    public ArrayList<Categories> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<Categories> categories) {
        this.categories = categories;
    }

    public static class Categories {
        private String code;
        private String name;
        /**
         * Null when the reply has no lower level; code walking the tree must check it before
         * iterating.
         */
        private ArrayList<Childrenes> children;//小类

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<Childrenes> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<Childrenes> children) {
            this.children = children;
        }

        public static class Childrenes {
            private String code;
            private String name;
            private String issheb;//"1" 需填设备数量
            /**
             * Same type as its holder, so nesting depth is set by the data, not the class; a leaf
             * leaves this null unless it is set.
             */
            private ArrayList<Childrenes> children;//品目

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIssheb() {
                return issheb;
            }

            public void setIssheb(String issheb) {
                this.issheb = issheb;
            }

            public ArrayList<Childrenes> getChildren() {
                return children;
            }

            public void setChildren(ArrayList<Childrenes> children) {
                this.children = children;
            }
        }
    }
}
