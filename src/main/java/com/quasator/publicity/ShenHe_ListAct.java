/*
 * Review-list screen that loads the current user's applications page by page from the check/query
 * endpoint and shows them in a pull-to-refresh list. RequestData() signs and sends each request,
 * and success() handles the reply. page, limit and isMore decide whether a reply replaces the list
 * or extends it. Tapping a row opens the detail screen, and a Handler message from the adapter
 * opens the edit screen; both first store "if_gs" = "sh" and pass the row's apply_id. The list
 * reloads from page 1 on pull-down and each time the activity restarts.
 */
package com.quasator.publicity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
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
import com.quasator.R;
import com.quasator.check_work.Check_FramLayout;
import com.quasator.check_work.edit_shenhe.Check_shenhe_FramLayout;
import com.quasator.publicity.bean.check_Querylisr_bean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//  审核列表

public class ShenHe_ListAct extends BaseActivity implements MyItemClickListener, RequestData.MyCallBack, PullLoadMoreRecyclerView.PullLoadMoreListener {
    private PreferenceService mPreference = null;
    private PullLoadMoreRecyclerView recyclerview = null;
    private RequestData mRequestData = null;
    private String user_key = "";
    /**
     * 1-based page number sent with each request; onLoadMore raises it before sending, and
     * success() lowers it again when that page fails or comes back empty.
     */
    private int page = 1;
    /**
     * Number of rows requested per page.
     */
    private int limit = 5;
    /**
     * True when the last request was a load-more and false for a refresh; success() uses it to
     * choose between adding rows and rebuilding the adapter.
     */
    private boolean isMore = false;
    private PublicityAdapter_Edit mAdapter = null;
    private ImageView iv_ifgone = null;   //   空白页
    private TextView tv_gone = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_list, R.string.title_shenhe);
        CustomApplication.getInstance().addLsActivity(this);
        mPreference = new PreferenceService(this);
        mPreference.open("login_message");
        // Read only once here, so a key saved later is not used until the activity is created
        // again.
        user_key = mPreference.getString("user_key", "");
        setUpView();
        RequestData();
    }

    @Override
    protected void setUpView() {
        iv_ifgone = (ImageView) findViewById(R.id.iv_ifgone);
        tv_gone = (TextView) findViewById(R.id.tv_gone);
        recyclerview = (PullLoadMoreRecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setRefreshing(true);
        recyclerview.setPullRefreshEnable(true);
        recyclerview.setFooterViewBackgroundColor(R.color.transparent);
        recyclerview.setLinearLayout();
        recyclerview.setOnPullLoadMoreListener(this);
        recyclerview.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, null));
    }

    private void RequestData() {
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        // setFlag is applied again on each call to the reused RequestData.
        mRequestData.setFlag(false, false);
        Map<String, String> map = new HashMap<>();
        // The "" prefix makes every value a String, so page 2 is sent as "2".
        map.put("user_key", "" + user_key);
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        try {
            // If signing throws IOException, no request goes out and only a log line records it.
            RequestParams params = UrlSignTools_Sel.getSignature(map);
            String url = "http://203.0.113.10:18002/butieapp/check/query.do";
            LogTools.e("===>check/query.do = " + params);
            mRequestData.getData(url, params);
        } catch (IOException e) {
            LogTools.e("===>check/query.do = " + e);
        }
    }

    @Override
    public void success(String json) {
        // Stops the refresh and load-more indicators before parsing, so they stop even when the
        // reply cannot be parsed.
        recyclerview.setPullLoadMoreCompleted();
        check_Querylisr_bean mResult = FastJsonTools.getBean(json, check_Querylisr_bean.class);
        if (mResult == null) {
            return;
        }
        switch (mResult.getCode()) {
            // For 100000 the server's message is shown, and a failed load-more steps page back so
            // the next attempt asks for the same page.
            case 100000:
                ShowMessage.showToast(this, mResult.getMsg());
                if (isMore) {
                    page--;
                }
                break;
            // For 111111 the reply carries the rows, and a null list is treated as empty.
            case 111111:
                List<check_Querylisr_bean.Applications> list = mResult.getApplications();
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (isMore) {
                    // An empty extra page means the end of the data: page goes back, for example
                    // from 4 to 3, so the next load-more asks for page 4 again.
                    if (list.size() == 0) {
                        page--;
                        ShowMessage.showToast(this, "数据加载完毕");
                    } else {
                        // The new page is handed to the existing adapter, which is then told to
                        // redraw all of its rows.
                        mAdapter.setModeData(list);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                // A first page with no rows shows the blank-page image and text, and any rows hide
                // them.
                boolean empty = list.size() == 0;
                iv_ifgone.setVisibility(empty ? View.VISIBLE : View.GONE);
                tv_gone.setVisibility(empty ? View.VISIBLE : View.GONE);
                // A refresh always builds a new adapter, which drops rows loaded earlier; the
                // Handler lets the adapter request the edit screen.
                mAdapter = new PublicityAdapter_Edit(this, list, mHandler);
                mAdapter.if_Shenhe("yes");
                mAdapter.setOnItemClick(this);
                recyclerview.setAdapter(mAdapter);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int postion) {
        // A plain row tap opens the detail screen for that position.
        open(Check_FramLayout.class, postion);
    }

    //  编辑
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The adapter puts the row position in arg1, and that row's edit screen is opened.
            open(Check_shenhe_FramLayout.class, msg.arg1);
        }
    };

    /**
     * The position must index the adapter's current rows, which exist only after a first page has
     * arrived.
     */
    private void open(Class<?> cls, int postion) {
        // The flag is committed to the login_message store before either screen starts.
        mPreference.putString("if_gs", "sh");
        mPreference.commit();
        Bundle bundle = new Bundle();
        // The id is passed as text, so a null apply_id becomes the string "null".
        bundle.putString("application_id", "" + mAdapter.getMessagelist_Item().get(postion).getApply_id());
        IntentTools.getInstance().openActivity(this, cls, bundle);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads page 1, so rows changed on the screens it opened are
        // fetched again.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addLsActivity call made in onCreate.
        CustomApplication.getInstance().removeLsActivity(this);
    }

    @Override
    public void onRefresh() {
        // Resets paging, so the next reply replaces the whole list.
        page = 1;
        isMore = false;
        RequestData();
    }

    @Override
    public void onLoadMore() {
        isMore = true;
        // page is raised before the request, and success() lowers it if nothing new arrives.
        page++;
        RequestData();
    }
}
