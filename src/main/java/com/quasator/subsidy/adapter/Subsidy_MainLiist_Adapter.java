/*
 * Lists subsidy machine entries, one row each, with a picture and four text fields taken from each
 * Machineinfos item. The adapter shares the list it is given rather than copying it.
 * setModeRequirementData appends to that list and setNotiRequirementData swaps in another. Neither
 * one triggers a redraw, so the caller must notify the adapter afterwards.
 */
package com.quasator.subsidy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quasator.R;
import com.quasator.subsidy.bean.Subsidy_Main_listact_bean;

import java.util.ArrayList;

public class Subsidy_MainLiist_Adapter extends RecyclerView.Adapter<Subsidy_MainLiist_Adapter.ViewHolder> {
    private Context mContext = null;
    private ArrayList<Subsidy_Main_listact_bean.Machineinfos> subsidy_list = null;

    public Subsidy_MainLiist_Adapter(Context mContext, ArrayList<Subsidy_Main_listact_bean.Machineinfos> subsidy_list) {
        this.mContext = mContext;
        this.subsidy_list = subsidy_list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //机具头像

        String avatar = subsidy_list.get(position).getPhoto();
        // A null or empty photo URL loads the bundled default picture instead, so a recycled row
        // never keeps the previous row's image; dontAnimate skips the fade on both paths.
        if (avatar == null || "".equals(avatar)) {
            Glide.with(mContext)
                    .load(R.mipmap.default_chaxu_pic)
                    .dontAnimate()
                    .into(holder.iv_mode);
        } else {
            Glide.with(mContext)
                    .load(avatar)
                    .dontAnimate()
                    .into(holder.iv_mode);
        }
        // Concatenating with an empty string turns each value into a String, so a null field
        // appears as the text null.
        holder.tv_pnamy.setText(subsidy_list.get(position).getModel() + "");
        holder.tv_brand_name.setText(subsidy_list.get(position).getFendang() + "");
        holder.tv_pnamys.setText(subsidy_list.get(position).getFactory() + "");
        holder.tv_model_red.setText(subsidy_list.get(position).getGuojbt() + "");

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_serach_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return subsidy_list != null && subsidy_list.size() != 0 ? subsidy_list.size() : 0;
    }

    public void setModeRequirementData(ArrayList<Subsidy_Main_listact_bean.Machineinfos> data) {
        // Needs a non-null list already held, from the constructor or from setNotiRequirementData.
        subsidy_list.addAll(data);
    }

    public void setNotiRequirementData(ArrayList<Subsidy_Main_listact_bean.Machineinfos> data) {
        // Replaces the reference, so later appends go into this new list.
        subsidy_list = data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_mode;
        private TextView tv_brand_name;
        private TextView tv_model_red;
        public TextView tv_pnamy;
        private TextView tv_pnamys;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder so binding only sets their content.
            iv_mode = (ImageView) itemView.findViewById(R.id.iv_mode);
            tv_brand_name = (TextView) itemView.findViewById(R.id.tv_brand_name);
            tv_model_red = (TextView) itemView.findViewById(R.id.tv_model_red);
            tv_pnamy = (TextView) itemView.findViewById(R.id.tv_pnamy);
            tv_pnamys = (TextView) itemView.findViewById(R.id.tv_pnamys);
        }
    }
}
