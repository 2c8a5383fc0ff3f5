/*
 * Lists nearby services (flag 0) or posted requirements (flag 1), chosen by the "flag" extra of
 * the launching intent. Location fixes, pull-to-refresh, load-more, filter choices and a returned
 * region all funnel into requestServiceData, which sends the current page, limit, ordering, type,
 * region and coordinates to one of two endpoints. Every reply comes back through success. That
 * method either feeds crop-type JSON into the filter popup or parses a page of results and hands
 * it to NearOperationAdapter through initServiceData or initRequirementData. The fields page,
 * isMore and isRefresh carry paging state from a request to its reply.
 */
package com.alvetia.subsidy.operation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import baidulibrary.Location;

import com.baidu.location.BDLocation;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.alvetia.mylibrary.recyclerview.PullLoadMoreRecyclerView;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.PermissionAddTools;
import com.alvetia.subsidy.filter.Filter;
import com.alvetia.subsidy.operation.sc_operation.AddressContentBean;
import com.alvetia.subsidy.operation.weixiubang_address.ACache;
import com.alvetia.subsidy.operation.weixiubang_address.DiDian2Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import video.nongji.com.commonlibrary.R;

/**
 * 附近作业服务的服务列表activity
 */
public class NearOperationAct extends BaseActivity implements RequestData.MyCallBack,Filter.setOnFilterItemClick,PullLoadMoreRecyclerView.PullLoadMoreListener,Location.LocationCallBack{	
	private Button				mFilterBtn = null;
	private PreferenceService	mPreference = null;
	/** 作物类型 json数据 **/
	private String				mCropTypeJson = "";
	private RequestData			mRequestData = null;
	private RequestData			mTypeRequestData = null;
	/** 作物类型序列化对象  **/
	private CropTypeResult		mTypeResult = null;
	/** 筛选控件 **/
	private RelativeLayout		mFilterZn = null,mFilterType = null;
	/** 筛选图片 **/
	private ImageView			iv_filter_zn = null,iv_filter_type = null;
	/** 筛选text **/
	private TextView			tv_filter_zn = null,tv_filter_type = null;
	/**
	 * Set to 2 before the region picker opens and again when its result arrives; locaAddress only
	 * updates the region label when it is 2.
	 */
	private int 				if_address = 0;//用于地址选择 判断是从筛选 还是从请求 地址就是来用
	private ACache 				mCache = null; //用于来 地址
	private AddressContentBean	mAddressContentBean = null;//用于地址选择
	/**
	 * 0 for the service list, 1 for the requirement list; it chooses the title, endpoint, parsed
	 * result type, adapter constructor and what the left filter area does.
	 */
	private int					flag = 0;
	/**筛选容器**/
	private LinearLayout		mFilterLinear = null;
	/** 智能排序 数据**/
	private List<Map<String, Object>>			mZnList = null;
	private Map<String, Object>					mZnMap = null;
	private Bundle 								mBundle = null;  
	private String				user_key = "";
	/**
	 * Query state sent with every list request; ordering takes one of the sort ids 10, 20, 30 or
	 * 40 offered in requirement mode, and type_id stays 0 until a crop type is picked.
	 */
	private int					page = 1,limit = 10,ordering = 10,type_id = 0;
	private String				lng = "",lat = "";
	private String				region_name2 = "",region_name3 = "",region_name4 = "";//地址名称
	/**
	 * Filled by locaAddress from the cached address; any id left empty is omitted from the
	 * request.
	 */
	private String				region_id2 = "",region_id3 = "",region_id4 = "";//地址id
	
	private RequestParams		mParams = null;
	/**
	 * True only while the crop-type reply is being passed to success, so success can tell it apart
	 * from a list reply.
	 */
	private boolean				isType = false;
	private OperationServiceResult		mServiceResult = null;
	private OperationRequirementsResult	mRequirementResult = null;
	private final int						REQUEST_REGION_NOW = 2;
	
	private NearOperationAdapter				mAdapter = null;
	private PullLoadMoreRecyclerView			mView = null;
	/**
	 * isMore makes the next reply append to the adapter's list instead of replacing it; isRefresh
	 * keeps a replacing reply from changing the empty-state markers.
	 */
	private boolean								isMore = false;
	private boolean								isRefresh = false;
	private List<OperationServiceResult.OperationServiceBean>			mServiceList = null;	
	
	private List<OperationRequirementsResult.OperationRequirementBean> 		mRequirementList = null;
	private ImageView  iv_nodata = null;
	private Location locations = null;
	
	//无数据提示文字
	private TextView  tv_gone = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CustomApplication.getInstance().addGroupActivity(this);
		// Each location fix calls requestServiceData, and nothing else here starts a list request,
		// so the first list load waits for a fix.
		locations = new Location(this);
		locations.startLocation();
		setUpView();
	}

	@Override
	protected void setUpView() {
		mCache = ACache.get(this);
		try {
			mBundle = this.getIntent().getExtras();
			// Missing extras make getInt throw NullPointerException, which is swallowed, so flag
			// stays 0 and the service list is shown.
			flag = mBundle.getInt("flag", 0);
		} catch (NullPointerException e) {
		}
		switch (flag) {
		case 0:
			setContentView(R.layout.activity_near_operation, R.string.near_operation);
			break;
		case 1:
			setContentView(R.layout.activity_near_operation, R.string.near_operation_);
			break;
		}
		mFilterBtn = (Button) findViewById(R.id.rightBtn);
		mFilterBtn.setVisibility(View.INVISIBLE);
		
		mPreference = new PreferenceService(this);
		mPreference.open("login_message");
		// Read while the store is still login_message; requestTypeData later reopens the same
		// PreferenceService on crop_type.
		user_key = mPreference.getString("user_key", "");
		
		mFilterZn = (RelativeLayout) findViewById(R.id.ll_zn);
		mFilterType = (RelativeLayout)  findViewById(R.id.ll_type);
		mFilterLinear = (LinearLayout) findViewById(R.id.filterLinear);
		iv_filter_zn = (ImageView) findViewById(R.id.znImage);
		tv_filter_zn = (TextView) findViewById(R.id.znText);
		iv_filter_type = (ImageView) findViewById(R.id.typeImage);
		tv_filter_type = (TextView) findViewById(R.id.typeText);
		iv_nodata = (ImageView) findViewById(R.id.errorImage);
		tv_gone = (TextView) findViewById(R.id.tv_gone);
		
		mView = (PullLoadMoreRecyclerView) findViewById(R.id.recyclerview);
		// The spinner stays on until complete() runs when the first list reply arrives.
		mView.setRefreshing(true);
		mView.setPullRefreshEnable(true);
		mView.setFooterViewBackgroundColor(R.color.transparent);
		mView.setLinearLayout();
		mView.setOnPullLoadMoreListener(this);
		mView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, null));
		
		mFilterZn.setOnClickListener(this);
		mFilterType.setOnClickListener(this);
		mFilterBtn.setOnClickListener(this);
		
		if(flag == 0){//服务
			mFilterLinear.setVisibility(View.VISIBLE);
			tv_filter_zn.setText("地区");
			tv_filter_type.setText("作物类型");
		}else{//需求
			mFilterLinear.setVisibility(View.VISIBLE);
			// Sort options for the left filter in requirement mode; the id of the picked entry
			// becomes the ordering parameter through onFilterItemClick.
			mZnList = new ArrayList<Map<String,Object>>();
			mZnMap = new HashMap<String, Object>();
			mZnMap.put("id", 10);
			mZnMap.put("name", "智能排序");
			mZnList.add(mZnMap);
			mZnMap = new HashMap<String, Object>();
			mZnMap.put("id", 20);
			mZnMap.put("name", "距离最近");
			mZnList.add(mZnMap);
			mZnMap = new HashMap<String, Object>();
			mZnMap.put("id", 30);
			mZnMap.put("name", "最新发布");
			mZnList.add(mZnMap);
			mZnMap = new HashMap<String, Object>();
			mZnMap.put("id", 40);
			mZnMap.put("name", "评价最好");
			mZnList.add(mZnMap);
		}		
		PermissionAddTools.addPositionPer(this);
	}
	
	/**
	 * 请求服务列表和需求列表
	 */
	private void requestServiceData() {
		// One RequestData with this activity as callback serves all list requests, so their
		// replies reach success with isType false.
		if(null == mRequestData){
			mRequestData = new RequestData(this);
		}
		mRequestData.setFlag(false, false);
		Map<String, String> map = new HashMap<String, String>();
		String url = "";
		switch (flag) {
		case 0://服务
			url = "service/nearby_driver.do";
			// In service mode the ordering sent is always 10, whatever onFilterItemClick stored.
			ordering = 10;
			break;
		case 1://需求
			url = "service/nearby_operation.do";
			break;
		}
		if(!"".equals(user_key)){
			map.put("user_key", user_key);
		}
		
		// Region ids are sent only for services; e.g. region_id2 "5" with region_id3 and
		// region_id4 empty sends region_id2 alone.
		if(flag==0){
			if(!"".equals(region_id2)){
				map.put("region_id2", ""+region_id2);
			}
			if(!"".equals(region_id3)){
				map.put("region_id3", ""+region_id3);
			}
			if(!"".equals(region_id4)){
				map.put("region_id4", ""+region_id4);
			}
			LogTools.e("===>上传参数= region_id2==="+region_id2+"===region_id3==="+region_id3+"===region_id4==="+region_id4);	
		}
		// These four are always sent as strings, e.g. page "2", limit "10", ordering "10", type_id
		// "0".
		map.put("page", ""+page);
		map.put("limit", ""+limit);
		map.put("ordering", ""+ordering);
		map.put("type_id", ""+type_id);
		// Coordinates stay empty, and so are left out, until the first location fix.
		if(!"".equals(lng)){
			map.put("lng", lng);
		}
		if(!"".equals(lat)){
			map.put("lat", lat);
		}
		// Any exception thrown while building or sending the request is swallowed.
		try {
			mParams = new RequestParams(map);		
			mRequestData.getData("http://api.agri-service.example:7080/"+url,mParams);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 请求作物类型
	 */
	private void requestTypeData() {
		// The local alias is the same object as the field, so opening crop_type switches the store
		// for every later read and write through mPreference.
		PreferenceService mPreference = this.mPreference;
		mPreference.open("crop_type");
		mCropTypeJson = this.mPreference.getString("crop_type", "");
		// An empty cache fetches the types from the server; initCropTypeData then caches them and
		// shows the popup, so later clicks are served from the cache.
		if("".equals(mCropTypeJson)){//为空时请求作物列表数据
			getTypeData();
			
		}else{//不为空初始化作物列表数据
			// Either way the two-level filter is built from the cached JSON and shown anchored at
			// mFilterType.
			if (flag==1) {
				Filter.getInstance().getDoubleFilter(this, mCropTypeJson, true, iv_filter_type,tv_filter_type);
				Filter.getInstance().showDoublePop(mFilterType);
			}else {
				Filter.getInstance().getDoubleFilter(this, mCropTypeJson, true, iv_filter_type,
						tv_filter_type);
				Filter.getInstance().showDoublePop(mFilterType);
			}
		}
	}
	
	/**
	 * 请求作物类型列表数据
	 */
	private void getTypeData() {
		if(null == mTypeRequestData){//作物类型用自己的请求，isType 只在它的回复里为 true，不会被同时进行的列表请求改掉
			mTypeRequestData = new RequestData(this);
			mTypeRequestData.setFlag(false, false);
			mTypeRequestData.mCallBack = new RequestData.MyCallBack() {
				@Override
				public void success(String json) {
					isType = true;
					NearOperationAct.this.success(json);
					isType = false;
				}
			};
		}
		mTypeRequestData.getData("http://api.agri-service.example:7080/dusystem/operation_type.do",null);
	}
	
	/**
	 * 初始化作物筛选列表
	 */
	private void initCropTypeData(){
		// Parsing only checks that the reply has the expected shape; the raw string, not the
		// parsed object, is cached and given to the filter.
		mTypeResult = FastJsonTools.getBean(mCropTypeJson, CropTypeResult.class);
		if(null != mTypeResult){
			//将json数据保存
			PreferenceService mPreference = this.mPreference;
			mPreference.open("crop_type");
			mPreference.putString("crop_type", mCropTypeJson);
			mPreference.commit();
			//展示作物列表筛选
			if (flag==1) {
				Filter.getInstance().getDoubleFilter(this, mCropTypeJson, true, iv_filter_type,tv_filter_type);
				Filter.getInstance().showDoublePop(mFilterType);
			}else {
				Filter.getInstance().getDoubleFilter(this, mCropTypeJson, true, iv_filter_type,
						tv_filter_type);
				Filter.getInstance().showDoublePop(mFilterType);
			}
		}
	}
	
	
	 /** 按钮点击 **/
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == R.id.ll_zn){
			if(1 == flag){//需求筛选
				// In requirement mode the left area is a single-choice sort list built in
				// setUpView.
				Filter.getInstance().getSingleFilter(this, mZnList, true, iv_filter_zn, tv_filter_zn);
				Filter.getInstance().showSinglePop(mFilterZn);
				setHeadImage(iv_filter_zn,R.mipmap.dd_xxk_xzxl);
			}else{//服务筛选 地区
				if_address = 2;
				// The picker's choice is read back from the ACache entry in onActivityResult, not
				// from the result intent.
				startActivityForResult(new Intent().putExtra("flag", 1).putExtra("id", 1).setClass(this,DiDian2Activity.class),REQUEST_REGION_NOW);
			}
		}else if(v.getId() == R.id.ll_type){
			requestTypeData();
			setHeadImage(iv_filter_type,R.mipmap.dd_xxk_xzxl);
		}else if(v.getId() == R.id.rightBtn){
			requestTypeData();
		}
	}
	
	private void setHeadImage(ImageView imageView,int image){
		imageView.setBackgroundResource(image);
	}
	
	@Override
	public void success(String json) {
		// List replies are parsed according to the current flag; a null parse result skips the
		// update, so complete() is not called for it.
		if(isType){//作物类型
			mCropTypeJson = json;
			if (mCropTypeJson != null && !"".equals(mCropTypeJson)) {
				initCropTypeData();
			}
		}else{
			if(flag == 0){
				mServiceResult = FastJsonTools.getBean(json, OperationServiceResult.class);
				if(null != mServiceResult){
					initServiceData();
				}
			}else{
				mRequirementResult = FastJsonTools.getBean(json, OperationRequirementsResult.class);
				if(null != mRequirementResult){
					initRequirementData();
				}
			}
		}
	}
	
	/**
	 * 初始化服务列表数据
	 */
	private void initServiceData() {
		// Stops the refresh or load-more indicator before the list is updated.
		complete();		
		mServiceList = mServiceResult.getDrivers();
		if (mServiceList != null) {
			// The first reply creates the adapter around the received list itself.
			if (null == mAdapter) {
				mAdapter = new NearOperationAdapter(this, flag, mServiceList);
				mView.setAdapter(mAdapter);
				if(mServiceList.size() == 0){
					iv_nodata.setVisibility(View.VISIBLE);
					tv_gone.setVisibility(View.VISIBLE);
				}else{
					iv_nodata.setVisibility(View.GONE);
					tv_gone.setVisibility(View.GONE);
				}
			} else {
				// A load-more reply is appended to the adapter's list; any other reply replaces
				// it, and the empty-state markers change only when it was not a pull refresh.
				if (isMore) {
					mAdapter.setModeServiceData(mServiceList);
				} else {
					mAdapter.setNotiServiceData(mServiceList);
					if(!isRefresh){
						if(mServiceList.size() == 0){
							iv_nodata.setVisibility(View.VISIBLE);
							tv_gone.setVisibility(View.VISIBLE);
						}else{
							iv_nodata.setVisibility(View.GONE);
							tv_gone.setVisibility(View.GONE);
						}
					}
				}
				mAdapter.notifyDataSetChanged();
			}
		}else{
			iv_nodata.setVisibility(View.VISIBLE);
			tv_gone.setVisibility(View.VISIBLE);
		}
		
		if (null == mAdapter) {
			return;
		}
		// Reattached after every reply; the adapter calls this listener from each row's click, so
		// it has to be set before the first click.
		mAdapter.setOnItemClick(new MyItemClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				// Looks the row up in the adapter's current list, which after load-more includes
				// the appended pages.
				String driver_user_key = mAdapter.getSericeItem().get(postion).getUser_key();
				Intent intent = new Intent(NearOperationAct.this,ServicesDetailsAct.class);
				intent.putExtra("driver_user_key", driver_user_key);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * 初始化需求列表数据
	 */
	private void initRequirementData() {
		// Follows initServiceData for requirements, except that a null operations list leaves the
		// no-data markers unchanged.
		complete();
		mRequirementList = mRequirementResult.getOperations();
		if (mRequirementList != null) {
			if (null == mAdapter) {
				mAdapter = new NearOperationAdapter(this, mRequirementList);
				mView.setAdapter(mAdapter);
				if(mRequirementList.size() == 0){
					iv_nodata.setVisibility(View.VISIBLE);
					tv_gone.setVisibility(View.VISIBLE);
				}else{
					iv_nodata.setVisibility(View.GONE);
					tv_gone.setVisibility(View.GONE);
				}
			} else {
				if (isMore) {
					mAdapter.setModeRequirementData(mRequirementList);
				} else {
					if(!isRefresh){
						if(mRequirementList.size() == 0){
							iv_nodata.setVisibility(View.VISIBLE);
							tv_gone.setVisibility(View.VISIBLE);
						}else{
							iv_nodata.setVisibility(View.GONE);
							tv_gone.setVisibility(View.GONE);
						}
					}
					mAdapter.setNotiRequirementData(mRequirementList);
				}
				mAdapter.notifyDataSetChanged();
			}
		}
		if (null == mAdapter) {
			return;
		}
		mAdapter.setOnItemClick(new MyItemClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				// The requirement id reaches DemandDetailsAct as the operation_id extra.
				int operation_id = mAdapter.getRequirementItem().get(postion).getId();
				Intent intent = new Intent(NearOperationAct.this,DemandDetailsAct.class);
				intent.putExtra("operation_id", operation_id);
				startActivity(intent);
			}
		});
	}
	
	private void complete(){
		mView.setPullLoadMoreCompleted();
	}
	
	@Override
	public void onFilterItemClick(String name, int id, int flag) {
		// The flag parameter shadows the field and says which filter fired: 0 for crop type, 1 for
		// sort order, any other value is ignored. Both cases restart at page 1 in replacing mode.
		switch (flag) {
		case 0:
			type_id  = id;
			page = 1;
			isMore = false;
			requestServiceData();
			break;
		case 1:
			ordering  = id;
			page = 1;
			isMore = false;
			requestServiceData();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CustomApplication.getInstance().remove(this);
		// Filter is reached through getInstance, so its state is cleared when this screen goes
		// away.
		Filter.getInstance().clearState();
		
		locations.stopLocation();
	}
	
	
	@Override
	public void onLoadMore() {
		isMore = true;
		isRefresh = false;
		// Asks for the next page; e.g. after page 1, page becomes 2 and the reply is appended.
		page++;
		requestServiceData();
	}

	@Override
	public void onRefresh() {
		isRefresh = true;
		isMore = false;
		// Restarts at page 1 and replaces the list; isRefresh stays true until the next load-more.
		page = 1;
		requestServiceData();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; a cancelled picker leaves the region unchanged.
		if(resultCode==-1){
			switch (requestCode) {
			case REQUEST_REGION_NOW:
				// Forces service mode, the only mode that sends region ids.
				this.flag = 0;
				if_address = 2;
				locaAddress(tv_filter_zn);
				requestServiceData();
				break;
			}
		}
	} 
	
	private void locaAddress(TextView textView){
		// The picker leaves its choice in the ACache under submit_address; if nothing is cached,
		// the previous region is kept.
		mAddressContentBean = (AddressContentBean) mCache.getAsObject("submit_address");
		if(mAddressContentBean !=null){
			region_id2 =  mAddressContentBean.getRegion_id2();
			region_id3 =  mAddressContentBean.getRegion_id3();
			region_id4 =  mAddressContentBean.getRegion_id4();
			
			region_name2 =  mAddressContentBean.getRegion_name2();
			region_name3 =  mAddressContentBean.getRegion_name3();
			region_name4 =  mAddressContentBean.getRegion_name4();
			 // The label shows the three names joined with no separator, e.g. "A", "B" and "C"
			 // give "ABC".
			 if(if_address==2){
					textView.setTextColor(0x9901AE66);
					textView.setText(region_name2+region_name3+region_name4);			
			  }
		}
	}

	@Override
	public void location(BDLocation location, boolean isSuccess) {
		// Each fix overwrites the coordinates and re-requests with the current page and mode,
		// whatever isSuccess is.
		lng = ""+location.getLongitude(); 
		lat = ""+location.getLatitude(); 
		requestServiceData();
	}

}
