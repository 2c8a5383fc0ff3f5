/*
 * Holds one parsed response: a string status code, a message, a fendang string, an int subsidy0
 * and five lists. All five lists share the element type Distributors, so distributors,
 * manufacturers, models, factorysns and factories rows all carry the same fields, and each row
 * fills only the ones it needs. The class only stores values through getters and setters, with no
 * checks or conversion.
 */
package com.quasator.subsidy.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class jinfxiaoshang_bean {

    /**
     * A string here, unlike the int code on the other response beans, so any comparison against it
     * must be made as a string.
     */
    private String code;
    /**
     * Uses the same Distributors row type as the other four lists, so each list reuses these
     * fields for its own kind of entry.
     */
    private ArrayList<Distributors> factorysns;
    private String fendang;
    /**
     * A primitive int that defaults to 0 when absent, whereas the subsidy amounts on the catalog
     * beans are strings.
     */
    private int subsidy0;
    private String msg;
    private ArrayList<Distributors> distributors;
    private ArrayList<Distributors> manufacturers;
    private ArrayList<Distributors> models;
    private ArrayList<Distributors> factories;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFendang() {
        return fendang;
    }

    public void setFendang(String fendang) {
        this.fendang = fendang;
    }

    public int getSubsidy0() {
        return subsidy0;
    }

    public void setSubsidy0(int subsidy0) {
        this.subsidy0 = subsidy0;
    }

    public ArrayList<Distributors> getDistributors() {
        return distributors;
    }

    public void setDistributors(ArrayList<Distributors> distributors) {
        this.distributors = distributors;
    }

    public ArrayList<Distributors> getManufacturers() {
        return manufacturers;
    }

    public void setManufacturers(ArrayList<Distributors> manufacturers) {
        this.manufacturers = manufacturers;
    }

    public ArrayList<Distributors> getModels() {
        return models;
    }

    public void setModels(ArrayList<Distributors> models) {
        this.models = models;
    }

    public ArrayList<Distributors> getFactorysns() {
        return factorysns;
    }

    public void setFactorysns(ArrayList<Distributors> factorysns) {
        this.factorysns = factorysns;
    }

    public ArrayList<Distributors> getFactories() {
        return factories;
    }

    public void setFactories(ArrayList<Distributors> factories) {
        this.factories = factories;
    }


    /**
     * A static nested class implementing Serializable, so rows can be built without an outer bean
     * and written with Java serialization. That needs every field type to be serializable, which
     * Strings and ints are.
     */
    public static class Distributors implements Serializable{
        /**
         * Starts as "" instead of null, so a row with no product id still reads as an empty
         * string.
         */
        private String productid = "";//机具型号id
        private String id;
        /**
         * An int id kept alongside the string id; it defaults to 0 when unset.
         */
        private int ids;
        private String fadjh;
        private String fenDBH;
        private String fenDMC;

        private String model;
        private String mingptp;

        /**
         * Like productid, this defaults to "" so reads return an empty string rather than null;
         * the fields around it default to null.
         */
        private String shengBT = "";
        private String chucbh;
        private String guoJBT;

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIds() {
            return ids;
        }

        public void setIds(int ids) {
            this.ids = ids;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getFadjh() {
            return fadjh;
        }

        public void setFadjh(String fadjh) {
            this.fadjh = fadjh;
        }

        public String getFenDBH() {
            return fenDBH;
        }

        public void setFenDBH(String fenDBH) {
            this.fenDBH = fenDBH;
        }

        public String getFenDMC() {
            return fenDMC;
        }

        public void setFenDMC(String fenDMC) {
            this.fenDMC = fenDMC;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getMingptp() {
            return mingptp;
        }

        public void setMingptp(String mingptp) {
            this.mingptp = mingptp;
        }

        public String getShengBT() {
            return shengBT;
        }

        public void setShengBT(String shengBT) {
            this.shengBT = shengBT;
        }

        public String getChucbh() {
            return chucbh;
        }

        public void setChucbh(String chucbh) {
            this.chucbh = chucbh;
        }

        public String getGuoJBT() {
            return guoJBT;
        }

        public void setGuoJBT(String guoJBT) {
            this.guoJBT = guoJBT;
        }

    }

}
