/*
 * Serializable holder for a list of IndexLabelBean entries, exposed through one getter and one
 * setter.
 */
package com.quasator.zixun.bean;

import java.io.Serializable;
import java.util.List;

public class IndexLabelResult implements Serializable {//告诉你这个类是可以被序列化的

    private List<IndexLabelBean> labels;

    public List<IndexLabelBean> getLabels() {
        return labels;
    }

    public void setLabels(List<IndexLabelBean> labels) {
        this.labels = labels;
    }

}
