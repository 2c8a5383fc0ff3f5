/*
 * Serializable holder for one gallery image, so a list of them can travel as an intent extra. It
 * carries a local path, a remote compressed address, and two text fields shown in factory-number
 * mode. All fields start as empty strings.
 */
package com.alvetia.mylibrary.photoutils.bean;

import java.io.Serializable;

/**
 * 大图浏览的一张图片：本地路径或网络（压缩）地址，出厂编号模式下带出厂编号和发动机号
 */
public class PhotoContentBean implements Serializable {

    private String localPath = "";
    private String compressPath = "";
    private String chucbh = "";
    private String fadjh = "";

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getChucbh() {
        return chucbh;
    }

    public void setChucbh(String chucbh) {
        this.chucbh = chucbh;
    }

    public String getFadjh() {
        return fadjh;
    }

    public void setFadjh(String fadjh) {
        this.fadjh = fadjh;
    }
}
