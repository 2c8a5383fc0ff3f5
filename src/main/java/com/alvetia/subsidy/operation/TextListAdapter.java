/*
 * Base adapter for lists that show one text line per item, with subclasses only supplying the text
 * through getName. It keeps one selected position and colors that row with the app's main color
 * while every other row gets a dark grey. Changing the selection redraws at once; replacing the
 * list with setModeData does not.
 */
package com.alvetia.subsidy.operation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import video.nongji.com.commonlibrary.R;

/**
 * 一行一个名称的列表，选中项用主色显示
 */
public abstract class TextListAdapter<T> extends BaseAdapter {

	private Context mContext = null;
	private List<T> mList = null;
	/**
	 * -1 marks no selection, since real positions start at 0.
	 */
	private int selectedPosition = -1;

	public TextListAdapter(Context context, List<T> list) {
		this.mContext = context;
		this.mList = list;
	}

	/**
	 * 一项显示的名称
	 */
	protected abstract String getName(T item);

	/**
	 * Calls notifyDataSetChanged right away so the highlight moves without a separate refresh.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	/**
	 * The caller must call notifyDataSetChanged for the list to redraw with the new data.
	 */
	public void setModeData(List<T> list) {
		this.mList = list;
	}

	@Override
	public int getCount() {
		// A null list shows as empty.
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
		textView.setText(getName(mList.get(position)));
		// The color is set on every bind, so a recycled row never keeps an old highlight; with
		// selectedPosition 2 only row 2 is drawn in app_main_color.
		textView.setTextColor(mContext.getResources().getColor(
				position == selectedPosition ? R.color.app_main_color : R.color.c333333));
		return convertView;
	}
}
