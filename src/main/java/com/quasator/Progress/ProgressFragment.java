/*
 * Fragment that shows the audit progress of the stored application: a header with the current
 * status and a timeline list below it. After the activity is created, initView reads the login
 * preferences, opens the login screen when no user key is stored, and binds the header widgets and
 * the RecyclerView. A signed progress request is then sent. On the success code, the first entry
 * of the returned list fills the header and the whole list feeds a Progress_Adapter. On the
 * message code, a toast is shown instead.
 */
package com.quasator.Progress;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.quasator.Progress.bean.ProgressFragment_bean;
import com.quasator.R;
import com.quasator.login_register.LoginAct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/****
 * 工单进度页面
 *
 */
public class ProgressFragment extends Fragment implements RequestData.MyCallBack, RequestData.FailureCallBack {
    /**
     * Set in onCreateView and read by initView, which runs only later, in onActivityCreated.
     */
    private View mView = null;
    private ImageView iv_shenhe = null;
    private TextView tv_zhuangtai = null;
    private TextView tv_tishi = null;
    private RecyclerView rv_RecyclerView = null;
    private PreferenceService mPreference = null;
    private RequestData mRequestData = null;
    private String url = "";
    private String user_key = "";
    private Progress_Adapter mAdapter = null;
    private String apply_id = "";
    private Bundle mBundle = null;
    private ProgressFragment_bean regionsResult = null;
    private ArrayList<ProgressFragment_bean.Audit_progresses> mList = null;
    private ArrayList<ProgressFragment_bean.Audit_progresses> mLists = null;
    private ProgressFragment_bean.Audit_progresses mListes = null;
    private ProgressFragment_bean.Audit_progresses sss = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_progress, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views and ids must be ready before the request is sent, because its reply writes into
        // those views.
        initView();
        //请求数据
        RequestData();
    }

    private void initView() {
        try {
            // The extras are read if the host activity and its intent exist. A
            // NullPointerException on the way leaves mBundle null.
            mBundle = getActivity().getIntent().getExtras();
        } catch (NullPointerException e) {
        }
        mPreference = new PreferenceService(getActivity());
        mPreference.open("login_message");
        user_key = mPreference.getString("user_key", "");
        apply_id = mPreference.getString("application_id", "");
        // Opening the login screen does not stop this method: the views are still bound and the
        // request is still sent, just without the user key.
        if ("".equals(user_key)) {
            IntentTools.getInstance().openActivity(LoginAct.class, getActivity());
        }
        iv_shenhe = (ImageView) mView.findViewById(R.id.iv_shenhe);//审核
        tv_zhuangtai = (TextView) mView.findViewById(R.id.tv_zhuangtai);//已提交申请
        tv_tishi = (TextView) mView.findViewById(R.id.tv_tishi);//请耐心等待，会有工作人员审核信息

        rv_RecyclerView = (RecyclerView) mView.findViewById(R.id.rv_RecyclerView);
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        rv_RecyclerView.setLayoutManager(manager2);
    }

    private void initdate() {
    }

    private void RequestData() {
        if (mRequestData == null) {
            mRequestData = new RequestData(getActivity(), this);
        }
        mRequestData.setFlag(false, true);
        mRequestData.setFlag(true, this);
        Map<String, String> map = new HashMap<>();
        // Only non-empty values are signed and sent, so with an empty user key the map may hold
        // just apply_id.
        if (!"".equals("" + apply_id)) {
            map.put("apply_id", "" + apply_id);
        }
        if (!"".equals("" + user_key)) {
            map.put("user_key", "" + user_key);
        }
        try {
            RequestParams params = UrlSignTools.getSignature(map);
            url = "http://203.0.113.1:18002/butieapp/apply/progress.do";
            LogTools.e("===>progress/detail.do= " + params);
            mRequestData.getData(url, params);
        } catch (IOException e) {
            LogTools.e("===>progress/detail.do = " + e);
        }
    }

    @Override
    public void success(String json) {
        // Nothing happens for a null bean or for any code other than the two cases below.
        regionsResult = FastJsonTools.getBean(json, ProgressFragment_bean.class);
        if (regionsResult != null) {
            switch (regionsResult.getCode()) {
                case 100000:
                    ShowMessage.showToast(getActivity(), regionsResult.getMsg());
                    break;
                case 111111:
                    mList = regionsResult.getProgresses();
                    if (mList.size() != 0) {
                        // The entry at index 0 drives the header. With three entries, entry 0 sets
                        // the status text, and all three, entry 0 included, go to the list, where
                        // the adapter highlights entry 0 as well.
                        ProgressFragment_bean.Audit_progresses mListes = mList.get(0);
                        initData(mListes);
                        setadapters();
                    }
                    break;
            }
        }
    }

    private void initData(ProgressFragment_bean.Audit_progresses mListes) {
        // The icon is the same resource for every status; only the text below it follows the
        // reply.
        iv_shenhe.setImageResource(R.mipmap.bt_public);
        tv_zhuangtai.setText("" + mListes.getCurrent_status());
    }

    private void setadapters() {
        // A fresh copy is made for each reply, so the new adapter does not share the list held in
        // mList.
        mLists = new ArrayList<ProgressFragment_bean.Audit_progresses>();
        for (int i = 0; i < mList.size(); i++) {
            ProgressFragment_bean.Audit_progresses sss = mList.get(i);
            mLists.add(sss);
        }
        mAdapter = new Progress_Adapter(getActivity(), mLists);
        rv_RecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void failure(int code, String message) {

    }
}
