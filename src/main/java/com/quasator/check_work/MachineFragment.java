/*
 * Shows one machinery subsidy application as a read-only form, filled from a JSON string passed in
 * as a fragment argument, and offers review, return or report actions depending on the "if_gs"
 * login preference. onActivityCreated runs initView before initData, so every row view is bound
 * before the parsed bean is written into it. The flag read in initView decides which button row is
 * shown and which onClick branches can fire: "sh" shows approve, back and return buttons, "gs"
 * turns the submit button into a report button, and "jindu" hides both rows. Approval goes through
 * postdata to the RequestData callback success, which uses the submit_str marker to recognise the
 * submit response and then clears the global photo lists in Constant.
 */
package com.quasator.check_work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.alvetia.mylibrary.recyclerview.NoScrollRecyclerView;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools_Sel;
import com.quasator.Progress.HuishouAct2;
import com.quasator.Progress.bean.Three_Progress_bean;
import com.quasator.R;
import com.quasator.Report.ReportActivity;
import com.quasator.Report.ReportNotActivity;
import com.quasator.login_register.LoginAct;
import com.quasator.publicity.ShenHe_ListAct;
import com.quasator.subsidy.adapter.HorizonAdapter_baofei;
import com.quasator.subsidy.adapter.HorizonAdapter_bianhao_show;
import com.quasator.subsidy.bean.Baifei_bean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MachineFragment extends Fragment implements View.OnClickListener, RequestData.MyCallBack {

    /**
     * Inflated in onCreateView; initView looks up every row inside it, so it must be set before
     * onActivityCreated runs.
     */
    private View mView = null;
    /**
     * Each il_ field is an included row layout; its title, value and unit views share the same ids
     * in every row, so they are always found through the row, never through mView directly.
     */
    private LinearLayout il_jiju_big;
    private TextView il_jiju_big_titleText, il_jiju_big_rightResultText;
    private LinearLayout il_jiju_smale;
    private TextView il_jiju_smale_titleText, il_jiju_smale_rightResultText;
    private LinearLayout il_jiju_type;
    private TextView il_jiju_type_titleText, il_jiju_type_rightResultText;
    private LinearLayout il_jiju_qiye;
    private TextView il_jiju_qiye_titleText, il_jiju_qiye_rightResultText;
    private LinearLayout il_jingxiaoshang;
    private TextView il_jingxiaoshang_titleText, il_jingxiaoshang_rightResultText;
    private LinearLayout il_jingxiaoshang_person;
    private TextView il_jingxiaoshang_person_starText, il_jingxiaoshang_person_titleText;
    private EditText il_jingxiaoshang_person_rightResultText;
    private LinearLayout il_jingxiaoshang_person_num;
    private TextView il_jingxiaoshang_person_num_starText, il_jingxiaoshang_person_num_titleText;
    private EditText il_jingxiaoshang_person_num_rightResultText;
    private LinearLayout il_jiju_model;
    private TextView il_jiju_model_titleText, il_jiju_model_rightResultText;
    private LinearLayout il_jiju_gonglv;
    private TextView il_jiju_gonglv_titleText, il_jiju_gonglv_rightResultText;
    private LinearLayout il_zidong;
    private TextView il_zidong_rightResultText, il_zidong_titleText;
    private LinearLayout il_num;
    private TextView il_num_titleText, il_num_tv_Company;
    private EditText il_num_rightResultText;
    private LinearLayout il_price;
    private TextView il_price_titleText, il_price_tv_Company;
    private EditText il_price_rightResultText;
    private LinearLayout il_cengter;
    private TextView il_cengter_rightResultText, il_cengter_titleText;
    private LinearLayout il_zongprice;
    private TextView il_zongprice_titleText, il_zongprice_tv_Company;
    private EditText il_zongprice_rightResultText;
    private LinearLayout il_buyprice;
    private TextView il_buyprice_titleText, il_buyprice_tv_Company;
    private EditText il_buyprice_rightResultText;
    private LinearLayout il_baofeiprice;
    private TextView il_baofeiprice_titleText, il_baofeiprice_tv_Company;
    private EditText il_baofeiprice_rightResultText;

    /**
     * Assigned only in "sh" mode, so in other modes these stay null and no listener is attached to
     * them.
     */
    private Button bt_back, bt_next = null;
    private Button bt_tuihui;
    /**
     * Raw response passed through getInstance; initData parses it once the views exist.
     */
    private String json;

    private LinearLayout il_baofeixinxi = null;
    private TextView il_baofeixinxi_titleText = null;
    /**
     * Read from the "if_gs" preference; the values this code reacts to are "jindu", "sh" and "gs".
     */
    private String flag = "";
    private PreferenceService mPreference = null;
    private String apply_id = "";
    /**
     * Set to "333" just before the submit request so success can tell that response apart from
     * others delivered to the same callback.
     */
    private String submit_str = "";
    private LinearLayout il_centerprice;
    private EditText il_centerprice_rightResultText;
    private Bundle mBundle = null;
    private RequestData mRequestData = null;
    private String user_key = "";//会话令牌
    /**
     * Parsed first in initData and replaced by every later response in success; intent and
     * onActivityResult read fields from whichever bean is current.
     */
    private Three_Progress_bean regionsResult = null;
    /**
     * Comes from the launching Activity's "bianhao" extra and is only forwarded to ReportActivity.
     */
    private String biaohao = "";
    /**
     * Stores the JSON in the arguments bundle, which the framework keeps across fragment
     * recreation, so onCreate can always read it back.
     */
    public static MachineFragment getInstance(String json) {
        Bundle bundle=new Bundle();
        bundle.putString("json",json);

        MachineFragment mFragment=new MachineFragment();
        mFragment.setArguments(bundle);

        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only non-null when the fragment was built through getInstance.
        json=getArguments().getString("json");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.subsidy_includ2, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first: initData writes into views that initView looks up.
        initView();
        initData();
    }

    private void initData() {
        // If parsing yields null or a code other than the two handled, the form stays blank and no
        // message is shown.
        regionsResult = FastJsonTools.getBean(json, Three_Progress_bean.class);
        if (regionsResult != null) {
            // code 100000 失败 111111 成功
            switch (regionsResult.getCode()) {
                case 100000:
                    ShowMessage.showToast(getActivity(), regionsResult.getMsg());
                    break;
                case 111111:
                    if (regionsResult != null) {//渲染页面
                        initData(regionsResult);
                    }
                    break;
            }
        }

    }
    /**
     * Maps null to an empty string and anything else to its string form, e.g. an Integer 3 becomes
     * "3", so empty fields show nothing instead of "null".
     */
    private static String textOf(Object value) {
        return value == null ? "" : "" + value;
    }

    /**
     * Copies bean fields into the rows; note the mapping: getGuojbte fills the actual-subsidy row
     * il_zongprice, getMachineinfo_guojbte the national-subsidy row il_centerprice, getZuizjg the
     * sales-total row and getGoujrq the purchase-date row.
     */
    private void initData(Three_Progress_bean regionsResult) {
        il_jiju_big_rightResultText.setText(textOf(regionsResult.getName_jijdl()));
        il_jiju_smale_rightResultText.setText(textOf(regionsResult.getName_jijxl()));
        il_jiju_type_rightResultText.setText(textOf(regionsResult.getName_jijpm()));
        il_jiju_qiye_rightResultText.setText(textOf(regionsResult.getName_factory()));
        il_jingxiaoshang_rightResultText.setText(textOf(regionsResult.getName_business()));
        il_jiju_model_rightResultText.setText(textOf(regionsResult.getJijxh()));
        il_zidong_rightResultText.setText(textOf(regionsResult.getFendmc()));
        il_num_rightResultText.setText(textOf(regionsResult.getShul()));
        il_zongprice_rightResultText.setText(textOf(regionsResult.getGuojbte()));
        il_cengter_rightResultText.setText(textOf(regionsResult.getGoujrq()));
        il_price_rightResultText.setText(textOf(regionsResult.getZuizjg()));
        il_centerprice_rightResultText.setText(textOf(regionsResult.getMachineinfo_guojbte()));
        list=regionsResult.getChucbhs();
        list2=regionsResult.getFadjhs();

        // Both the factory-number and engine-number lists must be non-null and non-empty; if
        // either is missing the list keeps its layout visibility and no adapter is set.
        if (list!=null&&list.size()!=0&&list2!=null&&list2.size()!=0){
            recyclerview.setVisibility(View.VISIBLE);
            LinearLayoutManager manager2=new LinearLayoutManager(getActivity());
            manager2.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview.setLayoutManager(manager2);
            mAdapter_mingpai = new HorizonAdapter_bianhao_show(getActivity(), list,list2);
            mAdapter_mingpai.setGone(1);
            recyclerview.setAdapter(mAdapter_mingpai);
        }

        // Replaces the empty list created in initView; when the response has no entries the
        // recycler is left without an adapter.
        baifei_list=regionsResult.getBaofs();
        if (baifei_list!=null&&baifei_list.size()!=0) {
            recyclerview2.setVisibility(View.VISIBLE);
            LinearLayoutManager manager=new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview2.setLayoutManager(manager);

            mAdapter_baifei = new HorizonAdapter_baofei(getActivity(), baifei_list);
            recyclerview2.setAdapter(mAdapter_baifei);
            mAdapter_baifei.setHandler(1);
            // Lets the adapter post to mHandler; a message with what 3 and the row in arg1 opens
            // the same detail screen as a row click.
            mAdapter_baifei.setHandler(mHandler);
            mAdapter_baifei.setOnItemClick(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Passes the clicked index as "poi" and the whole list as "list", so
                    // HuishouAct2 gets every entry and picks one by index.
                    Intent intent=new Intent(getActivity(),HuishouAct2.class);
                    intent.putExtra("poi",postion);
                    intent.putExtra("list",baifei_list);
                    startActivity(intent);
                }
            });
        }
    }

    private void initView() {
        // Starts non-null so baifei_list is usable before initData replaces it.
        baifei_list=new ArrayList<Baifei_bean>();
        mPreference= new PreferenceService(getActivity());
        // All session values are read from the "login_message" preference file.
        mPreference.open("login_message");
        user_key = mPreference.getString("user_key", "");//获取会话令牌
        flag = mPreference.getString("if_gs", "");
        // In "jindu" mode the application id comes from preferences; otherwise it comes from the
        // host Activity's extras, and if those extras are absent the catch leaves apply_id and
        // biaohao as empty strings.
        if ("jindu".equals(flag)) {
            apply_id = mPreference.getString("application_id", "");
        } else {
            try {
                mBundle = getActivity().getIntent().getExtras();
                apply_id = mBundle.getString("application_id");
                biaohao = mBundle.getString("bianhao");
            }catch (NullPointerException e){

            }
        }

        // The layout's own toolbar is hidden when shown inside this fragment.
        View toolbar=mView.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        il_jiju_big = mView.findViewById(R.id.il_jiju_big);
        il_jiju_big_titleText = il_jiju_big.findViewById(R.id.titleText);
        il_jiju_big_titleText.setText("机具大类");
        il_jiju_big_rightResultText = il_jiju_big.findViewById(R.id.rightResultText11);
        il_jiju_big_rightResultText.setHint("");
        // Every arrow in this form is hidden because no row opens a picker here.
        il_jiju_big.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);

        il_jiju_smale = mView.findViewById(R.id.il_jiju_smale);
        il_jiju_smale_titleText = il_jiju_smale.findViewById(R.id.titleText);
        il_jiju_smale_titleText.setText("机具小类");
        il_jiju_smale_rightResultText = il_jiju_smale.findViewById(R.id.rightResultText11);
        il_jiju_smale_rightResultText.setHint("");
        il_jiju_smale.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);

        il_jiju_type = mView.findViewById(R.id.il_jiju_type);
        il_jiju_type_titleText = il_jiju_type.findViewById(R.id.titleText);
        il_jiju_type_titleText.setText("机具品目");
        il_jiju_type_rightResultText = il_jiju_type.findViewById(R.id.rightResultText11);
        il_jiju_type_rightResultText.setHint("");
        il_jiju_type.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);

        il_jiju_qiye = mView.findViewById(R.id.il_jiju_qiye);
        il_jiju_qiye_titleText = il_jiju_qiye.findViewById(R.id.titleText);
        il_jiju_qiye_titleText.setText("生产企业");
        il_jiju_qiye_rightResultText = il_jiju_qiye.findViewById(R.id.rightResultText11);
        il_jiju_qiye_rightResultText.setHint("");
        il_jiju_qiye.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);

        il_jingxiaoshang = mView.findViewById(R.id.il_jingxiaoshang);
        il_jingxiaoshang_titleText = il_jingxiaoshang.findViewById(R.id.titleText);
        il_jingxiaoshang_titleText.setText("经销商");
        il_jingxiaoshang_rightResultText = il_jingxiaoshang.findViewById(R.id.rightResultText11);
        il_jingxiaoshang_rightResultText.setHint("");
        il_jingxiaoshang.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);

        // The dealer contact rows are hidden entirely; their views are still bound so the lookups
        // below do not fail.
        il_jingxiaoshang_person = mView.findViewById(R.id.il_jingxiaoshang_person);
        il_jingxiaoshang_person.setVisibility(View.GONE);
        il_jingxiaoshang_person_starText = il_jingxiaoshang_person.findViewById(R.id.starText);
        il_jingxiaoshang_person_starText.setVisibility(View.INVISIBLE);
        il_jingxiaoshang_person_titleText = il_jingxiaoshang_person.findViewById(R.id.titleText);
        il_jingxiaoshang_person_titleText.setText("经销商联系人");
        il_jingxiaoshang_person_rightResultText = il_jingxiaoshang_person.findViewById(R.id.rightResultText);
        il_jingxiaoshang_person_rightResultText.setHint("");

        il_jingxiaoshang_person_num = mView.findViewById(R.id.il_jingxiaoshang_person_num);
        il_jingxiaoshang_person_num.setVisibility(View.GONE);
        il_jingxiaoshang_person_num_starText = il_jingxiaoshang_person_num.findViewById(R.id.starText);
        il_jingxiaoshang_person_num_starText.setVisibility(View.INVISIBLE);
        il_jingxiaoshang_person_num_titleText = il_jingxiaoshang_person_num.findViewById(R.id.titleText);
        il_jingxiaoshang_person_num_titleText.setText("经销商联系人手机");
        il_jingxiaoshang_person_num_rightResultText = il_jingxiaoshang_person_num.findViewById(R.id.rightResultText);
        il_jingxiaoshang_person_num_rightResultText.setHint("");

        il_jiju_model = mView.findViewById(R.id.il_jiju_model);
        il_jiju_model_titleText = il_jiju_model.findViewById(R.id.titleText);
        il_jiju_model_titleText.setText("机具型号");
        il_jiju_model_rightResultText = il_jiju_model.findViewById(R.id.rightResultText11);
        il_jiju_model_rightResultText.setHint("");
        il_jiju_model.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);

        il_jiju_gonglv = mView.findViewById(R.id.il_jiju_gonglv);
        il_jiju_gonglv_titleText = il_jiju_gonglv.findViewById(R.id.titleText);
        il_jiju_gonglv_titleText.setText("出厂编号/发动机号");
        il_jiju_gonglv_rightResultText = il_jiju_gonglv.findViewById(R.id.rightResultText11);
        il_jiju_gonglv_rightResultText.setHint("");
        // The factory/engine number list lives inside this row, so it is looked up through
        // il_jiju_gonglv.
        recyclerview = il_jiju_gonglv.findViewById(R.id.recyclerview);
        il_jiju_gonglv.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_jiju_gonglv.findViewById(R.id.driver).setVisibility(View.GONE);

        il_zidong = mView.findViewById(R.id.il_zidong);
        il_zidong_titleText = il_zidong.findViewById(R.id.titleText);
        il_zidong_titleText.setText("机具分档");
        il_zidong_rightResultText = il_zidong.findViewById(R.id.rightResultText11);
        il_zidong_rightResultText.setHint("");
        il_zidong.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);

        il_num = mView.findViewById(R.id.il_num);
        il_num_titleText = il_num.findViewById(R.id.titleText);
        il_num_titleText.setText("购机数量");
        il_num_rightResultText = il_num.findViewById(R.id.rightResultText);
        il_num_rightResultText.setHint("");
        // The numeric rows use EditText, so each is disabled to keep the form read-only.
        il_num_rightResultText.setEnabled(false);
        il_num_tv_Company = il_num.findViewById(R.id.tv_Company);
        il_num_tv_Company.setText("  台（套）");

        il_price = mView.findViewById(R.id.il_price);
        il_price_titleText = il_price.findViewById(R.id.titleText);
        il_price_titleText.setText("销售总价");
        il_price.findViewById(R.id.driver).setVisibility(View.GONE);
        il_price_rightResultText = il_price.findViewById(R.id.rightResultText);
        il_price_rightResultText.setHint("");
        il_price_rightResultText.setEnabled(false);
        il_price_tv_Company = il_price.findViewById(R.id.tv_Company);
        il_price_tv_Company.setText("  元");


        il_cengter = mView.findViewById(R.id.il_cengter);
        il_cengter_titleText = il_cengter.findViewById(R.id.titleText);
        il_cengter_titleText.setText("购机日期");
        il_cengter_rightResultText = il_cengter.findViewById(R.id.rightResultText11);
        il_cengter_rightResultText.setHint("");

        // The background is set and then the arrow is hidden, so the icon never shows in this
        // form.
        il_cengter.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_cengter.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);

        il_centerprice = (LinearLayout) mView.findViewById(R.id.il_centerprice);
        TextView titleText = (TextView) il_centerprice.findViewById(R.id.titleText);
        titleText.setText("国家补贴额（单台）");
        il_centerprice_rightResultText = (EditText) il_centerprice.findViewById(R.id.rightResultText);
        il_centerprice_rightResultText.setEnabled(false);
        il_centerprice_rightResultText.setHint("");
        TextView tv_Company = (TextView) il_centerprice.findViewById(R.id.tv_Company);
        tv_Company.setText("  元/台");

        il_zongprice = mView.findViewById(R.id.il_zongprice);
        il_zongprice_titleText = il_zongprice.findViewById(R.id.titleText);
        il_zongprice_titleText.setText("实际补贴额（单台）");
        il_zongprice_rightResultText = il_zongprice.findViewById(R.id.rightResultText);
        il_zongprice_rightResultText.setEnabled(false);
        il_zongprice_rightResultText.setHint("");
        il_zongprice_tv_Company = il_zongprice.findViewById(R.id.tv_Company);
        il_zongprice_tv_Company.setText("  元/台");
        il_zongprice.findViewById(R.id.driver).setVisibility(View.GONE);


        // The central-subsidy total and quota-ratio rows are hidden; initData never writes to
        // them.
        il_buyprice = mView.findViewById(R.id.il_buyprice);
        il_buyprice.setVisibility(View.GONE);
        il_buyprice.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        il_buyprice_titleText = il_buyprice.findViewById(R.id.titleText);
        il_buyprice_titleText.setText("中央补贴（总额）");
        il_buyprice_rightResultText = il_buyprice.findViewById(R.id.rightResultText);
        il_buyprice_rightResultText.setHint("");
        il_buyprice_tv_Company = il_buyprice.findViewById(R.id.tv_Company);
        il_buyprice_tv_Company.setText("  元");

        il_baofeiprice = mView.findViewById(R.id.il_baofeiprice);
        il_baofeiprice.setVisibility(View.GONE);
        il_baofeiprice.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        il_baofeiprice_titleText = il_baofeiprice.findViewById(R.id.titleText);
        il_baofeiprice_titleText.setText("实际中央补贴额（定额比例）");
        il_baofeiprice_rightResultText = il_baofeiprice.findViewById(R.id.rightResultText);
        il_baofeiprice_rightResultText.setHint("");
        il_baofeiprice_tv_Company = il_baofeiprice.findViewById(R.id.tv_Company);
        il_baofeiprice_tv_Company.setText("  元");

        il_baofeixinxi = mView.findViewById(R.id.il_baofeixinxi);
        il_baofeixinxi.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        il_baofeixinxi_titleText = il_baofeixinxi.findViewById(R.id.titleText);
        il_baofeixinxi_titleText.setText("报废回收信息");
        // The lookup is repeated inside the row for a child with the same id, and the recycler,
        // divider and arrow below are found under that inner view.
        il_baofeixinxi = (LinearLayout) il_baofeixinxi.findViewById(R.id.il_baofeixinxi);
        recyclerview2 = il_baofeixinxi.findViewById(R.id.recyclerview);
        il_baofeixinxi.findViewById(R.id.driver).setVisibility(View.GONE);
        il_baofeixinxi.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        mView.findViewById(R.id.tv_baofei1).setVisibility(View.GONE);
        Button bt_submit = mView.findViewById(R.id.bt_submit);
        // These three checks pick the button row for the mode; any other flag leaves the default
        // ll_next row showing.
        if ("jindu".equals(flag)) {
            mView.findViewById(R.id.ll_next).setVisibility(View.GONE);
            bt_submit.setVisibility(View.GONE);
        }
        if ("sh".equals(flag)) {
            mView.findViewById(R.id.ll_next).setVisibility(View.GONE);
            mView.findViewById(R.id.ll_next_sh).setVisibility(View.VISIBLE);
            bt_next = mView.findViewById(R.id.bt_next_sh);
            bt_tuihui = mView.findViewById(R.id.bt_tuihui_sh);
            bt_tuihui.setVisibility(View.VISIBLE);
            bt_tuihui.setOnClickListener(this);
            bt_back = mView.findViewById(R.id.bt_back_sh);
            bt_next.setOnClickListener(this);
            bt_back.setOnClickListener(this);
        }
        if ("gs".equals(flag)) {
            mView.findViewById(R.id.ll_next).setVisibility(View.GONE);
            bt_submit.setVisibility(View.VISIBLE);
            bt_submit.setText("举报");
        }
        // Attached in every mode, but onClick only acts on this button when the flag is "gs".
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and return (bt_tuihui_sh) follow the same path to ReportNotActivity; the only
            // difference is the "tuihui" value, "false" here and "true" there, committed to
            // preferences before navigating.
            case R.id.bt_back_sh:
                mPreference.open("login_message");
                user_key = mPreference.getString("user_key", "");//获取会话令牌
                mPreference.putString("tuihui", "false");
                mPreference.commit();
                // Without a session token the user is sent to login first; onActivityResult
                // resumes with the same ReportNotActivity step under REQUEST_LOGIN_CODE2.
                if ("".equals(user_key)) {
                    startActivityForResult(new Intent().setClass(getActivity(), LoginAct.class), REQUEST_LOGIN_CODE2);
                } else {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("application_id", apply_id);
                    IntentTools.getInstance().openActivity(getActivity(), ReportNotActivity.class, mBundle);
                }
                break;
            case R.id.bt_next_sh:
                LogTools.e("=======> 人机合影字符串：：：： = " + Constant.STRING_RENJI);
                // STRING_RENJI is a static string in Constant filled by another screen; submission
                // is blocked until it is non-empty.
                if ("".equals(Constant.STRING_RENJI)) {
                    ShowMessage.showToast(getActivity(), "请上传人机合影");
                } else {
                    postdata();
                }
                break;
            case R.id.bt_submit:
                // The submit button only does something in "gs" mode, where it opens the report
                // screen, going through login first when there is no token.
                if ("gs".equals(flag)) {
                    mPreference.open("login_message");
                    user_key = mPreference.getString("user_key", "");//获取会话令牌
                    if ("".equals(user_key)) {
                        startActivityForResult(new Intent().setClass(getActivity(), LoginAct.class), REQUEST_LOGIN_CODE);
                    } else {
                        intent();
                    }
                }
                break;
            case R.id.bt_tuihui_sh:
                mPreference.open("login_message");
                user_key = mPreference.getString("user_key", "");//获取会话令牌
                mPreference.putString("tuihui", "true");
                mPreference.commit();
                if ("".equals(user_key)) {
                    startActivityForResult(new Intent().setClass(getActivity(), LoginAct.class), REQUEST_LOGIN_CODE2);
                } else {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("application_id", apply_id);
                    LogTools.e("=======> application_id：：：： = " + apply_id);
                    IntentTools.getInstance().openActivity(getActivity(), ReportNotActivity.class, mBundle);
                }
                break;
        }
    }

    /**
     * Builds a parameter map that skips empty values, signs it and sends it; the reply comes back
     * through success.
     */
    private void postdata() {
        user_key = mPreference.getString("user_key", "");//获取会话令牌
        // Must be set before the request goes out, because success checks it to decide whether to
        // navigate.
        submit_str = "333";
        if (mRequestData == null) {
            // Created once and reused; this fragment is registered as its callback, so every reply
            // reaches success.
            mRequestData = new RequestData(getActivity(), this);
        }
        Map<String, String> map = new HashMap<String, String>();
        if (!"".equals(user_key + "")) {
            map.put("user_key", user_key + "");
        }
        if (!"".equals(apply_id + "")) {
            map.put("apply_id", apply_id + "");
        }
        if (!"".equals(Constant.STRING_RENJI + "")) {
            map.put("renjtps", Constant.STRING_RENJI + "");
        }
        try {
            RequestParams mRequestParams = null;
            // If signing throws IOException nothing is sent and the error is only logged.
            mRequestParams = UrlSignTools_Sel.getSignature(map);
            String url = "";
            // The endpoint is set only in "sh" mode; postdata is reached only from bt_next_sh,
            // which exists only in that mode.
            if ("sh".equals(flag)) {
                url = "http://203.0.113.10:18002/butieapp/check/submit.do";
            }
            mRequestData.getData(url, mRequestParams);
        } catch (IOException e) {
            LogTools.e("===>check/submit.do= " + e);
        }
    }

    @Override
    public void success(String json) {
        // Overwrites the bean parsed in initData, so later reads of regionsResult see this
        // response.
        regionsResult = FastJsonTools.getBean(json, Three_Progress_bean.class);
        if (regionsResult != null) {
            // code 100000 失败 111111 成功
            switch (regionsResult.getCode()) {
                case 100000:
                    ShowMessage.showToast(getActivity(), regionsResult.getMsg());
                    break;
                case 111111:
                    // Only the submit reply is acted on; any other success reply leaves the screen
                    // unchanged.
                    if ("333".equals(submit_str)) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("flag", "sh");
                        // Opens the review list in "sh" mode, closes this Activity and the others
                        // tracked by the application, then clears the shared photo lists and
                        // resets max_other1 so the next application starts empty.
                        IntentTools.getInstance().openActivity(getActivity(), ShenHe_ListAct.class, mBundle);
                        getActivity().finish();
                        CustomApplication.getInstance().exitLsActivity();
                        Constant.drr_otherrenji.clear();
                        Constant.fapiao_drr_other.clear();
                        Constant.renji_drr_other.clear();
                        Constant.max_other1 = 0;
                        ShowMessage.showToast(getActivity(), "提交成功");
                    }
                    break;
            }
        }
    }

    /**
     * Packs the application summary for ReportActivity; the REQUEST_LOGIN_CODE branch of
     * onActivityResult builds the same bundle, so both must change together.
     */
    private void intent() {
        Bundle bundle = new Bundle();
        bundle.putString("application_id", apply_id);
        // Unlike textOf, plain concatenation turns a null getter result into the text "null".
        bundle.putString("pinmu", "" + regionsResult.getName_jijpm());
        bundle.putString("model", "" + regionsResult.getJijxh());
        bundle.putString("applicant", "" + regionsResult.getName());
        bundle.putString("quantity", "" + regionsResult.getShul());//数量
        bundle.putString("butie_total", "" + regionsResult.getZuizjg());//总价
        bundle.putString("bianhao", ""+ biaohao);

        IntentTools.getInstance().openActivity(getActivity(), ReportActivity.class, bundle);
    }



    /**
     * Tells the two login round trips apart: 0 resumes the report flow, 2 resumes the back/return
     * flow.
     */
    private final int REQUEST_LOGIN_CODE = 0;
    private final int REQUEST_LOGIN_CODE2 = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity aty = getActivity();
        // Only a successful login continues; a cancelled login leaves the form as it was.
        if (resultCode == aty.RESULT_OK) {
            // Each switch handles one request code, so at most one screen opens per result.
            switch (requestCode) {
                case REQUEST_LOGIN_CODE:
                    mPreference.open("login_message");
                    Bundle bundle = new Bundle();
                    bundle.putString("application_id", apply_id);
                    bundle.putString("pinmu", "" + regionsResult.getName_jijpm());
                    bundle.putString("model", "" + regionsResult.getJijxh());
                    bundle.putString("applicant", "" + regionsResult.getName());
                    bundle.putString("quantity", "" + regionsResult.getShul());//数量
                    bundle.putString("butie_total", "" + regionsResult.getZuizjg());//总价
                    bundle.putString("bianhao", ""+ biaohao);

                    IntentTools.getInstance().openActivity(getActivity(), ReportActivity.class, bundle);
                    break;
            }
            switch (requestCode) {
                case REQUEST_LOGIN_CODE2:
                    mPreference.open("login_message");
                    Bundle mBundle = new Bundle();
                    mBundle.putString("application_id", apply_id);
                    IntentTools.getInstance().openActivity(getActivity(), ReportNotActivity.class, mBundle);
                    break;
            }
        }
    }

    /**
     * Serial-number list inside il_jiju_gonglv; shown only when both number lists are non-empty.
     */
    private NoScrollRecyclerView recyclerview;
    /**
     * Scrap-recycling list found inside il_baofeixinxi; shown only when the response has entries.
     */
    private NoScrollRecyclerView recyclerview2;
    private HorizonAdapter_bianhao_show mAdapter_mingpai;
    /**
     * Filled from getChucbhs and paired by position with list2 in the adapter.
     */
    private ArrayList<String> list=null;//出厂编号
    private ArrayList<String> list2=null;//发动机号
    private ArrayList<Baifei_bean> baifei_list;
    private HorizonAdapter_baofei mAdapter_baifei;

    /**
     * Created with the no-argument constructor, so it runs on the thread that built the fragment;
     * it only handles what 3, and a NullPointerException from a detached fragment is caught and
     * printed.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                int postion=msg.arg1;
                switch (msg.what) {
                    case 3:
                        Intent intent=new Intent(getActivity(),HuishouAct2.class);
                        intent.putExtra("poi",postion);
                        intent.putExtra("list",baifei_list);
                        startActivity(intent);
                        break;
                }
                // Logged for every message, including ones whose what is not 3.
                LogTools.e("刷新 = ");
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    };
}
