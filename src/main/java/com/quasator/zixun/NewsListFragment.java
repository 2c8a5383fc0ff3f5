/*
 * Shows one paged news list inside a pull-to-refresh RecyclerView. The fragment's arguments give
 * the endpoint suffix and extra request fields. requestData posts the page number p plus those
 * fields, and success decides from isMore whether the returned rows replace the list (refresh) or
 * are appended (load more). onRefresh and onLoadMore set p and isMore before each request, and
 * success reads them, so the two fields are the shared state linking request and response. Tapping
 * a row opens ZiXunDetailsAct with that row's id.
 */
package com.quasator.zixun;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.alvetia.mylibrary.recyclerview.PullLoadMoreRecyclerView;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.quasator.R;
import com.quasator.zixun.bean.NewsListBean;
import com.quasator.zixun.bean.NewsListResult;
import com.quasator.zixun.bean.ParamsBean;

import java.util.List;

/**
 * 每个列表的RecyclerView内容
 */
public class NewsListFragment extends Fragment implements PullLoadMoreRecyclerView.PullLoadMoreListener, MyItemClickListener
        , RequestData.MyCallBack {

    private View view = null;
    private RequestData mRequestData = null;
    private PullLoadMoreRecyclerView recyclerview = null;
    private List<ParamsBean> parames = null;
    private String page = "";
    /**
     * Page number sent as "p"; it starts at 1 and goes back to 1 on refresh.
     */
    private int p = 1;
    /**
     * False for a refresh, true for load more; it decides between replacing and appending in
     * success and initListData.
     */
    private boolean isMore = false;
    private List<NewsListBean> mList = null;
    private ImageView iv_ifgone = null;
    private TextView tv_gone = null;
    private ZiXunAdapter mAdapter = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires arguments containing a serializable List<ParamsBean> under "params" and a
        // "page" string; without any arguments, bundle is null and this line throws.
        parames = (List<ParamsBean>) bundle.getSerializable("params");
        page = bundle.getString("page");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_zixun_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();//初始化控件
        requestData();
    }

    private void initView() {

        iv_ifgone = (ImageView) view.findViewById(R.id.iv_ifgone);
        tv_gone = (TextView) view.findViewById(R.id.tv_gone);

        recyclerview = (PullLoadMoreRecyclerView) view.findViewById(R.id.recyclerview);
        // The refresh indicator shows at once for the first request and is cleared by complete()
        // when the reply arrives.
        recyclerview.setRefreshing(true);
        recyclerview.setPullRefreshEnable(true);
        recyclerview.setFooterViewBackgroundColor(R.color.transparent);
        recyclerview.setLinearLayout();
        recyclerview.setOnPullLoadMoreListener(this);
        recyclerview.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null));
    }

    private void requestData() {
        if (mRequestData == null) {
            mRequestData = new RequestData(getActivity(), this);
        }

        mRequestData.setFlag(false, false);
        RequestParams params = new RequestParams();
        params.put("p", p);
        // Each ParamsBean name/value pair is added to the same request after "p".
        if (parames != null && parames.size() != 0) {

            for (int i = 0; i < parames.size(); i++) {
                params.put(parames.get(i).getName(), parames.get(i).getValue());
            }
        }
        // page is appended to the base URL as the endpoint path.
        mRequestData.postData("https://cm-api.example/zhiliao/" + page, params);
    }

    @Override
    public void success(String json) {
        // Loading is ended before parsing, so the indicator stops even when the reply cannot be
        // parsed.
        complete();//隐藏脚布局
        NewsListResult mResult = FastJsonTools.getBean(json, NewsListResult.class);//解析
        if (mResult != null) {

            int cod = mResult.getStatus();//返回码
            switch (cod) {
                case 100000:
                    // On status 100000 the empty-state image and text are shown.
                    iv_ifgone.setVisibility(View.VISIBLE);
                    tv_gone.setVisibility(View.VISIBLE);
                    break;
                case 111111:
                    //请求成功
                    mList = mResult.getNewses();
                    if (mList == null) {//如果当前数据为空
                        if (isMore) {
                            //如果此时是加载更多
                            ShowMessage.showToast(getActivity(), "数据加载完毕");
                        } else {
                            // mList is null in this branch, so the else path runs and on a refresh
                            // the empty-state views are shown.
                            try {
                                if (mList != null && mList.size() != 0) {
                                    initListData();//加载并显示
                                    mAdapter.setOnItemClick(this);
                                    iv_ifgone.setVisibility(View.GONE);
                                    tv_gone.setVisibility(View.GONE);
                                } else {
                                    //如果数据为空
                                    iv_ifgone.setVisibility(View.VISIBLE);
                                    tv_gone.setVisibility(View.VISIBLE);
                                }
                            } catch (NullPointerException ex) {

                            }
                        }
                    } else {
                        try {
                            if (mList.size() != 0) {
                                // When loading more, the empty-state views are left as they are,
                                // because rows are already on screen.
                                if (!isMore) {
                                    iv_ifgone.setVisibility(View.GONE);
                                    tv_gone.setVisibility(View.GONE);
                                }
                                initListData();//加载并显示
                                mAdapter.setOnItemClick(this);
                            } else {
                                // An empty page during load more leaves the existing rows and
                                // views untouched.
                                if (!isMore) {
                                    iv_ifgone.setVisibility(View.VISIBLE);
                                    tv_gone.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (NullPointerException ex) {

                        }
                    }
                    break;
            }
        } else {
            if (isMore) {
                // Reverses the p++ from onLoadMore, so the failed page is asked for again next
                // time; for example, p goes 2 to 3, the reply fails to parse, p returns to 2, and
                // the next load more requests page 3 again.
                p--;
            } else {
                ShowMessage.showToast(getActivity(), "抱歉未找到您所需要的数据");
            }
        }
    }

    private void complete() {
        recyclerview.setPullLoadMoreCompleted();
    }

    /**
     * On the first call this creates the adapter around mList itself and attaches it. Later calls
     * replace the adapter's list on refresh or append to it on load more, then redraw every row.
     */
    private void initListData() throws NullPointerException {

        if (mAdapter == null) {
            if (mList != null) {
                mAdapter = new ZiXunAdapter(getActivity(), mList);
                recyclerview.setAdapter(mAdapter);
                mAdapter.setOnItemClick(this);
            }
        } else {
            // Refresh swaps in the new list, while load more adds the new rows to the adapter's
            // current list.
            if (!isMore) {
                mAdapter.setListData(mList);
            } else {
                mAdapter.setModeData(mList);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        p = 1;
        isMore = false;
        requestData();
    }

    @Override
    public void onLoadMore() {
        isMore = true;
        p++;
        requestData();
    }

    @Override
    public void onItemClick(View view, int postion) {

        // The id is read from the adapter's current list, which includes appended pages, so the
        // position lines up with the row shown.
        String id = mAdapter.getMessagelist_Item().get(postion).getId();
        Bundle mBundle = new Bundle();
        mBundle.putString("id", id);
        IntentTools.getInstance().openActivity(getActivity(), ZiXunDetailsAct.class, mBundle);
    }

}
