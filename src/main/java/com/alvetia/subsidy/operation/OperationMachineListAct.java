/*
 * Shows one driver's machinery as a pull-to-load list, fetched one page at a time. onCreate reads
 * the driver key from the launching Intent, wires the list and sends the first request. Each
 * onLoadMore raises page and sends the request again. success parses the reply and gives its
 * machinery list to the adapter, while failure lowers page again. page, isMore and adapter are the
 * state these callbacks share.
 */
package com.alvetia.subsidy.operation;

import android.os.Bundle;
import android.widget.TextView;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.recyclerview.PullLoadMoreRecyclerView;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;

import java.util.List;

import video.nongji.com.commonlibrary.R;

/**
 * 机手的农机列表
 */
public class OperationMachineListAct extends BaseActivity implements
        PullLoadMoreRecyclerView.PullLoadMoreListener,
        RequestData.MyCallBack, RequestData.FailureCallBack {

    private PullLoadMoreRecyclerView mView = null; // 显示列表控件
    private List<OperationMachineBean> mList = null; // 存储接收到的列表数据
    private MachineMessageAdapter adapter = null; // 中介
    private RequestData mRequestData = null; // 请求数据接口
    private int page = 1; // 换页
    /**
     * Becomes true on the first onLoadMore and is never reset, so it marks that paging has begun.
     */
    private boolean isMore = false; // 是否分页加载
    private String driver_user_key = ""; // 用户key
    private TextView tv_gone = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_station, R.string.operation_machine);
        CustomApplication.getInstance().addGroupActivity(this);// 添加Activity到容器中
        setUpView();
        requestData();// 请求数据
    }

    @Override
    protected void setUpView() {
        try {
            // When the Intent has no extras, getExtras() returns null. The NullPointerException is
            // swallowed and the key stays "", so the request is still sent.
            driver_user_key = getIntent().getExtras().getString("driver_user_key");
        } catch (NullPointerException e){

        }

        // RecyclerView实现类
        mView = (PullLoadMoreRecyclerView) findViewById(R.id.recyView);
        initRecyView(mView);
        // 设置分页监听
        mView.setOnPullLoadMoreListener(this);
    }

    /**
     * 函数 requestData 请求网络数据
     */
    private void requestData() {
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        // The request is reconfigured only after paging begins: setFlag is called and initFailure
        // receives this activity as its FailureCallBack.
        if (isMore) {
            mRequestData.setFlag(false,true);
            mRequestData.initFailure(this, true);
        }
        // 放入请求的参数
        RequestParams params = new RequestParams();
        // page and limit pick one slice of the driver's machinery, and limit is 10 on every
        // request.
        params.put("page", page);
        params.put("limit", 10);
        params.put("driver_user_key", driver_user_key);
        // 请求的地址
        String url = "http://203.0.113.10:18002/butieapp/dudriver/machinery_list.do";
        mRequestData.getData(url, params);
    }

    // 分页加载实现方法
    @Override
    public void onLoadMore() {
        isMore = true;
        page++;
        requestData();
    }

    // 刷新实现方法
    @Override
    public void onRefresh() {

    }

    /**
     * 函数 initListData 初始化列表数据
     */
    private void initListData(OpeServiceDetailsResult.DriverBean mResult) {
        mList = mResult.getMachineries();

        // The first reply creates the adapter and attaches it with no empty check. Every later
        // reply goes through the else branch.
        if (adapter == null) {
            adapter = new MachineMessageAdapter(OperationMachineListAct.this, mList,false);
            mView.setAdapter(adapter);
        } else {
            // An empty later page means nothing is left, so a toast says so and setHasMore(false)
            // tells the list there is no more to load.
            if (mList.size() == 0) {
                ShowMessage.showToast(OperationMachineListAct.this, "数据已全部加载");
                mView.setHasMore(false);
            }
            mView.setPullLoadMoreCompleted();
            adapter.setModeData(mList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void success(String json) {
        OpeServiceDetailsResult.DriverBean mResult = FastJsonTools.getBean(json, OpeServiceDetailsResult.DriverBean.class);
        if (mResult != null) {
            // 初始化列表数据
            initListData(mResult);
        }
    }

    @Override
    public void failure(int statusCode, String messge) {
        mView.setPullLoadMoreCompleted();
        // Undoes the page increase so the next load asks for the same page. For example, if page 3
        // fails, page drops to 2 and the next onLoadMore asks for 3 again. The page > 1 check
        // keeps it from going below 1.
        if (isMore && page > 1) {
            page--;
        }
        if (messge != null && !messge.equals("")) {
            ShowMessage.showToast(this, messge);
        } else {
            ShowMessage.showToast(this, "请求失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomApplication.getInstance().remove(this);
    }
}
