/*
 * Shows the user's saved items, either operations or drivers, in a paged list. onCreate reads
 * identity from the intent, sets the layout and view, then requestData sends a signed request for
 * page and limit to the endpoint for that identity. success parses the reply, picks the list for
 * the identity and hands it to initListData, which replaces or appends adapter rows depending on
 * isMore and rebuilds mIdList in step with them. Load-more raises page, and a rejected load lowers
 * it again. Clicking a row opens a detail screen by the id kept at that position, and an OK result
 * from it reloads from page 1.
 */
package com.alvetia.subsidy.operation.sc_operation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.alvetia.mylibrary.recyclerview.PullLoadMoreRecyclerView;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.alvetia.subsidy.operation.DemandDetailsAct;
import com.alvetia.subsidy.operation.ServicesDetailsAct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import video.nongji.com.commonlibrary.R;

public class SaveAct extends BaseActivity implements
        PullLoadMoreRecyclerView.PullLoadMoreListener, MyItemClickListener, RequestData.MyCallBack {
    private TextView mAddTextView = null;
    /**
     * Starts at 1, but onCreate overwrites it with the intent extra, which defaults to 0; with 0
     * neither layout branch runs.
     */
    private int identity = 1;

    private NearStationsAdapter mAdapter = null;
    /**
     * page is the 1-based page requested, limit the rows per page, and isMore tells success
     * whether to append (true) or replace (false).
     */
    private int page = 1;
    private int limit = 5;
    private boolean isMore = false;

    private PreferenceService mPreferenceService = null;
    private String user_key = "";
    private boolean isLogin = false; //是否登录
    private String lng = "";
    private String lat = "";

    private AddressContentBean mAddressContentBean = null;
    private DdDriverListResult mResult = null;
    private List<DdDriverListContentBean> mDriverList = null;
    /**
     * Kept parallel to the adapter rows: entry i holds the avatar plus either "id" or "user_key"
     * for row i, and onItemClick reads it by position.
     */
    private List<Map<String, Object>> mIdList = null;
    private Map<String, Object> mIdMap = null;

    private PullLoadMoreRecyclerView mListView = null;
    private Bundle mBundle = null;
    private RequestData mRequestData = null;
    private Bundle bundle = null;
    private Intent intent = null;
    private static final int REQUEST_SAVE_CODE = 1;
    private ImageView iv_ifgone = null;
    private TextView tv_gone = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras getExtras returns null and the NullPointerException is swallowed, so
        // identity keeps its field default of 1.
        try {
            mBundle = getIntent().getExtras();
            identity = mBundle.getInt("identity", 0);
        } catch (NullPointerException e) {
        }

        if (1 == identity) {
            setContentView(R.layout.activity_dd_machine_manager, R.string.title_sc_station);
        } else if (2 == identity) {
            setContentView(R.layout.activity_dd_machine_manager, R.string.title_sc_operation);
        }
        // Registered here and removed again in onDestroy.
        CustomApplication.getInstance().addGroupActivity(this);
        setUpView();
        requestData();
    }

    @Override
    protected void setUpView() {
        bundle = new Bundle();
        mIdList = new ArrayList<>();

        //获取登录参数
        mPreferenceService = new PreferenceService(this);
        mPreferenceService.open("login_message");
        // An empty string when not logged in, and then it is left out of the request.
        user_key = mPreferenceService.getString("user_key", "");

        mListView = (PullLoadMoreRecyclerView) findViewById(R.id.listView);
        // The refresh indicator shows at once and is cleared by setPullLoadMoreCompleted in
        // success; pull-down refresh is off, so reloading page 1 happens through onActivityResult.
        mListView.setRefreshing(true);
        mListView.setPullRefreshEnable(false);
        mListView.setFooterViewBackgroundColor(R.color.transparent);
        mListView.setLinearLayout(); // 线性布局
        mListView.setOnPullLoadMoreListener(this);
        mListView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, null)); //空视图

        iv_ifgone = (ImageView) findViewById(R.id.iv_ifgone);
        tv_gone = (TextView) findViewById(R.id.tv_gone);
    }

    private void requestData() {
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        mRequestData.setFlag(false, false);
        Map<String, String> map = new HashMap<>();
        // Empty values are left out of the map; lng and lat are never assigned here, so they are
        // always left out.
        if (!"".equals(user_key)) {
            map.put("user_key", user_key);
        }
        if (!"".equals(lng)) {
            map.put("lng", lng);
        }
        if (!"".equals(lat)) {
            map.put("lat", lat);
        }
        // "" + page can never be empty, so page and limit are always sent, for example page=2 and
        // limit=5.
        if (!"".equals("" + page)) {
            map.put("page", "" + page);
        }
        if (!"".equals("" + limit)) {
            map.put("limit", "" + limit);
        }

        try {
            //添加参数
            RequestParams params = UrlSignTools.getSignature(map);
            LogTools.e("===>收藏 = " + params);
            String url = "";
            //操作者
            if (1 == identity) {
                url = "operation/myfavorite.do";
            } else if (2 == identity) {
                url = "driver/myfavorite.do";
            }
            mRequestData.getData("http://203.0.113.10:18002/butieapp/" + url, params);
        } catch (IOException e) {
            LogTools.e("===>收藏 = " + e);
        }
    }

    @Override
    public void success(String json) {
        // Stops the loading indicator before any parsing, whatever the outcome.
        mListView.setPullLoadMoreCompleted();
        mResult = FastJsonTools.getBean(json, DdDriverListResult.class);
        // A reply that does not parse gives null and nothing further happens.
        if (mResult != null) {
            switch (mResult.getCode()) {
                case 100000: { //加载完毕

                    // Undoes onLoadMore's page++ so the next load asks for the same page again,
                    // e.g. page 3 goes back to 2; on a first load it shows the empty-state views
                    // instead.
                    if (isMore) {
                        page--;
                    } else {
                        tv_gone.setVisibility(View.VISIBLE);
                        iv_ifgone.setVisibility(View.VISIBLE);
                    }
                    String msg = mResult.getMsg();
                    ShowMessage.showToast(this, msg);
                }
                break;
                case 111111: { //数据获取成功

                    // identity 1 reads operations, 2 reads drivers; for other values mDriverList
                    // keeps its previous contents.
                    switch (identity) {
                        case 1: //服务站
                            mDriverList = mResult.getOperations();
                            break;
                        case 2: //驾驶员
                            mDriverList = mResult.getDrivers();
                            break;
                    }

                    // A missing list during load-more only shows a toast; on a first load it
                    // becomes an empty list so the adapter is still set up with zero rows.
                    if (mDriverList == null) {
                        if (isMore) {
                            ShowMessage.showToast(this, "数据加载完毕");
                        } else {
                            mDriverList = new ArrayList<>();
                            initListData();
                        }
                    } else {
                        // An empty list still goes through initListData, which then appends or
                        // replaces with nothing.
                        if (mDriverList.size() == 0) {
                            if (isMore) {
                                ShowMessage.showToast(this, "数据加载完毕");
                            } else {
                                tv_gone.setVisibility(View.VISIBLE);
                                iv_ifgone.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tv_gone.setVisibility(View.GONE);
                            iv_ifgone.setVisibility(View.GONE);
                        }
                        try {
                            initListData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * 初始化适配器数据
     */
    private void initListData() {
        // Append mode: the new rows' ids are added after the existing ones so indexes keep
        // matching adapter positions.
        if (isMore) {

            for (int i = 0; i < mDriverList.size(); i++) {
                mIdMap = new HashMap<>();
                mIdMap.put("logo", mDriverList.get(i).getAvatar()); //头像
                if (identity == 2) {
                    mIdMap.put("user_key", mDriverList.get(i).getUser_key());//user_key
                } else {
                    mIdMap.put("id", mDriverList.get(i).getId());//id
                }
                mIdList.add(mIdMap);
            }

            if (mAdapter == null) {
                // isSave true makes the adapter show the status badge on each row.
                mAdapter = new NearStationsAdapter(this, mDriverList, true);
                mAdapter.setIdentity(identity);
                mListView.setAdapter(mAdapter); //调用分页适配器
            } else {
                mAdapter.setIdentity(identity);
                // If the adapter was built from the first page's list, that list object is what
                // grows here.
                mAdapter.setModeData(mDriverList);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // the list is replaced, so the id entries must start over to keep positions in step
            mIdList.clear();
            for (int i = 0; i < mDriverList.size(); i++) {
                mIdMap = new HashMap<>();
                mIdMap.put("logo", mDriverList.get(i).getAvatar()); //头像
                if (identity == 2) {
                    mIdMap.put("user_key", mDriverList.get(i).getUser_key());//user_key
                } else {
                    mIdMap.put("id", mDriverList.get(i).getId());//id
                }
                mIdList.add(mIdMap);
            }
            // With no adapter yet, the new list becomes the adapter's own list.
            if (mAdapter == null) {
                mAdapter = new NearStationsAdapter(this, mDriverList, true);
                mAdapter.setIdentity(identity);
                mListView.setAdapter(mAdapter); //调用分页适配器
            } else {
                mAdapter.setIdentity(identity);
                // Replaces the adapter's list reference rather than copying rows into it.
                mAdapter.setNotifyData(mDriverList);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Registered after each fill; the adapter applies it to rows as they are bound.
        initListener();
    }

    /**
     * 初始化真实条目上的监听器
     */
    private void initListener() {
        mAdapter.setOnItemClick(this);
    }

    @Override
    public void onRefresh() {
        isMore = false;
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        isMore = true;
        // Advanced before the request; success lowers it again if the server returns 100000.
        page++;
        requestData();
    }

    @Override
    public void onItemClick(View view, int postion) {
        switch (identity) {
            case 1: //操作者详情
                // Static flag cleared before the operation detail screen opens.
                Constant.isPush = false;
                // The stored value is turned into text and parsed, so an Integer or numeric string
                // both give an int; a null id becomes "null" and parseInt throws.
                int ids = Integer.parseInt("" + mIdList.get(postion).get("id"));
                intent = new Intent(this, DemandDetailsAct.class);
                intent.putExtra("operation_id", ids);
                startActivityForResult(intent, REQUEST_SAVE_CODE);
                break;
            case 2: //司机
                // A local that hides the logged-in user_key field; it holds the clicked driver's
                // key.
                String user_key = "" + mIdList.get(postion).get("user_key");
                intent = new Intent(this, ServicesDetailsAct.class);
                intent.putExtra("driver_user_key", user_key);
                startActivityForResult(intent, REQUEST_SAVE_CODE);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from a detail screen opened here reloads, replacing the list and
        // mIdList from page 1.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SAVE_CODE) {
            isMore = false;
            page = 1;
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomApplication.getInstance().remove(this);
        // setUpView creates the list, so the null check covers a destroy before setUpView has run.
        if (mIdList != null) {
            mIdList.clear();
        }
    }
}
