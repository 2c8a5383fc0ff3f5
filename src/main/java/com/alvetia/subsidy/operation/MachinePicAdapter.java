/*
 * Shows a grid of photos whose image locations are given as strings, each loaded by Glide into a
 * recycled cell with a placeholder until it arrives.
 */
package com.alvetia.subsidy.operation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import video.nongji.com.commonlibrary.R;

/**
 * 农机照片的网格
 */
public class MachinePicAdapter extends BaseAdapter {
	private Context mContext = null;
	private List<String> mList = null;

	public MachinePicAdapter(Context context, List<String> list) {
		this.mContext = context;
		this.mList = list;
	}

	/**
	 * Only swaps the list; the grid redraws with it after notifyDataSetChanged is called.
	 */
	public void setNotifyData(List<String> list) {
		this.mList = list;
	}

	@Override
	public int getCount() {
		// A null list shows an empty grid.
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_dd_add_machinery, parent, false);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
		// Glide ties the load to the ImageView, so a recycled cell's old request is replaced;
		// dontAnimate skips the fade-in and the placeholder shows until loading finishes.
		Glide.with(mContext).load(mList.get(position)).dontAnimate().placeholder(R.drawable.newlist_img).into(imageView);
		return convertView;
	}
}
