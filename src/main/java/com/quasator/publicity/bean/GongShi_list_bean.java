/*
 * Holds a list reply: a result code, a message and a list of Applications summary rows. Each row
 * carries seven String fields that have the same names as fields in GongShi_Details_bean. The
 * class has only getters and setters.
 */
package com.quasator.publicity.bean;

import java.util.List;

/**
 * 公示列表
 */
public class GongShi_list_bean {

    /**
     * An int result code that reads as 0 when it was never set.
     */
    private int code;
    private String msg;
    /**
     * Stays null when it was never set, which is different from an empty list.
     */
    private List<Applications> applications;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Applications> getApplications() {
        return applications;
    }

    public void setApplications(List<Applications> applications) {
        this.applications = applications;
    }

    /**
     * Summary row whose seven String fields each match a field of the same name in
     * GongShi_Details_bean.
     */
    public static class Applications {

        private String apply_id;
        private String state;
        private String name;
        private String model;
        private String product;
        private String shul;
        private String zongbt;

        public String getApply_id() {
            return apply_id;
        }

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getShul() {
            return shul;
        }

        public void setShul(String shul) {
            this.shul = shul;
        }

        public String getZongbt() {
            return zongbt;
        }

        public void setZongbt(String zongbt) {
            this.zongbt = zongbt;
        }
    }
}
