/*
 * A RecyclerView adapter for the publicity list, using the same row layout and the same five
 * fields as the ListView adapter. onCreateViewHolder inflates a row, and the ViewHolder looks up
 * its TextViews once; onBindViewHolder then works on the bean at that position. The list is shared
 * by reference: setModeData appends to it, setListData replaces it, getMessagelist_Item returns
 * it. None of these notify the RecyclerView, so callers must do it.
 */
package com.quasator.publicity;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.quasator.R;
import com.quasator.publicity.bean.GongShi_list_bean;

import java.util.List;

public class GongShiAdapter_Edit extends RecyclerView.Adapter<GongShiAdapter_Edit.ViewHolder> {
    private Context mContext = null;
    Handler mhandler;
    private MyItemClickListener mItemClick = null;

    /**
     * Held by reference from the constructor or setListData.
     */
    List<GongShi_list_bean.Applications> mList = null;

    public GongShiAdapter_Edit(Context context, List<GongShi_list_bean.Applications> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * 设置回调的接口
     *
     * @param mItemClick
     */
    public void setOnItemClick(MyItemClickListener mItemClick) {
        this.mItemClick = mItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 绑定自定义的View布局
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_gongshi_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Both the click listener and the row text are set only inside this check, so
        // setOnItemClick must be called before binding for rows to show their data.
        if (mItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound; every rebind installs
                    // a new listener with the new position.
                    mItemClick.onItemClick(holder.itemView, position);

                }
            });

            holder.tv_states.setText("" + mList.get(position).getState());//申请状态
            holder.tv_name.setText("" + mList.get(position).getName());//姓名
            // Model and product are separated by four spaces; the count gets the unit 台 and the
            // total the prefix ￥, so 2 and 3000 show as "2台" and "￥3000".
            holder.tv_model.setText(mList.get(position).getModel() + "    " + mList.get(position).getProduct());//型号、产品
            holder.tv_num.setText(mList.get(position).getShul() + "台");//申请台数
            holder.tv_progress.setText("￥" + mList.get(position).getZongbt());//总补贴
        }
    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_states;//申请状态
        private TextView tv_name;//姓名
        private TextView tv_model;//型号、产品
        private TextView tv_num;//申请台数
        private TextView tv_progress;//总补贴

        public ViewHolder(View itemView) {
            super(itemView);
            this.tv_states = (TextView) itemView.findViewById(R.id.tv_times);
            this.tv_name = (TextView) itemView.findViewById(R.id.tv_brand_name);
            this.tv_model = (TextView) itemView.findViewById(R.id.tv_model);
            this.tv_num = (TextView) itemView.findViewById(R.id.arrowImage);
            this.tv_progress = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * 往集合中增加数据
     */
    public void setModeData(List<GongShi_list_bean.Applications> list) {
        // Appends to the current list, which must not be null, and changes the caller's list as
        // well when it is the same object.
        this.mList.addAll(list);
    }

    /**
     * 重新绑定数据源
     *
     * @param list
     */
    public void setListData(List<GongShi_list_bean.Applications> list) {
        // Swaps the reference only; the previous list is left unchanged.
        this.mList = list;
    }

    /**
     * 获取当前数据
     */
    public List<GongShi_list_bean.Applications> getMessagelist_Item() {
        return mList;
    }
}
