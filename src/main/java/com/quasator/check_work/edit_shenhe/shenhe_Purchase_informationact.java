/*
 * Review-edit page for the buyer's information, shown inside a host activity. The fields come from
 * a draft JSON kept in preferences, and the page reuses a shared layout with several rows hidden
 * and review buttons shown. Save copies the editable fields and the chosen sex back into the bean
 * and writes it to the same preference key; the other button sends a signed reject request, and
 * the reply's message and code decide whether the host closes. onActivityCreated sets up the
 * views, the bean, the preferences and user_key, which onClick and success use later.
 */
package com.quasator.check_work.edit_shenhe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.quasator.Progress.bean.progress_querylist_bean;
import com.quasator.R;
import com.quasator.subsidy.bean.Purchase_informationact_bean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

//  审核编辑：购机者信息

public class shenhe_Purchase_informationact extends Fragment implements View.OnClickListener, RequestData.MyCallBack {
    /**
     * Root view from onCreateView; every lookup in this page goes through it, so it must be
     * inflated before onActivityCreated runs.
     */
    private View mView;
    private EditText il_name_rightResultText, il_ID_rightResultText, il_cunzu_rightResultText, il_IDaddress_rightResultText, il_phone_rightResultText, il_ICname_rightResultText;
    private ImageView mManImageView, mWomanImageView;
    /**
     * Draft being edited; Save writes it back, and unedited fields keep their loaded values.
     */
    private Purchase_informationact_bean bean = null;
    /**
     * Opened on the review-edit store and kept so Save writes to the same file the draft was read
     * from.
     */
    private PreferenceService mPreferences_code = null;
    /**
     * Created on the first reject tap and reused on later taps.
     */
    private RequestData mRequestData = null;
    private String apply_id = "";
    /**
     * Read from the login preferences and sent with the reject request; an empty string if none is
     * stored.
     */
    private String user_key = "";

    /**
     * Puts apply_id in the arguments so it can be read back in onCreate after the fragment is
     * recreated.
     */
    public static shenhe_Purchase_informationact getInstance(String apply_id) {
        Bundle bundle = new Bundle();
        bundle.putString("apply_id", apply_id);
        shenhe_Purchase_informationact fragment = new shenhe_Purchase_informationact();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments were set through getInstance.
        apply_id = getArguments().getString("apply_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.subsidy_includ1, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PreferenceService mPreferences = new PreferenceService(getActivity());
        mPreferences.open("login_message");
        user_key = mPreferences.getString("user_key", "");
        mPreferences_code = new PreferenceService(getActivity());
        mPreferences_code.open(Constant.shenhe_ON_UP_EDIT);
        // With no stored draft the default "" is parsed; a null result is replaced below so the
        // page still opens empty.
        bean = FastJsonTools.getBean(mPreferences_code.getString(Constant.shenhe_purchase_informationact_edit, ""), Purchase_informationact_bean.class);
        if (bean == null) {
            bean = new Purchase_informationact_bean();
        }
        // Hides the toolbar, the next step area and rows this page does not edit.
        mView.findViewById(R.id.toolbar).setVisibility(View.GONE);
        mView.findViewById(R.id.ll_next).setVisibility(View.GONE);
        mView.findViewById(R.id.rl_shenfen).setVisibility(View.GONE);
        mView.findViewById(R.id.il_IDaddress_details).setVisibility(View.GONE);
        mView.findViewById(R.id.il_gongshang).setVisibility(View.GONE);
        mView.findViewById(R.id.il_nowIDaddress_details).setVisibility(View.GONE);
        // Shows the review button area; the back button is relabelled save and handled as save in
        // onClick.
        LinearLayout ll_sh = (LinearLayout) mView.findViewById(R.id.ll_sh);
        ll_sh.setVisibility(View.VISIBLE);
        ll_sh.findViewById(R.id.bt_next_shenh).setOnClickListener(this);
        Button bt_back_shenh = (Button) ll_sh.findViewById(R.id.bt_back_shenh);
        bt_back_shenh.setText("保存");
        bt_back_shenh.setOnClickListener(this);
        // personflag "0" is treated as an individual buyer; any other value, null included, uses
        // the organization labels and hides sex.
        boolean geren = "0".equals(bean.getPersonflag());
        // Editable rows; their EditTexts are kept so Save can read them.
        il_name_rightResultText = edit(R.id.il_name, geren ? "姓    名" : "组织名称", bean.getName());
        il_ID_rightResultText = edit(R.id.il_ID, geren ? "身份证号" : "组织机构代码证号", bean.getIdcard());
        il_cunzu_rightResultText = edit(R.id.il_cunzu, "村    组", bean.getCun());
        il_IDaddress_rightResultText = edit(R.id.il_IDaddress, "身份证住址", bean.getIdaddressdetail());
        il_phone_rightResultText = edit(R.id.il_phone, "联系电话", bean.getPhone());
        il_ICname_rightResultText = edit(R.id.il_ICname, "户口标识码", bean.getHukbs());
        // Read-only rows: value shown as text, arrow hidden, nothing read back on save.
        text(R.id.il_shenfen, "购机者身份", bean.getNonghzl());
        text(R.id.il_xiangzhen, "乡    镇", bean.getXiangz());
        text(R.id.il_nowaddress, geren ? "户籍地址" : "工商注册地址", bean.getNowaddressdetail());
        mManImageView = (ImageView) mView.findViewById(R.id.manImage);
        mWomanImageView = (ImageView) mView.findViewById(R.id.womanlImage);
        mView.findViewById(R.id.sexLayout).setVisibility(geren ? View.VISIBLE : View.GONE);
        // Only "女" shows the woman icon; any other value, null included, shows the man icon.
        mManImageView.setVisibility("女".equals(bean.getSex()) ? View.INVISIBLE : View.VISIBLE);
        mWomanImageView.setVisibility("女".equals(bean.getSex()) ? View.VISIBLE : View.INVISIBLE);
        mManImageView.setOnClickListener(this);
        mWomanImageView.setOnClickListener(this);
    }

    /**
     * Fills one editable row's title and value, turning null into "", and returns its EditText.
     */
    private EditText edit(int id, String title, String value) {
        View row = mView.findViewById(id);
        ((TextView) row.findViewById(R.id.titleText)).setText(title);
        EditText editText = (EditText) row.findViewById(R.id.rightResultText);
        editText.setText(value == null ? "" : value);
        return editText;
    }

    /**
     * Fills one display-only row, turning null into "" and hiding its arrow so it does not look
     * tappable.
     */
    private void text(int id, String title, String value) {
        View row = mView.findViewById(id);
        ((TextView) row.findViewById(R.id.titleText)).setText(title);
        ((TextView) row.findViewById(R.id.rightResultText11)).setText(value == null ? "" : value);
        row.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the visible icon swaps it for the other, so exactly one icon shows and that
            // one is the chosen sex.
            case R.id.manImage:
                mManImageView.setVisibility(View.INVISIBLE);
                mWomanImageView.setVisibility(View.VISIBLE);
                break;
            case R.id.womanlImage:
                mManImageView.setVisibility(View.VISIBLE);
                mWomanImageView.setVisibility(View.INVISIBLE);
                break;
            case R.id.bt_back_shenh:  //保存
                // Sex is saved only for individual buyers, read from which icon is visible.
                if ("0".equals(bean.getPersonflag())) {
                    bean.setSex(mManImageView.getVisibility() == View.VISIBLE ? "男" : "女");
                }
                bean.setName(il_name_rightResultText.getText().toString());
                bean.setIdcard(il_ID_rightResultText.getText().toString());
                bean.setCun(il_cunzu_rightResultText.getText().toString());
                bean.setIdaddressdetail(il_IDaddress_rightResultText.getText().toString());
                bean.setPhone(il_phone_rightResultText.getText().toString());
                bean.setHukbs(il_ICname_rightResultText.getText().toString());
                // The whole bean is written back under the key it was loaded from, replacing the
                // earlier draft.
                mPreferences_code.putString(Constant.shenhe_purchase_informationact_edit, JSON.toJSONString(bean));
                mPreferences_code.commit();
                ShowMessage.showToast(getActivity(), "保存成功");
                break;
            case R.id.bt_next_shenh:  //提交驳回请求
                // Built with this fragment as callback, so the reply comes to success.
                if (mRequestData == null) {
                    mRequestData = new RequestData(getActivity(), this);
                }
                // Sends user_key and apply_id; an apply_id of null would go as the string "null".
                Map<String, String> map = new HashMap<>();
                map.put("user_key", user_key);
                map.put("apply_id", "" + apply_id);
                try {
                    RequestParams mParams = UrlSignTools.getSignature(map);
                    mRequestData.getData("http://203.0.113.10:18002/butieapp/apply/reject.do", mParams);
                } catch (IOException e) {
                    LogTools.e("===>apply/reject.do= " + e);
                }
                break;
        }
    }

    @Override
    public void success(String json) {
        // The reply is read as a progress list bean only for its code and message.
        progress_querylist_bean regionsResult = FastJsonTools.getBean(json, progress_querylist_bean.class);
        if (regionsResult != null) {
            ShowMessage.showToast(getActivity(), regionsResult.getMsg());
            // The message always shows; only code 111111 closes the host activity.
            if (regionsResult.getCode() == 111111) {
                getActivity().finish();
            }
        }
    }
}
