/*
 * Shows a paged, filterable list of publicity entries fetched from a server, and opens a detail
 * screen when an entry is tapped. Each query goes through RequestData(), which builds a signed
 * parameter map from the current filter fields and sends it. The answer comes back in success(),
 * which parses it and either replaces or extends the adapter's data depending on isMore.
 * Pull-to-refresh resets page to 1, while load-more increments page and sets isMore. The search,
 * area and category pickers are started for a result, and onActivityResult reads the chosen values
 * back, the category from the application singleton and the area from a cache, before querying
 * again from page 1.
 */
package com.quasator.publicity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.custom.ClearEditText;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.alvetia.mylibrary.recyclerview.PullLoadMoreRecyclerView;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools_Sel;
import com.alvetia.subsidy.operation.sc_operation.AddressContentBean;
import com.alvetia.subsidy.operation.weixiubang_address.ACache;
import com.quasator.R;
import com.quasator.adapter.DanXuanChoiceAct2;
import com.quasator.publicity.bean.GongShi_list_bean;
import com.alvetia.subsidy.operation.weixiubang_address.DiDian2Activity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公示 - list
 * 公示 - 查询
 */
public class GongShi_ListAct extends Activity implements MyItemClickListener, RequestData.MyCallBack,PullLoadMoreRecyclerView.PullLoadMoreListener, View.OnClickListener{
    private final int oneLinear = 3;
    private RequestData mRequestData = null;
    private String url = "", user_key = "";//user_key
    /**
     * page is 1-based and limit is the page size; onLoadMore raises page by one, and success
     * lowers it again when a load-more answer has a null application list, so the next pull asks
     * for that page again.
     */
    private int page = 1, limit = 5;//分页
    private GongShi_list_bean regionsResult = null;
    private GongShiAdapter_Edit mAdapter = null;
    private PullLoadMoreRecyclerView rv_RecyclerView;
    private ImageView iv_ifgone = null;//没有数据
    private TextView tv_gone = null;//没有数据
    /**
     * True only after onLoadMore until a refresh or a picker result resets it; success and
     * initListData use it to choose between replacing the shown data and passing it through the
     * load-more path.
     */
    private boolean isMore = false;//是否上翻
    RelativeLayout iv_back = null;//返回
    private ImageView iv_serch = null;//搜索
    private final int REQUEST_REGION_CODE = 4;//地址调用
    private RelativeLayout mFilterZn;//品目调用
    private TextView toolbar_title,toolbar_title2,tv_queryEdit;
    public String apply_id = "";
    private String keyword = "";//搜索 关键字
    private String pinmu = "";//品目
    //品目选择列表信息
    private List<Map<String, Object>> mZnList = null;
    private Map<String, Object> mZnMap = null;
    //品目筛选
    private TextView tv_filter_zn = null;
    private ImageView iv_filter_zn = null;
    //地区筛选
    private RelativeLayout mFilterType;
    private ImageView iv_filter_type = null;
    private TextView typeText;
    private final int fourLinear = 2;
    private Intent intent = null;//跳转
    private PreferenceService mPreference = null;//标识
    /**
     * Filled by locaAddress from the cached address; while it is empty, the areacode parameter is
     * left out of the request.
     */
    private String areaCode = "";//地区ID
    private ACache mCache = null;//存储地区缓存
    private List<GongShi_list_bean.Applications> mList = null;
    private String areaname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publicity_list2_edit);
        CustomApplication.getInstance().addGroupActivity(this);
        setUpView();
        // When the caller sets if_intent to ok, the bean extra becomes both the category label and
        // the pinmu filter for the first query.
        Intent intent =  getIntent();
        String if_intent = intent.getStringExtra("if_intent");
        if ("ok".equals(if_intent)){
            String str_object = intent.getStringExtra("bean");
            tv_filter_zn.setText(str_object);
            pinmu = ""+intent.getStringExtra("bean");
        }
        // The first query always asks for page 1 with five entries.
        page = 1;
        limit = 5;
        RequestData();
    }
    /**
     * Builds the query from the current filter fields, signs it and sends it; the reply arrives
     * later in success(json), since this activity is passed in as the callback.
     */
    private void RequestData() {
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        mRequestData.setFlag(false, false);
        //map
        Map<String, String> map = new HashMap();
        // Each value is turned into a string by concatenation and only an empty string leaves a
        // parameter out; page and limit are ints, so they are always sent.
        if (!"".equals("" + areaCode)) {//地区信息
            map.put("areacode", "" + areaCode);
        }
        if (!"".equals("" + areaname)) {//地区名称
            map.put("areaname", "" + areaname);
        }
        if (!"".equals("" + user_key)) {
            map.put("user_key", "" + user_key);
        }
        if (!"".equals("" + page)) {
            map.put("page", "" + page);
        }
        if (!"".equals("" + limit)) {
            map.put("limit", "" + limit);
        }
        if (!"".equals("" + pinmu)) {
            map.put("pinmu", "" + pinmu);
        }
        LogTools.e("===>地区 = areaname====" + areaname + "   areaCode" + areaCode + "   pinmu=" + pinmu);
        try {
            // If signing throws IOException, nothing is sent and only a log line is written, so
            // the list keeps its previous content and the spinner is not stopped by success.
            RequestParams params = UrlSignTools_Sel.getSignature(map);
            url = "http://203.0.113.46:18002/butieapp/publicity/query.do";
            LogTools.e("===>publicity/query.do = "+params);
            mRequestData.getData(url, params);
        } catch (IOException e) {
            LogTools.e("===>publicity/query.do = "+e);
        }
    }
    /**
     * Stops the refresh or load-more spinner; success calls it first so it stops whatever the
     * parsed answer holds.
     */
    private void complete() {
        rv_RecyclerView.setPullLoadMoreCompleted();
    }
    @Override
    public void success(String json) {
        complete();//用来控制界面
        regionsResult = FastJsonTools.getBean(json, GongShi_list_bean.class);
        // A null parse result skips all handling, so the screen stays as it was.
        if (regionsResult != null) {
            // Only codes 100000 and 111111 are handled; any other code leaves the list unchanged.
            switch (regionsResult.getCode()) {
                // Code 100000 shows the empty-state image and text and the server message as a
                // toast.
                case 100000:
                    iv_ifgone.setVisibility(View.VISIBLE);
                    tv_gone.setVisibility(View.VISIBLE);
                    ShowMessage.showToast(this, regionsResult.getMsg());
                    break;
                case 111111:
                    if (regionsResult.getApplications() == null) {
                        // A null list during load-more means no further page: page is stepped back
                        // so the next load-more requests the same page again.
                        if (isMore) {
                            page--;
                            ShowMessage.showToast(this, "数据加载完毕");
                        } else {
                            // On a refresh with a null list, mList becomes null and the first
                            // branch installs an adapter built over it.
                            mList = regionsResult.getApplications();
                            try {
                                if (mList == null || mList.size() == 0|| "".equals(mList)) {
                                    mAdapter = new GongShiAdapter_Edit(this, mList);
                                    rv_RecyclerView.setAdapter(mAdapter);
                                    iv_ifgone.setVisibility(View.VISIBLE);
                                    tv_gone.setVisibility(View.VISIBLE);
                                } else {
                                    initListData();//刷新数据
                                    mAdapter.setOnItemClick(this);
                                    iv_ifgone.setVisibility(View.VISIBLE);
                                    tv_gone.setVisibility(View.VISIBLE);
                                }
                            } catch (NullPointerException e) {
                            }
                        }
                    } else {
                        mList = regionsResult.getApplications();
                        try {
                            // An empty list on refresh shows the empty state and installs a new
                            // adapter over the empty list; during load-more it changes nothing and
                            // page stays advanced.
                            if (mList.size() == 0) {
                                if (!isMore) {
                                    iv_ifgone.setVisibility(View.VISIBLE);
                                    tv_gone.setVisibility(View.VISIBLE);
                                    mAdapter = new GongShiAdapter_Edit(this, mList);
                                    rv_RecyclerView.setAdapter(mAdapter);
                                }
                            } else {
                                //上拉加载时不改变无数据提示的状态
                                if (!isMore) {
                                    iv_ifgone.setVisibility(View.GONE);
                                    tv_gone.setVisibility(View.GONE);
                                }
                                // Hands mList to the adapter, then attaches the item click
                                // listener.
                                initListData();//刷新数据
                                mAdapter.setOnItemClick(this);
                            }
                        } catch (NullPointerException e) {

                        }
                    }
                    break;
            }
        }
    }
    /**
     * With no adapter yet, a new one is created over mList and attached to the view, and nothing
     * happens if mList is null; otherwise a refresh passes mList to setListData and a load-more to
     * setModeData, and notifyDataSetChanged redraws.
     */
    private void initListData() throws NullPointerException {
        if (!isMore) {
            LogTools.e("===>message/list = 666");
            if (mAdapter == null) {
                if (mList != null) {
                    mAdapter = new GongShiAdapter_Edit(this, mList);
                    rv_RecyclerView.setAdapter(mAdapter);
                    mAdapter.setOnItemClick(this);
                }
            } else {
                mAdapter.setListData(mList);
                mAdapter.notifyDataSetChanged();
            }

        } else {
            LogTools.e("===>message/list = 999");
            if (mAdapter == null) {
                LogTools.e("===>message/list.do = no通过");
                if (mList != null) {
                    mAdapter = new GongShiAdapter_Edit(this, mList);
                    rv_RecyclerView.setAdapter(mAdapter);
                    mAdapter.setOnItemClick(this);
                }
            } else {
                LogTools.e("===>message/list.do = 通过");
                mAdapter.setModeData(mList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Must run before the first request, because it reads user_key from the login_message
     * preferences and finds the list view that complete() and success() use.
     */
    protected void setUpView() {
        mCache = ACache.get(this);
        mZnList = new ArrayList<>();
        mZnMap = new HashMap<>();
        // Two fixed sort choices are built: application time ascending with id 10 and descending
        // with id 20.
        mZnMap.put("id", 10);
        mZnMap.put("name", "申请时间正序");
        mZnList.add(mZnMap);
        mZnMap = new HashMap<>();
        mZnMap.put("id", 20);
        mZnMap.put("name", "申请时间倒序");
        mZnList.add(mZnMap);
        //user_key
        mPreference = new PreferenceService(this);
        mPreference.open("login_message");
        user_key = mPreference.getString("user_key", "");
        rv_RecyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.recyclerview);
        // The list starts in its refreshing state, so the spinner shows until the first success()
        // calls complete().
        rv_RecyclerView.setRefreshing(true);
        rv_RecyclerView.setPullRefreshEnable(true);
        rv_RecyclerView.setFooterViewBackgroundColor(R.color.transparent);
        rv_RecyclerView.setLinearLayout();
        rv_RecyclerView.setOnPullLoadMoreListener(this);
        rv_RecyclerView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, null));
        //如果没有数据
        iv_ifgone = (ImageView) findViewById(R.id.iv_ifgone);
        tv_gone = (TextView) findViewById(R.id.tv_gone);
        //品目选择
        iv_filter_zn = (ImageView) findViewById(R.id.znImage);//图片
        tv_filter_zn = (TextView) findViewById(R.id.znText);//文本
        tv_filter_zn.setText("品目");
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        iv_serch = (ImageView) findViewById(R.id.iv_serch);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("补贴公示");
        // The view is cast to ClearEditText but held through a TextView field.
        toolbar_title2 = (ClearEditText) findViewById(R.id.toolbar_title2);
        tv_queryEdit = (TextView) findViewById(R.id.tv_queryEdit);
        typeText = (TextView) findViewById(R.id.typeText);
        typeText.setText("地区");
        //品目
        mFilterZn = (RelativeLayout) findViewById(R.id.ll_zn);
        //地区
        mFilterType = (RelativeLayout) findViewById(R.id.ll_type);
        iv_filter_type = (ImageView) findViewById(R.id.typeImage);//将要变化的地区箭头
        iv_back.setOnClickListener(this);
        iv_serch.setOnClickListener(this);
        tv_queryEdit.setOnClickListener(this);
        mFilterZn.setOnClickListener(this);
        iv_filter_type.setOnClickListener(this);
        mFilterType.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        // Picker request codes are 2 for search, 3 for category and REQUEST_REGION_CODE for area;
        // onActivityResult tells them apart by these values.
        switch (v.getId()){
            case R.id.iv_back://抬头
                finish();
                break;
            case R.id.iv_serch://抬头
                intent = new Intent(this, GongShi_Serch_listActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_type:// 地区
                // Constant.flag is reset before the area picker opens, and the extras configure
                // that picker.
                Constant.flag = 0;
                startActivityForResult(new Intent().putExtra("flag", 1)
                        .putExtra("flags", "1").putExtra("id",1)
                        .putExtra("if_edit","false").setClass(this, DiDian2Activity.class), REQUEST_REGION_CODE);
                // The arrow image of the tapped filter is swapped as its picker opens.
                setHeadImage(iv_filter_type, R.mipmap.dd_xxk_xzxl);
                break;
            case R.id.ll_zn:// 品目
                intent = new Intent(this, DanXuanChoiceAct2.class);
                intent.putExtra("jiju_type","big_type");
                intent.putExtra("type","type");
                startActivityForResult(intent, 3);
                setHeadImage(iv_filter_zn, R.mipmap.dd_xxk_xzxl);
                break;
        }
    }
    //加箭头
    private void setHeadImage(ImageView imageView,int image) {
        imageView.setBackgroundResource(image);
    }

    /**
     * Activity销毁时调用
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing pinmu_id and pinmu_name on the application singleton keeps a category chosen
        // here from carrying into the next run of this screen, since onActivityResult reads
        // pinmu_name from there.
        CustomApplication.getInstance().remove(this);
        CustomApplication.getInstance().pinmu_id = "";
        CustomApplication.getInstance().pinmu_name = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and duration tracking here pair with the end calls in onPause.
        MobclickAgent.onPageStart("GongShi_ListAct"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GongShi_ListAct");
        MobclickAgent.onPause(this);
    }

    //选择页面返回后更新筛选条件并刷新列表
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returned picker whatever its result code: the category is re-read from
        // the application singleton, and a non-empty one triggers a page-1 request.
        isMore = false;
        pinmu = CustomApplication.getInstance().pinmu_name;
        // "".equals(null) is false, so a null pinmu passes the first test, fails the null test and
        // restores the default grey label.
        if (!"".equals(pinmu)&&pinmu!=null){
            tv_filter_zn.setText(pinmu);
            tv_filter_zn.setTextColor(Color.parseColor("#01AE66"));
            page = 1;
            limit = 5;
            RequestData();
        }else {
            tv_filter_zn.setText("品目");
            tv_filter_zn.setTextColor(Color.parseColor("#333333"));
        }
        // Search and area results only act on RESULT_OK; a category request, code 3, has no case
        // here and relies on the re-read above.
        if (RESULT_OK == resultCode) {
            switch (requestCode){
                case 2://首页搜索
                    if (data != null) {
                        try{
                            Bundle b = data.getExtras();
                            // A missing extras bundle throws inside the try and shows a toast
                            // instead of querying.
                            keyword = b.getString("bean");
                            LogTools.e("===>RESULT_OK = "+b.getString("bean"));
                            page = 1;
                            limit = 5;
                            RequestData();
                        }catch (Exception e){
                            ShowMessage.showToast(getApplication(),"程序异常");
                        }
                    }
                    break;
                case REQUEST_REGION_CODE:  //地区选择
                    // The request runs even when locaAddress found no cached address, then using
                    // the previous area values.
                    locaAddress(typeText);
                    page = 1;
                    limit = 5;
                    RequestData();
                    break;
            }
        }
    }
    //地区选择
    private void locaAddress(TextView textView){
        // Reads the address stored under the submit_address key; with none cached, neither the
        // area filter nor the label changes.
        AddressContentBean mAddressContentBean = (AddressContentBean) mCache.getAsObject("submit_address");
        if(mAddressContentBean != null){
            String region_id4 = mAddressContentBean.getRegion_id4();//镇
            String region_id5 = mAddressContentBean.getRegion_id5();//村
            String region_name2 = mAddressContentBean.getRegion_name2();//省
            String region_name3 = mAddressContentBean.getRegion_name3();//市
            String region_name4 = mAddressContentBean.getRegion_name4();//县
            String region_name5 = mAddressContentBean.getRegion_name5();//村
            // With an empty or null village id, the town's name and id are sent, for example
            // region_id4 as areacode; with a village id present, the village's name and id are
            // sent instead.
            if("".equals(region_id5)||region_id5==null){//如果村id为空，则上传镇
                areaname = region_name4;
                areaCode = region_id4;
            }else{//如果村id不为空，则上传村
                areaname = region_name5;
                areaCode = region_id5;
            }
            // The label joins the province, city, county and village names with no separators.
            textView.setText(region_name2 + region_name3 + region_name4 + region_name5);
            textView.setTextColor(Color.parseColor("#01AE66"));
        }
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen itself, and the default key handling still runs afterward.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {			//判断Event事件是哪个具体事件
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onItemClick(View view, final int postion) {
        Bundle bundle = new Bundle();
        // Stores if_gs as sh in the login_message preferences before the detail screen opens.
        mPreference.putString("if_gs","sh");//点击了公示，进入信息填写
        mPreference.commit();
        // The tapped position indexes the list returned by the adapter's getMessagelist_Item, and
        // its apply_id is passed on as application_id.
        bundle.putString("application_id",""+((GongShi_list_bean.Applications) mAdapter.getMessagelist_Item().get(postion)).getApply_id());
        IntentTools.getInstance().openActivity(this, GongShi_DetailsAct.class,bundle);//跳转到公示详情界面
    }
    @Override
    public void onRefresh() {
        // A refresh restarts from page 1 and clears isMore, so success replaces the shown data
        // instead of taking the load-more path.
        page = 1;
        isMore = false;
        RequestData();
    }
    @Override
    public void onLoadMore() {
        // isMore is set before the request so success treats a null list as the end of the data.
        isMore = true;//上翻加载
        page++;
        RequestData();
    }
}
