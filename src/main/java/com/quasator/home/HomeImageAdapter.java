/*
 * RecyclerView adapter for a grid of home-page tiles built from a list of maps, where each map
 * gives a "name" and an "image" resource id. Each row inflates item_home_image and fills its text
 * and icon from the map at its position. If a click listener has been set, a tap on the row is
 * reported to it with that row's position.
 */
package com.quasator.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.quasator.R;

import java.util.List;
import java.util.Map;

/**
 * 首页每个模块里的九宫格
 */
public class HomeImageAdapter extends RecyclerView.Adapter<HomeImageAdapter.ViewHolder> {

    /**
     * The list stays owned by the caller, and each map must hold an Integer under "image": a
     * missing value fails when it is unboxed for setImageResource, and a non-Integer fails the
     * cast.
     */
    private List<Map<String, Object>> mList = null;
    private LayoutInflater inflater = null;
    private MyItemClickListener mItemClick = null;

    public HomeImageAdapter(Context context, List<Map<String, Object>> list) {
        mList = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Set this before rows are bound, because rows bound while it is still null get no click
     * handler until they are bound again.
     */
    public void setOnItemClick(MyItemClickListener click) {
        this.mItemClick = click;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_home_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The "" prefix turns any value into text, so a missing name shows up as "null" rather
        // than throwing.
        holder.tv_name.setText("" + mList.get(position).get("name"));
        holder.iv_image.setImageResource((Integer) mList.get(position).get("image"));
        if (mItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClick.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the icon and title views once per inflated row so binding can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_image;
        public TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_name = (TextView) itemView.findViewById(R.id.titleText);
        }
    }
}
