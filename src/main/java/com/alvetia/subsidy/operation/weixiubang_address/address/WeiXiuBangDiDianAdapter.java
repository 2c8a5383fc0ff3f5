package com.alvetia.subsidy.operation.weixiubang_address.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import video.nongji.com.commonlibrary.R;

/**
 * 地区列表
 */
public class WeiXiuBangDiDianAdapter extends BaseAdapter {
    private List<WeiXiuBangDiDianContentBean> mList = null;
    private Context mContext = null;

    public WeiXiuBangDiDianAdapter(List<WeiXiuBangDiDianContentBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public void setModeData(List<WeiXiuBangDiDianContentBean> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filter_text, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.filterText);
        textView.setText(mList.get(position).getName());
        return convertView;
    }
}
