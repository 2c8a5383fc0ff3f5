/*
 * A ListView adapter that shows publicity applications, one row per bean, with its state,
 * applicant name, model with product, unit count and total subsidy. getView inflates a row only
 * when no recycled view is offered and caches that row's TextViews in a ViewHolder kept as the
 * view's tag. Recycled rows reuse the holder and only have their text reset. The list comes from
 * the constructor by reference, and a null list shows no rows.
 */
package com.quasator.publicity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.quasator.R;
import com.quasator.publicity.bean.GongShi_list_bean;

import java.util.List;

public class GongShiAdapter extends BaseAdapter {

    private Context mContext = null;

    private MyItemClickListener mItemClick = null;

    List<GongShi_list_bean.Applications> mList = null;

    public GongShiAdapter(Context context, List<GongShi_list_bean.Applications> mList) {
        this.mContext = context;
        this.mList = mList;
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
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a position in it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and tagged; a recycled convertView already carries its
        // holder, which getTag returns.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_gongshi_item, parent, false);
            viewHolder.tv_states = (TextView) convertView.findViewById(R.id.tv_times);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_brand_name);
            viewHolder.tv_model = (TextView) convertView.findViewById(R.id.tv_model);
            viewHolder.tv_num = (TextView) convertView.findViewById(R.id.arrowImage);
            viewHolder.tv_progress = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_states.setText("" + mList.get(position).getState());//申请状态
        viewHolder.tv_name.setText("" + mList.get(position).getName());//姓名
        // Model and product are joined by four spaces, for example model "X1" and product
        // "Tractor" give "X1    Tractor".
        viewHolder.tv_model.setText(mList.get(position).getModel() + "    " + mList.get(position).getProduct());//型号、产品
        // The count is followed by the unit 台, so 2 shows as "2台", and the total is prefixed with
        // ￥, so 3000 shows as "￥3000".
        viewHolder.tv_num.setText(mList.get(position).getShul() + "台");//申请台数
        viewHolder.tv_progress.setText("￥" + mList.get(position).getZongbt());//总补贴

        return convertView;
    }

    /**
     * Keeps one row's five TextViews so they are looked up once per inflated view.
     */
    public class ViewHolder {
        private TextView tv_states;
        private TextView tv_name;
        private TextView tv_model;
        private TextView tv_num;
        private TextView tv_progress;

    }


}
