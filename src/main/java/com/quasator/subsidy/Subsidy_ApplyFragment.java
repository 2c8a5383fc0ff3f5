/*
 * Activity that runs a two-step farm-machinery subsidy application and submits it to the server.
 * Step 0 shows a personal or organization applicant fragment, chosen by subsidy_type from the
 * "login_message" preferences, and step 1 shows the machine fragment. Each fragment is rebuilt
 * from a JSON draft in one of two preference files: ON_UP when subsidy_type is 0, and ON_UP_two
 * otherwise. The buttons call save hooks registered through the setters, then check the draft's
 * "if_all" flag before moving forward or submitting. Submission parses both drafts into beans,
 * posts signed parameters through RequestData, and handles the reply in success, which clears the
 * draft and opens a dialog that answers through sure or cancel.
 */
package com.quasator.subsidy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.custom.CustomDialog;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools_Sel;
import com.quasator.R;
import com.quasator.home.MainAct;
import com.quasator.subsidy.bean.Baifei_bean;
import com.quasator.subsidy.bean.BuyMachineact_bean;
import com.quasator.subsidy.bean.Purchase_informationact_bean;
import com.alvetia.mylibrary.bean.ResultBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener, its own network callback (success) and its own dialog callback
 * (sure and cancel).
 */
public class Subsidy_ApplyFragment extends FragmentActivity implements View.OnClickListener, RequestData.MyCallBack, CustomDialog.MyDialog {

    @Bind(R.id.iv_geren)
    TextView iv_geren;
    @Bind(R.id.iv_jiju)
    TextView iv_jiju;
    @Bind(R.id.tv_geren)
    TextView tv_geren;
    @Bind(R.id.tv_jiju)
    TextView tv_jiju;
    @Bind(R.id.bt_back)
    Button bt_back;
    @Bind(R.id.bt_upnext)
    Button bt_upnext;
    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_button)
    LinearLayout ll_button;

    /**
     * mPreference reads the login file, mPreferences the draft file for subsidy_type 0, and
     * mPreferencess the draft file for any other type; all three are opened in onCreate before
     * anything reads them.
     */
    private PreferenceService mPreference;
    private PreferenceService mPreferences;
    private PreferenceService mPreferencess = null;
    /**
     * 0 selects the personal draft file and any other value the second file; step 0 adds a
     * fragment only for 0 or 1.
     */
    private int subsidy_type = 0;
    private ZuZhiFragment zuzhiFragment = null;
    private GeRenFragment rerenFragment = null;
    private JiJuFragment jijuFragment = null;
    private OnHideKeyboardListener onHideKeyboardListener;
    /**
     * These optional save hooks run before navigation: listener when moving forward from step 0,
     * listenertwo before submitting, and listenerthree before going back to step 0; any hook left
     * null is skipped.
     */
    private OnSaveListener listener = null;
    private OnSaveListenertwo listenertwo = null;
    private OnSaveCancelListener listenerthree = null;
    public interface OnSaveListenertwo {
        void saveDatatwo();
    }
    public interface OnSaveListener {
        void saveData();
    }
    public interface OnSaveCancelListener {
        void saveCancelData();
    }
    public void setOnSaveListener(OnSaveListener listener) {
        this.listener = listener;
    }
    public void setOnSaveCancelListener(OnSaveCancelListener listener) {
        this.listenerthree = listener;
    }
    public void setOnSaveListenertwo(OnSaveListenertwo listener) {
        this.listenertwo = listener;
    }

    /**
     * 请求接口
     */
    private RequestData mRequestData = null;
    /**
     * 用户token接口
     */
    private String user_key = "";
    /**
     * 个人登记信息字段
     */
    private Purchase_informationact_bean purchase_informationact_beans = null;
    /**
     * 机具登记信息字段
     */
    private BuyMachineact_bean buyMachineact_beans = null;

    /**
     * Returning true makes dispatchTouchEvent return false, so the touch that caused hiding is not
     * passed on to the views.
     */
    public interface OnHideKeyboardListener {
        boolean hideKeyboard();
    }

    public void setOnHideKeyboardListener(OnHideKeyboardListener onHideKeyboardListener) {
        this.onHideKeyboardListener = onHideKeyboardListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press (ACTION_DOWN) is checked; moves and releases always pass straight through.
        if (onHideKeyboardListener != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // isHideInput returns false for a null view, so view is non-null whenever clearFocus
            // runs.
            if (isHideInput(view, ev)) {
                view.clearFocus();
                if (onHideKeyboardListener.hideKeyboard()) {
                    return false;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when v is an EditText and the touch lies outside its window rectangle. Example: an
     * EditText at (100, 200) sized 300x50 spans x 100..400 and y 200..250, so a touch at (50, 220)
     * gives true and one at (150, 220) gives false. Because the comparisons are strict, a touch
     * exactly on an edge counts as outside.
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_apply);
        CustomApplication.getInstance().addGroupActivity(this);
        // Binding must come after setContentView, because the views are looked up in that layout;
        // the toolbar field is used on the very next line.
        ButterKnife.bind(this);
        TextView mTitleText = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitleText.setText("农机补贴申请");
        mPreference = new PreferenceService(this);
        mPreference.open("login_message");
        // A missing key gives 0, which is the personal flow.
        subsidy_type = mPreference.getInt("subsidy_type", 0);
        user_key = mPreference.getString("user_key", "");
        //控件添加监听事件
        bt_back.setOnClickListener(this);
        bt_upnext.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        //创建PreferenceService对象，将登记的资料存储起来，下次提交
        mPreferences = new PreferenceService(this);
        mPreferences.open(Constant.ON_UP);
        //在组织机构登记信息的时候存储的数据字段
        mPreferencess = new PreferenceService(this);
        mPreferencess.open(Constant.ON_UP_two);
        // Runs last because it reads subsidy_type and both draft files prepared above.
        setTabSelection(0);
    }

    /**
     * Shows step index (0 = applicant, 1 = machine) in one transaction: it hides the current
     * fragments, restyles the step indicator, and swaps in a fresh fragment built from the saved
     * draft, so the step reflects the latest save. Any other index only hides fragments.
     */
    public void setTabSelection(int index) {
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        hideFragments(mTransaction);
        switch (index) {
            case 0:
                bt_back.setVisibility(View.VISIBLE);
                ll_button.setVisibility(View.GONE);
                //字体颜色
                tv_geren.setTextColor(getResources().getColor(R.color.app_main_color));
                tv_jiju.setTextColor(getResources().getColor(R.color.c797979));
                //背景
                iv_geren.setBackgroundResource(R.drawable.textview_circle_true);
                iv_geren.setTextColor(getResources().getColor(R.color.app_main_color));
                iv_jiju.setBackgroundResource(R.drawable.textview_circle_false);
                iv_jiju.setTextColor(getResources().getColor(R.color.c797979));
                if (subsidy_type == 0) {
                    String json = mPreferences.getString(Constant.purchase_informationact, "");
                    tv_geren.setText("个人信息");
                    // The old instance is removed rather than reused, so the container never holds
                    // two copies of a step; the new one starts from the stored JSON, or from ""
                    // when nothing has been saved.
                    if (rerenFragment != null) {
                        mTransaction.remove(rerenFragment);
                    }
                    rerenFragment = GeRenFragment.getInstance(json);
                    mTransaction.add(R.id.fragment_container, rerenFragment);
                } else if (1 == subsidy_type) {
                    String json = mPreferencess.getString(Constant.purchase_informationact_two, "");
                    tv_geren.setText("组织机构信息");
                    if (zuzhiFragment != null) {
                        mTransaction.remove(zuzhiFragment);
                    }
                    zuzhiFragment = ZuZhiFragment.getInstance(json);
                    mTransaction.add(R.id.fragment_container, zuzhiFragment);
                }
                break;
            case 1:
                bt_back.setVisibility(View.GONE);
                ll_button.setVisibility(View.VISIBLE);
                //字体颜色
                tv_geren.setTextColor(getResources().getColor(R.color.c797979));
                tv_jiju.setTextColor(getResources().getColor(R.color.app_main_color));
                iv_jiju.setBackgroundResource(R.drawable.textview_circle_true);
                iv_jiju.setTextColor(getResources().getColor(R.color.app_main_color));
                //背景
                iv_geren.setBackgroundResource(R.drawable.textview_circle_false);
                iv_geren.setTextColor(getResources().getColor(R.color.c797979));
                String json = "";
                // The machine draft follows the same split as the applicant draft: type 0 reads
                // the first file and any other type reads the second.
                if (subsidy_type == 0) {
                    json = mPreferences.getString(Constant.buyMachineact, "");
                } else {
                    json = mPreferencess.getString(Constant.buyMachineact_two, "");
                }
                if (jijuFragment != null) {
                    mTransaction.remove(jijuFragment);
                }
                jijuFragment = JiJuFragment.getInstance(json);
                mTransaction.add(R.id.fragment_container, jijuFragment);
                break;
        }
        // commit schedules the transaction, so the fragment changes take effect after this method
        // returns.
        mTransaction.commit();
    }

    /**
     * Hides only the applicant fragment that matches subsidy_type, plus the machine fragment; a
     * fragment not yet created (null) is skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (subsidy_type == 0) {
            if (rerenFragment != null) {
                transaction.hide(rerenFragment);
            }
        } else if (1 == subsidy_type) {
            if (zuzhiFragment != null) {
                transaction.hide(zuzhiFragment);
            }
        }
        if (jijuFragment != null) {
            transaction.hide(jijuFragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back:
                handler.sendEmptyMessage(WHAT_ONE);
                // The save hook runs before if_all is read, so a value it stores in the draft file
                // is seen by the check below.
                if (listener != null) {
                    listener.saveData();
                }
                String type;
                if (subsidy_type == 0) {
                    type = mPreferences.getString("if_all", "");
                } else {
                    type = mPreferencess.getString("if_all", "");
                }
                //判断个人信息展示的是否全是必填项
                if ("true".equals(type)) {
                    setTabSelection(1);
                }
                break;
            case R.id.bt_upnext:
                if (listenerthree != null)
                    listenerthree.saveCancelData();
                // Going back needs no if_all check; the cancel hook runs first, then step 0 is
                // rebuilt from its stored draft.
                setTabSelection(0);
                break;
            case R.id.bt_submit:
                // Submission goes through the handler, so it runs in a later main-thread message
                // rather than inside the click.
                handler.sendEmptyMessage(WHAT_TWO);
                break;
        }
    }

    /**
     * handler类
     */
    private static final int WHAT_ONE = 0x00;
    private static final int WHAT_TWO = 0x01;
    /**
     * Created during field initialisation on the main thread, so its messages run there. For
     * WHAT_TWO it calls the save hook, checks if_all, then submits.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_TWO:
                    if (listenertwo != null) {
                        listenertwo.saveDatatwo();
                    }
                    String types;
                    if (subsidy_type == 0) {
                        types = mPreferences.getString("if_all", "");
                    } else {
                        types = mPreferencess.getString("if_all", "");
                    }
                    //判断个人信息和机具展示的是否全是必填项
                    if ("true".equals(types)) {
                        RequestData();
                    }
                    break;
            }
        }
    };

    /**
     * 申请提交表单
     */
    private void RequestData() {
        //接收个人信息存储过的字段
        if (subsidy_type == 0) {
            String sss = mPreferences.getString(Constant.purchase_informationact, "");
            if (sss != null && !"".equals(sss)) {
                try {
                    purchase_informationact_beans = FastJsonTools.getBean(sss, Purchase_informationact_bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String ssss = mPreferences.getString(Constant.buyMachineact, "");
            if (ssss != null && !"".equals(ssss)) {
                try {
                    buyMachineact_beans = FastJsonTools.getBean(ssss, BuyMachineact_bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            String sss = mPreferencess.getString(Constant.purchase_informationact_two, "");
            if (sss != null && !"".equals(sss)) {
                try {
                    purchase_informationact_beans = FastJsonTools.getBean(sss, Purchase_informationact_bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String ssss = mPreferencess.getString(Constant.buyMachineact_two, "");
            if (ssss != null && !"".equals(ssss)) {
                try {
                    buyMachineact_beans = FastJsonTools.getBean(ssss, BuyMachineact_bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Created once and reused for later submissions; results come back through success.
        if (mRequestData == null)
            mRequestData = new RequestData(this);
        // Each value is prefixed with "" to make it a String, so a null getter result is sent as
        // the text "null".
        Map<String, String> map = new HashMap<>();
        map.put("user_key", "" + user_key);//用户键
        map.put("name", "" + purchase_informationact_beans.getName());//姓名
        // sex is sent only in the personal flow (subsidy_type 0).
        if (subsidy_type == 0) {
            map.put("sex", "" + purchase_informationact_beans.getSex());//性别
        }
        map.put("idcard", "" + purchase_informationact_beans.getIdcard());//身份证号
        String nonghzl = purchase_informationact_beans.getNonghzl();
        // Optional applicant fields such as nonghzl and hukbs are added only when non-null and
        // non-empty, so the server gets no key at all rather than a blank value.
        if (!"".equals(nonghzl) && null != nonghzl) {
            map.put("nonghzl", "" + nonghzl + "");
        }
        map.put("personflag", "" + purchase_informationact_beans.getPersonflag());//申请标志（个人、单位）
        map.put("sheng", "" + purchase_informationact_beans.getSheng());//身份证省
        map.put("shi", "" + purchase_informationact_beans.getShi());//身份证市
        map.put("xian", "" + purchase_informationact_beans.getXian());//身份证县
        map.put("xiangz", "" + purchase_informationact_beans.getXiangz());//身份证乡
        map.put("cun", "" + purchase_informationact_beans.getCun());//身份证村
        String hukou = purchase_informationact_beans.getHukbs();
        if (!"".equals(hukou) && null != hukou) {
            map.put("hukbs", "" + purchase_informationact_beans.getHukbs() + "");
        }
        map.put("phone", "" + purchase_informationact_beans.getPhone());//联系电话
        map.put("idaddressdetail", "" + purchase_informationact_beans.getIdaddressdetail());//身份证详细地址
        map.put("areacode", "" + purchase_informationact_beans.getAreacode());

        String Driver_license = buyMachineact_beans.getDriver_license();
        // TextUtils.isEmpty treats null and "" alike, which matches the explicit checks used for
        // the applicant fields.
        if (!TextUtils.isEmpty(Driver_license)) {
            map.put("driver_license", "" + Driver_license + "");//驾驶证number
        }
        map.put("jijdl", "" + buyMachineact_beans.getJijdl_id());//机具大类
        map.put("jijxl", "" + buyMachineact_beans.getJijxl_id());//机具小类
        map.put("jijpm", "" + buyMachineact_beans.getJijpm());//机具品目
        map.put("factoryid", "" + buyMachineact_beans.getFactoryid());
        map.put("businessid", "" + buyMachineact_beans.getBusinessid());
        map.put("jijxh", "" + buyMachineact_beans.getJijxh());
        map.put("machineinfoid", "" + buyMachineact_beans.getMachineinfoid());
        map.put("fendbh", "" + buyMachineact_beans.getFendbh());

        //出厂编号json
        String chucbhjson_tostr = JSON.toJSONString(buyMachineact_beans.getChucbhjson());
        // The serial-number list is sent as a JSON array string even when it is empty.
        map.put("chucbhjson", "" + chucbhjson_tostr + "");
        LogTools.e("===>上传的出厂编号 = " + buyMachineact_beans.getChucbhjson().size());

        map.put("shul", "" + buyMachineact_beans.getShul());//数量

        String Shebsl = buyMachineact_beans.getShebsl();//含有卫星定位的设备数量
        if (!TextUtils.isEmpty(Shebsl)) {
            map.put("shebsl", "" + Shebsl + "");
        }

        map.put("zuizjg", "" + buyMachineact_beans.getZuizjg());//最高限价
        map.put("guojbte", "" + buyMachineact_beans.getGuojbte_now());//国家补贴额
        map.put("shengbte", "" + buyMachineact_beans.getShengbte());//省级补贴
        map.put("shi_bte", "" + buyMachineact_beans.getShibte());//市级补贴额
        map.put("xian_bte", "" + buyMachineact_beans.getXianbte());//县级补贴额
        map.put("goujrq", "" + buyMachineact_beans.getGoujrq());//购机日期

        String renji = buyMachineact_beans.getRenjtps();//人机同价补贴额-提交
        if (!TextUtils.isEmpty(renji)) {
            map.put("renjtps", "" + renji + "");
        }

        //报废补贴json-提交
        ArrayList<Baifei_bean> baofjson = buyMachineact_beans.getBaofjson();
        String baofjson_tostr = JSON.toJSONString(baofjson);
        // An empty scrap list serializes to "[]", which this check treats like no list, so
        // baofjson is left out.
        if (null != baofjson_tostr && !"".equals(baofjson_tostr) && !"[]".equals(baofjson_tostr)) {
            map.put("baofjson", "" + baofjson_tostr + "");
        }
        //图片上传
        map.put("picidcard", "" + purchase_informationact_beans.getPicidcard());//身份证正面
        map.put("picperson", "" + purchase_informationact_beans.getPicperson());
        String fapjson_tostr = JSON.toJSONString(buyMachineact_beans.getFapjson());
        // Unlike baofjson, fapjson is always sent, even as "[]".
        map.put("fapjson", "" + fapjson_tostr + "");
        LogTools.e("===>baofjson = " + baofjson_tostr);
        LogTools.e("===>chucbhjson = " + chucbhjson_tostr);
        LogTools.e("===>fapjson = " + fapjson_tostr);
        try {
            // Signing turns the flat map into RequestParams. An IOException from signing or
            // posting is only logged, and the drafts stay stored.
            RequestParams params = UrlSignTools_Sel.getSignature(map);
            LogTools.e("===>application/submit.do");
            String url = "http://203.0.113.46:18002/butieapp/apply/submit.do";
            mRequestData.postDatas(url, params);
        } catch (IOException e) {
            LogTools.e("===>application/submit.do = " + e);
        }
    }


    /**
     * Parses the reply into ResultBean and ignores a null result. Code 100000 only shows the
     * server message. Code 111111 clears the active flow's draft file, zeroes the shared Constant
     * counters and opens the completion dialog. Other codes do nothing.
     */
    @Override
    public void success(String json) {
        //登记资料提交成功并且清空保存的数据
        ResultBean regionsResult = FastJsonTools.getBean(json, ResultBean.class);
        if (null != regionsResult) {
            switch (regionsResult.getCode()) {
                case 100000:
                    ShowMessage.showToast(this, regionsResult.getMsg());
                    break;
                case 111111:
                    if (subsidy_type == 0) {
                        mPreferences.open(Constant.ON_UP);
                        // With the draft cleared, the keys read later return their "" defaults, so
                        // if_all no longer reads "true" and setTabSelection would build fragments
                        // from empty JSON.
                        mPreferences.clear();
                        mPreferences.commit();
                    } else if (1 == subsidy_type) {
                        mPreferencess.open(Constant.ON_UP_two);
                        mPreferencess.clear();
                        mPreferencess.commit();
                    }
                    //其他品目的时候外挂控件清空
                    Constant.max_other = 0;
                    Constant.max_other_baofei = 0;
                    Constant.max_other_renji = 0;
                    // Passing this means the dialog's two buttons call back into sure and cancel
                    // below.
                    CustomDialog.showNoticeDialog("您的申请已经提交成功您可以在\"我的\"菜单下查看申请进度", "继续申请", "申请完成", this);
                    break;
            }
        }
    }

    /**
     * Returns RESULT_OK to the activity that started this one, then finishes and calls
     * exitLsActivity on the application.
     */
    @Override
    public void sure() {
        setResult(RESULT_OK);
        finish();
        CustomApplication.getInstance().exitLsActivity();
    }

    /**
     * Opens MainAct and finishes this activity without setting a result code.
     */
    @Override
    public void cancel() {
        IntentTools.getInstance().openActivity(MainAct.class, this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Zeroes the same Constant counters as a successful submit, clears Glide's memory cache
        // and removes this activity from CustomApplication through remove and removeLsActivity.
        super.onDestroy();
        //其他品目的时候外挂控件清空
        Constant.max_other = 0;
        Constant.max_other_baofei = 0;
        Constant.max_other_renji = 0;
        Glide.get(this).clearMemory();   //清理内存缓存
        CustomApplication.getInstance().remove(this);
        CustomApplication.getInstance().removeLsActivity(this);
    }
}
