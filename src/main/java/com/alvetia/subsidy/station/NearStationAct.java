/*
 * Lists nearby garages page by page from the user's position. The first request waits for a
 * location fix: the handler's case 1 stores the coordinates and address and calls RequstData. Its
 * reply goes to success and then to initListData, which fills the adapter and a parallel list of
 * garage ids used by item clicks. Pull-to-refresh resets to page 1 and rebuilds the adapter;
 * load-more advances the page and hands the new rows to the adapter. The same handler, also given
 * to the adapter, opens navigation (case 8) or the dialer (case 6) for a chosen garage.
 */
package com.alvetia.subsidy.station;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import baidulibrary.Location;
import baidulibrary.Locationes;

import com.baidu.location.BDLocation;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.custom.CustomDialog;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.alvetia.mylibrary.recyclerview.PullLoadMoreRecyclerView;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.PermissionAddTools;
import com.alvetia.subsidy.station.bean.garage_query_bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import video.nongji.com.commonlibrary.R;

//进行 司机列表展示
public class NearStationAct extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener, MyItemClickListener, RequestData.MyCallBack {
    private PullLoadMoreRecyclerView mPullLoadMoreView = null;
    private ImageView mWifiLogo = null;
    private NearStationAdapter mAdapter = null;
    private int page = 1;// 当前页数
    private int limit = 5;// 每页多少条数据
    private int ordering = 10;//排序方式
    private String user_key = "";
    private RequestData mRequestData = null;
    private PreferenceService mPreference = null;
    private garage_query_bean userOrder_bean = null;
    private ArrayList<garage_query_bean.Garages> garageslist = null;
    /**
     * User coordinates (this and the next field), 0.0 until the handler's case 1 stores a fix;
     * they are sent with every list request.
     */
    private double lat;
    private double lng;
    private boolean isPermissionRequested = false;
    private boolean isMore = false;
    /**
     * Garage ids in the same order as the adapter rows; onItemClick reads the id at the tapped
     * position.
     */
    private List<Map<String, Object>> mIdList = null;
    private Map<String, Object> mIdMap = null;
    private int garage_id = 0;
    /**
     * Together with isMore, tells success and initListData whether the reply is page 1 of a
     * refresh or a further page; both are false for the first load.
     */
    private boolean isRefresh = false;
    private Location locations = null;
    /**
     * Navigation destination (this and the next field), taken from the garage passed in a case 8
     * message.
     */
    private double end_lat;
    private double end_lng;
    private ImageView iv_ifgone = null;
    /**
     * User's street address from the last fix, used as the navigation start label.
     */
    private String START_STR = "";
    private String end_str  = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_station, R.string.near_station);
        //运行时动态权限 位置
        PermissionAddTools.addPositionPer(NearStationAct.this);
        PermissionAddTools.addStoragePer(NearStationAct.this);//申请权限
        CustomApplication.getInstance().addGroupActivity(NearStationAct.this);
        // Location updates come back through handler, and only its case 1 or a pull starts a list
        // request, so nothing is requested before either happens.
        new Locationes(this,handler);
        // This instance is used only to start navigation in the handler's case 8.
        locations = new Location(NearStationAct.this,"www");
        setUpView();
    }

    @Override
    protected void setUpView() {
        if (null == mIdList) {
            mIdList = new ArrayList<Map<String, Object>>();
        }
        mPreference = new PreferenceService(NearStationAct.this);
        mPreference.open("login_message");
        user_key = mPreference.getString("user_key", "");

        mPullLoadMoreView = (PullLoadMoreRecyclerView) findViewById(R.id.recyView);
        mWifiLogo = (ImageView) findViewById(R.id.wifiLogo);
        // Shows the refresh indicator from the start; complete() in initListData ends it once a
        // reply is handled.
        mPullLoadMoreView.setRefreshing(true);
        //是否启用下拉刷新功能,默认启用.
        mPullLoadMoreView.setPullRefreshEnable(true);
        mPullLoadMoreView.setFooterViewBackgroundColor( R.color.transparent );
        mPullLoadMoreView.setLinearLayout();
        mPullLoadMoreView.setOnPullLoadMoreListener(NearStationAct.this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        mPullLoadMoreView.setEmptyView(inflate);
        iv_ifgone = (ImageView) findViewById(R.id.iv_ifgone);

    }

    /**
     * Must run after mAdapter exists; initListData calls it each time it sets or updates the
     * adapter.
     */
    private void initListener() {
        //单个点击事件
        mAdapter.setOnItemClick(NearStationAct.this);
    }

    private void RequstData() {        //提交列表网络请求
        if (null == mRequestData) {
            mRequestData = new RequestData(NearStationAct.this);
        }
        mRequestData.setFlag(false, false);

        Map<String, String> map = new HashMap<String, String>();
        if (!"".equals(user_key)) {
            map.put("user_key", user_key);
        }
        // Each value is a number turned into a string, never empty, so ordering, lng, lat, page
        // and limit are always sent; for example the second load-more sends page 3 and limit 5,
        // and before a fix lat and lng go as 0.0.
        if (!"".equals(ordering + "")) {
            map.put("ordering", ordering + "");//排序方式
        }
        if (!"".equals(lng + "")) {
            map.put("lng", lng + "");//经度
        }
        if (!"".equals(lat + "")) {
            map.put("lat", lat + "");//纬度
        }
        if (!"".equals(page + "")) {
            map.put("page", page + "");//当前页码
        }
        if (!"".equals(limit + "")) {
            map.put("limit", limit + "");//每页显示条数
        }
        LogTools.e("===>garage_query = " + lng + "======" + lat);
        RequestParams params = null;
        try {
            params = new RequestParams(map);
            LogTools.e("===>garage_query = " + params);
            mRequestData.getData("http://api.repairshop.example:7080/service/nearby_garage.do", params); //开启 网络请求
        } catch (Exception e) {
            LogTools.e("===>garage_query_eeror = " + e);
        }
    }
    @Override
    public void success(String json) { //得到数据后给适配器赋值
        userOrder_bean = FastJsonTools.getBean(json, garage_query_bean.class); //得到数据进行实例化
        if (null != userOrder_bean) {
            garageslist = new ArrayList<garage_query_bean.Garages>();
            garageslist = userOrder_bean.getGarages();
            // A null list ends a load-more with a toast; on a first load or refresh it still calls
            // initListData, which then only ends the indicator.
            if (null == garageslist) {
                if (isMore) {
                    ShowMessage.showToast(NearStationAct.this, "数据加载完毕");
                }else{
                    initListData();
                }
            } else {
                // An empty page shows a toast on load-more and the iv_ifgone image otherwise; any
                // rows hide that image, and initListData runs in each of these cases.
                if (garageslist.size() == 0) {
                    if (isMore) {
                        ShowMessage.showToast(NearStationAct.this, "数据加载完毕");
                    } else {
                        iv_ifgone.setVisibility(View.VISIBLE);
                    }
                }else{
                    iv_ifgone.setVisibility(View.GONE);
                }
                initListData();
            }
        }
    }

    /* 方法作用：给用户展示司机信息
    *
    * */
    private void initListData() throws NullPointerException {
        // Ends the refresh or load-more indicator before the data is touched.
        complete();
        if(garageslist!=null){
            // A refresh starts the id list over so positions match the rebuilt adapter; other
            // loads append.
            if (isRefresh) {
                mIdList.clear();
            }
            for (int i = 0; i < garageslist.size(); i++) {
                mIdMap = new HashMap<String, Object>();
                mIdMap.put("id", garageslist.get(i).getId());
                mIdList.add(mIdMap);
            }
            // The first reply creates the adapter; after that a load-more passes the new page to
            // setModeData, and a refresh replaces the adapter with one holding only the new page
            // 1.
            if (null == mAdapter) {
                mAdapter = new NearStationAdapter(NearStationAct.this, garageslist, handler);
                mPullLoadMoreView.setAdapter(mAdapter);
            } else {
                if (isMore) {
                    mAdapter.setModeData(garageslist);
                }
                if (isRefresh) {
                    mAdapter = new NearStationAdapter(NearStationAct.this, garageslist, handler);
                    mPullLoadMoreView.setAdapter(mAdapter);
                }
                mAdapter.notifyDataSetChanged();
            }
            initListener();
        }

    }

    @Override
    public void onItemClick(View view, int postion) {
        // Passes the id at the tapped position as the garage_id extra that the details screen
        // reads with getIntExtra; the cast expects the id to be stored as an Integer.
        startActivity(new Intent(this, MHDriverListActdetails.class).putExtra("garage_id", (Integer) mIdList.get(postion).get("id")));
    }


    private void complete() { //结束刷新/加载状态
        mPullLoadMoreView.setPullLoadMoreCompleted();
    }

    @Override
    public void onLoadMore() {
        isMore = true;
        isRefresh = false;
        // The page advances before the request, so the first load-more asks for page 2.
        page++;
        RequstData();
    }



    @Override
    public void onRefresh() {
        isRefresh = true;
        isMore = false;
        // Back to page 1; initListData then clears the ids and rebuilds the adapter.
        page = 1;
        RequstData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomApplication.getInstance().remove(NearStationAct.this);
    }



    /**
     * Receives location fixes and row actions; the adapter gets this handler in initListData.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Case 1: a new fix replaces the user position and address and sends a list
                // request with the current page and flags.
                case 1:
                    BDLocation bdLocation = (BDLocation) msg.obj;
                    lng = bdLocation.getLongitude();
                    lat = bdLocation.getLatitude();
                    START_STR = bdLocation.getAddrStr();
                    LogTools.e("===>8888 = " + lng + "     " + lat);
                    RequstData();
                    break;
                // Case 8: navigates from the last fix to the garage in msg.obj; before any fix the
                // start is 0.0, 0.0 with an empty address.
                case 8:
                    garage_query_bean.Garages list = (garage_query_bean.Garages) msg.obj;
                    end_lat = list.getLat();
                    end_lng = list.getLng();
                    end_str = list.getAddress();
                    locations.startNav(lat,lng,end_lat,end_lng,START_STR,end_str); //导航方法，并传递两个点的经纬度具体地址
                    break;
                // Case 6: opens the dialer for the garage's phone, or shows a dialog when the
                // phone is empty.
                case 6:
                    garage_query_bean.Garages lists = (garage_query_bean.Garages) msg.obj;
                    String phone = lists.getPhone();
                    if(phone.equals("")){
                        CustomDialog.failDialog(NearStationAct.this,"暂未提供联系方式");
                    }else {
                        Intent phoneIntent = new Intent();
                        phoneIntent.setAction(Intent.ACTION_DIAL);
                        phoneIntent.setData(Uri.parse("tel:" + phone));
                        startActivity(phoneIntent);
                    }
                    break;
            }
        }
    };
}
