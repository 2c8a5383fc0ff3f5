/*
 * Holds one list response parsed from JSON: a result code and message plus two lists of the same
 * row type. SaveAct reads drivers or operations depending on its identity, and branches on the
 * code.
 */
package com.alvetia.subsidy.operation.sc_operation;

import java.util.List;

public class DdDriverListResult {
    private List<DdDriverListContentBean> drivers;              //:司机列表
    /**
     * Same element type as drivers; SaveAct reads this list for identity 1 and drivers for
     * identity 2.
     */
    private List<DdDriverListContentBean> operations;
    private String msg;                                         //::表示对操作结果的描述
    /**
     * SaveAct acts only on 111111 and 100000 and ignores any other code.
     */
    private int code;                                           //:::表示操作结果(成功：111111、失败：100000)
    /**
     * Primitive ints, so a field absent from the JSON reads as 0.
     */
    private int driver_certified_status;
    private int recommended;


    public List<DdDriverListContentBean> getDrivers() {
        return drivers;
    }

    public void setDrivers(List<DdDriverListContentBean> drivers) {
        this.drivers = drivers;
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

    public List<DdDriverListContentBean> getOperations() {
        return operations;
    }

    public void setOperations(List<DdDriverListContentBean> operations) {
        this.operations = operations;
    }

    public int getDriver_certified_status() {
        return driver_certified_status;
    }

    public void setDriver_certified_status(int driver_certified_status) {
        this.driver_certified_status = driver_certified_status;
    }

    public int getRecommended() {
        return recommended;
    }

    public void setRecommended(int recommended) {
        this.recommended = recommended;
    }
}
