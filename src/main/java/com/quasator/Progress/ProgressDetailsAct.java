/*
 * Shows a read-only view of one subsidy application and its progress state. onCreate binds the
 * views and configures each labelled row in setUpView. It then reads the user key and application
 * id from the "login_message" preferences and calls requestData, which signs them and sends the
 * request. The response arrives in success, which hands a data payload to initData to fill every
 * row, image and list. initData switches between a person layout and an organisation layout by
 * personflag, and stores image URLs and parsed lists in fields that the click handlers later read
 * to open full-size viewers.
 */
package com.quasator.Progress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.photoutils.activity.BigPhotoAct;
import com.alvetia.mylibrary.photoutils.bean.PhotoContentBean;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.recyclerview.NoScrollRecyclerView;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools_Sel;
import com.quasator.Progress.adapter.BaoFei_Adapter;
import com.quasator.Progress.adapter.BianhaoAdapter;
import com.quasator.Progress.adapter.ImageAdapter;
import com.quasator.Progress.adapter.RenJi_Adapter;
import com.quasator.Progress.bean.Three_Progress_bean;
import com.quasator.R;
import com.quasator.subsidy.SingleBigPicAct;
import com.quasator.subsidy.bean.Baifei_bean;
import com.quasator.subsidy.bean.BuyMachineact_bean;
import com.quasator.subsidy.bean.jinfxiaoshang_bean;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements RequestData.MyCallBack so that the RequestData created in requestData reports its
 * response to success on this activity.
 */
public class ProgressDetailsAct extends BaseActivity implements View.OnClickListener, RequestData.MyCallBack {

    @Bind(R.id.titleText)
    TextView titleText;
    @Bind(R.id.titleText4)
    TextView titleText4;
    @Bind(R.id.rl_zuzhi)
    RelativeLayout rl_zuzhi;
    @Bind(R.id.rl_geren)
    RelativeLayout rl_geren;// 个人信息布局
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rl_jindu)
    RelativeLayout rl_jindu;
    @Bind(R.id.iv_image)
    ImageView iv_image;
    /**
     * Created lazily on the first requestData call and reused after that.
     */
    private RequestData mRequestData = null;
    /**
     * Filled from preferences in onCreate before the request is built; when it is an empty string
     * it is left out of the request parameters.
     */
    private String apply_id = "";
    private String user_key = "";
    /**
     * Overwritten in initData by the response's personflag. "0" selects the person layout; any
     * other value, including null, selects the organisation layout.
     */
    private String subsidy_type = "0";

    //个人师傅
    private ImageView iv_ID;//身份证正面照片
    private ImageView iv_photo = null;
    private LinearLayout il_name;//姓名
    private TextView name_Text;
    private EditText name_edit;
    private ImageView mManImageView;
    private ImageView mWomanImageView;

    private LinearLayout il_ID;//身份证号
    private TextView ID_Text;
    private EditText ID_edit;
    private LinearLayout il_xiangzhen;//乡镇
    private TextView xiangzhen_text;
    private TextView xiangzhen_text_hint;
    private LinearLayout il_cunzu;//村组
    private TextView cunzu_text;
    private TextView cunzu_edit;
    private LinearLayout il_ICname;//IC卡
    private TextView ICname_text;
    private EditText ICname_edit;
    private EditText driver_edit = null;
    private LinearLayout il_shenfen;//购机者身份
    private TextView shenfen_text;
    private TextView ishenfen_text_hint;
    private EditText il_phone_edit;

    //组织机构
    private TextView IDaddress_text;
    private ImageView iv_ID2;//营业执照照片
    private LinearLayout il_zuzhi_address;//身份证地址
    private TextView shenfen_text_zuzhi;
    //共用
    private LinearLayout il_IDaddress;//身份证地址
    private EditText IDaddress_edit;

    private LinearLayout il_jiju_big;//机具类别
    private TextView jiju_text;
    private TextView jiju_text_hint;
    private LinearLayout il_jiju_qiye;//生产企业
    private TextView qiye_text_hint;
    private TextView qiye_text;
    private LinearLayout il_jingxiaoshang;//经销商
    private TextView jingxiaoshang_text;
    private TextView jingxiaoshang_text_hint;
    private LinearLayout il_jiju_model;//机具型号
    private TextView jiju_model_hint;
    private TextView jiju_model_text;
    private LinearLayout il_jiju_gonglv;//出厂编号
    private TextView jiju_bianhao_hint;
    private TextView jiju_bianhao_text;
    private LinearLayout il_cengter;//购机日期
    private TextView cengter_hint;
    private TextView cengter_text;
    private LinearLayout il_price;//销售总价
    private EditText price_edit;

    private LinearLayout il_zidong;//机具分档
    private TextView zidong_text;
    private LinearLayout il_num;//购机数量
    private EditText num_edit;

    private LinearLayout il_shebei;//设备数量
    private EditText shebei_edit;
    private LinearLayout il_buyprice;//中央补贴（单台）
    private EditText buyprice_edit;
    private LinearLayout il_nowcenterprice;//中央补贴（定额）
    private EditText nowcenterprice_edit;

    private LinearLayout il_sheng_price;//省补贴额
    private EditText heng_price_edit;
    private LinearLayout il_baofeiprice;//报废补贴
    private EditText baofeiprice_edit;
    private LinearLayout il_butieprice;//补贴总计
    private EditText butieprice_edit;

    private RecyclerView fapiao_gridView;//发票
    private RecyclerView baofei_gridView;
    private RecyclerView renji_gridView;
    private NoScrollRecyclerView recyclerview;//出厂编号

    private BaoFei_Adapter mbaofeiAdapter = null;
    private ImageAdapter mDmAdapter = null;
    private BianhaoAdapter mAdapter_mingpai = null;
    /**
     * Factory-number entries parsed from the response; kept so the item click handler can build
     * the full picture list. Stays null until initData parses a non-empty value.
     */
    private ArrayList<jinfxiaoshang_bean.Distributors> mResultRepairTypeList = null;

    /**
     * Scrap entries parsed in initData and handed whole to HuishouAct2 when an item is tapped.
     */
    private ArrayList<Baifei_bean> baifei_list = null;
    /**
     * Invoice entries parsed in initData; the invoice click handler reads the picture path of each
     * entry from this list.
     */
    private ArrayList<BuyMachineact_bean.Fapjson> fapjson = null;

    private RelativeLayout sexLayout = null;

    /**
     * Region name parts copied from the response and joined, in order, into one address string in
     * initData.
     */
    private String region_name2 = "";
    private String region_name3 = "";
    private String region_name4 = "";
    private String region_name5 = "";

    private PreferenceService mPreference = null;

    private Intent intent = null;

    /**
     * Image URL opened by taps on iv_ID and iv_ID2. It stays empty until initData sets it, so a
     * tap before the data arrives does nothing.
     */
    private String str_geren = "";//个人照片
    /**
     * Image URL opened by taps on iv_photo; it starts empty for the same reason as str_geren.
     */
    private String str_twoes = "";//师傅照片

    private RelativeLayout rl_baofei = null;
    private TextView tv_baofei = null;
    private RenJi_Adapter renjiAdapter = null;
    /**
     * Paths produced by splitting the comma-separated response value; the face-picture click
     * handler reads this array again to build the viewer list.
     */
    private String[] renji_List = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progressdetail, R.string.title_progress_details);
        // Binding must come before setUpView, which sets a click listener on the bound rl_jindu.
        ButterKnife.bind(this);
        CustomApplication.getInstance().addGroupActivity(this);
        // setUpView runs before requestData, so every row field already exists when initData
        // writes into it.
        setUpView();
        mPreference = new PreferenceService(this);
        mPreference.open("login_message");
        // Both values come from the login_message preference file; a missing key falls back to the
        // empty string.
        user_key = mPreference.getString("user_key", "");
        apply_id = mPreference.getString("application_id", "");
        // The screen has no content until the response to this request reaches success.
        requestData();
    }

    /**
     * 请求网络
     */
    private void requestData() {
        // Reused across calls, so repeated requests share one RequestData.
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        Map<String, String> map = new HashMap<String, String>();
        // apply_id + "" turns a null into the text "null", so only an empty string counts as
        // missing here; empty ids and keys are not sent.
        if (!"".equals(apply_id + "")) {
            map.put("apply_id", "" + apply_id);
        }
        if (!"".equals(user_key + "")) {
            map.put("user_key", "" + user_key);
        }
        try {
            // UrlSignTools_Sel builds the signed parameters from the map. If it throws
            // IOException, the error is only logged and no request is sent.
            RequestParams params = UrlSignTools_Sel.getSignature(map);
            String url = "http://203.0.113.10:18002/butieapp/apply/detail.do";
            LogTools.e("===>apply/apply_detail.do= " + params);
            // The result comes back through the success callback of this activity.
            mRequestData.getData(url, params);
        } catch (IOException e) {
            LogTools.e("===>apply/apply_detail.do = " + e);
        }
    }

    @Override
    protected void setUpView() {
        // rl_jindu is a ButterKnife-bound field, so this line depends on ButterKnife.bind having
        // run in onCreate.
        rl_jindu.setOnClickListener(this);

        iv_ID = (ImageView) findViewById(R.id.iv_ID);//身份证正面照片
        iv_ID.setOnClickListener(this);
        // Each row is an included layout that reuses the same child ids (titleText,
        // rightResultText, rightResultText11, starText, arrowImage). Children are therefore looked
        // up on the row container rather than on the activity, which gives that row's own views.
        LinearLayout il_driver_license = (LinearLayout) findViewById(R.id.il_driver_license);//行驶证号
        il_driver_license.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        TextView il_driver_licensetext = (TextView) il_driver_license.findViewById(R.id.titleText);
        il_driver_licensetext.setText("行驶证号");
        driver_edit = (EditText) il_driver_license.findViewById(R.id.rightResultText);
        // The input box is disabled here as in every other row: the screen only displays values,
        // and the hint shows only while no licence number has been written in.
        driver_edit.setEnabled(false);
        driver_edit.setHint("请填写行驶证号");
        il_name = (LinearLayout) findViewById(R.id.il_name);//姓名
        name_Text = (TextView) il_name.findViewById(R.id.titleText);
        name_edit = (EditText) il_name.findViewById(R.id.rightResultText);
        name_edit.setEnabled(false);
        sexLayout = (RelativeLayout) findViewById(R.id.sexLayout);
        mManImageView = (ImageView) findViewById(R.id.manImage);
        mWomanImageView = (ImageView) findViewById(R.id.womanlImage);

        il_ID = (LinearLayout) findViewById(R.id.il_ID);//身份证号
        ID_Text = (TextView) il_ID.findViewById(R.id.titleText);
        ID_edit = (EditText) il_ID.findViewById(R.id.rightResultText);
        ID_edit.setEnabled(false);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);//师傅信息照片
        iv_photo.setOnClickListener(this);
        il_IDaddress = (LinearLayout) findViewById(R.id.il_IDaddress);//身份证地址
        IDaddress_text = (TextView) il_IDaddress.findViewById(R.id.titleText);
        IDaddress_edit = (EditText) il_IDaddress.findViewById(R.id.rightResultText);
        il_IDaddress.findViewById(R.id.driver).setVisibility(View.GONE);
        IDaddress_edit.setEnabled(false);


        il_xiangzhen = (LinearLayout) findViewById(R.id.il_xiangzhen);//乡镇
        xiangzhen_text_hint = (TextView) il_xiangzhen.findViewById(R.id.titleText);
        xiangzhen_text_hint.setText("乡    镇");
        xiangzhen_text = (TextView) il_xiangzhen.findViewById(R.id.rightResultText11);
        // The arrow is hidden. No click listener is set on this row or on the other
        // rightResultText11 rows.
        il_xiangzhen.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_cunzu = (LinearLayout) findViewById(R.id.il_cunzu);//村组
        cunzu_text = (TextView) il_cunzu.findViewById(R.id.titleText);
        cunzu_text.setText("村    组");
        cunzu_edit = (EditText) il_cunzu.findViewById(R.id.rightResultText);
        cunzu_edit.setEnabled(false);
        il_shenfen = (LinearLayout) findViewById(R.id.il_shenfen);//购机者身份
        ishenfen_text_hint = (TextView) il_shenfen.findViewById(R.id.titleText);
        ishenfen_text_hint.setText("购机者身份");
        shenfen_text = (TextView) il_shenfen.findViewById(R.id.rightResultText11);
        il_shenfen.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        TextView textView = (TextView) il_shenfen.findViewById(R.id.starText);
        textView.setVisibility(View.INVISIBLE);

        il_ICname = (LinearLayout) findViewById(R.id.il_ICname);//IC卡户口编码
        il_ICname.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        ICname_text = (TextView) il_ICname.findViewById(R.id.titleText);
        ICname_text.setText("户口标识码");
        ICname_edit = (EditText) il_ICname.findViewById(R.id.rightResultText);
        ICname_edit.setEnabled(false);
        LinearLayout il_phone = (LinearLayout) findViewById(R.id.il_phone);//手机号
        // ICname_text is reassigned here to the phone row's title, so after setUpView it refers to
        // that title and no longer to the household-code row's title.
        ICname_text = (TextView) il_phone.findViewById(R.id.titleText);
        ICname_text.setText("手机号");
        il_phone_edit = (EditText) il_phone.findViewById(R.id.rightResultText);
        il_phone_edit.setHint("请填写手机号码");
        il_phone_edit.setEnabled(false);
        iv_ID2 = (ImageView) findViewById(R.id.iv_ID2);//组织-营业执照
        iv_ID2.setOnClickListener(this);
        il_zuzhi_address = (LinearLayout) findViewById(R.id.il_zuzhi_address);//组织-地址
        TextView text = (TextView) il_zuzhi_address.findViewById(R.id.titleText);
        text.setText("身份证地址");
        shenfen_text_zuzhi = (TextView) il_zuzhi_address.findViewById(R.id.rightResultText11);
        il_zuzhi_address.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        // The star view of the organisation address row is looked up but its visibility is not
        // changed.
        TextView view = (TextView) il_zuzhi_address.findViewById(R.id.starText);
        il_jiju_big = (LinearLayout) findViewById(R.id.il_jiju_big);
        jiju_text_hint = (TextView) il_jiju_big.findViewById(R.id.titleText);
        jiju_text_hint.setText("机具类别");
        jiju_text = (TextView) il_jiju_big.findViewById(R.id.rightResultText11);
        il_jiju_big.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_jiju_qiye = (LinearLayout) findViewById(R.id.il_jiju_qiye);
        qiye_text_hint = (TextView) il_jiju_qiye.findViewById(R.id.titleText);
        qiye_text_hint.setText("生产企业");
        qiye_text = (TextView) il_jiju_qiye.findViewById(R.id.rightResultText11);
        il_jiju_qiye.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_jingxiaoshang = (LinearLayout) findViewById(R.id.il_jingxiaoshang);
        jingxiaoshang_text_hint = (TextView) il_jingxiaoshang.findViewById(R.id.titleText);
        jingxiaoshang_text_hint.setText("经销商");
        jingxiaoshang_text = (TextView) il_jingxiaoshang.findViewById(R.id.rightResultText11);
        il_jingxiaoshang.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_jiju_model = (LinearLayout) findViewById(R.id.il_jiju_model);
        jiju_model_hint = (TextView) il_jiju_model.findViewById(R.id.titleText);
        jiju_model_hint.setText("机具型号");
        jiju_model_text = (TextView) il_jiju_model.findViewById(R.id.rightResultText11);
        il_jiju_model.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_jiju_gonglv = (LinearLayout) findViewById(R.id.il_jiju_gonglv);
        // Horizontal list for factory numbers. It is made visible here but gets an adapter only
        // when the response holds a non-empty list.
        recyclerview = (NoScrollRecyclerView) il_jiju_gonglv.findViewById(R.id.recyclerview);
        recyclerview.setVisibility(View.VISIBLE);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(manager2);
        jiju_bianhao_hint = (TextView) il_jiju_gonglv.findViewById(R.id.titleText);
        jiju_bianhao_hint.setText("出厂编号/发动机号");
        jiju_bianhao_text = (TextView) il_jiju_gonglv.findViewById(R.id.rightResultText11);
        il_jiju_gonglv.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_cengter = (LinearLayout) findViewById(R.id.il_cengter);
        cengter_hint = (TextView) il_cengter.findViewById(R.id.titleText);
        cengter_hint.setText("购机日期");
        cengter_text = (TextView) il_cengter.findViewById(R.id.rightResultText11);
        il_cengter.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_price = (LinearLayout) findViewById(R.id.il_price);
        TextView il_price_titleText = (TextView) il_price.findViewById(R.id.titleText);
        il_price_titleText.setText("销售总价");
        price_edit = (EditText) il_price.findViewById(R.id.rightResultText);
        price_edit.setEnabled(false);
        TextView il_price_tv_Company = (TextView) il_price.findViewById(R.id.tv_Company);
        // Unit label shown after the value; the same pattern is repeated for the other price rows
        // below.
        il_price_tv_Company.setText("  元");
        il_price.findViewById(R.id.driver).setVisibility(View.GONE);
        fapiao_gridView = (RecyclerView) findViewById(R.id.fapiao_gridView);//发票
        // The invoice, face-picture and scrap lists each get their own horizontal
        // LinearLayoutManager, because a layout manager instance cannot be shared between
        // RecyclerViews.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fapiao_gridView.setLayoutManager(manager);

        renji_gridView = (RecyclerView) findViewById(R.id.renji_gridView);//人脸识别图片
        LinearLayoutManager manager_renj = new LinearLayoutManager(this);
        manager_renj.setOrientation(LinearLayoutManager.HORIZONTAL);
        renji_gridView.setLayoutManager(manager_renj);

        rl_baofei = (RelativeLayout) findViewById(R.id.rl_baofei);//报废
        tv_baofei = (TextView) findViewById(R.id.tv_baofei);//报废
        baofei_gridView = (RecyclerView) findViewById(R.id.baofei_gridView);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        baofei_gridView.setLayoutManager(manager1);
        il_zidong = (LinearLayout) findViewById(R.id.il_zidong);//机具分档
        TextView il_zidong_titleText = (TextView) il_zidong.findViewById(R.id.titleText);
        il_zidong.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        il_zidong_titleText.setText("机具分档");
        zidong_text = (TextView) il_zidong.findViewById(R.id.rightResultText11);
        il_zidong.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_num = (LinearLayout) findViewById(R.id.il_num);//购机数量
        TextView il_num_titleText = (TextView) il_num.findViewById(R.id.titleText);
        il_num_titleText.setText("购机数量");
        il_num.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        num_edit = (EditText) il_num.findViewById(R.id.rightResultText);
        num_edit.setEnabled(false);
        TextView il_num_tv_Company = (TextView) il_num.findViewById(R.id.tv_Company);
        il_num_tv_Company.setText("  台");

        il_shebei = (LinearLayout) findViewById(R.id.il_shebei);//设备数量
        TextView il_shebei_titleText = (TextView) il_shebei.findViewById(R.id.titleText);
        il_shebei_titleText.setText("设备数量");
        il_shebei.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        shebei_edit = (EditText) il_shebei.findViewById(R.id.rightResultText);
        shebei_edit.setEnabled(false);
        TextView il_shebei_tv_Companys = (TextView) il_shebei.findViewById(R.id.tv_Company);
        // This row hides its unit label instead of setting one.
        il_shebei_tv_Companys.setVisibility(View.INVISIBLE);
        // The number-with-decimal input type is set, but the box is disabled, so it only affects
        // how the value is displayed.
        shebei_edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//可以输入小数

        il_buyprice = (LinearLayout) findViewById(R.id.il_centerprice);//中央补贴（单台）
        il_buyprice.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        TextView il_buyprice_titleText = (TextView) il_buyprice.findViewById(R.id.titleText);
        il_buyprice_titleText.setText("中央补贴（单台）");
        buyprice_edit = (EditText) il_buyprice.findViewById(R.id.rightResultText);
        buyprice_edit.setEnabled(false);
        TextView il_buyprice_tv_Company = (TextView) il_buyprice.findViewById(R.id.tv_Company);
        il_buyprice_tv_Company.setText("  元");
        //中央补贴（定额）
        il_nowcenterprice = (LinearLayout) findViewById(R.id.il_nowcenterprice);
        il_nowcenterprice.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        TextView il_baofeiprice_titleText = (TextView) il_nowcenterprice.findViewById(R.id.titleText);
        // This row is stored as il_nowcenterprice, while its local title and unit variables reuse
        // the il_baofeiprice_ names.
        il_baofeiprice_titleText.setText("实际中央补贴额（定额比例）");
        nowcenterprice_edit = (EditText) il_nowcenterprice.findViewById(R.id.rightResultText);
        nowcenterprice_edit.setEnabled(false);
        TextView il_baofeiprice_tv_Company = (TextView) il_nowcenterprice.findViewById(R.id.tv_Company);
        il_baofeiprice_tv_Company.setText("  元");
        il_sheng_price = (LinearLayout) findViewById(R.id.il_shengprice);//省补贴（单台）
        il_sheng_price.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        TextView il_sheng_price_titleText = (TextView) il_sheng_price.findViewById(R.id.titleText);
        il_sheng_price_titleText.setText("省补贴额（单台）");
        heng_price_edit = (EditText) il_sheng_price.findViewById(R.id.rightResultText);
        heng_price_edit.setEnabled(false);
        TextView il_sheng_pricetv_Company = (TextView) il_sheng_price.findViewById(R.id.tv_Company);
        il_sheng_pricetv_Company.setText("  元");
        il_baofeiprice = (LinearLayout) findViewById(R.id.il_baofeiprice);//报废补贴
        il_baofeiprice.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        TextView il_price_titleText1 = (TextView) il_baofeiprice.findViewById(R.id.titleText);
        il_price_titleText1.setText("报废补贴(总计)");
        baofeiprice_edit = (EditText) il_baofeiprice.findViewById(R.id.rightResultText);
        baofeiprice_edit.setEnabled(false);
        TextView il_price_tv_Company1 = (TextView) il_baofeiprice.findViewById(R.id.tv_Company);
        il_price_tv_Company1.setText("  元");
        il_butieprice = (LinearLayout) findViewById(R.id.il_butieprice);//补贴总计
        il_butieprice.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        TextView il_price_titleText2 = (TextView) il_butieprice.findViewById(R.id.titleText);
        il_price_titleText2.setText("补贴总计");
        butieprice_edit = (EditText) il_butieprice.findViewById(R.id.rightResultText);
        butieprice_edit.setEnabled(false);
        TextView il_price_tv_Company2 = (TextView) il_butieprice.findViewById(R.id.tv_Company);
        il_price_tv_Company2.setText("  元");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The empty check means a tap does nothing until initData has set the URL.
            case R.id.iv_ID://身份证正面照片
                if (!"".equals(str_geren)) {
                    intent = new Intent();
                    intent.putExtra("path", str_geren);
                    intent.setClass(this, SingleBigPicAct.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_ID2://营业执照照片
                // Opens str_geren; in the organisation branch of initData this is the same URL
                // that was loaded into iv_ID2.
                if (!"".equals(str_geren)) {
                    intent = new Intent();
                    intent.putExtra("path", str_geren);
                    intent.setClass(this, SingleBigPicAct.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_photo://师傅信息照片
                if (!"".equals(str_twoes)) {
                    intent = new Intent();
                    intent.putExtra("path", str_twoes);
                    intent.setClass(this, SingleBigPicAct.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_jindu://进度
                Intent mIntent = new Intent(this, MessageDetails.class);
                // The id and the if_gs marker are written and committed before startActivity, so
                // the values are already stored when MessageDetails starts.
                mPreference.putString("application_id", "" + apply_id);
                mPreference.putString("if_gs", "jindu");
                mPreference.commit();
                startActivity(mIntent);
                break;
        }
    }

    /**
     * 网络成功回调
     */
    @Override
    public void success(String json) {
        // A null parse result is ignored. Only code 100000 (a toast with the server message) and
        // 111111 (fill the screen) are handled; any other code leaves the screen unchanged.
        Three_Progress_bean regionsResult = FastJsonTools.getBean(json, Three_Progress_bean.class);
        if (regionsResult != null) {
            switch (regionsResult.getCode()) {
                case 100000://返回空
                    ShowMessage.showToast(this, regionsResult.getMsg());
                    break;
                case 111111://有数据
                    if (regionsResult != null) {
                        // The raw json string is passed on together with the parsed bean.
                        initData(regionsResult, json);
                    }
                    break;
            }
        }
    }

    private void initData(Three_Progress_bean purchase_informationact_bean, String json) {
        String states = purchase_informationact_bean.getStatus();
        // Each status string maps to a title and an icon. A status outside this chain, null
        // included, leaves tv_title and iv_image as the layout set them.
        if ("0".equals(states)) {
            tv_title.setText("预约申请中");
            iv_image.setImageResource(R.mipmap.progress_shenqing);
        } else if ("10".equals(states)) {
            tv_title.setText("预约已修改");
            iv_image.setImageResource(R.mipmap.progress_xiugai);
        } else if ("-10".equals(states)) {
            tv_title.setText("用户取消");
            iv_image.setImageResource(R.mipmap.progress_cancel);
        }
        else if ("-20".equals(states)) {
            tv_title.setText("工作人员拒绝");
            iv_image.setImageResource(R.mipmap.progress_jujue);
        }
        else if ("-100".equals(states)) {
            tv_title.setText("已删除");
            iv_image.setImageResource(R.mipmap.progress_del);
        }

        // Example: personflag "0" shows the person block, the sex icons and the township row. "1"
        // or null hides them, shows the organisation block and relabels the name, ID and address
        // rows.
        subsidy_type = purchase_informationact_bean.getPersonflag();//0.个人,1.组织
        if ("0".equals(subsidy_type)) {
            rl_geren.setVisibility(View.VISIBLE);
            name_Text.setText("姓    名");
            sexLayout.setVisibility(View.VISIBLE);
            ID_Text.setText("身份证号");
            rl_zuzhi.setVisibility(View.GONE);
            IDaddress_text.setText("身份证住址");
            titleText4.setVisibility(View.GONE);
            il_zuzhi_address.setVisibility(View.GONE);
            il_xiangzhen.setVisibility(View.VISIBLE);
            str_geren = purchase_informationact_bean.getPicidcard();
            // A fresh random UUID signature together with DiskCacheStrategy.NONE gives Glide a new
            // key on every load, so the picture is fetched again instead of being served from
            // cache; a failed load shows default_chaxu_pic.
            Glide.with(this).load(str_geren).crossFade().signature(new StringSignature(UUID.randomUUID().toString()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.default_chaxu_pic).into(iv_ID);

            String Sex2 = purchase_informationact_bean.getSex();
            // A sex value other than these two strings leaves both icons as the layout set them.
            if ("男".equals(Sex2)) {
                mManImageView.setVisibility(View.VISIBLE);
                mWomanImageView.setVisibility(View.INVISIBLE);
            } else if ("女".equals(Sex2)) {
                mManImageView.setVisibility(View.INVISIBLE);
                mWomanImageView.setVisibility(View.VISIBLE);
            }
            region_name2 = purchase_informationact_bean.getSheng();
            region_name3 = purchase_informationact_bean.getShi();
            region_name4 = purchase_informationact_bean.getXian();
            region_name5 = purchase_informationact_bean.getXiangz();
            // In the person layout the joined region names go to the township row and the detail
            // address goes to the address box.
            xiangzhen_text.setText(region_name2 + region_name3 + region_name4 + region_name5);
            IDaddress_edit.setText("" + purchase_informationact_bean.getIdaddressdetail());
        } else {
            rl_geren.setVisibility(View.GONE);

            name_Text.setText("组织机构名称");
            sexLayout.setVisibility(View.GONE);
            ID_Text.setText("组织机构代码");
            rl_zuzhi.setVisibility(View.VISIBLE);
            IDaddress_text.setText("工商注册地址");
            titleText4.setVisibility(View.VISIBLE);
            il_zuzhi_address.setVisibility(View.VISIBLE);
            il_xiangzhen.setVisibility(View.GONE);
            str_geren = purchase_informationact_bean.getPicidcard();
            Glide.with(this).load(str_geren).crossFade().signature(new StringSignature(UUID.randomUUID().toString()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.default_chaxu_pic).into(iv_ID2);

            region_name2 = purchase_informationact_bean.getSheng();
            region_name3 = purchase_informationact_bean.getShi();
            region_name4 = purchase_informationact_bean.getXian();
            region_name5 = purchase_informationact_bean.getXiangz();
            // In the organisation layout this is reversed: the joined region names fill the
            // address box and the detail address goes to the organisation address row.
            IDaddress_edit.setText(region_name2 + region_name3 + region_name4 + region_name5);
            shenfen_text_zuzhi.setText("" + purchase_informationact_bean.getIdaddressdetail());
        }

        // Prefixing "" turns a null getter value into the literal text "null" rather than
        // throwing.
        name_edit.setText("" + purchase_informationact_bean
                .getName());
        ID_edit.setText("" + purchase_informationact_bean
                .getIdcard());
        cunzu_edit.setText("" + purchase_informationact_bean
                .getCun());
        String Nonghzl = purchase_informationact_bean.getNonghzl();
        // A null or empty value shows a fixed placeholder text instead of a blank.
        if (!"".equals(Nonghzl) && Nonghzl != null) {
            shenfen_text.setText("" + Nonghzl);
        } else {
            shenfen_text.setText("无");
        }
        String hukbs = purchase_informationact_bean.getHukbs();
        if (!"".equals(hukbs) && hukbs != null) {
            ICname_edit.setText("" + hukbs);
        } else {
            ICname_edit.setText("无");
        }


        String phone = purchase_informationact_bean.getPhone();
        il_phone_edit.setText("" + phone);
        str_twoes = purchase_informationact_bean.getPicperson();//师傅信息照片
        Glide.with(this).load(str_twoes).crossFade().signature(new StringSignature(UUID.randomUUID().toString()))
                .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.default_chaxu_pic).into(iv_photo);
        String driver_linise = purchase_informationact_bean.getDriver_license();//行驶证号
        // When the value is null or empty, setText is skipped and the hint set in setUpView stays
        // visible.
        if (!TextUtils.isEmpty(driver_linise)) {
            driver_edit.setText(driver_linise + "");
        }

        String big_name = purchase_informationact_bean.getName_jijdl();//大类
        String small_name = purchase_informationact_bean.getName_jijxl();//小类
        String type_name = purchase_informationact_bean.getName_jijpm();//品目
        // The three category parts are joined with dashes; for example, parts A, B and C give
        // "A—B—C".
        jiju_text.setText(big_name + "—" + small_name + "—" + type_name);

        String factoryname = purchase_informationact_bean.getName_factory();//企业名称
        // The enterprise row is left unchanged when the name is null or empty.
        if (!"".equals(factoryname) && factoryname != null) {
            qiye_text.setText("" + factoryname);
        }
        String jingxsstr = purchase_informationact_bean.getName_business();//经销商
        jingxiaoshang_text.setText("" + jingxsstr);
        String modelstr = purchase_informationact_bean.getJijxh();//型号
        jiju_model_text.setText("" + modelstr);

        String goujrq = purchase_informationact_bean.getGoujrq();//购机日期
        cengter_text.setText(goujrq + "");

        String chuchang_str = purchase_informationact_bean.getChucbhjson();//出厂编号
        // Only a literal empty string skips parsing. The null and size checks after parsing decide
        // whether the list gets an adapter and a click handler.
        if (!"".equals(chuchang_str)) {
            mResultRepairTypeList = (ArrayList<jinfxiaoshang_bean.Distributors>) JSONArray.parseArray(chuchang_str, jinfxiaoshang_bean
                    .Distributors.class);
            if (mResultRepairTypeList != null && mResultRepairTypeList.size() != 0) {
                mAdapter_mingpai = new BianhaoAdapter(this, mResultRepairTypeList);
                recyclerview.setAdapter(mAdapter_mingpai);
                // The click handler is attached after the adapter is created, because it is
                // registered on mAdapter_mingpai.
                ininViewChuChang();//出厂编号图片点击事件
            }
        }
        price_edit.setText("" + purchase_informationact_bean.getZuizjg());//销售总价
        String fapjson_str = purchase_informationact_bean.getFapjson();
        if (!"".equals(fapjson_str)) {
            // Unlike the factory list, this adapter is created and attached even when the parsed
            // list is null or empty. The click handler checks fapjson itself before opening the
            // viewer.
            fapjson = (ArrayList<BuyMachineact_bean.Fapjson>) JSONArray.parseArray(fapjson_str, BuyMachineact_bean.Fapjson.class);
            mDmAdapter = new ImageAdapter(this);
            if (fapjson != null && fapjson.size() != 0) {
                mDmAdapter.setfapjson(fapjson);
            }
            fapiao_gridView.setAdapter(mDmAdapter);
            initfapiao_View();
        }
        //人脸识别照片
        String renjijson = purchase_informationact_bean.getRenjtps();
        if (!TextUtils.isEmpty(renjijson)) {
            // For example, "a.jpg,b.jpg" gives two paths, shown in that order.
            renji_List = renjijson.split(",");
            renjiAdapter = new RenJi_Adapter(this);
            renjiAdapter.pid_list(renji_List);
            renji_gridView.setAdapter(renjiAdapter);
            ininViewRenJi();//人脸识别图片点击事件
        }

        String baifei_list_str = purchase_informationact_bean.getBaofjson();//报废列表
        // The scrap heading and container are shown only when the JSON parses to a non-empty list;
        // in every other case both are hidden.
        if (!"".equals(baifei_list_str)) {
            baifei_list = (ArrayList<Baifei_bean>) JSONArray.parseArray(baifei_list_str, Baifei_bean.class);
            mbaofeiAdapter = new BaoFei_Adapter(this);
            if (baifei_list != null && baifei_list.size() != 0) {
                rl_baofei.setVisibility(View.VISIBLE);
                tv_baofei.setVisibility(View.VISIBLE);
                mbaofeiAdapter.pid_list(baifei_list);
                baofei_gridView.setAdapter(mbaofeiAdapter);
                initbaofei_View();
            } else {
                rl_baofei.setVisibility(View.GONE);
                tv_baofei.setVisibility(View.GONE);
            }
        } else {
            rl_baofei.setVisibility(View.GONE);
            tv_baofei.setVisibility(View.GONE);
        }
        String fendang = purchase_informationact_bean.getFendmc();//机具分档
        zidong_text.setText("" + fendang);
        // getShul() is converted to text with + "", so a null becomes "null".
        String shul = purchase_informationact_bean.getShul() + "";//购机数量
        num_edit.setText("" + shul);//数量

        String shebsl = purchase_informationact_bean.getShebsl();//设备数量
        // The device-count row is made visible only when a value is present; otherwise its
        // visibility is left as the layout gives it.
        if (!TextUtils.isEmpty(shebsl)) {
            il_shebei.setVisibility(View.VISIBLE);
            shebei_edit.setText(shebsl + "");
        }

        String machineinfo_guojbte = purchase_informationact_bean.getMachineinfo_guojbte();
        buyprice_edit.setText("" + machineinfo_guojbte);

        String guojbte_now = purchase_informationact_bean.getGuojbte() + "";
        nowcenterprice_edit.setText("" + guojbte_now);//中央补贴（定额）
        String shengBT = purchase_informationact_bean.getShengbte();//省补贴额
        // The value is passed to setText directly rather than through "" +, so a null gives an
        // empty box instead of the text "null".
        heng_price_edit.setText(shengBT);

        baofeiprice_edit.setText("" + purchase_informationact_bean.getBaofbtzj());//报废总计
        String butie_zong = purchase_informationact_bean.getButzj();//补贴总计
        butieprice_edit.setText(butie_zong);
    }

    //图片点击事件
    private void initfapiao_View() {
        // On each tap the whole invoice picture list is rebuilt from fapjson, so BigPhotoAct can
        // page through every invoice starting at the tapped position.
        mDmAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLisener() {
            @Override
            public void onItemClick(View view, int position) {
                if (fapjson != null && fapjson.size() != 0) {
                    List<PhotoContentBean> picList = new ArrayList<>();
                    for (int j = 0; j < fapjson.size(); j++) {
                        PhotoContentBean bean = new PhotoContentBean();
                        bean.setCompressPath(fapjson.get(j).getFaptp());
                        picList.add(bean);
                        LogTools.e("===>PhotoContentBean= " + fapjson.get(j).getFaptp());
                    }
                    intent = new Intent(ProgressDetailsAct.this, BigPhotoAct.class);
                    // picList is an ArrayList, which is Serializable, so the cast succeeds and the
                    // intent can carry it.
                    intent.putExtra("list", (Serializable) picList);
                    intent.putExtra("position", position);
                    intent
                            .putExtra("canEdit", 1);
                    startActivity(intent);
                }
            }
        });
    }

    //人脸识别图片点击事件
    private void ininViewRenJi() {
        renjiAdapter.setOnItemClickLitener(new RenJi_Adapter.OnItemClickLisener() {
            @Override
            public void onItemClick(View view, int position) {
                // The handler reads the field renji_List, so it always uses the paths from the
                // most recent initData call.
                if (renji_List != null && renji_List.length != 0) {
                    List<PhotoContentBean> picList = new ArrayList<>();
                    for (int j = 0; j < renji_List.length; j++) {
                        PhotoContentBean bean = new PhotoContentBean();
                        bean.setCompressPath(renji_List[j]);
                        picList.add(bean);
                    }
                    // The viewer opens only when the first path is non-empty. For example, ",x"
                    // splits into "" and "x", so a tap on either item does nothing.
                    if (picList != null && picList.size() != 0 && !"".equals(picList.get(0).getCompressPath())) {
                        intent = new Intent(ProgressDetailsAct.this, BigPhotoAct.class);
                        intent.putExtra("list", (Serializable) picList);
                        intent.putExtra("position", position);
                        intent.putExtra("canEdit", 1);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void initbaofei_View() {
        mbaofeiAdapter.setOnItemClickLitener(new BaoFei_Adapter.OnItemClickLisener() {

            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped index as "poi" and the whole list to HuishouAct2. The list
                // goes as an ArrayList extra, so its entries must be serializable for the intent
                // to carry them.
                if (baifei_list != null) {
                    if (baifei_list.size() != 0) {
                        Intent intent = new Intent(ProgressDetailsAct.this,
                                HuishouAct2.class);
                        intent.putExtra("poi", position);
                        intent.putExtra("list", baifei_list);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    //图片点击事件
    private void ininViewChuChang() {
        mAdapter_mingpai.setOnItemClick(new BianhaoAdapter.OnItemClickLisener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mResultRepairTypeList != null && mResultRepairTypeList.size() != 0) {
                    List<PhotoContentBean> picList = new ArrayList<>();
                    // Each bean carries the image path and both number fields of its entry. Only
                    // this viewer launch also adds if_chuc set to 1.
                    for (int j = 0; j < mResultRepairTypeList.size(); j++) {
                        PhotoContentBean bean = new PhotoContentBean();
                        bean.setCompressPath(mResultRepairTypeList.get(j).getMingptp());
                        bean.setChucbh(mResultRepairTypeList.get(j).getChucbh());
                        bean.setFadjh(mResultRepairTypeList.get(j).getFadjh());
                        picList.add(bean);
                    }
                    // As with the face pictures, an empty first image path blocks the viewer for
                    // every item in the list.
                    if (picList != null && picList.size() != 0 && !"".equals(picList.get(0).getCompressPath())) {
                        intent = new Intent(ProgressDetailsAct.this, BigPhotoAct.class);
                        intent.putExtra("if_chuc", 1);
                        intent.putExtra("list", (Serializable) picList);
                        intent.putExtra("position", position);
                        intent.putExtra("canEdit", 1);
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
