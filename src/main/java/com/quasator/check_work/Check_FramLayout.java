/*
 * Shows the details of one application in three switchable fragment panes after loading that data
 * from a server. `onCreate` reads the application id from the intent extras, and the role flag and
 * user key from the `login_message` preferences. It picks the title from the flag, binds the views
 * and calls `requestData`. The reply arrives in `success`, which stores the JSON and opens the
 * first tab, or in `failure`, which shows a retry panel that repeats the request. Clicking a tab
 * header restyles the headers and calls `setTabSelection`, which builds each fragment once and
 * afterwards only hides and shows them.
 */
package com.quasator.check_work;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools_Sel;
import com.quasator.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Check_FramLayout extends BaseActivity implements View.OnClickListener, RequestData.MyCallBack, RequestData.FailureCallBack {
    @Bind(R.id.ll_activity_my_tag_linearLayout)
    LinearLayout ll_top;

    @Bind(R.id.ll_wifi)
    LinearLayout ll_wifi;

    /**
     * These are the three tab headers (`ll_picture` is the third), looked up by hand in
     * `setUpView` rather than bound by ButterKnife.
     */
    private LinearLayout ll_person, ll_machine;
    private FragmentTransaction mTransaction = null;
    private BuyFragment buyfragment = null;
    private MachineFragment machineFragment = null;
    private PictureFragment pictureFragment = null;
    private LinearLayout ll_picture = null;
    private TextView tab_allOrder, tab_daixuncha, tab_xunchazhong = null;
    private View ln_allOrder, ln_daixuicha, ln_xunchazhong = null;
    private Bundle mBundle = null;
    /**
     * `flag` selects both the title and the endpoint, and `apply_id` stays empty when the intent
     * carries no extras.
     */
    private String flag = "", apply_id = "";
    private RequestData mRequestData = null;
    private String user_key = "";
    /**
     * This holds the reply body stored by `success` and is passed to each fragment only when that
     * fragment is created, so a tab opened before `success` gets the empty string.
     */
    private String json="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // When the intent has no extras, `getExtras()` returns null and the following
            // `getString` throws; the catch keeps `apply_id` at "".
            mBundle = getIntent().getExtras();
            apply_id = mBundle.getString("application_id");
        } catch (NullPointerException e) {

        }
        PreferenceService mPreference = new PreferenceService(this);
        mPreference.open("login_message");
        this.flag = mPreference.getString("if_gs", "");
        this.user_key = mPreference.getString("user_key", "");
        // Only the "sh" and "gs" flags set the layout, each with its own title.
        if ("sh".equals(this.flag)) {
            setContentView(R.layout.framlayout_check, R.string.title_heshi);
        }
        if ("gs".equals(this.flag)) {
            setContentView(R.layout.framlayout_check, R.string.title_gongshi);
        }
        CustomApplication.getInstance().addGroupActivity(this);
        // Binding must come after `setContentView`, because the views it looks up live in that
        // layout.
        ButterKnife.bind(this);
        this.setUpView();
        requestData();
    }

    private void requestData() {
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        mRequestData.setFlag(true, false);
        mRequestData.initFailure(this, true);

        Map<String, String> map = new HashMap<>();
        // Only non-empty values are put into the map that gets signed.
        if (!"".equals("" + apply_id)) {
            map.put("apply_id", "" + apply_id);
        }
        if (!"".equals("" + user_key)) {
            map.put("user_key", "" + user_key);
        }
        String url = "";
        try {
            // The parameters are signed before the endpoint is chosen; an `IOException` here skips
            // the request entirely.
            RequestParams params = UrlSignTools_Sel.getSignature(map);

            // The endpoint is chosen by flag, and if no flag matches the URL stays empty.
            if ("jindu".equals(this.flag)) {
                url = "http://203.0.113.10:18002/butieapp/application/apply_detail.do";
            }
            if ("sh".equals(this.flag)) {
                url = "http://203.0.113.10:18002/butieapp/apply/checkdetail.do";
            }
            if ("gs".equals(this.flag)) {
                url = "http://203.0.113.10:18002/butieapp/publicity/detail.do";
            }
            LogTools.e("===>application/apply_detail.do= " + params);
            mRequestData.getData(url, params);
        } catch (IOException e) {
            LogTools.e("===>application/apply_detail.do = " + e);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each case resets the headers with `clearData`, then highlights the clicked header and
        // its underline and switches the pane. For example, `ll_machine` greys the first header,
        // hides its underline, colours the second header and shows pane 1.
        switch (v.getId()) {
            case R.id.ll_person:
                clearData();
                tab_allOrder.setTextColor(getResources().getColor(R.color.app_main_color));
                ln_allOrder.setVisibility(View.VISIBLE);
                setTabSelection(0);
                break;
            case R.id.ll_machine:
                clearData();
                tab_allOrder.setTextColor(getResources().getColor(R.color.c999999));
                ln_allOrder.setVisibility(View.GONE);
                tab_daixuncha.setTextColor(getResources().getColor(R.color.app_main_color));
                ln_daixuicha.setVisibility(View.VISIBLE);
                setTabSelection(1);
                break;
            case R.id.ll_picture:
                clearData();
                tab_allOrder.setTextColor(getResources().getColor(R.color.c999999));
                ln_allOrder.setVisibility(View.GONE);
                tab_xunchazhong.setTextColor(getResources().getColor(R.color.app_main_color));
                ln_xunchazhong.setVisibility(View.VISIBLE);
                setTabSelection(2);
                break;
            default:
                break;
        }
    }

    /**
     * This sets the first header to the main colour and greys the other two headers, hiding their
     * underlines; `ln_allOrder` is left as it was.
     */
    private void clearData() {
        tab_allOrder.setTextColor(getResources().getColor(R.color.app_main_color));
        ln_daixuicha.setVisibility(View.VISIBLE);
        tab_daixuncha.setTextColor(getResources().getColor(R.color.c999999));
        ln_daixuicha.setVisibility(View.GONE);
        tab_xunchazhong.setTextColor(getResources().getColor(R.color.c999999));
        ln_xunchazhong.setVisibility(View.GONE);
    }

    @Override
    protected void setUpView() {
        ll_person = (LinearLayout) findViewById(R.id.ll_person);
        ll_machine = (LinearLayout) findViewById(R.id.ll_machine);
        ll_picture = (LinearLayout) findViewById(R.id.ll_picture);
        tab_allOrder = (TextView) findViewById(R.id.tab_allOrder);
        tab_daixuncha = (TextView) findViewById(R.id.tab_daixuncha);
        tab_xunchazhong = (TextView) findViewById(R.id.tab_xunchazhong);
        ln_allOrder = findViewById(R.id.ln_allOrder);
        ln_daixuicha = findViewById(R.id.ln_daixuicha);
        ln_xunchazhong = findViewById(R.id.ln_xunchazhong);
        ll_person.setOnClickListener(this);
        ll_machine.setOnClickListener(this);
        ll_picture.setOnClickListener(this);
    }

    /**
     * 设置显示的fragment
     *
     * @param index
     */
    public void setTabSelection(int index) {
        // A new transaction is used on every call, and every existing fragment is hidden first so
        // that only the chosen one ends up visible.
        mTransaction = getSupportFragmentManager().beginTransaction();
        hideFragments(mTransaction);
        switch (index) {
            case 0:
                // The fragment is created and added to `vp_view` only on first use; later calls
                // just show the existing instance.
                if (buyfragment == null) {
                    buyfragment = BuyFragment.getInstance(json);
                    mTransaction.add(R.id.vp_view, buyfragment);
                } else {
                    mTransaction.show(buyfragment);
                }
                break;
            case 1:
                if (machineFragment == null) {
                    machineFragment = MachineFragment.getInstance(json);
                    mTransaction.add(R.id.vp_view, machineFragment);
                } else {
                    mTransaction.show(machineFragment);
                }
                break;
            case 2:
                if (pictureFragment == null) {
                    pictureFragment = PictureFragment.getInstance(json);
                    mTransaction.add(R.id.vp_view, pictureFragment);
                } else {
                    mTransaction.show(pictureFragment);
                }
                break;
            default:
                break;
        }
        // `commitAllowingStateLoss` does not throw if the commit comes after the activity state
        // has been saved, as a late network reply can, but that change may then be lost.
        mTransaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Fragments that have not been created yet are skipped.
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
    protected void onDestroy() {
        super.onDestroy();
        // Clears shared static values in `Constant` so that the next screen starts from empty
        // collections, zero and "".
        Constant.drr_otherrenji.clear();
        Constant.fapiao_drr_other.clear();
        Constant.renji_drr_other.clear();
        Constant.max_other_renji = 0;
        Constant.STRING_RENJI = "";

        // Takes the activity out of the application group it joined in `onCreate`.
        CustomApplication.getInstance().remove(this);
    }

    @Override
    public void success(String json) {
        // Shows the top bar and hides the retry panel.
        ll_top.setVisibility(View.VISIBLE);
        ll_wifi.setVisibility(View.GONE);
        this.json=json;
        // If `buyfragment` already exists, it is only shown again, so it keeps the JSON it was
        // built with.
        setTabSelection(0);
    }

    @Override
    public void failure(int code, String message) {
        ll_top.setVisibility(View.GONE);
        ll_wifi.setVisibility(View.VISIBLE);
        // A new listener replaces the old one on each failure; tapping it repeats `requestData`
        // with the same `RequestData` instance.
        ll_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();
            }
        });
    }
}
