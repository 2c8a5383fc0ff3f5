/*
 * Shows the detail of one application as three tabs whose content fragments are nested inside this
 * fragment. Once the activity exists, the widgets are bound, the application id and user key are
 * read from the login_message preferences, and a signed detail request is sent. A successful reply
 * stores the raw JSON, reveals the top area and opens the first tab. A failure shows the retry
 * area, and clicking it sends the request again. Tab clicks recolor the headers and call
 * setTabSelection, which builds each child fragment from the stored JSON on first use and
 * afterwards only hides or shows it.
 */
package com.quasator.Progress;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools_Sel;
import com.quasator.R;
import com.quasator.check_work.BuyFragment;
import com.quasator.check_work.MachineFragment;
import com.quasator.check_work.PictureFragment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/****
 * 工单详情页面
 *
 */
public class InformationFragment extends Fragment implements View.OnClickListener, RequestData.MyCallBack, RequestData.FailureCallBack {
    /**
     * Set in onCreateView. setUpView looks every widget up in it, so it must exist before
     * onActivityCreated runs.
     */
    private View mView = null;
    private FragmentTransaction mTransaction = null;
    /**
     * The three child fragments stay null until their tab is first opened, and hideFragments skips
     * the null ones.
     */
    private BuyFragment buyfragment = null;
    private MachineFragment machineFragment = null;
    private PictureFragment pictureFragment = null;
    private LinearLayout ll_person;// 详情
    private LinearLayout ll_machine;// 农机
    private LinearLayout ll_picture = null;// 照片
    private TextView tab_allOrder = null;// 详情
    private TextView tab_daixuncha = null;// 农机
    private TextView tab_xunchazhong = null;// 照片
    private View ln_allOrder = null;
    private View ln_daixuicha = null;
    private View ln_xunchazhong = null;
    private PreferenceService mPreference = null;
    private String apply_id = "";
    private RequestData mRequestData = null;
    private String user_key = "";
    /**
     * Reply body of the detail request. It is empty until success runs, and each child fragment
     * receives it only when that fragment is created.
     */
    private String json = "";
    /**
     * ll_top and ll_wifi are shown one at a time: success shows the top area and failure shows the
     * retry area.
     */
    private LinearLayout ll_top = null;
    private LinearLayout ll_wifi = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Widgets are bound before the request is sent because its callbacks change their
        // visibility.
        setUpView();
        mPreference = new PreferenceService(getActivity());
        mPreference.open("login_message");
        // Missing keys fall back to an empty string, which requestData then leaves out of the
        // request.
        apply_id = mPreference.getString("application_id", "");
        user_key = mPreference.getString("user_key", "");
        requestData();
    }

    private void requestData() {
        if (mRequestData == null) {
            // Created once and reused by every retry started from the failure area.
            mRequestData = new RequestData(getActivity(), this);
        }
        mRequestData.setFlag(true, this);
        Map<String, String> map = new HashMap<>();
        // A parameter is added only when its value is non-empty; if both are empty, the map is
        // signed with no entries.
        if (!"".equals("" + apply_id)) {
            map.put("apply_id", "" + apply_id);
        }
        if (!"".equals("" + user_key)) {
            map.put("user_key", "" + user_key);
        }
        try {
            // The signature is computed over the map built above, so every parameter has to be in
            // the map before this call.
            RequestParams params = UrlSignTools_Sel.getSignature(map);
            String url = "http://203.0.113.1:18002/butieapp/apply/detail.do";
            LogTools.e("===>apply/apply_detail.do= " + params);
            mRequestData.getData(url, params);
        } catch (IOException e) {
            LogTools.e("===>apply/apply_detail.do = " + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.framlayout_check2, container, false);
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Each case first resets the headers through clearData, then marks the chosen one, and
        // only then switches the child fragment.
        switch (v.getId()) {
            case R.id.ll_machine:
                clearData();
                tab_allOrder.setTextColor(getResources().getColor(R.color.c999999));
                ln_allOrder.setVisibility(View.GONE);
                tab_daixuncha.setTextColor(getResources().getColor(R.color.app_main_color));
                ln_daixuicha.setVisibility(View.VISIBLE);
                setTabSelection(1);
                break;
            case R.id.ll_person:
                clearData();
                tab_allOrder.setTextColor(getResources().getColor(R.color.app_main_color));
                ln_allOrder.setVisibility(View.VISIBLE);
                setTabSelection(0);
                break;
            case R.id.ll_picture:
                clearData();
                tab_allOrder.setTextColor(getResources().getColor(R.color.c999999));
                ln_allOrder.setVisibility(View.GONE);
                tab_xunchazhong.setTextColor(getResources().getColor(R.color.app_main_color));
                ln_xunchazhong.setVisibility(View.VISIBLE);

                setTabSelection(2);
                break;
        }
    }

    /**
     * Colors the first title with the main color, mutes the other two titles and hides their
     * underlines. Each caller sets the first underline itself.
     */
    private void clearData() {
        tab_allOrder.setTextColor(getResources().getColor(R.color.app_main_color));
        ln_daixuicha.setVisibility(View.VISIBLE);
        tab_daixuncha.setTextColor(getResources().getColor(R.color.c999999));
        ln_daixuicha.setVisibility(View.GONE);
        tab_xunchazhong.setTextColor(getResources().getColor(R.color.c999999));
        ln_xunchazhong.setVisibility(View.GONE);
    }

    protected void setUpView() {
        ll_top = (LinearLayout) mView.findViewById(R.id.ll_activity_my_tag_linearLayout);
        ll_wifi = (LinearLayout) mView.findViewById(R.id.ll_wifi);

        ll_person = (LinearLayout) mView.findViewById(R.id.ll_person);
        ll_machine = (LinearLayout) mView.findViewById(R.id.ll_machine);
        ll_picture = (LinearLayout) mView.findViewById(R.id.ll_picture);
        tab_allOrder = (TextView) mView.findViewById(R.id.tab_allOrder);
        tab_daixuncha = (TextView) mView.findViewById(R.id.tab_daixuncha);
        tab_xunchazhong = (TextView) mView.findViewById(R.id.tab_xunchazhong);
        ln_allOrder = mView.findViewById(R.id.ln_allOrder);
        ln_daixuicha = mView.findViewById(R.id.ln_daixuicha);
        ln_xunchazhong = mView.findViewById(R.id.ln_xunchazhong);
        // All three header layouts share this fragment as their listener, and onClick tells them
        // apart by view id.
        ll_person.setOnClickListener(this);
        ll_machine.setOnClickListener(this);
        ll_picture.setOnClickListener(this);
    }

    public void setTabSelection(int index) {
        // A new transaction is started for every switch because a FragmentTransaction can be
        // committed only once.
        mTransaction = getChildFragmentManager().beginTransaction();
        // 先隐藏所有的Fragment
        hideFragments(mTransaction);
        // Indexes 0, 1 and 2 select the buy, machine and picture fragments. Any other index leaves
        // every existing fragment hidden.
        switch (index) {
            case 0:
                // 如果buyfragment为空，则创建一个并添加到界面上
                if (buyfragment == null) {
                    // The fragment keeps the JSON present when it is created. A later reply stored
                    // in json does not reach a fragment that already exists.
                    buyfragment = BuyFragment.getInstance(json);
                    mTransaction.add(R.id.vp_view, buyfragment);
                } else {
                    // 如果buyfragment不为空，则直接将它显示出来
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
        // The add, hide and show steps are applied together on commit, so the old tab disappears
        // and the new one appears in one step.
        mTransaction.commit();
    }


    // 将所有的Fragment都置为隐藏状态。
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
        if (!isAdded()) {//离开页面后才到的回复不再显示
            return;
        }
        ll_top.setVisibility(View.VISIBLE);
        ll_wifi.setVisibility(View.GONE);
        // Stored before setTabSelection so that the first tab's fragment is built from this reply.
        this.json = json;
        setTabSelection(0);
    }

    @Override
    public void failure(int code, String message) {
        ll_wifi.setVisibility(View.VISIBLE);
        ll_top.setVisibility(View.GONE);
        // The listener is replaced on each failure, so one tap sends one new request.
        ll_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();
            }
        });
    }
}
