/*
 * Shows paged machine records for the 品目 id passed in the intent extras, requested from
 * machineinfo/list.do. The page, limit, px sort flag, keyword and category_id3 are fields that
 * requestServiceData reads into the request map. Search, the sort toggle, pull-to-refresh and
 * load-more each set those fields, then call it. success parses the reply and, for code 111111,
 * passes the list to initListData. initListData builds the adapter on the first data and
 * afterwards picks an adapter update method by isMore.
 */
package com.quasator.subsidy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.custom.ClearEditText;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.recyclerview.PullLoadMoreRecyclerView;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.UrlSignTools_Sel;
import com.quasator.R;
import com.quasator.subsidy.adapter.Subsidy_MainLiist_Adapter;
import com.quasator.subsidy.bean.Subsidy_Main_listact_bean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Subsidy_Main_listact extends Activity implements RequestData.MyCallBack, PullLoadMoreRecyclerView.PullLoadMoreListener,View.OnClickListener {
    private PullLoadMoreRecyclerView mView = null;

    private PreferenceService mPreference = null;

    private ImageView rightBtn = null;
    /**
     * Counts sort taps; its parity decides px and the arrow icon.
     */
    private int click_num = 0;
    private RequestData mRequestData = null;
    /**
     * Sort flag sent as "px"; 1 goes with the down icon and 0 with the up icon.
     */
    private int px = 1;
    /**
     * onClick calls handleMessage directly, so this runs at once on the calling thread. It reads
     * click_num after the increment: the first tap gives 1, which is odd, so px becomes 0; the
     * second tap gives 2, so px becomes 1.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(click_num % 2 == 0){
                px = 1;

                rightBtn.setBackgroundResource(R.mipmap.bt_downmoney);
            }else{
                px = 0;
                rightBtn.setBackgroundResource(R.mipmap.bt_upmoney);
            }
        }
    };

    private ImageView iv_ifgone = null;
    private TextView tv_queryEdit = null;
    /**
     * One-based page number; five records are requested per page.
     */
    private int page = 1;
    private  int limit = 5;
    private RequestParams mParams = null;

    /**
     * True while the pending request is a load-more, which changes how an empty or failed reply is
     * handled.
     */
    private boolean isMore = false;
    private boolean isRefresh = false;
    private Subsidy_Main_listact_bean mResult = null;

    /**
     * Holds only the records from the latest reply, not the accumulated list.
     */
    private ArrayList<Subsidy_Main_listact_bean.Machineinfos> mRequirementList = null;

    private Subsidy_MainLiist_Adapter mAdapter = null;
    private Bundle mBundle = null;

    private String category_id3 = "";

    private ImageView iv_back = null;

    ClearEditText et_queryEdit = null;

    private String keyword = "";
    private TextView tv_gone = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serach);
        CustomApplication.getInstance().addGroupActivity(this);
        setUpView();
        // Starts with the down-sorted order that matches the icon set in setUpView.
        px = 1;
        requestServiceData();
    }

    private void setUpView() {
        // The activity must be started with extras, since getString is called on them straight
        // away.
        mBundle = getIntent().getExtras();

        category_id3 = mBundle.getString("category_id3");
        mPreference = new PreferenceService(this);
        mPreference.open("login_message");

        tv_queryEdit = (TextView) findViewById(R.id.tv_queryEdit);

        rightBtn = (ImageView) findViewById(R.id.rightBtn);

        et_queryEdit = (ClearEditText) findViewById(R.id.et_queryEdit);

        rightBtn.setBackgroundResource(R.mipmap.bt_downmoney);
        rightBtn.setOnClickListener(this);
        ((TextView) findViewById(R.id.toolbar_title))
                .setText(R.string.sub_query);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        iv_ifgone = (ImageView) findViewById(R.id.iv_ifgone);
        iv_ifgone.setOnClickListener(this);
        tv_gone = (TextView) findViewById(R.id.tv_gone);

        mView = (PullLoadMoreRecyclerView) findViewById(R.id.PullLoadMoreRecyclerView);
        // Shows the refresh indicator for the initial request; success ends it.
        mView.setRefreshing(true);
        mView.setPullRefreshEnable(true);
        mView.setFooterViewBackgroundColor(R.color.transparent);
        mView.setLinearLayout();
        mView.setOnPullLoadMoreListener(this);
        mView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout,null));

        tv_queryEdit.setOnClickListener(this);
    }

    private void requestServiceData() {
        // Created once and reused for every later request.
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        mRequestData.setFlag(false, false);

        String url = "";

        Map<String, String> map = new HashMap<String, String>();

        url = "machineinfo/list.do";

        // For example, a first load sends page=1, limit=5, px=1 and pinmu set to the 品目 id;
        // keyword is added only after a search.
        map.put("page", ""+page);
        map.put("limit",""+limit);
        // The string form of an int is never empty, so px is sent on every request.
        if(!"".equals(""+px)){
            map.put("px", ""+px);
        }
        if(!"".equals(""+keyword)){
            map.put("keyword", keyword);
        }
        if(!"".equals(""+category_id3)){
            map.put("pinmu", ""+category_id3);
        }

        try {
            mParams = UrlSignTools_Sel.getSignature(map);
            mRequestData.getData("http://203.0.113.46:18002/butieapp/" + url, mParams);
        } catch (IOException e) {
        }

    }

    @Override
    public void success(String json) {
        // Ends the pull and load indicators before parsing, so they stop even when the reply is
        // unusable.
        complete();
        mResult = FastJsonTools.getBean(json, Subsidy_Main_listact_bean.class);

        if (mResult != null) {

            int cod = mResult.getCode();
            switch (cod) {
                // 100000 only shows the server's message and leaves the list as it is; codes other
                // than 100000 and 111111 are ignored.
                case 100000:
                    ShowMessage.showToast(Subsidy_Main_listact.this,mResult.getMsg());
                    break;
                case 111111:

                    if(mResult.getMachineinfos() == null){

                        // A null list on a load-more means the end was passed, so page steps back;
                        // for example, page 3 returns nothing and page returns to 2, so the next
                        // load-more asks for page 3 again.
                        if(isMore){
                            page--;
                            ShowMessage.showToast(Subsidy_Main_listact.this,"数据加载完毕");
                        }else{
                            // A null list on a fresh load becomes an empty list, so the
                            // placeholder shows and initListData passes the empty list on to the
                            // adapter.
                            mRequirementList = new ArrayList<Subsidy_Main_listact_bean.Machineinfos>();
                            try {
                                if (mRequirementList.size() != 0){
                                    iv_ifgone.setVisibility(View.GONE);
                                    tv_gone.setVisibility(View.GONE);
                                }else {
                                    iv_ifgone.setVisibility(View.VISIBLE);
                                    tv_gone.setVisibility(View.VISIBLE);
                                }
                                initListData();
                            }catch (NullPointerException e){
                            }

                        }

                    }else {
                        mRequirementList = mResult.getMachineinfos();
                        try {
                            if (mRequirementList.size() != 0) {

                                // The placeholder is switched only on fresh loads; a load-more
                                // never hides or shows it.
                                if(!isMore) {
                                    iv_ifgone.setVisibility(View.GONE);
                                    tv_gone.setVisibility(View.GONE);
                                }
                            } else if(mRequirementList.size() == 0) {

                                if(!isMore) {
                                    iv_ifgone.setVisibility(View.VISIBLE);
                                    tv_gone.setVisibility(View.VISIBLE);
                                }

                            }
                            initListData();
                        }catch (NullPointerException e){
                        }
                    }
                    break;
            }
        } else {
            // When the reply can't be parsed, a load-more rolls page back and a fresh load shows a
            // not-found toast.
            if (isMore) {
                page--;
            } else {
                ShowMessage.showToast(this, "抱歉未找到您所需要的数据");
            }
        }

    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so it works whichever view has focus.
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView()
                .getWindowToken(), 0);
    }

    /**
     * 刷新列表数据
     *
     * @throws NullPointerException
     */
    private void initListData() throws NullPointerException{
            complete();
            if (mRequirementList != null) {
                // The first successful reply builds the adapter. Later replies call
                // setModeRequirementData for a load-more and setNotiRequirementData otherwise.
                if (mAdapter == null) {
                    mAdapter = new Subsidy_MainLiist_Adapter(this, mRequirementList);
                    mView.setAdapter(mAdapter);
                } else if (isMore == true) {
                    mAdapter.setModeRequirementData(mRequirementList);
                } else {
                    mAdapter.setNotiRequirementData(mRequirementList);
                }
                mAdapter.notifyDataSetChanged();
            }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //搜索的点击事件
            case R.id.tv_queryEdit:
                // Empty input is rejected. A search restarts at page 1 and keeps the current px
                // and 品目.
                keyword = et_queryEdit.getText().toString();
                if("".equals(keyword)){
                    ShowMessage.showToast(getApplication(), "请输入要搜索的内容");
                }else {
                    page = 1;
                    isRefresh = true;
                    isMore = false;
                    requestServiceData();
                    hideKeyboard();
                }
                break;
            //按价格排序的点击事件
            case R.id.rightBtn:
                // Sorting drops any search keyword and reloads from page 1 in the new order.
                keyword = "";
                et_queryEdit.setText("");
                et_queryEdit.setHint("查找企业名称/产品名称");
                Message msg = Message.obtain();
                msg.arg1 = click_num++;
                handler.handleMessage(msg);
                page = 1;
                isRefresh = true;
                isMore = false;
                requestServiceData();
                hideKeyboard();
                break;
        }

    }

    private void complete() {
        mView.setPullLoadMoreCompleted();
    }

    @Override
    public void onRefresh() {
        // Refresh clears the keyword but keeps the current sort order.
        keyword = "";
        et_queryEdit.setText("");
        et_queryEdit.setHint("查找企业名称/产品名称");
        isRefresh = true;
        isMore = false;
        page = 1;
        requestServiceData();
    }

    @Override
    public void onLoadMore() {
        // Only the text box is cleared; keyword keeps its value, so later pages use the same
        // filter as the earlier ones.
        et_queryEdit.setText("");
        et_queryEdit.setHint("查找企业名称/产品名称");

        // page is raised before the request. A failed parse or a page past the end rolls it back.
        isMore = true;
        isRefresh = false;
        page++;
        requestServiceData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with addGroupActivity in onCreate.
        CustomApplication.getInstance().remove(this);
    }


}
