/*
 * Shows a list of image addresses as thumbnails loaded with Glide. A tap opens BigPhotoAct with
 * every image in the list and the index of the tapped one. Each bind reads the string list
 * directly. A tap wraps all of its strings into PhotoContentBean objects just before the viewer
 * starts, so the viewer gets the list as it stands at tap time.
 */
package com.alvetia.subsidy.station.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvetia.mylibrary.photoutils.activity.BigPhotoAct;
import com.alvetia.mylibrary.photoutils.bean.PhotoContentBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import video.nongji.com.commonlibrary.R;

public class MHDriverListActdetails_pingjia_hradapter extends RecyclerView.Adapter<MHDriverListActdetails_pingjia_hradapter.ViewHolder> {
    /**
     * 图片集合
     */
    private List<Map<String, Object>> mPicList = null;

    /**
     * Key值集合
     */
    private Map<String, Object> mMap = null;
    private List<PhotoContentBean> pic = null;
    private LayoutInflater mInflater;
    Context context;
    /**
     * Holds the image addresses in display order, by reference, so changes made by the caller show
     * up on the next bind or tap.
     */
    List<String> list;

    public MHDriverListActdetails_pingjia_hradapter(Context context, List<String> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        mPicList = new ArrayList<Map<String, Object>>();
    }

    @Override
    public int getItemCount() {
        return list != null && list.size() != 0 ? list.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.adapter_dd_add_machinery,
                viewGroup, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        String motofinishimg = list.get(position);
        // Null or empty entries get the newlist_img drawable instead, so a blank slot still shows
        // a picture. dontAnimate skips Glide's transition when a recycled view is reused.
        if (motofinishimg != null && !"".equals(motofinishimg)) {
            Glide.with(context).load(list.get(position)).dontAnimate().into(viewHolder.mImg);
        } else {
            Glide.with(context).load(R.drawable.newlist_img).dontAnimate().into(viewHolder.mImg);
        }
        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickEvent(position, list.size());
            }
        });
    }

    /**
     * Builds the viewer payload. Each address becomes the compress path of a bean with an empty
     * local path; for example, three addresses and a tap on the second give index 1 and a list of
     * three beans.
     */
    private void onClickEvent(final int clickPosition, final int position) {
        final List<String> picList = list;

            // A fresh list is made on every tap, so beans from an earlier tap are never reused.
            pic = new ArrayList<>();
            // With no addresses the method returns early and the viewer is not started.
            if (null==picList||picList.size()==0)
                return;
                for (int i = 0; i < picList.size(); i++) {

                PhotoContentBean bean = new PhotoContentBean();

                bean.setLocalPath("");

                bean.setCompressPath(picList.get(i));

                pic.add(bean);
            }

            Intent intent = new Intent();
            // These extras are read by BigPhotoAct: canEdit set to 1, the tapped index, and the
            // bean list, which is cast to Serializable so it can travel in the Intent.
            intent.putExtra("canEdit", 1);
            intent.putExtra("index", clickPosition);
            intent.putExtra("list", (Serializable) pic);
            intent.setClass(context, BigPhotoAct.class);

        context.startActivity(intent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.item_grida_image);
        }
    }
}
