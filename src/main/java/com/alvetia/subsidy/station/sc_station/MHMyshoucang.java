/*
 * Shows the signed-in user's favourite garages in a paged list that loads more rows when scrolled
 * to the end. onCreate starts location updates, sets up the list and reads the stored user_key,
 * then asks for page 1. The reply comes back in success, which parses it, shows or hides the
 * empty-data views and hands the page to initListData. Load-more raises page and sets isMore so
 * rows are appended. Coming back from the detail screen resets to page 1 with isRefresh set. The
 * location callback only fills lng and lat, which later requests pick up.
 */
package com.alvetia.subsidy.station.sc_station;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import baidulibrary.Location;

import com.baidu.location.BDLocation;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.alvetia.mylibrary.recyclerview.PullLoadMoreRecyclerView;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.PermissionAddTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.alvetia.subsidy.station.MHDriverListActdetails;
import com.alvetia.subsidy.station.NearStationAdapter;
import com.alvetia.subsidy.station.bean.AddressContentBean;
import com.alvetia.subsidy.station.bean.garage_query_bean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import video.nongji.com.commonlibrary.R;

public class MHMyshoucang extends BaseActivity implements View.OnClickListener,PullLoadMoreRecyclerView.PullLoadMoreListener, MyItemClickListener, RequestData.MyCallBack,Location.LocationCallBack {
    private NearStationAdapter madapter = null;

    private TextView addText = null;
    private boolean isMore = false;
    private AddressContentBean mAddressContentBean = null;
    private String lng = "";
    private String lat = "";
    private PreferenceService mPreference = null;
    private boolean isLogin = false;
    private String user_key = "";
    private int wxb_identity = 2;
    private int page = 1;
    /**
     * Page size sent to the server, so each load-more asks for five more garages.
     */
    private int limit = 5;
    /**
     * Holds the id of the last clicked garage. If parsing a click's id fails, the previous value
     * (initially 0) is sent.
     */
    private int garage_id = 0;
    private Intent mIntent = null;
    /**
     * Holds one map per loaded row, carrying only that row's id. It is cleared on a first-page
     * load and appended to on load-more, so a clicked adapter position indexes the matching garage
     * id.
     */
    private List<Map<String,Object>> mIdList = null;
    private Map<String,Object> mIdMap = null;
    private Button mNoDataButton = null;
    private TextView mNoDataText = null;
    private PullLoadMoreRecyclerView mListView = null;
    private RequestData mRequestData = null;
    private ArrayList<garage_query_bean.Garages> garageslist = null;
    private boolean isRefresh = false;
    private garage_query_bean userOrder_bean = null;
    private Location locations = null;

    //是否显示空数据
    private ImageView iv_ifgone = null;
    private TextView tv_gone = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dd_machine_manager, R.string.title_station);
        locations = new Location(this);
        // Location starts before the first request, but lng and lat stay empty until a fix
        // arrives, so an early request carries no coordinates.
        locations.startLocation();
        setUpView();
        RequstData();
    }

    @Override
    protected void setUpView() {
        mIdList = new ArrayList<Map<String, Object>>();
        mIntent = new Intent();
        mPreference = new PreferenceService(this);
        mPreference.open("login_message");
        user_key = mPreference.getString("user_key",user_key);

        mListView = (PullLoadMoreRecyclerView)findViewById(R.id.listView);
        mListView.setRefreshing(true);
        // Pull-down refresh is switched off here, so only load-more and the return from the detail
        // screen trigger new requests.
        mListView.setPullRefreshEnable(false);
        mListView.setFooterViewBackgroundColor(R.color.transparent);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(this);
        mListView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, null));

        //绑定是否需要显示的数据
        iv_ifgone = (ImageView) findViewById(R.id.iv_ifgone);
        tv_gone = (TextView) findViewById(R.id.tv_gone);

        PermissionAddTools.addPositionPer(this);
    }

    private void RequstData(){
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        // Every request sets the same two flags on RequestData.
        mRequestData.setFlag(false,false);
        Map<String,String> map = new HashMap<String,String>();
        // Empty values are left out of the signed map, so a missing user_key or location simply
        // drops that parameter.
        if (!"".equals(user_key)) {
            map.put("user_key",user_key);
        }
        if (!"".equals(lng)) {
            map.put("lng",lng);
        }
        if (!"".equals(lat)) {
            map.put("lat",lat);
        }
        // A string built from an int is never empty, so page and limit are always sent.
        if (!"".equals(""+page)) {
            map.put("page",""+page);
        }
        if (!"".equals(""+limit)) {
            map.put("limit",""+limit);
        }
        try {
            // Signing may throw IOException. The request is then skipped and only logged, and the
            // list keeps its current state.
            RequestParams params = UrlSignTools.getSignature(map);
            String url = "http://203.0.113.10:18002/butieapp/garage/myfavorite.do";
            LogTools.e("===>garage/myfavorite.do = "+params);
            mRequestData.getData(url,params);
        } catch (IOException e) {
            LogTools.e("===>garage/myfavorite.do = "+e);
        }
    }
    @Override
    public void success(String json) {
        // The loading indicator is stopped before parsing, so it also stops when the reply cannot
        // be parsed.
        complete();
        userOrder_bean = FastJsonTools.getBean(json,garage_query_bean.class);
        if (userOrder_bean != null) {
            garageslist = userOrder_bean.getGarages();
            //取数据展示 当数据为空时显示空提示
            if (garageslist == null){
                // A null garage list on load-more only shows the toast and leaves the rows as they
                // were. On a first load it is replaced by an empty list, so the adapter is still
                // created.
                if (isMore) {
                    ShowMessage.showToast(this,"数据加载完毕");
                }else {
                        garageslist = new ArrayList<garage_query_bean.Garages>();
                        initListData();
                }
            }else {
                // An empty list on the first page shows the placeholder image and text. Any
                // non-empty page hides them again.
                if (garageslist.size() == 0) {
                    if (isMore) {
                        ShowMessage.showToast(this,"数据加载完毕");
                    }else {
                        iv_ifgone.setVisibility(View.VISIBLE);
                        tv_gone.setVisibility(View.VISIBLE);
                    }
                }else {
                    tv_gone.setVisibility(View.GONE);
                    iv_ifgone.setVisibility(View.GONE);
                }
                initListData();
            }
        }
    }

    private void initListener() {
        madapter.setOnItemClick(this);
    }

    /**
     * Creates the adapter from the first page it sees. After that, isMore passes the page to
     * setModeData and isRefresh passes it to setNotiServiceData before notifying. The id list is
     * rebuilt or extended first, so click positions match.
     */
    private void initListData() throws NullPointerException{
        complete();
        if (garageslist != null) {
            if (!isMore) {
                mIdList.clear();
            }
            for (int i = 0; i < garageslist.size(); i++) {
                mIdMap = new HashMap<String, Object>();
                mIdMap.put("id", garageslist.get(i).getId());
                mIdList.add(mIdMap);
            }
            // The adapter exists only after a successful first response, which is why initListener
            // runs only after this branch.
            if (madapter == null) {
                madapter = new NearStationAdapter(this, garageslist, new Handler());
                mListView.setAdapter(madapter);
            } else {
                if (isMore) {
                    madapter.setModeData(garageslist);
                }
                if (isRefresh) {
                    madapter.setNotiServiceData(garageslist);
                }
                madapter.notifyDataSetChanged();
            }
            initListener();
        }
    }
    private void complete(){
        mListView.setPullLoadMoreCompleted();
    }
    @Override
    public void onRefresh() {
        //下拉刷新
        isRefresh = true;
        isMore = false;
        page = 1;
    }

    @Override
    public void onLoadMore() {
        //上拉加载
        isMore = true;
        isRefresh = false;
        // Example: after page 1, the first load-more asks for page 2 with limit 5, that is,
        // garages 6 to 10.
        page++;
        RequstData();
    }

    @Override
    public void onItemClick(View view, int postion) {
        mIntent.setClass(this, MHDriverListActdetails.class);
        try {
            // The id is read as an Object, so it is turned into a string before parsing, whatever
            // numeric or string type the bean holds.
            garage_id = Integer.parseInt(""+mIdList.get(postion).get("id"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mIntent.putExtra("wxb_identity",wxb_identity);
        mIntent.putExtra("garage_id",garage_id);
        mIntent.putExtra("isSave",false);
        // Opens the detail screen for a result, so onActivityResult can reload the list when the
        // user comes back.
        startActivityForResult(mIntent,0);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail screen, whatever the request or result code, reloads page 1
        // with isRefresh set, so setNotiServiceData receives the fresh first page.
        page = 1;
        isMore = false;
        isRefresh = true;
        RequstData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates that onCreate started.
        locations.stopLocation();
    }



    @Override
    public void location(BDLocation location, boolean isSuccess) {
        // Coordinates are stored as decimal strings and sent unchanged by the next request.
        lng = location.getLongitude()+"";
        lat = location.getLatitude()+"";
    }


}
