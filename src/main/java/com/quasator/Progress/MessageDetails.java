/*
 * Activity that lists the audit progress entries of the stored application. onCreate sets the
 * layout and title, registers the activity in the application's group list, reads the user key and
 * application id in setUpView, and then sends a signed progress request. success parses the reply
 * into a bean and either shows the server message or fills the RecyclerView through a
 * Progress_Adapter. onDestroy removes the activity from the group list again.
 */
package com.quasator.Progress;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.quasator.Progress.bean.ProgressFragment_bean;
import com.quasator.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/****
 * 工单进度页面
 *
 */
public class MessageDetails extends BaseActivity implements View.OnClickListener, RequestData.MyCallBack, RequestData.FailureCallBack {
    private PreferenceService mPreference = null;
    private RecyclerView rv_RecyclerView = null;
    private RequestData mRequestData = null;
    private ProgressFragment_bean regionsResult = null;
    private ArrayList<ProgressFragment_bean.Audit_progresses> mList = null;
    private ArrayList<ProgressFragment_bean.Audit_progresses> mLists = null;
    private Progress_Adapter mAdapter = null;
    private String user_key = "";
    private String apply_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypersonal_sc_list, R.string.title_progress_banli);
        // Paired with the remove call in onDestroy.
        CustomApplication.getInstance().addGroupActivity(this);
        setUpView();
        // Must follow setUpView, which loads the ids this request uses and the RecyclerView that
        // success fills.
        RequestData();
    }

    @Override
    protected void setUpView() {
        mPreference = new PreferenceService(MessageDetails.this);
        mPreference.open("login_message");
        user_key = mPreference.getString("user_key", "");
        apply_id = mPreference.getString("application_id", "");
        rv_RecyclerView = (RecyclerView) findViewById(R.id.rv_RecyclerView);
        LinearLayoutManager manager2 = new LinearLayoutManager(MessageDetails.this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        // A vertical linear layout puts one progress entry per row, top to bottom in list order.
        rv_RecyclerView.setLayoutManager(manager2);
    }

    private void RequestData() {
        if (mRequestData == null) {
            mRequestData = new RequestData(MessageDetails.this);
        }
        mRequestData.setFlag(false, true);
        mRequestData.initFailure(this, true);
        Map<String, String> map = new HashMap<>();
        // Empty preference values are left out, so the request then carries only the other
        // parameter or none at all.
        if (!"".equals("" + apply_id)) {
            map.put("apply_id", "" + apply_id);
        }
        if (!"".equals("" + user_key)) {
            map.put("user_key", "" + user_key);
        }
        try {
            RequestParams params = UrlSignTools.getSignature(map);
            String url = "http://203.0.113.1:18002/butieapp/apply/progress.do";
            LogTools.e("===>progress/detail.do= " + params);
            mRequestData.getData(url, params);
        } catch (IOException e) {
            LogTools.e("===>progress/detail.do = " + e);
        }
    }

    @Override
    public void success(String json) {
        // A null bean, or any code other than the two cases below, leaves the screen unchanged.
        regionsResult = FastJsonTools.getBean(json, ProgressFragment_bean.class);
        if (regionsResult != null) {
            switch (regionsResult.getCode()) {
                // Code 100000 shows the server's message as a toast, and code 111111 carries the
                // progress list.
                case 100000:
                    ShowMessage.showToast(MessageDetails.this, regionsResult.getMsg());
                    break;
                case 111111:
                    mList = regionsResult.getProgresses();
                    // An empty list binds nothing, so any adapter set earlier stays in place.
                    if (mList.size() != 0) {
                        setadapters();
                    }
                    break;
            }
        }
    }

    private void setadapters() {
        // Entries are copied into a new list so the adapter holds a list separate from the parsed
        // reply.
        mLists = new ArrayList<ProgressFragment_bean.Audit_progresses>();
        for (int i = 0; i < mList.size(); i++) {
            ProgressFragment_bean.Audit_progresses sss = mList.get(i);
            mLists.add(sss);
        }
        mAdapter = new Progress_Adapter(MessageDetails.this, mLists);
        rv_RecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void failure(int code, String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomApplication.getInstance().remove(this);
    }
}
