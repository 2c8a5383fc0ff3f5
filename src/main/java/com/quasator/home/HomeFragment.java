/*
 * Shows the home screen as a vertical list of grouped tiles and opens other activities when a tile
 * is tapped. onActivityCreated sets up the toolbar and RecyclerView and reads the stored login
 * values. Each onResume re-reads those values, may request the user profile, rebuilds the tile
 * data and attaches a new HomeAdapter that reports taps to mHandler. The handler routes each tap
 * by group and tile index, sending users without a stored key to LoginAct for a result that
 * onActivityResult then continues. The profile response arrives in success(), which saves type and
 * state to the same "login_message" preferences that the handler and onResume read.
 */
package com.quasator.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.alvetia.mylibrary.yangumengapp.MobclickAgent_work;
import com.alvetia.subsidy.gas.GasListActivity;
import com.alvetia.subsidy.html.HtmlAct;
import com.alvetia.subsidy.operation.NearOperationAct;
import com.alvetia.subsidy.station.NearStationAct;
import com.quasator.Distributor.Distributor;
import com.quasator.Progress.Select_Progress_Edit;
import com.quasator.R;
import com.quasator.login_register.LoginAct;
import com.quasator.publicity.GongShi_ListAct;
import com.quasator.publicity.ShenHe_ListAct;
import com.quasator.setting.bean.PersonalFragment_bean;
import com.quasator.subsidy.Subsidy_MainAct;
import com.quasator.subsidy.Subsidy_personSelectAct;
import com.quasator.xuzhi.Xuzhi_Act;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements RequestData.MyCallBack so that the profile request started in requestData() delivers
 * its response to success().
 */
public class HomeFragment extends Fragment implements RequestData.MyCallBack {

    /**
     * Tiles of the first group; each map holds a "name" label and an "image" mipmap id.
     */
    private List<Map<String, Object>> list_subsidy = null;
    private List<Map<String, Object>> list_operation = null;
    /**
     * Top-level rows for the adapter; each map holds a group "name" and its tile "list", and its
     * index is the parentPosition the handler receives.
     */
    private List<Map<String, Object>> mList = null;
    private RecyclerView recyclerView = null;
    private View mView = null;
    /**
     * Scratch reference reused for every tile map while the lists are built.
     */
    private Map<String, Object> map_subsidy = null;
    private Map<String, Object> mMap = null;

    private PreferenceService mPreference = null;

    /**
     * Cached copy of the "login_type" preference; it is re-read before each decision rather than
     * trusted from an earlier read.
     */
    private int type = 0;
    private String user_key = "";
    /**
     * intent and bundle are created once and reused for every launch, so a "flag" value stays in
     * the bundle until the next branch that writes "flag" replaces it.
     */
    private Bundle bundle = null;
    /**
     * The three request codes tell onActivityResult which tap sent the user to LoginAct, so it can
     * open the screen that tap was meant to reach.
     */
    private final int REQUEST_BTSQ_CODE = 0;
    private final int REQUEST_JDSX_CODE = 1;
    private final int REQUEST_JJHS_CODE = 2;
    private Intent intent = null;

    private RequestData mRequestData = null;
    private PersonalFragment_bean mResult = null;
    /**
     * Cached copy of the "state" preference, filled from the profile response or from storage.
     */
    private int state = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; mView is kept so initView can find the
        // toolbar title and list.
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs here rather than in onCreateView because it needs getActivity() for
        // preferences and analytics as well as the inflated mView.
        initView();
    }

    private void initView() {

        intent = new Intent();
        bundle = new Bundle();
        new MobclickAgent_work();
        MobclickAgent_work.getDeviceInfo(getActivity());

        // mPreference is created only here, so onResume, the handler and onActivityResult all rely
        // on initView having run first.
        mPreference = new PreferenceService(getActivity());
        mPreference.open("login_message");
        type = mPreference.getInt("login_type", 0);
        user_key = mPreference.getString("user_key", "");

        // gone_one is read only once per view creation, unlike type and user_key, which onResume
        // re-reads; it decides whether initData adds the second group.
        gone_one = mPreference.getString(Constant.GONE_ONE,"");

        TextView tv_main = (TextView) mView.findViewById(R.id.toolbar_title);
        tv_main.setText(getResources().getString(R.string.main_name));
        recyclerView = (RecyclerView) mView.findViewById(R.id.view);
        // Only the layout manager is set here; the adapter is attached in onResume once the data
        // exists.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Builds new lists on every call, so repeated onResume calls replace the data instead of
     * appending duplicate tiles. The order in which tiles are added must match the childPostion
     * cases in mHandler.
     */
    private void initData() {

        mList = new ArrayList<>();
        list_subsidy = new ArrayList<>();
        list_operation = new ArrayList<>();

        //补贴
        map_subsidy = new HashMap<>();
        map_subsidy.put("name", "补贴申请");
        map_subsidy.put("image", R.mipmap.icon_bt_btsq);
        list_subsidy.add(map_subsidy);
        map_subsidy = new HashMap<>();
        map_subsidy.put("name", "进度查询");
        map_subsidy.put("image", R.mipmap.icon_bt_jdcx);
        list_subsidy.add(map_subsidy);
        map_subsidy = new HashMap<>();
        map_subsidy.put("name", "补贴公示");
        map_subsidy.put("image", R.mipmap.icon_bt_btgs);
        list_subsidy.add(map_subsidy);
        map_subsidy = new HashMap<>();
        map_subsidy.put("name", "补贴产品查询");
        map_subsidy.put("image", R.mipmap.icon_bt_btcx);
        list_subsidy.add(map_subsidy);
        map_subsidy = new HashMap<>();
        map_subsidy.put("name", "经销商查询");
        map_subsidy.put("image", R.mipmap.icon_bt_jxscx);
        list_subsidy.add(map_subsidy);
        map_subsidy = new HashMap<>();
        map_subsidy.put("name", "办理须知");
        map_subsidy.put("image", R.mipmap.icon_bt_blxz);
        list_subsidy.add(map_subsidy);
        // This group is added first, so its row is parentPosition 0 and its six tiles are
        // childPostion 0 to 5.
        mMap = new HashMap<>();
        mMap.put("name", "农机补贴");
        mMap.put("list", list_subsidy);
        mList.add(mMap);

        // The second group is built only when the stored value is exactly "1"; for any other
        // value, including the default "", mList holds only the first group.
        if ("1".equals(gone_one)) {
            //机手
            map_subsidy = new HashMap<>();
            map_subsidy.put("name", "作业服务");
            map_subsidy.put("image", R.mipmap.icon_bt_zyfw);
            list_operation.add(map_subsidy);
            map_subsidy = new HashMap<>();
            map_subsidy.put("name", "作业需求");
            map_subsidy.put("image", R.mipmap.icon_bt_zyxq);
            list_operation.add(map_subsidy);
            map_subsidy = new HashMap<>();
            map_subsidy.put("name", "购机贷款");
            map_subsidy.put("image", R.mipmap.icon_bt_gjdk);
            list_operation.add(map_subsidy);
            map_subsidy = new HashMap<>();
            map_subsidy.put("name", "购买保险");
            map_subsidy.put("image", R.mipmap.icon_bt_gnbx);
            list_operation.add(map_subsidy);
            map_subsidy = new HashMap<>();
            map_subsidy.put("name", "附近加油站");
            map_subsidy.put("image", R.mipmap.icon_bt_fjjyz);
            list_operation.add(map_subsidy);
            map_subsidy = new HashMap<>();
            map_subsidy.put("name", "附近维修站");
            map_subsidy.put("image", R.mipmap.icon_bt_fjwxz);
            list_operation.add(map_subsidy);
            mMap = new HashMap<>();
            mMap.put("name", "机手服务");
            mMap.put("list", list_operation);
            mList.add(mMap);
        }
    }

    /**
     * Defaults to "" until initView reads the stored value.
     */
    private String gone_one="";

    /**
     * 请求个人的状态
     */
    private void requestData() {
        // The RequestData instance is created on the first call and reused on later calls.
        if (mRequestData == null) {
            mRequestData = new RequestData(getActivity(), this);
        }
        mRequestData.setFlag(false, false);
        Map<String, String> map = new HashMap<>();
        map.put("user_key", user_key);
        try {
            // The user_key map is signed into request parameters; an IOException from signing or
            // sending is only logged, so the stored type and state stay as they were.
            RequestParams params = UrlSignTools.getSignature(map);
            String url = "http://203.0.113.10:18002/butieapp/user/profile.do";
            // The result is delivered to success(), after onResume has already built the list.
            mRequestData.getData(url, params);
            LogTools.e("===>user/profile.do= " + params);
        } catch (IOException e) {
            LogTools.e("===>user/profile.do= " + e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");

        // Login values are refreshed on every resume because LoginAct or success() may have
        // changed them while the fragment was in the background.
        mPreference.open("login_message");
        type = mPreference.getInt("login_type", 0);
        user_key = mPreference.getString("user_key", "");
        state = mPreference.getInt("state", 0);
        // The profile is requested only when login_type is 30 and a user_key is stored.
        if (type == 30) {
            if (!"".equals(user_key)) {
                requestData();
            }
        }

        initData();
        // A new adapter is created on each resume so the list reflects the freshly built mList and
        // the current gone_one setting.
        HomeAdapter adapter = new HomeAdapter(getActivity(), mList, mHandler);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onPageStart opened in onResume.
        MobclickAgent.onPageEnd("MainScreen");
    }

    /**
     * Receives tap events from HomeAdapter; only messages with what 0 are handled, with arg1 as
     * the group index and arg2 as the tile index.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                int parentPosition = msg.arg1;//第一级条目
                int childPostion = msg.arg2;//第二级条目
                // Values are read again at tap time, since success() may have stored a new type or
                // state after onResume.
                mPreference.open("login_message");
                user_key = mPreference.getString("user_key", "");
                type = mPreference.getInt("login_type", 0);
                state = mPreference.getInt("state", 0);
                if (parentPosition == 0) {      //补贴系统
                    switch (childPostion) {
                        case 0:
                            // For the first tile, users with type 30 and no key log in with
                            // REQUEST_JJHS_CODE; with a key, only state 10 opens the review list
                            // with flag "sh", and any other state does nothing.
                            if (type == 30) {
                                if ("".equals(user_key)) {
                                    intent.setClass(getActivity(), LoginAct.class);
                                    startActivityForResult(intent, REQUEST_JJHS_CODE);
                                } else {
                                    if (state == 10) {
                                        bundle.putString("flag", "sh");
                                        IntentTools.getInstance().openActivity(getActivity(), ShenHe_ListAct.class, bundle);
                                    }
                                }
                            } else {
                                if ("".equals(user_key)) {
                                    intent.setClass(getActivity(), LoginAct.class);
                                    startActivityForResult(intent, REQUEST_BTSQ_CODE);
                                } else {
                                    IntentTools.getInstance().openActivity(Subsidy_personSelectAct.class, getActivity());

                                }
                            }
                            break;
                        case 1:
                            // The second tile opens Subsidy_MainAct directly for type 30; other
                            // users need a stored key before reaching Select_Progress_Edit.
                            if (type == 30) {
                                IntentTools.getInstance().openActivity(Subsidy_MainAct.class, getActivity());
                            } else {
                                if ("".equals(user_key)) {
                                    intent.setClass(getActivity(), LoginAct.class);
                                    startActivityForResult(intent, REQUEST_JDSX_CODE);
                                } else {
                                    IntentTools.getInstance().openActivity(Select_Progress_Edit.class, getActivity());
                                }
                            }
                            break;
                        case 2:
                            // Tiles 2 to 5 of the first group open their screens without any login
                            // check.
                            bundle.putString("flag", "gs");
                            IntentTools.getInstance().openActivity(getActivity(), GongShi_ListAct.class, bundle);
                            break;
                        case 3:
                            IntentTools.getInstance().openActivity(Subsidy_MainAct.class, getActivity());
                            break;
                        case 4:
                            IntentTools.getInstance().openActivity(Distributor.class, getActivity());
                            break;
                        case 5:
                            IntentTools.getInstance().openActivity(Xuzhi_Act.class, getActivity());
                            break;
                        default:
                            break;
                    }
                } else if (parentPosition == 1) {   //机手服务
                    switch (childPostion) {
                        case 0:
                            // Tiles 0 and 1 open the same NearOperationAct and differ only in the
                            // int flag 0 or 1; tiles 2 and 3 do the same with HtmlAct.
                            bundle.putInt("flag", 0);
                            IntentTools.getInstance().openActivity(getActivity(), NearOperationAct.class, bundle);
                            break;
                        case 1:
                            bundle.putInt("flag", 1);
                            IntentTools.getInstance().openActivity(getActivity(), NearOperationAct.class, bundle);
                            break;
                        case 2:
                            bundle.putInt("flag", 0);
                            IntentTools.getInstance().openActivity(getActivity(), HtmlAct.class, bundle);
                            break;
                        case 3:
                            bundle.putInt("flag", 1);
                            IntentTools.getInstance().openActivity(getActivity(), HtmlAct.class, bundle);
                            break;
                        case 4:
                            IntentTools.getInstance().openActivity(GasListActivity.class, getActivity());
                            break;
                        case 5:
                            IntentTools.getInstance().openActivity(NearStationAct.class, getActivity());
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled login, is ignored and no screen
        // opens.
        if (Activity.RESULT_OK == resultCode) {
            mPreference.open("login_message");
            type = mPreference.getInt("login_type", 0);
            user_key = mPreference.getString("user_key", "");
            switch (requestCode) {
                // The key is checked again so the target screen opens only if the login actually
                // stored a user_key.
                case REQUEST_BTSQ_CODE:
                    if (!"".equals(user_key)) {
                        IntentTools.getInstance().openActivity(Subsidy_personSelectAct.class, getActivity());
                    }
                    break;
                case REQUEST_JDSX_CODE:
                    if (!"".equals(user_key)) {
                        IntentTools.getInstance().openActivity(Select_Progress_Edit.class, getActivity());
                    }
                    break;
                case REQUEST_JJHS_CODE:
                    // Unlike the tap path, this opens the review list without checking whether
                    // state equals 10.
                    state = mPreference.getInt("state", 0);
                    bundle.putString("flag", "sh");
                    IntentTools.getInstance().openActivity(getActivity(), ShenHe_ListAct.class, bundle);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void success(String json) {
        // An unparseable response yields null and is ignored, leaving the stored values unchanged.
        mResult = FastJsonTools.getBean(json, PersonalFragment_bean.class);
        if (mResult != null) {
            int cod = mResult.getCode();
            switch (cod) {
                // Only code 111111 updates the stored type and state; commit runs after both puts
                // so they are saved together, and every other code changes nothing.
                case 111111:
                    type = mResult.getType();
                    state = mResult.getState();
                    mPreference.open("login_message");
                    mPreference.putInt("login_type", type);
                    mPreference.putInt("state", state);
                    mPreference.commit();
                    break;
                default:
                    break;
            }
        }
    }
}
