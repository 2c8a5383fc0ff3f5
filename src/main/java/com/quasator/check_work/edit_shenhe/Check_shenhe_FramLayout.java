/*
 * Hosts a review screen with three tabs (personal, machine purchase and picture upload), shown as
 * fragments in vp_view and all built from the apply_id extra. onCreate reads user_key, binds
 * views, wires the tabs and calls request. On success the response is cached in several JSON forms
 * in the edit preference store, subsidy_type goes into the login store, and tab 0 opens. On
 * failure the header is swapped for a panel that retries when tapped. onDestroy resets shared
 * static fields in Constant.
 */
package com.quasator.check_work.edit_shenhe;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.quasator.Progress.bean.Three_Progress_bean;
import com.quasator.R;
import com.quasator.subsidy.bean.BaifeiList_bean;
import com.quasator.subsidy.bean.Baifei_bean;
import com.quasator.subsidy.bean.BuyMachineact_bean;
import com.quasator.subsidy.bean.Purchase_informationact_bean;
import com.quasator.subsidy.bean.jinfxiaoshang_bean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both RequestData callbacks, so the outcome of request arrives in success or failure
 * on this activity.
 */
public class Check_shenhe_FramLayout extends BaseActivity implements View.OnClickListener, RequestData.MyCallBack, RequestData.FailureCallBack {
    private LinearLayout ll_person;
    private LinearLayout ll_machine;
    @Bind(R.id.ll_activity_my_tag_linearLayout)
    LinearLayout ll_top;
    // 无wifi的时候
    @Bind(R.id.ll_wifi)
    LinearLayout ll_wifi;
    private View ln_allOrder;
    private View ln_daixuicha;
    private TextView tab_allOrder;
    private FragmentTransaction mTransaction = null;
    /**
     * Each fragment field holds the last instance added for its tab. setTabSelection replaces it
     * every time that tab is chosen.
     */
    private shenhe_Purchase_informationact buyfragment = null;// 设置个人页面
    private shenhe_BuyMachineact machineFragment = null;// 设置购机页面
    private shenhe_Upload_pictureact pictureFragment = null;// 设置上传图片页面
    private LinearLayout ll_picture = null;
    private TextView tab_daixuncha = null;
    private View ln_xunchazhong = null;
    private TextView tab_xunchazhong;
    private Bundle mBundle = null; // 定义bundle对象
    private PreferenceService mPreferences = null;// 存放登录数据
    /**
     * list, bean, mZnList and mZnMap are rebuilt from scratch on every success call.
     */
    ArrayList<jinfxiaoshang_bean.Distributors> list = null;
    private RequestData mRequestData = null;// 网络请求的实例
    private String user_key = "";
    private PreferenceService mPreference_edit = null;// 存放审核编辑数据
    private List<Map<String, Object>> mZnList = null;// 存放一个集合
    private Map<String, Object> mZnMap = null;
    private jinfxiaoshang_bean.Distributors bean = null;
    private jinfxiaoshang_bean jinfxiaoshang_beans = null;
    private String apply_id = "";// 申请id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras, getExtras returns null and the NullPointerException is swallowed, so
        // apply_id keeps "".
        try {
            mBundle = getIntent().getExtras();
            apply_id = mBundle.getString("application_id");
        } catch (NullPointerException e) {

        }
        // A local store opened on "login_message" just to read user_key before setUpView runs;
        // setUpView opens the same name again into mPreferences.
        PreferenceService mPreference = new PreferenceService(this); // 传入值是传入上下文
        mPreference.open("login_message"); // 存放登录
        user_key = mPreference.getString("user_key", "");
        setContentView(R.layout.framlayout_check, R.string.title_heshi);
        // Pairs with the remove call in onDestroy.
        CustomApplication.getInstance().addGroupActivity(this);
        ButterKnife.bind(this);
        // setUpView opens mPreference_edit and mPreferences, which success writes to, so it must
        // run before request.
        setUpView();
        request();
    }

    private void request() {
        // Created once and reused, including for retries from the no-network panel.
        if (mRequestData == null)
            mRequestData = new RequestData(this);
        mRequestData.setFlag(false, false);

        Map<String, String> map = new HashMap<>();
        // Each key is sent only when its value is non-empty, and the map is then signed into
        // request parameters.
        if (!"".equals(user_key)) {
            map.put("user_key", user_key);
        }
        if (!"".equals("" + apply_id)) {
            map.put("apply_id", "" + apply_id);
        }
        try {
            RequestParams mParams = UrlSignTools.getSignature(map);
            String url = "http://203.0.113.1:18002/butieapp/apply/checkdetail.do";
            mRequestData.getData(url, mParams);
            LogTools.e("===>" + "apply/checkdetail.do= " + mParams);
        } catch (IOException e) {
            LogTools.e("===>" + "apply/checkdetail.do= " + e);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each tab case resets all tabs with clearData, then highlights its own tab and opens its
        // fragment: person 0, machine 1, picture 2.
        switch (v.getId()) {
            case R.id.ll_machine:// 设置成购机
                clearData();
                // Overrides the main color that clearData just gave tab_allOrder, so only the
                // chosen tab stays highlighted.
                tab_allOrder.setTextColor(getResources().getColor(
                        R.color.c999999));
                ln_allOrder.setVisibility(View.GONE);
                tab_daixuncha.setTextColor(getResources().getColor(
                        R.color.app_main_color));
                ln_daixuicha.setVisibility(View.VISIBLE);
                setTabSelection(1);
                break;
            case R.id.ll_person:// 设置成个人
                clearData();
                tab_allOrder.setTextColor(getResources().getColor(
                        R.color.app_main_color));
                ln_allOrder.setVisibility(View.VISIBLE);
                setTabSelection(0);
                break;

            case R.id.ll_picture:// 设置上传图片
                clearData();
                tab_allOrder.setTextColor(getResources().getColor(
                        R.color.c999999));
                ln_allOrder.setVisibility(View.GONE);
                tab_xunchazhong.setTextColor(getResources().getColor(
                        R.color.app_main_color));
                ln_xunchazhong.setVisibility(View.VISIBLE);
                setTabSelection(2);
                break;

            default:
                break;
        }

    }

    // 初始值
    private void clearData() {
        // After this runs, tab 0's text is in the main color and tabs 1 and 2 are c999999 with
        // their underlines GONE. ln_allOrder is left for the caller to set.
        tab_allOrder.setTextColor(getResources()
                .getColor(R.color.app_main_color));
        ln_daixuicha.setVisibility(View.VISIBLE);

        tab_daixuncha.setTextColor(getResources().getColor(R.color.c999999));
        ln_daixuicha.setVisibility(View.GONE);

        tab_xunchazhong
                .setTextColor(getResources().getColor(R.color.c999999));
        ln_xunchazhong.setVisibility(View.GONE);
    }

    @Override
    protected void setUpView() {
        // Two stores: "login_message" receives subsidy_type, and the Constant.shenhe_ON_UP_EDIT
        // store receives the cached review data in success.
        mPreferences = new PreferenceService(this); // 传入值是传入上下文
        mPreferences.open("login_message");
        mPreference_edit = new PreferenceService(this);
        mPreference_edit.open(Constant.shenhe_ON_UP_EDIT);
        ll_person = (LinearLayout) findViewById(R.id.ll_person);
        ll_machine = (LinearLayout) findViewById(R.id.ll_machine);
        ll_picture = (LinearLayout) findViewById(R.id.ll_picture);
        tab_allOrder = (TextView) findViewById(R.id.tab_allOrder);
        tab_daixuncha = (TextView) findViewById(R.id.tab_daixuncha);
        tab_xunchazhong = (TextView) findViewById(R.id.tab_xunchazhong);
        ln_allOrder = findViewById(R.id.ln_allOrder);
        ln_daixuicha = findViewById(R.id.ln_daixuicha);
        ln_xunchazhong = findViewById(R.id.ln_xunchazhong);
        ll_person.setOnClickListener(this);// 设置个人
        ll_machine.setOnClickListener(this);// 设置购机
        ll_picture.setOnClickListener(this);// 设置上传图片
    }


    /**
     * Hides every fragment that exists, then removes the chosen tab's old fragment and adds a
     * fresh one for apply_id, so a tab reloads each time it is chosen while the others stay
     * attached but hidden. Example: choosing 0, then 1, then 0 hides machineFragment and replaces
     * buyfragment. commitAllowingStateLoss does not throw when called after the state has been
     * saved.
     */
    public void setTabSelection(int index) {
        // 每次选中之前先清楚掉上次的选中状态
        mTransaction = getSupportFragmentManager().beginTransaction();
        // 先隐藏所有fragment
        hideFragments(mTransaction);
        switch (index) {
            case 0:
                // 创建一个新的fragment并添加到界面上
                if (buyfragment != null) {
                    mTransaction.remove(buyfragment);
                }
                buyfragment = shenhe_Purchase_informationact.getInstance(apply_id);
                mTransaction.add(R.id.vp_view, buyfragment);
                break;
            case 1:
                if (machineFragment != null) {
                    mTransaction.remove(machineFragment);
                }
                machineFragment = shenhe_BuyMachineact.getInstance(apply_id);
                mTransaction.add(R.id.vp_view, machineFragment);
                break;
            case 2:
                if (pictureFragment != null) {
                    mTransaction.remove(pictureFragment);
                }
                pictureFragment = shenhe_Upload_pictureact.getInstance(apply_id);// 设置上传图片
                mTransaction.add(R.id.vp_view, pictureFragment);
                break;
            // Any other index only hides the fragments and adds nothing.
            default:
                break;
        }
        mTransaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (buyfragment != null) {
            transaction.hide(buyfragment);
        }
        if (machineFragment != null) {
            transaction.hide(machineFragment);
        }
        if (pictureFragment != null) {
            transaction.hide(pictureFragment);
        }
    }

    @Override
    public void success(String json) {
        try {
            ll_top.setVisibility(View.VISIBLE);
            ll_wifi.setVisibility(View.GONE);
            jinfxiaoshang_beans = new jinfxiaoshang_bean();
            Three_Progress_bean edit_message_bean = FastJsonTools.getBean(json,
                    Three_Progress_bean.class);

            String all2 = JSON.toJSONString(edit_message_bean);
            mPreference_edit.putString(
                    Constant.shenhe_purchase_informationact_all, all2.toString());
            // 自动缓存
            BaifeiList_bean baifeiList_bean = new BaifeiList_bean();
            ArrayList<Baifei_bean> baifei_list = edit_message_bean.getBaofs();
            baifeiList_bean.setBaofjson(baifei_list);
            String alls = JSON.toJSONString(baifeiList_bean);
            mPreference_edit.putString(Constant.shenhe_HUISHOU, alls.toString());
            // 商铺 出厂编号 自动缓存
            mZnList = new ArrayList<Map<String, Object>>();
            // This loop runs over the length of chucbhs but indexes productids, so productids must
            // be at least as long. Example: productids [p1,p2] and chucbhs [c1,c2] give
            // [{p1:c1},{p2:c2}], stored under "int_custom_order".
            for (int i = 0; i < edit_message_bean.getChucbhs().size(); i++) {
                mZnMap = new HashMap<>();
                mZnMap.put(edit_message_bean.getProductids().get(i),
                        edit_message_bean.getChucbhs().get(i));
                mZnList.add(mZnMap);
            }
            // 商铺 出厂编号、发动机号 自动缓存
            list = new ArrayList<jinfxiaoshang_bean.Distributors>();
            // This loop indexes fadjhs and chucbhs by the length of productids, so all three lists
            // must have the same length or an IndexOutOfBoundsException escapes the catch.
            for (int i = 0; i < edit_message_bean.getProductids().size(); i++) {

                bean = new jinfxiaoshang_bean.Distributors();
                bean.setId(edit_message_bean.getProductids().get(i));
                bean.setFadjh(edit_message_bean.getFadjhs().get(i));
                bean.setChucbh(edit_message_bean.getChucbhs().get(i));
                list.add(bean);
            }
            jinfxiaoshang_beans.setDistributors(list);
            String orderJson_code = JSON.toJSONString(jinfxiaoshang_beans);
            mPreference_edit.putString(
                    Constant.shenhe_buyMachineact_bianhao_code, orderJson_code);
            String orderJson = JSON.toJSONString(mZnList);
            mPreference_edit.putString("int_custom_order", orderJson);
            Purchase_informationact_bean
                    purchase_informationact_edit = FastJsonTools.getBean(
                    json, Purchase_informationact_bean.class);
            String all = JSON.toJSONString(purchase_informationact_edit);
            mPreference_edit.putString(Constant.shenhe_purchase_informationact_edit, all.toString());
            BuyMachineact_bean
                    purchase_informationact_edit2 = FastJsonTools.getBean(
                    json, BuyMachineact_bean.class);
            String all1 = JSON.toJSONString(purchase_informationact_edit2);
            mPreference_edit.putString(
                    Constant.shenhe_buyMachineact_edit, all1.toString());
            // The edit store is committed before subsidy_type is written to the login store.
            mPreference_edit.commit();
            // 保存补贴类型
            String personflag = edit_message_bean
                    .getPersonflag();
            // parseInt throws NumberFormatException for a null or non-numeric personflag, which
            // the NullPointerException catch does not cover.
            mPreferences.putInt("subsidy_type", Integer.parseInt(personflag));
            mPreferences.commit();
            // Tab 0 opens only after both caches are written, so it is shown only after a
            // successful response.
            setTabSelection(0);
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void failure(int code, String message) {
        // Hides the header and shows the panel; a tap on the panel repeats request, and each
        // failure sets a new listener.
        ll_top.setVisibility(View.GONE);
        ll_wifi.setVisibility(View.VISIBLE);
        ll_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets static state in Constant that other screens share, so the next review starts with
        // it empty.
        Constant.drr_otherrenji.clear();
        Constant.max_other_renji = 0;
        Constant.shenhe_STRING_RENJI = "";
        CustomApplication.getInstance().remove(this);
        finish();
    }
}
