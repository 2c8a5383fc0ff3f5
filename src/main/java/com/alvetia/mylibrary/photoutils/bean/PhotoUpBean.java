/*
 * Serializable result of an image pick carrying its local file path, so it can be placed in an
 * intent extra.
 */
package com.alvetia.mylibrary.photoutils.bean;

import java.io.Serializable;

/**
 * 选中的图片
 */
public class PhotoUpBean implements Serializable {

    private String localPath = "";

    public PhotoUpBean(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }
}
