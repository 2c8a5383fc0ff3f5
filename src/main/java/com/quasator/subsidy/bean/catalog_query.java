/*
 * Holds one parsed catalog query result: an int status code, a message, a single Subsidy record
 * and a list of Subsidys records. It has no logic of its own, and every value passes through plain
 * getters and setters. Until a setter or a deserializer fills them, the reference fields stay null
 * and code stays 0. Both nested record types carry category and subsidy0 to subsidy3 as strings,
 * and Subsidys adds a manufacturer name and photo.
 */
package com.quasator.subsidy.bean;

import java.util.ArrayList;

/**
 * 机具查询
 */
public class catalog_query {

    /**
     * Single record, held apart from the subsidys list; the two can be filled independently.
     */
    private Subsidy subsidy;
    private ArrayList<Subsidys> subsidys;
    private String msg;
    /**
     * Primitive int, so it reads 0, not null, when the source never set it.
     */
    private int code;

    public ArrayList<Subsidys> getSubsidys() {
        return subsidys;
    }

    public void setSubsidys(ArrayList<Subsidys> subsidys) {
        this.subsidys = subsidys;
    }

    public Subsidy getSubsidy() {
        return subsidy;
    }

    public void setSubsidy(Subsidy subsidy) {
        this.subsidy = subsidy;
    }


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Non-static inner class, so every instance is bound to an enclosing catalog_query and cannot
     * be created without one. All values, the subsidy amounts included, are kept as strings.
     */
    public class Subsidys {

        private String category;
        private String manufacturer_name;
        private String manufacturer_photo;
        private String subsidy0;
        private String subsidy1;
        private String subsidy2;
        private String subsidy3;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getManufacturer_name() {
            return manufacturer_name;
        }

        public void setManufacturer_name(String manufacturer_name) {
            this.manufacturer_name = manufacturer_name;
        }

        public String getManufacturer_photo() {
            return manufacturer_photo;
        }

        public void setManufacturer_photo(String manufacturer_photo) {
            this.manufacturer_photo = manufacturer_photo;
        }

        public String getSubsidy0() {
            return subsidy0;
        }

        public void setSubsidy0(String subsidy0) {
            this.subsidy0 = subsidy0;
        }

        public String getSubsidy1() {
            return subsidy1;
        }

        public void setSubsidy1(String subsidy1) {
            this.subsidy1 = subsidy1;
        }

        public String getSubsidy2() {
            return subsidy2;
        }

        public void setSubsidy2(String subsidy2) {
            this.subsidy2 = subsidy2;
        }

        public String getSubsidy3() {
            return subsidy3;
        }

        public void setSubsidy3(String subsidy3) {
            this.subsidy3 = subsidy3;
        }
    }

    /**
     * Also a non-static inner class tied to an outer instance. It has the same fields as Subsidys
     * except the manufacturer name and photo.
     */
    public class Subsidy {

        private String category;
        private String subsidy0;
        private String subsidy1;
        private String subsidy2;
        private String subsidy3;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getSubsidy0() {
            return subsidy0;
        }

        public void setSubsidy0(String subsidy0) {
            this.subsidy0 = subsidy0;
        }

        public String getSubsidy1() {
            return subsidy1;
        }

        public void setSubsidy1(String subsidy1) {
            this.subsidy1 = subsidy1;
        }

        public String getSubsidy2() {
            return subsidy2;
        }

        public void setSubsidy2(String subsidy2) {
            this.subsidy2 = subsidy2;
        }

        public String getSubsidy3() {
            return subsidy3;
        }

        public void setSubsidy3(String subsidy3) {
            this.subsidy3 = subsidy3;
        }
    }
}
