/*
 * Shows gas stations within 5 km of the device's position. onCreate shows a loading dialog and
 * starts location. The location callback runs a nearby POI search for the keyword 加油站, and the
 * search listener fills the list through a Gas_Select_Adapter that is handed this activity's
 * handler. Row actions come back through that handler: what 1 opens the dialer for the station's
 * phone, and what 2 starts navigation from the stored current position and address. disLoading
 * dismisses the dialog and switches between the list and the empty-state image and text.
 */
package com.alvetia.subsidy.gas;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import baidulibrary.Location;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.custom.CustomDialog;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.PermissionAddTools;

import java.util.List;

import video.nongji.com.commonlibrary.R;

public class GasListActivity extends BaseActivity implements Location.LocationCallBack {
	/**
	 * Despite its name this is a ListView, and it gets an adapter only after a search returns at
	 * least one POI.
	 */
	private ListView header_RecyclerView = null;
	private Gas_Select_Adapter mAdapter = null;

	private PoiSearch poiSearch = null;
	private List<PoiInfo> alladdress_list = null;
	private Location locations = null;
	private ImageView iv_ifgone = null;

	/**
	 * Current position and address are written by location() and read later by the navigation
	 * message, so navigation starts from the most recent fix.
	 */
	private double latitude = 0L;
	private double longitude = 0L;
	/**
	 * Destination of the latest navigation request, copied from the tapped PoiInfo.
	 */
	private double end_lat = 0L;
	private double end_lng = 0L;

	private String START_STR = "";
	private String end_str = "";
	private TextView tv_gone = null;

	private Dialog mLoading = null;

	/**
	 * Each message is expected to carry a PoiInfo in msg.obj; what values other than 1 and 2 are
	 * ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			/**
			 * 电话
			 */
			if (1 == msg.what) {
				PoiInfo lists = (PoiInfo) msg.obj;
				String phone = lists.phoneNum;
				// With an empty phone number a failure dialog is shown instead of the dialer;
				// ACTION_DIAL only pre-fills the number and places no call.
				if (phone.equals("")) {
					CustomDialog.failDialog(GasListActivity.this, "暂未提供联系方式");
				} else {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.DIAL");
					intent.setData(Uri.parse("tel:" + phone));
					startActivity(intent);
				}
			}

			/**
			 * 导航
			 */
			if (2 == msg.what) {
				PoiInfo lists = (PoiInfo) msg.obj;
				LatLng sss = lists.location;
				end_str = lists.name;
				end_lat = sss.latitude;
				end_lng = sss.longitude;
				// Uses the latitude, longitude and START_STR saved by the last location() call.
				locations.startNav(latitude, longitude, end_lat, end_lng, START_STR, end_str);
			}
		}
	};

	// poi search 监听
	OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
		@Override
		public void onGetPoiResult(PoiResult poiResult) {

			// A null result or RESULT_NOT_FOUND shows a toast plus the empty state, while any
			// other error code shows the empty state without a toast.
			if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
				ShowMessage.showToast(getApplication(), "抱歉,未找到结果");
				disLoading(1);
			} else if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {

				alladdress_list = poiResult.getAllPoi();

				// A successful search that returns no POIs is handled the same as not found.
				if (alladdress_list != null && alladdress_list.size() != 0) {
					disLoading(0);

					// A fresh adapter is built for each result, replacing any earlier one.
					mAdapter = new Gas_Select_Adapter(GasListActivity.this, alladdress_list, handler);
					header_RecyclerView.setAdapter(mAdapter);
				} else {
					disLoading(1);
				}
			} else {
				disLoading(1);
			}
		}

		@Override
		public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
			if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
				ShowMessage.showToast(getApplication(), "抱歉，未找到结果");
			} else {
				Toast.makeText(GasListActivity.this, poiDetailResult.getName() + ": " + poiDetailResult.getAddress(),
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recycleview_one, R.string.title_gaslist);
		CustomApplication.getInstance().addGroupActivity(GasListActivity.this);

		// 动态添加定位权限
		PermissionAddTools.addPositionPer(this);

		// The dialog is created once here and set to null in disLoading, so it is dismissed by
		// whichever search result arrives first.
		if (mLoading == null) {
			mLoading = CustomDialog.createLoadingDialog(GasListActivity.this);
		}
		mLoading.show();

		locations = new Location(GasListActivity.this);
		locations.startLocation();
		locations.initNav();

		setUpView();
	}

	@Override
	protected void setUpView() {
		tv_gone = (TextView) findViewById(R.id.tv_gone);
		iv_ifgone = (ImageView) findViewById(R.id.iv_ifgone);
		header_RecyclerView = (ListView) findViewById(R.id.header_RecyclerView);
		header_RecyclerView.setDivider(null);
	}

	@Override
	public void location(BDLocation location, boolean isSucess) {
		// Each fix creates a new PoiSearch and searches a 5000 m radius around that fix.
		START_STR = location.getAddrStr();
		longitude = location.getLongitude(); // 经度
		latitude = location.getLatitude(); // 纬度
		// 初始化管理器
		poiSearch = PoiSearch.newInstance();
		poiSearch.searchNearby(new PoiNearbySearchOption().keyword("加油站").location(new LatLng(latitude, longitude))
				.radius(5000));
		poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
	}

	/**
	 * 取消菊花
	 * 
	 * @param what 0表示显示数据列表；1表示显示无数据图片
	 */
	private void disLoading(int what) {
		// Setting mLoading to null makes later calls only toggle visibility, and lets onDestroy
		// skip the dialog.
		if (mLoading != null) {
			mLoading.dismiss();
			mLoading = null;
		}

		// Example: after an empty search, disLoading(1) shows iv_ifgone and tv_gone; after a
		// search with results, disLoading(0) hides both so the list is visible.
		if (1 == what) {
			iv_ifgone.setVisibility(View.VISIBLE);
			tv_gone.setVisibility(View.VISIBLE);
		} else {
			iv_ifgone.setVisibility(View.GONE);
			tv_gone.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Undoes the activity-group registration made in onCreate, then releases location, the POI
		// search and the dialog.
		CustomApplication.getInstance().remove(GasListActivity.this);

		if (locations != null) {
			locations.stopLocation();
		}

		if (poiSearch != null) {
			poiSearch.destroy();
			poiSearch = null;
		}

		if (mLoading != null) {
			mLoading.dismiss();
			mLoading = null;
		}
	}
}
