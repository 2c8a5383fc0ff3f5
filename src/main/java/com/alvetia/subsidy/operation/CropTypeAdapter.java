/*
 * Shows each CropTypeBean by its name in the shared one-line TextListAdapter, which also handles
 * the selected-row highlight.
 */
package com.alvetia.subsidy.operation;

import android.content.Context;

import java.util.List;

/**
 * 作物或作业类型的列表
 */
public class CropTypeAdapter extends TextListAdapter<CropTypeBean> {

	public CropTypeAdapter(Context context, List<CropTypeBean> list) {
		super(context, list);
	}

	@Override
	protected String getName(CropTypeBean item) {
		return item.getName();
	}
}
