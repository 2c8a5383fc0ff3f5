/*
 * Lets page JavaScript open tapped images in BigPhotoAct. openImage turns every URL in imageUrls
 * into a PhotoContentBean and starts the viewer at the tapped one.
 */
package com.quasator.zixun.view;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alvetia.mylibrary.photoutils.activity.BigPhotoAct;
import com.alvetia.mylibrary.photoutils.bean.PhotoContentBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文章图片点击：打开大图浏览
 */
public class MJavascriptInterface {

    private Context context;
    /**
     * Must not be null, because openImage loops over it and calls equals on each entry.
     */
    private String[] imageUrls;

    public MJavascriptInterface(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @JavascriptInterface
    public void openImage(String img) {
        List<PhotoContentBean> list = new ArrayList<>();
        // Stays 0 when img matches no URL; with duplicates the last match wins, so [a, b, a] with
        // a gives 2.
        int position = 0;
        for (int i = 0; i < imageUrls.length; i++) {
            PhotoContentBean bean = new PhotoContentBean();
            bean.setCompressPath(imageUrls[i]);
            list.add(bean);
            if (imageUrls[i].equals(img)) {
                position = i;
            }
        }
        Intent intent = new Intent(context, BigPhotoAct.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("position", position);
        intent.putExtra("canEdit", 1);
        context.startActivity(intent);
    }
}
