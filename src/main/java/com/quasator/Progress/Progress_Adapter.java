/*
 * RecyclerView adapter that draws progress entries as a timeline, one row per entry with its
 * operation time and status text. The row at position 0 gets its own icon and text color, and the
 * connecting line image is hidden on the last row.
 */
package com.quasator.Progress;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.quasator.Progress.bean.ProgressFragment_bean;
import com.quasator.R;

import java.util.ArrayList;

/**
 * 工单进程
 */
public class Progress_Adapter extends RecyclerView.Adapter<Progress_Adapter.ViewHolder> {
    private Context mContext = null;
    private MyItemClickListener mItemClick = null;
    boolean boo = false;
    ArrayList<ProgressFragment_bean.Audit_progresses> mList;

    /**
     * Keeps the given list itself rather than a copy, so changes to that list appear once the view
     * is refreshed.
     */
    public Progress_Adapter(Context context, ArrayList<ProgressFragment_bean.Audit_progresses> Lists) {
        mList = Lists;
        mContext = context;
    }

    public void setOnItemClick(MyItemClickListener click) {
        mItemClick = click;
    }

    @Override
    public Progress_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.shenhe_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Progress_Adapter.ViewHolder holder, final int position) {
        // Each value is joined to an empty string, so a null time or status shows as the text null
        // instead of throwing.
        holder.tv_time1.setText("" + mList.get(position).getOperation_time());
        holder.tv_context1.setText("" + mList.get(position).getCurrent_status());
        // With three entries, positions 0 and 1 show the line image and position 2 hides it. Both
        // branches set visibility because rows are recycled.
        if (position == mList.size() - 1) {
            holder.driverg1.setVisibility(View.GONE);
        } else {
            holder.driverg1.setVisibility(View.VISIBLE);
        }
        // Both branches set the icon and colors, so a recycled row that was once first does not
        // keep the highlight.
        if (position == 0) {
            holder.iv_mode1.setImageResource(R.mipmap.circle_round);
            holder.tv_time1.setTextColor(0xff01ae66);
            holder.tv_context1.setTextColor(0xff01ae66);
        } else {
            holder.iv_mode1.setImageResource(R.mipmap.round);
            holder.tv_time1.setTextColor(0xff758191);
            holder.tv_context1.setTextColor(0xff758191);
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_mode1;
        private ImageView driverg1;
        private TextView tv_time1;
        private TextView tv_context1;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_mode1 = (ImageView) itemView.findViewById(R.id.iv_mode1);
            driverg1 = (ImageView) itemView.findViewById(R.id.driverg1);
            tv_time1 = (TextView) itemView.findViewById(R.id.tv_time1);
            tv_context1 = (TextView) itemView.findViewById(R.id.tv_context1);
        }
    }

}
