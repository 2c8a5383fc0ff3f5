/*
 * Holds the reply of the subsidised-machine list query: an int status code, a message, and a list
 * of Machineinfos entries whose fields are all strings. There are only getters and setters with no
 * checks or conversion, so whatever the parser or caller puts in comes back unchanged.
 */
package com.quasator.subsidy.bean;

import java.util.ArrayList;

/**
 * machineinfo/list.do 补贴机具查询列表
 */
public class Subsidy_Main_listact_bean {
    private int code;
    private String msg;
    /**
     * Null until setMachineinfos runs; the getter hands out this same list, so edits made through
     * it change the bean.
     */
    private ArrayList<Machineinfos> machineinfos;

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

    public ArrayList<Machineinfos> getMachineinfos() {
        return machineinfos;
    }

    public void setMachineinfos(ArrayList<Machineinfos> machineinfos) {
        this.machineinfos = machineinfos;
    }

    /**
     * Static, so an entry can be created without an outer bean.
     */
    public static class Machineinfos {
        private String photo;//图片
        private String model;//型号
        private String fendang;//分档
        private String factory;//生产企业
        /**
         * Amount kept as text; parse it before any arithmetic.
         */
        private String guojbt;//中央补贴额

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getFendang() {
            return fendang;
        }

        public void setFendang(String fendang) {
            this.fendang = fendang;
        }

        public String getFactory() {
            return factory;
        }

        public void setFactory(String factory) {
            this.factory = factory;
        }

        public String getGuojbt() {
            return guojbt;
        }

        public void setGuojbt(String guojbt) {
            this.guojbt = guojbt;
        }
    }
}
