/*
 * Holds one list of Baifei_bean records behind a getter and setter; the list stays null until a
 * setter stores one.
 */
package com.quasator.subsidy.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BaifeiList_bean implements Serializable {
    private ArrayList<Baifei_bean> baofjson = null;

    public ArrayList<Baifei_bean> getBaofjson() {
        return baofjson;
    }

    public void setBaofjson(ArrayList<Baifei_bean> baofjson) {

        this.baofjson = baofjson;
    }
}
