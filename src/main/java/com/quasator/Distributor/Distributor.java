/*
 * Lists distributors from business/list_all.do in a pull-to-refresh list that also loads more
 * rows, ten per page. onCreate registers the activity with the application's activity group, which
 * onDestroy undoes, then wires the views and fetches page 1. onRefresh and onLoadMore set page and
 * the isRefresh/isMore flags before each request. success reads those flags to choose between a
 * toast, the empty-data views and an adapter update. setUpView, onClick and onFilterItemClick have
 * empty bodies.
 */
package com.quasator.Distributor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.recyclerview.PullLoadMoreRecyclerView;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools_Sel;
import com.alvetia.subsidy.brand.BrandsResult;
import com.alvetia.subsidy.filter.Filter;
import com.quasator.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Distributor extends BaseActivity implements View.OnClickListener, RequestData.MyCallBack,Filter.setOnFilterItemClick,PullLoadMoreRecyclerView.PullLoadMoreListener{
    private PreferenceService mPreference = null;
    private PullLoadMoreRecyclerView recyclerview = null;
    private RequestData mRequestData = null;
    private int page = 1;
    /**
     * Ten rows per page: page 3 asks for rows 21 to 30.
     */
    private int limit = 10;
    private boolean isMore = false;
    private DistributorAdapter mAdapter = null;
    private BrandsResult mResult = null;
    /**
     * Replaced by each response's business list, so it holds only the latest page, not everything
     * shown.
     */
    private List<BrandsResult.BrandsContentBeans> mList = null;
    private boolean isRefresh = false;
    //是否显示空数据
    private ImageView iv_ifgone = null;
    private TextView tv_gone = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_list, R.string.title_jingxiao);
        CustomApplication.getInstance().addGroupActivity(this);
        initView();
        requestServiceData();
    }

    @Override
    protected void setUpView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a page start to the analytics agent every time the screen resumes.
        MobclickAgent.onPageStart("MainScreen");
    }

    private void initView() {
        iv_ifgone = (ImageView) findViewById(R.id.iv_ifgone);
        tv_gone = (TextView) findViewById(R.id.tv_gone);
        mList = new ArrayList<>();
        mPreference = new PreferenceService(this);
        mPreference.open("login_message");

        recyclerview = (PullLoadMoreRecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setRefreshing(true);
        // Unlike the favourites screen, pull-down refresh is on here, so onRefresh can reload page
        // 1.
        recyclerview.setPullRefreshEnable(true);
        recyclerview.setFooterViewBackgroundColor(R.color.transparent);
        recyclerview.setLinearLayout();
        recyclerview.setOnPullLoadMoreListener(this);
        recyclerview.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, null));
    }
    private void complete(){
        recyclerview.setPullLoadMoreCompleted();
    }
    private void requestServiceData() {
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        mRequestData.setFlag(false,false);
        Map<String,String> map = new HashMap<String, String>();
        map.put("page",""+page);
        map.put("limit",""+limit);
        try {
            // Signed with UrlSignTools_Sel rather than UrlSignTools. Only page and limit are sent,
            // so the list does not depend on the login data opened in initView.
            RequestParams params = UrlSignTools_Sel.getSignature(map);
            String url = "http://203.0.113.10:18002/butieapp/business/list_all.do";
            LogTools.e("===>business/list_all.do = "+params);
            mRequestData.getData(url, params);
        } catch (IOException e) {
            LogTools.e("===>business/list_all.do = "+e);
        }
    }

    @Override
    public void success(String json) {
        complete();
        mResult = FastJsonTools.getBean(json,BrandsResult.class);
        if (mResult != null) {
            // Code 100000 shows the empty views and the server's message. Code 111111 carries
            // data. Any other code only stops the loading indicator.
            int cod = mResult.getCode();
            switch (cod){
                case 100000:
                    iv_ifgone.setVisibility(View.VISIBLE);
                    tv_gone.setVisibility(View.VISIBLE);
                    ShowMessage.showToast(this,mResult.getMsg());
                    break;
                case 111111:
                    if (mResult.getBusinesses() == null){
                        // A null list on load-more means no further pages, so only a toast is
                        // shown. On a first load the empty views appear instead.
                        if (isMore) {
                            ShowMessage.showToast(this,"数据加载完毕");
                        } else {
                            iv_ifgone.setVisibility(View.VISIBLE);
                            tv_gone.setVisibility(View.VISIBLE);
                        }
                    }else {
                        mList = mResult.getBusinesses();
                        // An empty list shows the empty views and skips initListData, so the
                        // adapter keeps whatever rows it already had.
                        if (mList.size() == 0) {
                            iv_ifgone.setVisibility(View.VISIBLE);
                            tv_gone.setVisibility(View.VISIBLE);
                        }else {
                            iv_ifgone.setVisibility(View.GONE);
                            tv_gone.setVisibility(View.GONE);
                        }
                        try {
                            if (mList.size() != 0) {
                                initListData();
                            }
                        } catch (NullPointerException e) {

                        }

                    }
                    break;
            }
        }else {
            if (isMore) {
                // The page is stepped back when the reply cannot be parsed. Example: a failed
                // request for page 3 sets page back to 2, so the next load-more asks for page 3
                // again.
                page--;
            } else {
                ShowMessage.showToast(this, "抱歉未找到您所需要的数据");
            }
        }
    }
    /**
     * The first non-empty page creates the adapter. Later pages are appended through setModeData
     * on load-more or replace the rows through setListData on refresh, then the adapter is
     * notified.
     */
    private void initListData() throws NullPointerException{
        complete();
        if (mAdapter == null) {
            if (mList != null) {
                mAdapter = new DistributorAdapter(this,mList);
                recyclerview.setAdapter(mAdapter);
            }
        } else {
            if (isMore) {
                mAdapter.setModeData(mList);
            }
            if (isRefresh) {
                mAdapter.setListData(mList);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh() {
        // isRefresh and isMore are set as a pair here and in onLoadMore, so exactly one of them is
        // true for each request after the first.
        isRefresh = true;
        page = 1;
        isMore = false;
        requestServiceData();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        isMore = true;
        page++;
        requestServiceData();
    }

    @Override
    public void onFilterItemClick(String name, int id, int flag) {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from the group it joined in onCreate.
        CustomApplication.getInstance().remove(this);
    }
}
