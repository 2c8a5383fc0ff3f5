/*
 * Shows nearby gas stations from PoiInfo results, one row each with name, address and phone. Taps
 * on a row's call or navigation area are not handled here but posted to the supplied Handler with
 * what 1 or 2 and the station as obj, so the screen owning the Handler does the actual dialing or
 * routing.
 */
package com.alvetia.subsidy.gas;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

import video.nongji.com.commonlibrary.R;

/**
 * 附近加油站列表：点电话发 what=1，点导航发 what=2，obj 都是该加油站
 */
public class Gas_Select_Adapter extends BaseAdapter {
	private Context mContext = null;
	private List<PoiInfo> mList = null;
	private Handler mHandler = null;

	public Gas_Select_Adapter(Context context, List<PoiInfo> list, Handler handler) {
		this.mContext = context;
		this.mList = list;
		this.mHandler = handler;
	}

	@Override
	public int getCount() {
		// A null list shows as empty, so getView and getItem are never asked for rows.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused and only inflated when none is offered.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gas_select, parent, false);
		}
		((TextView) convertView.findViewById(R.id.nameText)).setText(mList.get(position).name);
		((TextView) convertView.findViewById(R.id.addressText)).setText(mList.get(position).address);
		((TextView) convertView.findViewById(R.id.phoneText)).setText(mList.get(position).phoneNum);
		// Listeners are set again on every bind because a recycled row would otherwise still
		// report the station it showed before; the final position is captured for the click.
		convertView.findViewById(R.id.ll_call).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The station is read from mList at click time; obtainMessage(1, station) fills
				// what and obj from the pool.
				mHandler.sendMessage(mHandler.obtainMessage(1, mList.get(position)));
			}
		});
		convertView.findViewById(R.id.ll_daohang).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHandler.sendMessage(mHandler.obtainMessage(2, mList.get(position)));
			}
		});
		return convertView;
	}
}
