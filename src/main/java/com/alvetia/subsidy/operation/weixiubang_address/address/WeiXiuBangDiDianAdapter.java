/*
 * Shows region entries by name in TextListAdapter; its constructor takes the list before the
 * context, the reverse of the superclass order.
 */
package com.alvetia.subsidy.operation.weixiubang_address.address;

import android.content.Context;

import com.alvetia.subsidy.operation.TextListAdapter;

import java.util.List;

/**
 * 地区列表
 */
public class WeiXiuBangDiDianAdapter extends TextListAdapter<WeiXiuBangDiDianContentBean> {

    public WeiXiuBangDiDianAdapter(List<WeiXiuBangDiDianContentBean> list, Context context) {
        super(context, list);
    }

    @Override
    protected String getName(WeiXiuBangDiDianContentBean item) {
        return item.getName();
    }
}
