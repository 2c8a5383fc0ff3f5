/*
 * Runs the machine-purchase tab of a subsidy application. It fills a form from a JSON draft passed
 * through getInstance and saves the edited form as JSON in one of two preference stores, chosen by
 * the stored subsidy_type. Picker activities return category, manufacturer, dealer, model and
 * serial numbers through onActivityResult, and each upstream choice clears the fields below it.
 * Photo pick, crop and upload results, adapter deletions and save requests all meet in mHandler.
 * RequestData fetches subsidy amounts once price and count are known. The host activity must be a
 * Subsidy_ApplyFragment.
 */
package com.quasator.subsidy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.cropimageview.EditImageActivity;
import com.alvetia.mylibrary.cropimageview.EditImageutils;
import com.alvetia.mylibrary.cropimageview.utils.FileUtils;
import com.alvetia.mylibrary.custom.CustomDialog;
import com.alvetia.mylibrary.custom.ShowUserPop;
import com.alvetia.mylibrary.network.PostImage;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.photoutils.activity.BigPhotoAct;
import com.alvetia.mylibrary.photoutils.bean.PhotoContentBean;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.recyclerview.NoScrollRecyclerView;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.PermissionAddTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.alvetia.mylibrary.view.ChangeDatePopwindow;
import com.quasator.Progress.bean.BuTieEbean;
import com.quasator.R;
import com.quasator.adapter.DanXuanChoiceAct2;
import com.quasator.adapter.DanXuanjingxiaoshangAct;
import com.quasator.adapter.DuoXuanAct;
import com.quasator.check_work.picadapter.HorizontalImageAdapter_addrenji;
import com.quasator.subsidy.adapter.HorizonAdapter_bianhao;
import com.quasator.subsidy.adapter.HorizontalImageAdapter;
import com.quasator.subsidy.adapter.HorizontalImage_BaoFei_Adapter;
import com.quasator.subsidy.bean.Baifei_bean;
import com.quasator.subsidy.bean.BuyMachineact_bean;
import com.quasator.subsidy.bean.Purchase_informationact_bean;
import com.quasator.subsidy.bean.jinfxiaoshang_bean;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des 机具
 */

public class JiJuFragment extends Fragment implements View.OnClickListener, PostImage.OnUploadProcessListener, RequestData.MyCallBack, ShowUserPop.PicOnClickListener {
    /**
     * Reads the "json" argument that getInstance stores; getArguments() is null when the fragment
     * is built any other way, so this line would throw. The string is only parsed later, in
     * initData, after the views exist.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        json = getArguments().getString("json");
        Log.e("FastJsonTools", "" + json);
    }

    /**
     * These codes come back in onActivityResult or onRequestPermissionsResult.
     * REQUEST_PERMISSON_SORAGE shares the value 3 with RESULT_Type, but the two arrive through
     * different callbacks, so they do not collide.
     */
    private static final int RESULT_FROMALBUM = 1;//相册
    private static final int REQUEST_CODE_TAKEPIC = 2;//拍照
    private static final int REQUEST_PERMISSON_CAMERA = 4;//相机权限
    private static final int REQUEST_PERMISSON_SORAGE = 3;//存储权限

    /**
     * Static, so one loading dialog reference is shared by every instance of this fragment. jindu
     * creates it, and handler cases 99 and 100 or onDestroy dismiss it and null it out.
     */
    private static Dialog mLoading = null;
    private View mView = null;
    private LinearLayout
            il_jiju_big, il_jiju_qiye, il_jiju_gonglv, il_jiju_model, il_cengter, il_num,
            il_price, il_jingxiaoshang, il_zidong, il_shebei, il_sheng_price, il_buyprice, il_baofeiprice, il_butieprice, il_nowcenterprice;
    private TextView
            jiju_text_hint, jiju_model_hint, qiye_text_hint, jingxiaoshang_text_hint, jiju_bianhao_hint, cengter_hint,
            jiju_text, jiju_model_text, qiye_text, jingxiaoshang_text, jiju_bianhao_text, cengter_text, zidong_text;
    private NoScrollRecyclerView recyclerview;
    private RecyclerView fapiao_gridView, renji_gridView, baofei_gridView;
    private HorizontalImageAdapter mDmAdapter = null;
    private PreferenceService mPreference, mPreferences, mPreferencess;//mPreference读取补贴类型，mPreferences与mPreferencess按补贴类型分别存储机具信息
    /**
     * 0 selects mPreferences (Constant.ON_UP) and any other value selects mPreferencess
     * (Constant.ON_UP_two). initView, saveDatatwo, SaveDate and if_all all branch on it.
     */
    private int subsidy_type = 0;
    private Intent intent = null;
    /**
     * Request codes for the picker activities started in onClick. They are matched in the second
     * switch of onActivityResult, which runs whatever the result code is.
     */
    private final int CODE_SHENGCHAN = 7;
    private final int CODE_JINGXIAOSHANG = 12;
    private final int CODE_XINGHAO = 5;
    private final int REQUEST_CATEGORY_CODE = 8;
    private final int REQUEST_TIME_CODE = 9;
    /**
     * shebsl uses three states: null means the 设备数量 row is hidden and no count is asked for, ""
     * means the row is shown and still needs input, and any other text is the last count read.
     * setView and the RESULT_Type branch of onActivityResult set these states, and both save paths
     * test for null before reading shebei_edit.
     */
    private String type_id = "", small_id = "", big_id = "", type_name = "", big_name = "", small_name = "", issheb = "", shebsl = "", driver_license = "";
    /**
     * str_id7 holds the manufacturer id, str_id the dealer id and str_id5 the model id. Each is
     * taken from the "bean_id" extra of its picker and passed as a filter when opening the next
     * picker.
     */
    private String str_object = "", str_id7 = "", str_id = "", fenDMC = "", str_id5 = "", fenDBH = "";//机具设备
    private String guoJBT = "";//国家补贴
    private String guojbte_now;//实际中央补贴额
    private String shengBT = "";//省
    private String shibt = "";//市
    private String xianbt = "";//县
    /**
     * 补贴总计
     */
    private String butie_zong = "";

    private HorizonAdapter_bianhao mAdapter_mingpai = null;
    /**
     * These are set to today in initView. selectDate reads its own Calendar instead of using these
     * fields.
     */
    private int year = 1;
    private int month = 1;
    private int day = 1;
    private ArrayList<jinfxiaoshang_bean.Distributors> mResultRepairTypeList = null;//出厂编号列表
    /**
     * The number of selected serial entries, kept equal to mResultRepairTypeList.size() when the
     * list is replaced or an entry is deleted. It is sent as the count in RequestData, and a value
     * of 0 blocks the request.
     */
    private int num_shulaing = 0;
    private final static int oneLinear = 6;//上传发票请求码

    private static final int RESULT_Type = 3;//品类结果码
    private String fapiao_path;
    private EditText price_edit, num_edit, shebei_edit, buyprice_edit, heng_price_edit, baofeiprice_edit, butieprice_edit, nowcenterprice_edit;
    private String str_id2 = "";
    private int swich_num = 0;//2人机合影，3发票，4报废
    private HorizontalImage_BaoFei_Adapter mbaofeiAdapter = null;
    /**
     * Only ever "no" here. It is passed unchanged as the "if_edit" extra to HuishouAct.
     */
    private String if_edit = "no";
    /**
     * Scrap entries returned by HuishouAct under request code 44. Their getBaofbute values are
     * summed into baofeiprice_edit.
     */
    private ArrayList<Baifei_bean> baifei_list = null;
    private BuyMachineact_bean buyMachineact_bean = null;
    /**
     * Invoice entries, each holding a number (faph) and an uploaded image path (faptp). Handler
     * case 100 appends to this list and case 5 removes from it.
     */
    private ArrayList<BuyMachineact_bean.Fapjson> fapjson = null;
    private RequestData mRequestData = null;
    private BuyMachineact_bean.Fapjson fapjsonbean = null;//发票图片的实体bean
    private String json = "";//上一个界面传过来的json数据

    private EditText driver_edit;

    /**
     * Running sum of getBaofbute over baifei_list. It is reset to 0 before each recount so that
     * totals do not pile up; for example, entries 1500 and 500 give 2000.
     */
    private int Baofbute = 0;
    private Purchase_informationact_bean purchase_informationact_beans = null;//购机信息
    private String Areacode = "";


    private HorizontalImageAdapter_addrenji renjiAdapter = null;//人机合影适配器
    private List<String> drr_otherrenji = new ArrayList<>();//人机合影图片
    private String renjhytp = "";//人机合影图片拼接返回路径
    private ShowUserPop showUserPop = null;
    private EditImageutils editImageutils = null;//用于截取图片
    /**
     * Path of the picture currently being picked, cropped or uploaded. It is overwritten at each
     * stage in onActivityResult.
     */
    private String path = "";

    /**
     * Factory that stores the draft JSON under the "json" key. onCreate reads it back, so create
     * instances only through this method.
     */
    public static JiJuFragment getInstance(String json) {
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        JiJuFragment fragment = new JiJuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_jiju, container, false);
        return mView;
    }


    /**
     * initView must run before initData, because setView writes into views and adapters that
     * initView creates. The adapters are attached again afterwards so that the lists restored by
     * setView are shown.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        fapiao_gridView.setAdapter(mDmAdapter);
        baofei_gridView.setAdapter(mbaofeiAdapter);
    }

    /**
     * FastJsonTools.getBean returns null for an unusable string, and then the form keeps its empty
     * hints.
     */
    private void initData() {
        BuyMachineact_bean purchase_informationact_bean = FastJsonTools.getBean(json, BuyMachineact_bean.class);
        if (purchase_informationact_bean != null) {
            setView(purchase_informationact_bean);
        }
    }


    /**
     * Builds every row of the form from a shared row layout and registers three callbacks on the
     * host activity. The subsidy_type value read first decides which preference store every later
     * save writes to.
     */
    private void initView() {
        mPreference = new PreferenceService(getActivity());
        mPreference.open("login_message");
        subsidy_type = mPreference.getInt("subsidy_type", 0);

        mPreferences = new PreferenceService(getActivity());
        mPreferences.open(Constant.ON_UP);
        mPreferencess = new PreferenceService(getActivity());
        mPreferencess.open(Constant.ON_UP_two);

        // Loads the stored purchase information for the active subsidy type. A JSONException is
        // only printed, which leaves purchase_informationact_beans null and Areacode empty.
        if (subsidy_type == 0) {
            String sss = mPreferences.getString(Constant.purchase_informationact, "");
            if (null != sss && !"".equals(sss)) {
                try {
                    purchase_informationact_beans = FastJsonTools.getBean(sss, Purchase_informationact_bean.class);
                    Areacode = purchase_informationact_beans.getAreacode();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            String sss = mPreferencess.getString(Constant.purchase_informationact_two, "");
            if (null != sss && !"".equals(sss)) {
                try {
                    purchase_informationact_beans = FastJsonTools.getBean(sss, Purchase_informationact_bean.class);
                    Areacode = purchase_informationact_beans.getAreacode() + "";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        fapjson = new ArrayList<>();
        baifei_list = new ArrayList<>();
        mResultRepairTypeList = new ArrayList<>();
        // Calendar.MONTH is zero-based, so January (0) is stored as month 1.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // The driver-licence row hides its star marker; saveDatatwo treats this field as optional
        // and saves "" when it is empty.
        LinearLayout il_driver_license = (LinearLayout) mView.findViewById(R.id.il_driver_license);
        il_driver_license.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        TextView il_driver_licensetext = (TextView) il_driver_license.findViewById(R.id.titleText);
        il_driver_licensetext.setText("行驶证号");
        driver_edit = (EditText) il_driver_license.findViewById(R.id.rightResultText);
        driver_edit.setHint("请填写行驶证号");

        il_jiju_big = (LinearLayout) mView.findViewById(R.id.il_jiju_big);
        jiju_text_hint = (TextView) il_jiju_big.findViewById(R.id.titleText);
        jiju_text_hint.setText("机具类别");
        jiju_text = (TextView) il_jiju_big.findViewById(R.id.rightResultText11);
        jiju_text.setHint("请选择机具类别");
        il_jiju_big.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jiju_big.setOnClickListener(this);

        il_jiju_qiye = (LinearLayout) mView.findViewById(R.id.il_jiju_qiye);
        qiye_text_hint = (TextView) il_jiju_qiye.findViewById(R.id.titleText);
        qiye_text_hint.setText("生产企业");
        qiye_text = (TextView) il_jiju_qiye.findViewById(R.id.rightResultText11);
        qiye_text.setHint("请选择生产企业");
        il_jiju_qiye.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jiju_qiye.setOnClickListener(this);

        il_jingxiaoshang = (LinearLayout) mView.findViewById(R.id.il_jingxiaoshang);
        jingxiaoshang_text_hint = (TextView) il_jingxiaoshang.findViewById(R.id.titleText);
        jingxiaoshang_text_hint.setText("经销商");
        jingxiaoshang_text = (TextView) il_jingxiaoshang.findViewById(R.id.rightResultText11);
        jingxiaoshang_text.setHint("请选择经销商");
        il_jingxiaoshang.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jingxiaoshang.setOnClickListener(this);

        il_jiju_model = (LinearLayout) mView.findViewById(R.id.il_jiju_model);
        jiju_model_hint = (TextView) il_jiju_model.findViewById(R.id.titleText);
        jiju_model_hint.setText("机具型号");
        jiju_model_text = (TextView) il_jiju_model.findViewById(R.id.rightResultText11);
        jiju_model_text.setHint("请选择机具型号");
        il_jiju_model.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jiju_model.setOnClickListener(this);

        // The il_jiju_gonglv row is reused for serial and engine numbers. Its NoScrollRecyclerView
        // lists the selected entries horizontally under the title.
        il_jiju_gonglv = (LinearLayout) mView.findViewById(R.id.il_jiju_gonglv);
        recyclerview = (NoScrollRecyclerView) il_jiju_gonglv.findViewById(R.id.recyclerview);
        recyclerview.setVisibility(View.VISIBLE);

        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(manager2);


        jiju_bianhao_hint = (TextView) il_jiju_gonglv.findViewById(R.id.titleText);
        jiju_bianhao_hint.setText("出厂编号/发动机号");
        jiju_bianhao_text = (TextView) il_jiju_gonglv.findViewById(R.id.rightResultText11);
        jiju_bianhao_text.setHint("请选择");
        il_jiju_gonglv.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jiju_gonglv.setOnClickListener(this);

        il_cengter = (LinearLayout) mView.findViewById(R.id.il_cengter);
        cengter_hint = (TextView) il_cengter.findViewById(R.id.titleText);
        cengter_hint.setText("购机日期");
        cengter_text = (TextView) il_cengter.findViewById(R.id.rightResultText11);
        cengter_text.setHint("请选择");
        il_cengter.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_cengter.setOnClickListener(this);

        il_price = (LinearLayout) mView.findViewById(R.id.il_price);
        TextView il_price_titleText = (TextView) il_price.findViewById(R.id.titleText);
        il_price_titleText.setText("销售总价");
        price_edit = (EditText) il_price.findViewById(R.id.rightResultText);
        price_edit.setHint("请填写销售总价");
        TextView il_price_tv_Company = (TextView) il_price.findViewById(R.id.tv_Company);
        il_price_tv_Company.setText("  元");
        il_price.findViewById(R.id.driver).setVisibility(View.GONE);
        // Decimal number input. saveDatatwo and SaveDate read the raw text without parsing it.
        price_edit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

        // Invoice photos use a horizontal RecyclerView. initfapiao_View attaches the adapter and
        // its click handling right after the layout manager is set.
        fapiao_gridView = (RecyclerView) mView.findViewById(R.id.fapiao_gridView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDmAdapter = new HorizontalImageAdapter(getActivity());
        fapiao_gridView.setLayoutManager(manager);

        initfapiao_View();
        renji_gridView = (RecyclerView) mView.findViewById(R.id.renji_gridView);
        LinearLayoutManager manager_renj = new LinearLayoutManager(getActivity());
        manager_renj.setOrientation(LinearLayoutManager.HORIZONTAL);
        renjiAdapter = new HorizontalImageAdapter_addrenji(getActivity());
        renji_gridView.setLayoutManager(manager_renj);
        initrenji_View();

        baofei_gridView = (RecyclerView) mView.findViewById(R.id.baofei_gridView);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mbaofeiAdapter = new HorizontalImage_BaoFei_Adapter(getActivity());
        baofei_gridView.setLayoutManager(manager1);
        initbaofei_View();

        // Filled with fenDMC when a model is chosen in onActivityResult; the user cannot edit it.
        il_zidong = (LinearLayout) mView.findViewById(R.id.il_zidong);
        TextView il_zidong_titleText = (TextView) il_zidong.findViewById(R.id.titleText);
        il_zidong.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        il_zidong_titleText.setText("机具分档");
        zidong_text = (TextView) il_zidong.findViewById(R.id.rightResultText11);
        zidong_text.setText("系统自动获取");
        il_zidong.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);

        il_num = (LinearLayout) mView.findViewById(R.id.il_num);
        TextView il_num_titleText = (TextView) il_num.findViewById(R.id.titleText);
        il_num_titleText.setText("购机数量");
        il_num.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        num_edit = (EditText) il_num.findViewById(R.id.rightResultText);
        num_edit.setHint("0");
        // Disabled because the count comes from the number of selected serial entries, not from
        // typing.
        num_edit.setEnabled(false);
        TextView il_num_tv_Company = (TextView) il_num.findViewById(R.id.tv_Company);
        il_num_tv_Company.setText("  台");
        num_edit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

        il_shebei = (LinearLayout) mView.findViewById(R.id.il_shebei);
        TextView il_shebei_titleText = (TextView) il_shebei.findViewById(R.id.titleText);
        il_shebei_titleText.setText("设备数量");
        il_shebei.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        shebei_edit = (EditText) il_shebei.findViewById(R.id.rightResultText);
        TextView il_shebei_tv_Companys = (TextView) il_shebei.findViewById(R.id.tv_Company);
        il_shebei_tv_Companys.setVisibility(View.INVISIBLE);
        shebei_edit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

        // Shows guoJBT from the model picker. The layout id il_centerprice is reused for the row
        // titled 中央补贴（单台）.
        il_buyprice = (LinearLayout) mView.findViewById(R.id.il_centerprice);
        il_buyprice.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        TextView il_buyprice_titleText = (TextView) il_buyprice.findViewById(R.id.titleText);
        il_buyprice_titleText.setText("中央补贴（单台）");
        buyprice_edit = (EditText) il_buyprice.findViewById(R.id.rightResultText);
        buyprice_edit.setEnabled(false);
        buyprice_edit.setHint("0");
        TextView il_buyprice_tv_Company = (TextView) il_buyprice.findViewById(R.id.tv_Company);
        il_buyprice_tv_Company.setText("  元");

        il_nowcenterprice = (LinearLayout) mView.findViewById(R.id.il_nowcenterprice);
        il_nowcenterprice.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        TextView il_baofeiprice_titleText = (TextView) il_nowcenterprice.findViewById(R.id.titleText);
        il_baofeiprice_titleText.setText("实际中央补贴额（定额比例）");
        nowcenterprice_edit = (EditText) il_nowcenterprice.findViewById(R.id.rightResultText);
        nowcenterprice_edit.setHint("0");
        nowcenterprice_edit.setEnabled(false);
        TextView il_baofeiprice_tv_Company = (TextView) il_nowcenterprice.findViewById(R.id.tv_Company);
        il_baofeiprice_tv_Company.setText("  元");

        il_sheng_price = (LinearLayout) mView.findViewById(R.id.il_shengprice);
        il_sheng_price.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        TextView il_sheng_price_titleText = (TextView) il_sheng_price.findViewById(R.id.titleText);
        il_sheng_price_titleText.setText("省补贴额（单台）");
        heng_price_edit = (EditText) il_sheng_price.findViewById(R.id.rightResultText);
        heng_price_edit.setEnabled(false);
        heng_price_edit.setHint("0");
        TextView il_sheng_pricetv_Company = (TextView) il_sheng_price.findViewById(R.id.tv_Company);
        il_sheng_pricetv_Company.setText("  元");

        il_baofeiprice = (LinearLayout) mView.findViewById(R.id.il_baofeiprice);
        il_baofeiprice.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        TextView il_price_titleText1 = (TextView) il_baofeiprice.findViewById(R.id.titleText);
        il_price_titleText1.setText("报废补贴(总计)");
        baofeiprice_edit = (EditText) il_baofeiprice.findViewById(R.id.rightResultText);
        baofeiprice_edit.setHint("0");
        baofeiprice_edit.setEnabled(false);
        TextView il_price_tv_Company1 = (TextView) il_baofeiprice.findViewById(R.id.tv_Company);
        il_price_tv_Company1.setText("  元");

        il_butieprice = (LinearLayout) mView.findViewById(R.id.il_butieprice);
        il_butieprice.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        TextView il_price_titleText2 = (TextView) il_butieprice.findViewById(R.id.titleText);
        il_price_titleText2.setText("补贴总计");
        butieprice_edit = (EditText) il_butieprice.findViewById(R.id.rightResultText);
        butieprice_edit.setHint("0");
        butieprice_edit.setEnabled(false);
        TextView il_price_tv_Company2 = (TextView) il_butieprice.findViewById(R.id.tv_Company);
        il_price_tv_Company2.setText("  元");
        ((Subsidy_ApplyFragment) getActivity()).setOnHideKeyboardListener(new Subsidy_ApplyFragment.OnHideKeyboardListener() {
            // Called by the host activity. It hides the soft keyboard from the focused view, or
            // from the decor view when nothing has focus, and then returns false.
            @Override
            public boolean hideKeyboard() {
                View view = getActivity().getCurrentFocus();
                if (view == null) {
                    view = getActivity().getWindow().getDecorView();
                }
                HideSoftInput(view.getWindowToken());
                return false;
            }
        });
        ((Subsidy_ApplyFragment) getActivity()).setOnSaveListenertwo(new Subsidy_ApplyFragment.OnSaveListenertwo() {
            // Validated save called by the host activity. The checks run in the order category,
            // manufacturer, dealer, model, serial list, date, price, invoices, photo and equipment
            // count. The first empty field shows a toast, writes "false" to if_all and returns, so
            // nothing is stored. Only when every check passes is the bean serialized and saved
            // with if_all "true".
            @Override
            public void saveDatatwo() {
                try {
                    buyMachineact_bean = new BuyMachineact_bean();
                    driver_license = driver_edit.getText().toString().trim();
                    //行驶证号
                    if (!TextUtils.isEmpty(driver_license)) {
                        buyMachineact_bean.setDriver_license(driver_license);
                    } else {
                        buyMachineact_bean.setDriver_license("");
                    }
                    // The category text is only set together with big_name, small_name and
                    // type_name, so a non-empty text means those fields and their ids are filled.
                    if ("".equals(jiju_text.getText().toString().trim())) {
                        ShowMessage.showToast(getActivity(), "请选择机具类别");
                        if_all();
                        return;
                    } else {
                        //机具大类
                        buyMachineact_bean.setJijdl(big_name);
                        buyMachineact_bean.setJijdl_id(big_id);
                        //机具小类
                        buyMachineact_bean.setJijxl(small_name);
                        buyMachineact_bean.setJijxl_id(small_id);
                        //机具品目
                        buyMachineact_bean.setJijpm_str(type_name);
                        buyMachineact_bean.setJijpm(type_id);
                    }
                    if ("".equals(qiye_text.getText().toString().trim())) {
                        ShowMessage.showToast(getActivity(), "请选择生产企业");
                        if_all();
                        return;
                    } else {
                        //生产企业
                        buyMachineact_bean.setFactoryid_str(qiye_text.getText().toString());
                        buyMachineact_bean.setFactoryid(str_id7);
                    }
                    if ("".equals(jingxiaoshang_text.getText().toString().trim())) {
                        ShowMessage.showToast(getActivity(), "请选择经销商");
                        if_all();
                        return;
                    } else {
                        //经销商
                        buyMachineact_bean.setBusinessid_str(jingxiaoshang_text.getText().toString());
                        buyMachineact_bean.setBusinessid(str_id);
                    }
                    if ("".equals(jiju_model_text.getText().toString().trim())) {
                        ShowMessage.showToast(getActivity(), "请选择机具型号");
                        if_all();
                        return;
                    } else {
                        //机具型号
                        buyMachineact_bean.setJijxh(jiju_model_text.getText().toString());
                        buyMachineact_bean.setMachineinfoid(str_id5);
                    }
                    // Serial entries are checked as a list, not by their text, because the row
                    // shows them in a RecyclerView.
                    if (mResultRepairTypeList == null || mResultRepairTypeList.size() == 0) {
                        ShowMessage.showToast(getActivity(), "请选择出厂编号");
                        if_all();
                        return;
                    } else {
                        //出厂编号
                        buyMachineact_bean.setChucbhjson(mResultRepairTypeList);
                    }
                    if ("".equals(cengter_text.getText().toString())) {
                        ShowMessage.showToast(getActivity(), "请选择购机日期");
                        if_all();
                        return;
                    } else {
                        //购机日期
                        buyMachineact_bean.setGoujrq(cengter_text.getText().toString());
                    }
                    if ("".equals(price_edit.getText().toString())) {
                        ShowMessage.showToast(getActivity(), "请填写销售总价");
                        if_all();
                        return;
                    } else {
                        //销售总价
                        buyMachineact_bean.setZuizjg(price_edit.getText().toString());
                    }
                    if (fapjson == null || fapjson.size() == 0) {
                        ShowMessage.showToast(getActivity(), "请上传发票照片");
                        if_all();
                        return;
                    } else {
                        buyMachineact_bean.setFapjson(fapjson);//发票照片
                    }
                    if ("".equals(renjhytp)) {
                        ShowMessage.showToast(getActivity(), "请上人机合影");
                        if_all();
                        return;
                    } else {
                        buyMachineact_bean.setRenjtps(renjhytp);//人机合影
                    }

                    // A null shebsl means the category needs no count, so this block is skipped.
                    // Non-numeric input such as "2.5" makes Integer.parseInt throw; the catch
                    // below then shows 保存失败 and calls if_all.
                    if (null != shebsl) {
                        shebsl = shebei_edit.getText().toString();
                        if (TextUtils.isEmpty(shebsl)) {
                            ShowMessage.showToast(getActivity(), "请填写设备数量");
                            if_all();
                            return;
                        }
                        if (Integer.parseInt(shebsl) <= 0) {
                            ShowMessage.showToast(getActivity(), "设备数量必须大于0");
                            if_all();
                            return;
                        }
                        //设备数量
                        buyMachineact_bean.setShebsl(shebsl);
                    }
                    // The scrap list is optional. When it is empty the bean keeps its default,
                    // while the blank scrap total is saved as "0" further down.
                    if (baifei_list != null && baifei_list.size() != 0) {
                        buyMachineact_bean.setBaofjson(baifei_list);//报废信息
                    }
                    if (!"".equals(zidong_text.getText().toString())) {
                        buyMachineact_bean.setFenDMC(zidong_text.getText().toString());//机具分档
                    }
                    if (!"".equals(num_edit.getText().toString().trim())) {
                        buyMachineact_bean.setShul(num_edit.getText().toString());//购机数量
                    }
                    if (!"".equals(fenDBH)) {
                        buyMachineact_bean.setFendbh(fenDBH);//分档编号
                    }
                    if (!"".equals(guoJBT)) {
                        buyMachineact_bean.setMachineinfo_guojbte(guoJBT);//国家补贴
                    }
                    if (!"".equals(buyprice_edit.getText().toString().trim())) {
                        buyMachineact_bean.setGuojbte(buyprice_edit.getText().toString());//国家补贴值
                    }
                    if (!"".equals(nowcenterprice_edit.getText().toString().trim())) {
                        buyMachineact_bean.setGuojbte_now(nowcenterprice_edit.getText().toString());//实际中央补贴额（定额比例）
                    }
                    if (!"".equals(shengBT)) {
                        buyMachineact_bean.setShengbte(shengBT);//省补贴
                    }

                    if (!"".equals(shibt)) {
                        buyMachineact_bean.setShibte(shibt);//市补贴
                    }

                    if (!"".equals(xianbt)) {
                        buyMachineact_bean.setXianbte(xianbt);//县补贴
                    }
                    if (!"".equals(butie_zong)) {
                        buyMachineact_bean.setButie_zong(butie_zong);//补贴总计
                    }
                    if (!"".equals(baofeiprice_edit.getText().toString().trim())) {
                        buyMachineact_bean.setBaofzj(baofeiprice_edit.getText().toString());//报废补贴总计
                    } else {
                        buyMachineact_bean.setBaofzj("0");
                    }
                    // fastjson turns the bean into a string, and setView reads it back through
                    // FastJsonTools on a later visit.
                    String all = JSON.toJSONString(buyMachineact_bean);//将本次填写的内容，以字符串的形式保存到本地
                    if (subsidy_type == 0) {
                        mPreferences.putString(Constant.buyMachineact, all.toString());//保存购机信息
                        mPreferences.putString("if_all", "true");
                        mPreferences.commit();
                    } else {
                        mPreferencess.putString(Constant.buyMachineact_two, all.toString());//保存购机信息
                        mPreferencess.putString("if_all", "true");
                        mPreferencess.commit();
                    }
                } catch (Exception e) {
                    // Any exception while building the bean is reported as a failed save and marks
                    // the draft incomplete.
                    ShowMessage.showToast(getActivity(), "保存失败");
                    if_all();
                    Log.e("Exception==", "" + e);
                }
            }
        });
        ((Subsidy_ApplyFragment) getActivity()).setOnSaveCancelListener(new Subsidy_ApplyFragment.OnSaveCancelListener() {
            // Cancel does not validate. Message 10 sends it to SaveDate, which stores whatever is
            // filled in.
            @Override
            public void saveCancelData() {
                mHandler.sendEmptyMessage(10);
            }
        });
    }

    /**
     * Restores the form from a saved bean. It fills the id fields as well as the visible texts, so
     * later pickers and RequestData receive the stored ids. Rows whose stored value is empty or
     * null keep their hints.
     */
    private void setView(BuyMachineact_bean purchase_informationact_bean) {
        driver_license = purchase_informationact_bean.getDriver_license();//行驶证号
        if (!TextUtils.isEmpty(driver_license)) {
            driver_edit.setText("" + driver_license);
        }
        // An empty stored count hides the row and resets shebsl to null, so neither save path asks
        // for a count.
        shebsl = purchase_informationact_bean.getShebsl();//设备数量
        if (!TextUtils.isEmpty(shebsl)) {
            il_shebei.setVisibility(View.VISIBLE);
            shebei_edit.setText("" + shebsl);
        } else {
            il_shebei.setVisibility(View.GONE);
            shebsl = null;
        }
        big_name = purchase_informationact_bean.getJijdl();//机具大类
        big_id = purchase_informationact_bean.getJijdl_id();//机具大类的编号
        small_name = purchase_informationact_bean.getJijxl();//机具小类
        small_id = purchase_informationact_bean.getJijxl_id();//机具小类的编号
        type_name = purchase_informationact_bean.getJijpm_str();//机具品目
        type_id = purchase_informationact_bean.getJijpm();//机具品目编号
        // The three stored names are joined with "—", the same way the RESULT_Type branch of
        // onActivityResult builds this text.
        jiju_text.setText(big_name + "—" + small_name + "—" + type_name);//机具类别
        String factoryname = purchase_informationact_bean.getFactoryid_str();//生产企业
        if (!"".equals(factoryname) && factoryname != null) {
            qiye_text.setText("" + factoryname);
        }
        str_id7 = purchase_informationact_bean.getFactoryid();//生产企业的编号
        String jingxsstr = purchase_informationact_bean.getBusinessid_str();//经销商
        str_id = purchase_informationact_bean.getBusinessid();//经销商的编号

        if (!"".equals(jingxsstr) && jingxsstr != null) {
            jingxiaoshang_text.setText("" + jingxsstr);
        }
        Log.e("str_id===", "" + str_id);

        String modelstr = purchase_informationact_bean.getJijxh();//机具型号
        str_id5 = purchase_informationact_bean.getMachineinfoid();//机具型号编号
        if (!"".equals(modelstr) && modelstr != null) {
            jiju_model_text.setText("" + modelstr);
        }
        // The restored serial list replaces the empty one from initView. An adapter is built only
        // when the list has entries.
        mResultRepairTypeList = purchase_informationact_bean.getChucbhjson();//出厂编号
        if (mResultRepairTypeList != null && mResultRepairTypeList.size() != 0) {
            mAdapter_mingpai = new HorizonAdapter_bianhao(getActivity(), mResultRepairTypeList);
            mAdapter_mingpai.setHandler(mHandler);
            recyclerview.setAdapter(mAdapter_mingpai);
        }
        String Zuizjg = purchase_informationact_bean.getZuizjg();//销售总价
        if (!"".equals(Zuizjg) && Zuizjg != null) {
            price_edit.setText("" + Zuizjg);
        }
        fapjson = purchase_informationact_bean.getFapjson();//发票照片
        mDmAdapter.setfapjson(fapjson);
        mDmAdapter.update();
        baifei_list = purchase_informationact_bean.getBaofjson();//报废信息
        mbaofeiAdapter.pid_list(baifei_list);
        mbaofeiAdapter.update();
        // Stored photo paths are a comma-joined string. Splitting "a,b" gives the entries a and b
        // in drr_otherrenji, and an empty string is kept as "".
        renjhytp = TextUtils.isEmpty(purchase_informationact_bean.getRenjtps()) ? "" : purchase_informationact_bean.getRenjtps();
        drr_otherrenji.addAll(Arrays.asList(TextUtils.split(renjhytp, ",")));
        renjiAdapter.update();
        String fendang = purchase_informationact_bean.getFenDMC();//机具分档
        zidong_text.setText("" + fendang);
        String setGoujrq = purchase_informationact_bean.getGoujrq();//购机日期
        cengter_text.setText("" + setGoujrq);
        // Concatenating with "" turns the stored count into text before num_edit shows it.
        // num_shulaing is parsed from it so RequestData gets the same count.
        String shul = purchase_informationact_bean.getShul() + "";//购机数量
        num_edit.setText("" + shul);
        if (!TextUtils.isEmpty(shul)) {
            num_shulaing = Integer.parseInt(shul);
        }
        fenDBH = purchase_informationact_bean.getFendbh();//分档编号
        guoJBT = purchase_informationact_bean.getMachineinfo_guojbte();//国家补贴
        if (!"".equals(guoJBT) && guoJBT != null) {
            buyprice_edit.setText("" + guoJBT);
        }
        guojbte_now = purchase_informationact_bean.getGuojbte_now() + "";//实际中央补贴额（定额比例）
        if (!"".equals(guojbte_now) && guojbte_now != null) {
            nowcenterprice_edit.setText("" + guojbte_now);
        }
        shengBT = purchase_informationact_bean.getShengbte();//省补贴
        shibt = purchase_informationact_bean.getShibte();//市补贴
        xianbt = purchase_informationact_bean.getXianbte();//县补贴
        // Shows the provincial amount. The city and county amounts are kept only in fields and are
        // saved again without being shown.
        heng_price_edit.setText(shengBT);
        String baofzj = purchase_informationact_bean.getBaofzj();//报废补贴总价
        if (!"".equals(baofzj) && baofzj != null) {
            baofeiprice_edit.setText("" + baofzj);
        }
        butie_zong = purchase_informationact_bean.getButie_zong();//补贴总计
        butieprice_edit.setText(butie_zong);
    }

    //如果没填完，就保存失败
    private void if_all() {
        // Marks the draft of the active subsidy type as incomplete. Only the failed branches of
        // saveDatatwo call this.
        if (subsidy_type == 0) {
            mPreferences.putString("if_all", "false");
            mPreferences.commit();
        } else {
            mPreferencess.putString("if_all", "false");
            mPreferencess.commit();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Adapters receive it through setHandler and send deletion and refresh messages, the host
     * callbacks send 10, and HideSoftInput sends 11. Every case runs inside a catch for
     * NullPointerException.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                int what = msg.what;
                int poi;
                switch (what) {
                    // arg1 is the position in the serial list. With three entries, deleting
                    // position 1 leaves two, num_edit shows "2", and if a price is entered the
                    // subsidy is requested again for a count of 2.
                    case 1://删除出厂编号
                        if (mResultRepairTypeList != null && mResultRepairTypeList.size() != 0) {
                            int poi1 = msg.arg1;
                            mResultRepairTypeList.remove(poi1);
                            num_shulaing = mResultRepairTypeList.size();
                            num_edit.setText("" + num_shulaing);
                            Log.e("===>出厂编号-----= ", mResultRepairTypeList.toString() + "WWW" + mResultRepairTypeList.size());
                        }
                        // The existing adapter holds the same list object, so notifyDataSetChanged
                        // is enough to show the removal.
                        mAdapter_mingpai.setHandler(mHandler);
                        mAdapter_mingpai.notifyDataSetChanged();
                        String aaas = price_edit.getText().toString();
                        if (!"".equals(aaas) && num_shulaing != 0) {
                            RequestData(aaas, num_shulaing + "", str_id5);
                        }
                        break;
                    case 2:
                        try {
                            renjiAdapter.notifyDataSetChanged();
                            Log.e("图片刷新 = ", "");
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Opens HuishouAct with the same request code 44 as the scrap row, so its
                    // result lands in the scrap branch of onActivityResult.
                    case 3:
                        intent = new Intent(getActivity(), HuishouAct.class);
                        startActivityForResult(intent, 44);
                        break;
                    // msg.obj must be a String; it replaces the actual central subsidy text
                    // directly.
                    case 4:
                        String str = (String) msg.obj;
                        nowcenterprice_edit.setText(str);
                        break;
                    // arg1 is the invoice position. The adapter is reset with the shortened list
                    // and attached again to redraw.
                    case 5:
                        if (fapjson != null && fapjson.size() != 0) {
                            int poi4 = msg.arg1;
                            fapjson.remove(poi4);
                        }
                        mDmAdapter.update();
                        mDmAdapter.setHandler(mHandler);
                        mDmAdapter.setfapjson(fapjson);
                        fapiao_gridView.setAdapter(mDmAdapter);
                        break;
                    case 6:
                        try {
                            mbaofeiAdapter.notifyDataSetChanged();
                            Log.e("图片刷新 = ", "");
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Removes the scrap entry at arg1 and recounts the total from the entries
                    // left. If the list is already empty, the total is shown as "0".
                    case 7:
                        try {
                            poi = msg.arg1;
                            if (baifei_list != null && baifei_list.size() != 0) {
                                baifei_list.remove(poi);
                                mbaofeiAdapter.update();
                                mbaofeiAdapter.setHandler(mHandler);
                                mbaofeiAdapter.pid_list(baifei_list);
                                baofei_gridView.setAdapter(mbaofeiAdapter);
                                Baofbute = 0;
                                // Integer.parseInt on the text form of each getBaofbute value; for
                                // example, 300 and 200 give 500.
                                for (int i = 0; i < baifei_list.size(); i++) {
                                    Baofbute = Integer.parseInt(baifei_list.get(i).getBaofbute() + "") + Baofbute;
                                }
                                baofeiprice_edit.setText("" + Baofbute);
                            } else {
                                baofeiprice_edit.setText("0");
                            }
                            Log.e("图片刷新del = ", "");
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 8:
                        try {
                            mDmAdapter.notifyDataSetChanged();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        break;
                    // arg1 is the position of the photo to remove. The remaining paths are joined
                    // again with commas, so removing "b" from a, b, c gives "a,c", and an empty
                    // list gives "".
                    case 9://人机合影删除
                        try {
                            poi = msg.arg1;
                            // The bounds check ignores a stale position instead of throwing.
                            if (drr_otherrenji.size() > poi)
                                drr_otherrenji.remove(poi);
                            String ddddd_path = "";
                            renjhytp = "";
                            for (int i = 0; i < drr_otherrenji.size(); i++) {
                                ddddd_path = ddddd_path + drr_otherrenji.get(i) + ",";
                            }
                            if (!"".equals(ddddd_path)) {
                                renjhytp = ddddd_path.substring(0, ddddd_path.length() - 1);
                            }
                            renjiAdapter.update();
                            renjiAdapter.setList(drr_otherrenji);
                            renjiAdapter.setHandler(mHandler);
                            renji_gridView.setAdapter(renjiAdapter);
                            LogTools.e("图片刷新l = ");
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Clears the loading dialog and asks for a new upload. No list is changed in
                    // this case.
                    case 99:
                        if (mLoading != null) {
                            mLoading.dismiss();
                            mLoading = null;
                        }
                        ShowMessage.showToast(getActivity(), "请重新上传！");
                        break;
                    // Shared by the cancel callback and the back key in onResume. Both run the
                    // unvalidated SaveDate.
                    case 10:
                        SaveDate();
                        break;
                    // Sent from HideSoftInput once the price has text. It asks for the subsidy
                    // only when a serial count exists as well.
                    case 11:
                        String aaa = price_edit.getText().toString();
                        if (!"".equals(aaa) && num_shulaing != 0) {
                            RequestData(aaa, num_shulaing + "", str_id5);
                        }
                        break;
                    // Upload result, per its own comment. swich_num decides where the returned
                    // path goes: 2 adds it to the photo list, and any other value makes an invoice
                    // entry whose number is str_id2.
                    case 100:
                        String str_1 = (String) msg.obj;
                        if (mLoading != null) {
                            mLoading.dismiss();
                            mLoading = null;
                        }
                        //上传完成，msg.obj为返回的图片路径
                        if (2 == swich_num) {
                            // Caps the photo list at five paths. A sixth result is dropped, but
                            // the same success toast still appears.
                            if (drr_otherrenji.size() < 5)
                                drr_otherrenji.add(str_1);
                            String ddddd_path = "";
                            renjhytp = "";
                            for (int i = 0; i < drr_otherrenji.size(); i++) {
                                ddddd_path = ddddd_path + drr_otherrenji.get(i) + ",";
                            }
                            if (!"".equals(ddddd_path)) {
                                renjhytp = ddddd_path.substring(0, ddddd_path.length() - 1);
                            }
                            LogTools.e("renjhytp==" + renjhytp);
                            renjiAdapter.update();
                            renjiAdapter.setList(drr_otherrenji);
                            renjiAdapter.setHandler(mHandler);
                            renji_gridView.setAdapter(renjiAdapter);
                        } else {
                            // str_id2 was set from the "bianhao" extra of Upload_fapaio_Act before
                            // the upload began, so it pairs the number with this image.
                            fapjsonbean = new BuyMachineact_bean.Fapjson();
                            fapjsonbean.setFaph(str_id2);
                            fapjsonbean.setFaptp(str_1);
                            if (fapjson == null) {
                                fapjson = new ArrayList<>();
                            }
                            fapjson.add(fapjsonbean);
                            mDmAdapter.setfapjson(fapjson);
                            mDmAdapter.update();
                            mDmAdapter.setHandler(mHandler);
                            fapiao_gridView.setAdapter(mDmAdapter);
                        }
                        ShowMessage.showToast(getActivity(), "图片上传成功！");
                        Log.e("图片返回fapjsonbean = ", str_1 + "----" + str_id2);
                        break;
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 请求
     */
    private void RequestData(String zuizjg, String num, String str_id5) {
        // Reuses one RequestData bound to this fragment as its callback, so success receives the
        // reply. The model id, count and total price are signed by UrlSignTools and sent as a GET.
        if (mRequestData == null) {
            mRequestData = new RequestData(getActivity(), this);
        }
        mRequestData.setFlag(false, false);
        Map<String, String> map = new HashMap<>();
        map.put("machineinfo_id", str_id5 + "");//机具型号编号
        map.put("shul", num + "");//购机数量
        map.put("zuizjg", zuizjg + "");//销售总价
        try {
            RequestParams params = UrlSignTools.getSignature(map);
            String url = "http://203.0.113.10:18002/butieapp/machine/shijibte.do";
            mRequestData.getData(url, params);
        } catch (IOException e) {
        }

    }

    /**
     * 请求返回
     */
    @Override
    public void success(String json) {
        // Only code 111111 updates the form; any other code or an unparsable reply leaves the
        // amounts as they were. The city and county values are kept but not shown.
        LogTools.e("json===" + json);
        BuTieEbean regionsResult = FastJsonTools.getBean(json, BuTieEbean.class);
        if (regionsResult != null) {
            switch (regionsResult.getCode()) {
                case 111111:
                    guojbte_now = regionsResult.getGuojbte() + "";//实际中央补贴额（定额比例）
                    nowcenterprice_edit.setText(guojbte_now);
                    shengBT = regionsResult.getShengbte() + "";//省补贴
                    heng_price_edit.setText(shengBT);
                    butie_zong = regionsResult.getButzj() + "";//补贴总计
                    butieprice_edit.setText(butie_zong);
                    shibt = regionsResult.getShibte();//市属的补贴额度
                    xianbt = regionsResult.getXianbte();//县补贴
                    break;
            }
        }
    }


    private void editonChangeView() {

    }

    /**
     * 隐藏输入的软件盘
     */
    private void HideSoftInput(IBinder token) {
        // A null token does nothing, not even the recount. Otherwise a non-empty price triggers
        // message 11, so the subsidy is recalculated when the keyboard closes.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
            LogTools.e("隐藏软键盘");
            if (!TextUtils.isEmpty(price_edit.getText().toString())) {
                mHandler.sendEmptyMessage(11);
            }
        }
    }

    /**
     * Attaches the invoice adapter and its click handling. A tap on the slot equal to
     * Constant.max_other starts Upload_fapaio_Act for a new invoice; any other tap opens a viewer
     * over all invoice images starting at that position.
     */
    private void initfapiao_View() {
        mDmAdapter.update();
        mDmAdapter.setHandler(mHandler);
        fapiao_gridView.setAdapter(mDmAdapter);
        mDmAdapter.setOnItemClickLitener(new HorizontalImageAdapter.OnItemClickLisener() {
            @Override
            public void onItemClick(View view, int position) {
                //添加发票照片
                swich_num = 3;
                // swich_num is set to 3 on every tap, so a later upload result in handler case 100
                // is treated as an invoice.
                if (position == Constant.max_other) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), Upload_fapaio_Act.class);
                    startActivityForResult(intent, oneLinear);
                } else {
                    if (fapjson != null && fapjson.size() != 0) {
                        List<PhotoContentBean> picList = new ArrayList<>();
                        for (int j = 0; j < fapjson.size(); j++) {
                            PhotoContentBean bean = new PhotoContentBean();
                            bean.setCompressPath(fapjson.get(j).getFaptp());
                            picList.add(bean);
                        }
                        intent = new Intent(getActivity(), BigPhotoAct.class);
                        intent.putExtra("list", (Serializable) picList);
                        intent.putExtra("position", position);
                        intent.putExtra("canEdit", 1);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 展示出选择相册与拍摄的界面
     */
    private void showpicture() {

        // Requests storage and phone-state permissions, then shows the pick-or-shoot popup. The
        // popup calls back into takePic or fromAlbum on this fragment.
        PermissionAddTools.addStoragePer(getActivity());
        PermissionAddTools.addReadPhoneStatePer(getActivity());
        showUserPop = new ShowUserPop(getActivity(), this);
        showUserPop.initPhotoView();
        showUserPop.initListener();
        showUserPop.showUserPhotoPopupWindow();
    }


    /**
     * The adapter shares drr_otherrenji with the handler, so appends and removals made there show
     * after notifyDataSetChanged or a new setAdapter call. The slot equal to
     * Constant.max_other_renji starts a new photo; other slots open the viewer.
     */
    private void initrenji_View() {
        renjiAdapter.update();
        renjiAdapter.setHandler(mHandler);
        renjiAdapter.setList(drr_otherrenji);
        renji_gridView.setAdapter(renjiAdapter);

        renjiAdapter.setOnItemClickLitener(new HorizontalImageAdapter_addrenji.OnItemClickLisener() {
            @Override
            public void onItemClick(View view, int position) {
                //添加人机合影照片
                if (position == Constant.max_other_renji) {
                    // Set before the picker opens, so that after cropping onActivityResult uploads
                    // with type "3" and case 100 adds the result to the photo list.
                    swich_num = 2;
                    showpicture();
                } else {
                    if (drr_otherrenji != null && drr_otherrenji.size() != 0) {
                        List<PhotoContentBean> list = new ArrayList<>();
                        for (int j = 0; j < drr_otherrenji.size(); j++) {
                            PhotoContentBean bean = new PhotoContentBean();
                            bean.setCompressPath(drr_otherrenji.get(j));
                            list.add(bean);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("list", (Serializable) list);
                        intent.putExtra("position", position);
                        intent.putExtra("canEdit", 1);
                        intent.setClass(getActivity(), BigPhotoAct.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Sets the click handling for the scrap list. Both branches open HuishouAct under request code
     * 44; only taps on other slots pass the tapped position as "poi".
     */
    private void initbaofei_View() {
        mbaofeiAdapter.update();
        mbaofeiAdapter.setHandler(mHandler);
        mbaofeiAdapter.setOnItemClickLitener(new HorizontalImage_BaoFei_Adapter.OnItemClickLisener() {
            @Override
            public void onItemClick(View view, int position) {
                swich_num = 4;//添加报废照片
                // The slot equal to Constant.max_other_baofei adds an entry and passes can_add
                // "yes". Other slots pass their position so HuishouAct can open that entry.
                if (position == Constant.max_other_baofei) {//添加报废照片
                    intent = new Intent(getActivity(), HuishouAct.class);
                    intent.putExtra("if_edit", if_edit);
                    intent.putExtra("can_add", "yes");
                    startActivityForResult(intent, 44);
                } else {
                    intent = new Intent(getActivity(), HuishouAct.class);
                    intent.putExtra("poi", position);
                    intent.putExtra("if_edit", if_edit);
                    startActivityForResult(intent, 44);
                }
            }
        });
    }

    /**
     * The pickers must be chosen in order: manufacturer needs a category, dealer needs a
     * manufacturer, model needs a category and a manufacturer, and serial numbers need a
     * manufacturer, a dealer and a model. An empty prerequisite shows a toast and nothing opens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.il_cengter:
                selectDate(cengter_text);
                break;
            case R.id.il_jiju_big://机具类别
                intent = new Intent();
                intent.putExtra("jiju_type", "big_type");//大类
                intent.putExtra("type", "type");
                intent.setClass(getActivity(), DanXuanChoiceAct2.class);
                startActivityForResult(intent, RESULT_Type);
                break;
            case R.id.il_jiju_qiye://生产企业
                // The category check reads the visible text, which is only set after the
                // RESULT_Type branch of onActivityResult or setView.
                if ("".equals(jiju_text.getText().toString().trim())) {
                    ShowMessage.showToast(getActivity(), "请选择机具类别");
                    return;
                }
                intent = new Intent(getActivity(), DanXuanjingxiaoshangAct.class);
                intent.putExtra("jiju_type", "shengchanshang");//生产商
                intent.putExtra("category_url", "factory/list.do");
                if (type_id != null && !"".equals(type_id)) {
                    intent.putExtra("category_id", type_id);
                }
                Log.e("===>查生产商-----品目= ", type_id + "WWW");
                startActivityForResult(intent, CODE_SHENGCHAN);
                break;
            case R.id.il_jingxiaoshang://经销商
                // The manufacturer id str_id7 filters the dealer list when it is non-empty.
                if ("".equals(qiye_text.getText().toString().trim())) {
                    ShowMessage.showToast(getActivity(), "请选择生产企业");
                    return;
                }
                intent = new Intent(getActivity(), DanXuanjingxiaoshangAct.class);
                intent.putExtra("jiju_type", "jingxiaoshang");//经销商
                intent.putExtra("category_url", "business/list.do");
                if (str_id7 != null && !"".equals(str_id7)) {
                    intent.putExtra("manufacturer_id", str_id7);
                }
                Log.e("===>查生产商-----生产商= ", str_id7);

                startActivityForResult(intent, CODE_JINGXIAOSHANG);
                break;
            case R.id.il_jiju_model:
                // The model list is filtered by both the category id and the manufacturer id.
                if ("".equals(jiju_text.getText().toString().trim())) {
                    ShowMessage.showToast(getActivity(), "请选择机具品目");
                    return;
                }
                if ("".equals(qiye_text.getText().toString().trim())) {
                    ShowMessage.showToast(getActivity(), "请选择生产企业");
                    return;
                }
                intent = new Intent(getActivity(), DanXuanjingxiaoshangAct.class);
                intent.putExtra("jiju_type", "xinghao");//型号
                intent.putExtra("category_url", "machine/model.do");
                if (type_id != null && !"".equals(type_id)) {
                    intent.putExtra("category_id", type_id);
                }
                if (str_id7 != null && !"".equals(str_id7)) {
                    intent.putExtra("manufacturer_id", str_id7);
                }
                Log.e("===>查机具型号-----品目= 生产商= ", type_id + "WWW----" + str_id7 + "WWW");
                startActivityForResult(intent, CODE_XINGHAO);
                break;
            case R.id.il_jiju_gonglv:
                if ("".equals(qiye_text.getText().toString().trim())) {
                    ShowMessage.showToast(getActivity(), "请选择生产企业");
                    return;
                }
                if ("".equals(jingxiaoshang_text.getText().toString().trim())) {
                    ShowMessage.showToast(getActivity(), "请选择经销商");
                    return;
                }
                if ("".equals(jiju_model_text.getText().toString().trim())) {
                    ShowMessage.showToast(getActivity(), "请选择机具型号");
                    return;
                }
                // The multi-select screen gets the dealer, model and manufacturer ids. Its
                // selection comes back as a serialized list under REQUEST_CATEGORY_CODE.
                intent = new Intent(getActivity(), DuoXuanAct.class);
                if (str_id != null && !"".equals(str_id)) {
                    intent.putExtra("distributor_id", str_id);//经销商id
                }
                if (str_id5 != null && !"".equals(str_id5)) {
                    intent.putExtra("model_id", str_id5);//机具型号
                }
                if (str_id7 != null && !"".equals(str_id7)) {
                    intent.putExtra("manufacturer_id", str_id7);//生产商
                }
                Log.e("经销商= 机具型号=生产商", str_id + "----WWW---" + str_id5 + "---WWW---" + str_id7);
                startActivityForResult(intent, REQUEST_CATEGORY_CODE);
                break;
        }
    }

    //根据行数和日期的选择器Popupwindow
    private void selectDate(final TextView mTvTime) {
        // The popup opens on today's date. Its listener writes year, month and day joined by "-"
        // straight into the given TextView.
        ChangeDatePopwindow mChangeBirthDialog = new ChangeDatePopwindow(getActivity());
        Calendar c = Calendar.getInstance();
        String year = c.get(Calendar.YEAR) + "";
        // The zero-based Calendar month is shifted so that the popup receives 1 to 12.
        String month = (c.get(Calendar.MONTH) + 1) + "";
        String day = c.get(Calendar.DAY_OF_MONTH) + "";
        mChangeBirthDialog.setDate(year, month, day);
        mChangeBirthDialog.showAtLocation(mTvTime, Gravity.BOTTOM, 0, 0);
        mChangeBirthDialog.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {
            @Override
            public void onClick(final String year, final String month, final String day) {
                mTvTime.setText(year + "-" + month + "-" + day);
            }
        });
    }


    /**
     * Called by ShowUserPop. The helper is created on first use and bound to this fragment, so the
     * photo result returns to this onActivityResult.
     */
    @Override
    public void takePic() {
        if (editImageutils == null) {
            editImageutils = new EditImageutils(getActivity(), this);
        }
        editImageutils.takePhotoClick();
    }

    /**
     * Same lazy creation as takePic; the album result comes back under RESULT_FROMALBUM.
     */
    @Override
    public void fromAlbum() {
        if (editImageutils == null) {
            editImageutils = new EditImageutils(getActivity(), this);
        }
        editImageutils.fromAlbum();
    }


    /**
     * 调用裁剪页面
     */
    private void imageChange(String paths) {
        //输出的目标文件
        File outputFile = FileUtils.genEditFile();
        //进入编辑图片 传入原文件和目标文件
        EditImageActivity.start(getActivity(), this, paths, outputFile.getAbsolutePath(), ACTION_REQUEST_EDITIMAGE);

    }


    /**
     * Crop request code. Its value 10 matches handler message 10, but the two arrive through
     * different channels.
     */
    private static final int ACTION_REQUEST_EDITIMAGE = 10;//裁剪图

    /**
     * There are two switches. The first runs only on RESULT_OK and handles the pick, crop and
     * upload chain. The second runs for every result code and handles picker results, guarded by
     * data != null except in the category branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle b;
        Log.e("onActivityResult", "-1=====" + requestCode);
        if (Activity.RESULT_OK == resultCode) {
            // Any successful result closes the photo popup first, if one was shown.
            if (showUserPop != null) {
                showUserPop.disPop();
            }
            switch (requestCode) {
                //相册
                case RESULT_FROMALBUM:
                    if (editImageutils == null) {
                        editImageutils = new EditImageutils(getActivity(), this);
                    }
                    // Album and camera results both go to the crop screen. Nothing is uploaded
                    // until the cropped file returns.
                    path = editImageutils.handleSelectFromAblum(data);
                    imageChange(path);
                    break;
                //拍照
                case REQUEST_CODE_TAKEPIC:
                    if (editImageutils == null) {
                        editImageutils = new EditImageutils(getActivity(), this);
                    }
                    path = editImageutils.handleTakePhoto();
                    imageChange(path);
                    break;
                //图片裁剪后返回
                case ACTION_REQUEST_EDITIMAGE:
                    //上传裁剪后的图片
                    LogTools.e("===>编辑完图片返回 = ===" + path);
                    if (editImageutils == null) {
                        editImageutils = new EditImageutils(getActivity(), this);
                    }
                    path = editImageutils.handleEditorImage(data);
                    // Picks the upload type from swich_num: "6" for 1 and "3" for 2, the photo
                    // value. Other values crop the image but upload nothing here.
                    if (1 == swich_num) {
                        toUploadFile(path, "6");
                    } else if (2 == swich_num) {//人机合影
                        toUploadFile(path, "3");
                    }
                    break;
            }
        }
        // This switch runs for any result code, including cancel.
        switch (requestCode) {
            case CODE_JINGXIAOSHANG://经销商
                if (data != null) {
                    Bundle b2 = data.getExtras();
                    String str = b2.getString("bean");
                    str_id = b2.getString("bean_id") + "";//经销商id
                    // A new dealer clears the model, serial, price, count and scrap total.
                    // Adapters then empties the serial list, because the existing entries belonged
                    // to the old choice.
                    jingxiaoshang_text.setHint("");
                    jingxiaoshang_text.setText(str);
                    jiju_model_text.setText("");
                    jiju_bianhao_text.setText("");
                    jiju_model_text.setHint("请选择机具型号");
                    jiju_bianhao_text.setHint("请选择");
                    price_edit.setText("");
                    price_edit.setHint("请填写销售总价");
                    num_edit.setText("");
                    num_edit.setHint("0");
                    baofeiprice_edit.setText("");
                    baofeiprice_edit.setHint("0");
                    Adapters();
                }
                break;
            case CODE_XINGHAO://机具型号
                if (data != null) {
                    b = data.getExtras();
                    str_object = b.getString("bean");
                    // The model result also carries the subsidy band fenDMC, its number fenDBH and
                    // the central amount guoJBT. A missing key becomes "null" through the + ""
                    // concatenation.
                    str_id5 = b.getString("bean_id") + "";//机具型号编号
                    fenDMC = b.getString("fenDMC") + "";//机具分档
                    fenDBH = b.getString("fenDBH") + "";//分档编号
                    guoJBT = b.getString("guoJBT") + "";//国家补贴值
                    buyprice_edit.setText(guoJBT);
                    zidong_text.setText("" + fenDMC);
                    jiju_model_text.setHint("");
                    jiju_model_text.setText(str_object);
                    jiju_bianhao_text.setText("");
                    jiju_bianhao_text.setHint("请选择");
                    price_edit.setText("");
                    price_edit.setHint("请填写销售总价");
                    num_edit.setText("");
                    num_edit.setHint("0");
                    baofeiprice_edit.setText("");
                    baofeiprice_edit.setHint("0");
                    Adapters();
                }

                break;

            // Request code 6 is oneLinear, the invoice screen. Its "url" image is uploaded with
            // type "4", and the "bianhao" number waits in str_id2 for handler case 100.
            case 6:
                if (data != null) {
                    try {
                        Bundle b2 = data.getExtras();
                        fapiao_path = b2.getString("url");
                        str_id2 = b2.getString("bianhao") + "";
                        // A null url is not equal to "", so it still reaches toUploadFile.
                        if (!"".equals(fapiao_path)) {
                            toUploadFile(fapiao_path, "4");//将图片保存到服务器中
                        }
                    } catch (Exception e) {
                        ShowMessage.showToast(getActivity(), "程序异常");
                    }
                }
                break;
            // A new manufacturer clears the dealer, model, serial, price, count and scrap fields,
            // then empties the serial list.
            case CODE_SHENGCHAN://生产企业
                if (data != null) {
                    Bundle b2 = data.getExtras();
                    str_object = b2.getString("bean");
                    str_id7 = b2.getString("bean_id") + "";//生产企业id
                    qiye_text.setHint("");
                    qiye_text.setText(str_object);
                    jingxiaoshang_text.setText("");
                    jiju_model_text.setText("");
                    jiju_bianhao_text.setText("");
                    jingxiaoshang_text.setHint("请选择经销商");
                    jiju_model_text.setHint("请选择机具型号");
                    jiju_bianhao_text.setHint("请选择");
                    price_edit.setText("");
                    price_edit.setHint("请填写销售总价");
                    num_edit.setText("");
                    num_edit.setHint("0");
                    baofeiprice_edit.setText("");
                    baofeiprice_edit.setHint("0");
                    Adapters();
                }
                break;

            case RESULT_Type://机具品目
                // The category picker returns its result through fields on CustomApplication, not
                // through the intent. The form changes only when all six names and ids are
                // non-empty.
                if (!"".equals(CustomApplication.getInstance().big_id)
                        && !"".equals(CustomApplication.getInstance().big_name)
                        && !"".equals(CustomApplication.getInstance().small_id)
                        && !"".equals(CustomApplication.getInstance().small_name)
                        && !"".equals(CustomApplication.getInstance().pinmu_id)
                        && !"".equals(CustomApplication.getInstance().pinmu_name)) {
                    big_id = CustomApplication.getInstance().big_id;
                    big_name = CustomApplication.getInstance().big_name;
                    small_id = CustomApplication.getInstance().small_id;
                    small_name = CustomApplication.getInstance().small_name;
                    type_id = CustomApplication.getInstance().pinmu_id;
                    type_name = CustomApplication.getInstance().pinmu_name;
                    issheb = CustomApplication.getInstance().issheb;
                    // issheb "1" shows the count row and sets shebsl to "", so saveDatatwo will
                    // ask for a count. Any other value hides the row and sets shebsl to null.
                    if ("1".equals(issheb)) {
                        shebsl = "";
                        il_shebei.setVisibility(View.VISIBLE);
                    } else {
                        shebsl = null;
                        il_shebei.setVisibility(View.GONE);
                    }
                    jiju_text.setText(big_name + "—" + small_name + "—" + type_name);
                    qiye_text.setText("");
                    qiye_text.setHint("请选择生产企业");
                    jingxiaoshang_text.setText("");
                    jiju_model_text.setText("");
                    jiju_bianhao_text.setText("");
                    jingxiaoshang_text.setHint("请选择经销商");
                    jiju_model_text.setHint("请选择机具型号");
                    jiju_bianhao_text.setHint("请选择");
                    price_edit.setText("");
                    price_edit.setHint("请填写销售总价");
                }
                break;

            // Replaces the serial list with the one returned. num_shulaing and num_edit take its
            // size, and the price is cleared so that a new price triggers a new request.
            case REQUEST_CATEGORY_CODE://出厂编号
                if (data != null) {
                    // The cast trusts the "list" extra to hold jinfxiaoshang_bean.Distributors
                    // entries. A null or empty list leaves the previous selection unchanged.
                    mResultRepairTypeList = (ArrayList<jinfxiaoshang_bean.Distributors>) data.getSerializableExtra("list");
                    if (mResultRepairTypeList != null && mResultRepairTypeList.size() != 0) {
                        num_shulaing = mResultRepairTypeList.size();
                        num_edit.setText("" + mResultRepairTypeList.size());
                        mAdapter_mingpai = new HorizonAdapter_bianhao(getActivity(), mResultRepairTypeList);
                        mAdapter_mingpai.setHandler(mHandler);
                        recyclerview.setAdapter(mAdapter_mingpai);
                        price_edit.setText("");
                        price_edit.setHint("请填写销售总价");
                        ininViewChuChang();
                        Log.e("===>出厂编号-----= ", mResultRepairTypeList.toString() + "WWW" + mResultRepairTypeList.size());
                    }
                }
                break;
            case REQUEST_TIME_CODE:
                if (data != null) {
                    String expire_date = data.getStringExtra("time");
                    cengter_text.setText(expire_date);
                }
                break;
            // Scrap results replace baifei_list entirely and recount Baofbute from zero. An empty
            // returned list leaves the old total text as it was.
            case 44:
                if (data != null) {
                    baifei_list = (ArrayList<Baifei_bean>) data.getSerializableExtra("list");
                    mbaofeiAdapter.pid_list(baifei_list);
                    baofei_gridView.setAdapter(mbaofeiAdapter);
                    // Called again so the adapter keeps its handler and click handling after
                    // setAdapter.
                    initbaofei_View();
                    if (baifei_list != null && baifei_list.size() != 0) {
                        Baofbute = 0;
                        for (int i = 0; i < baifei_list.size(); i++) {
                            Baofbute = Integer.parseInt(baifei_list.get(i).getBaofbute() + "") + Baofbute;
                        }
                        baofeiprice_edit.setText("" + Baofbute);
                    }
                }
                break;
        }
    }

    /**
     * 编号的监听点击
     */

    private void ininViewChuChang() {
        // A tap opens the viewer in serial mode (if_chuc 1). Each entry's nameplate image, serial
        // number and engine number are copied into a PhotoContentBean, and the tapped position is
        // passed along.
        mAdapter_mingpai.setOnItemClickLitener(new HorizonAdapter_bianhao.OnItemClickLisener() {
            @Override
            public void onItemClick(View view, int position) {
                //列表需要序列化后传递
                if (mResultRepairTypeList == null || mResultRepairTypeList.size() == 0) {
                    return;
                }
                List<PhotoContentBean> picList = new ArrayList<>();
                for (int j = 0; j < mResultRepairTypeList.size(); j++) {
                    PhotoContentBean bean = new PhotoContentBean();
                    bean.setCompressPath(mResultRepairTypeList.get(j).getMingptp());//查看图片的路径
                    bean.setChucbh(mResultRepairTypeList.get(j).getChucbh());
                    bean.setFadjh(mResultRepairTypeList.get(j).getFadjh());
                    picList.add(bean);
                }
                intent = new Intent(getActivity(), BigPhotoAct.class);
                intent.putExtra("if_chuc", 1);//出厂编号模式
                intent.putExtra("list", (Serializable) picList);
                intent.putExtra("position", position);
                intent.putExtra("canEdit", 1);//图片可编辑
                startActivity(intent);
            }
        });
    }

    /**
     * 缓冲框
     */

    private void jindu() {
        // Replaces the shared static dialog. Handler cases 99 and 100 dismiss it once the upload
        // ends.
        mLoading = CustomDialog.createLoadingDialog(getActivity());
        mLoading.show();
    }


    /**
     * 点键按saveBtn保存数据
     */
    private void SaveDate() {
        // Unvalidated save used on cancel and on the back key. Missing values are stored as "" or
        // null instead of blocking the save, and if_all is still written as "true". When the
        // category text is empty, nothing is stored at all.
        try {
            buyMachineact_bean = new BuyMachineact_bean();
            driver_license = driver_edit.getText().toString().trim();
            //行驶证号
            if (!TextUtils.isEmpty(driver_license)) {
                buyMachineact_bean.setDriver_license(driver_license);
            } else {
                buyMachineact_bean.setDriver_license("");
            }
            if (!"".equals(jiju_text.getText().toString().trim())) {
                //机具大类
                if (!"".equals(big_name)) {
                    buyMachineact_bean.setJijdl(big_name);
                } else {
                    buyMachineact_bean.setJijdl("");
                }

                if (!"".equals(big_id)) {
                    buyMachineact_bean.setJijdl_id(big_id);
                } else {
                    buyMachineact_bean.setJijdl_id("");
                }
                //机具小类
                if (!"".equals(small_name)) {
                    buyMachineact_bean.setJijxl(small_name);
                } else {
                    buyMachineact_bean.setJijxl("");
                }
                if (!"".equals(small_id)) {
                    buyMachineact_bean.setJijxl_id(small_id);//机具小类的编号
                } else {
                    buyMachineact_bean.setJijxl_id("");//机具小类的编号
                }
                if (!"".equals(type_name)) {
                    buyMachineact_bean.setJijpm_str(type_name);//机具品目名称
                } else {
                    buyMachineact_bean.setJijpm_str("");//机具品目名称
                }
                if (!"".equals(type_name)) {
                    buyMachineact_bean.setJijpm(type_id);//机具品目编号
                } else {
                    buyMachineact_bean.setJijpm("");//机具品目编号
                }

                if ("".equals(qiye_text.getText().toString().trim())) {
                    buyMachineact_bean.setFactoryid_str("");
                    buyMachineact_bean.setFactoryid("");//生产企业
                } else {
                    buyMachineact_bean.setFactoryid_str(qiye_text.getText().toString());
                    buyMachineact_bean.setFactoryid(str_id7);//生产企业
                }

                if ("".equals(jingxiaoshang_text.getText().toString().trim())) {
                    buyMachineact_bean.setBusinessid_str("");
                    buyMachineact_bean.setBusinessid("");//经销商
                } else {
                    buyMachineact_bean.setBusinessid_str(jingxiaoshang_text.getText().toString());
                    buyMachineact_bean.setBusinessid(str_id);//经销商
                }

                if ("".equals(jiju_model_text.getText().toString().trim())) {
                    buyMachineact_bean.setJijxh("");//机具型号
                    buyMachineact_bean.setMachineinfoid("");
                } else {
                    buyMachineact_bean.setJijxh(jiju_model_text.getText().toString());//机具型号
                    buyMachineact_bean.setMachineinfoid(str_id5);
                }

                // An empty serial list is stored as null, not as an empty array, so setView skips
                // building an adapter for it.
                if (mResultRepairTypeList == null || mResultRepairTypeList.size() == 0) {
                    buyMachineact_bean.setChucbhjson(null);
                } else {
                    //出厂编号
                    buyMachineact_bean.setChucbhjson(mResultRepairTypeList);
                }

                if ("".equals(cengter_text.getText().toString())) {
                    buyMachineact_bean.setGoujrq("");
                } else {
                    //购机日期
                    buyMachineact_bean.setGoujrq(cengter_text.getText().toString());
                }

                if ("".equals(price_edit.getText().toString())) {
                    buyMachineact_bean.setZuizjg("");
                } else {
                    //销售总价
                    buyMachineact_bean.setZuizjg(price_edit.getText().toString());
                }

                if (fapjson == null || fapjson.size() == 0) {
                    buyMachineact_bean.setFapjson(null);
                } else {
                    buyMachineact_bean.setFapjson(fapjson);//发票照片
                }

                if (baifei_list == null || baifei_list.size() == 0) {
                    buyMachineact_bean.setBaofjson(null);//报废信息
                } else {
                    buyMachineact_bean.setBaofjson(baifei_list);//报废信息
                }
                if (!"".equals(zidong_text.getText().toString())) {
                    buyMachineact_bean.setFenDMC(zidong_text.getText().toString());//机具分档
                } else {
                    buyMachineact_bean.setFenDMC("");
                }
                if (!"".equals(num_edit.getText().toString().trim())) {
                    buyMachineact_bean.setShul(num_edit.getText().toString());//购机数量
                } else {
                    buyMachineact_bean.setShul("0");
                }

                // Same null rule as in saveDatatwo, except an empty count is left out of the bean
                // instead of being rejected.
                if (null != shebsl) {
                    shebsl = shebei_edit.getText().toString();
                    //设备数量
                    if (!TextUtils.isEmpty(shebsl)) {
                        buyMachineact_bean.setShebsl(shebsl);
                    }
                }
                if (!"".equals(fenDBH)) {
                    buyMachineact_bean.setFendbh(fenDBH);//分档编号
                } else {
                    buyMachineact_bean.setFendbh("");
                }
                if (!"".equals(guoJBT)) {
                    buyMachineact_bean.setMachineinfo_guojbte(guoJBT);//国家补贴
                } else {
                    buyMachineact_bean.setMachineinfo_guojbte("");
                }

                if (!"".equals(buyprice_edit.getText().toString().trim())) {
                    buyMachineact_bean.setGuojbte(buyprice_edit.getText().toString());//国家补贴值
                } else {
                    buyMachineact_bean.setGuojbte("");
                }
                if (!"".equals(nowcenterprice_edit.getText().toString().trim())) {
                    buyMachineact_bean.setGuojbte_now(nowcenterprice_edit.getText().toString());//实际补贴额
                } else {
                    buyMachineact_bean.setGuojbte_now("");
                }

                if (!"".equals(shengBT)) {
                    buyMachineact_bean.setShengbte(shengBT);//省补贴
                } else {
                    buyMachineact_bean.setShengbte("");
                }


                // The photo string and the city and county amounts are copied as they are, without
                // the empty checks applied to the other fields.
                buyMachineact_bean.setRenjtps(renjhytp);
                buyMachineact_bean.setShibte(shibt);
                buyMachineact_bean.setXianbte(xianbt);
                if (!"".equals(butie_zong)) {
                    buyMachineact_bean.setButie_zong(butie_zong);//补贴总计
                } else {
                    buyMachineact_bean.setButie_zong("");
                }
                if (!"".equals(baofeiprice_edit.getText().toString().trim())) {
                    buyMachineact_bean.setBaofzj(baofeiprice_edit.getText().toString());//报废补贴总价
                } else {
                    buyMachineact_bean.setBaofzj("0");
                }

                // The same store keys as saveDatatwo, so either save overwrites the other's draft
                // for the active subsidy type.
                String all = JSON.toJSONString(buyMachineact_bean);
                if (subsidy_type == 0) {
                    mPreferences.putString(Constant.buyMachineact, all.toString());
                    mPreferences.putString("if_all", "true");
                    mPreferences.commit();
                } else {
                    mPreferencess.putString(Constant.buyMachineact_two, all.toString());
                    mPreferencess.putString("if_all", "true");
                    mPreferencess.commit();
                    ShowMessage.showToast(getActivity(), "保存成功");
                }
            }
        } catch (Exception e) {
            ShowMessage.showToast(getActivity(), "保存失败");
            Log.e("Exception==", "" + e);
        }
    }


    /**
     * 上传图片
     */
    public void toUploadFile(String path, String s) {
        // Shows the loading dialog, then uploads the file as the "photo" part with a "type"
        // parameter ("3" photo, "4" invoice, "6" when swich_num is 1). The uploader gets mHandler,
        // and case 100 consumes the result.
        jindu();
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", s);
        String fileKey = "photo";
        PostImage uploadUtil = PostImage.getInstance();
        uploadUtil.setOnUploadProcessListener(this);  //设置监听器监听上传状态
        uploadUtil.uploadFiles(getActivity(), mHandler, path, fileKey, "http://203.0.113.10:18002/butieapp/uploadutil/upload.do", params);
    }

    /**
     * Picks up a permission grant and runs the matching album or camera action. A denial, or an
     * empty result array, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSON_SORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //同意了，去打开相册
            if (editImageutils == null) {
                editImageutils = new EditImageutils(getActivity(), this);
            }
            editImageutils.openAblum();
        } else if (requestCode == REQUEST_PERMISSON_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (editImageutils == null) {
                editImageutils = new EditImageutils(getActivity(), this);
            }
            editImageutils.doTakePhoto();
        }
    }

    @Override
    public void onUploadDone(int responseCode, String message) {

    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    @Override
    public void initUpload(int fileSize) {

    }


    /**
     * Empties the serial list in place, so the adapter built in setView or onActivityResult, which
     * holds the same object, also loses its entries. A new adapter and the handler are then
     * attached.
     */
    private void Adapters() {
        if (mResultRepairTypeList != null) {
            mResultRepairTypeList.clear();
        }
        mAdapter_mingpai = new HorizonAdapter_bianhao(getActivity(), mResultRepairTypeList);
        mAdapter_mingpai.setHandler(mHandler);
        recyclerview.setAdapter(mAdapter_mingpai);
    }

    /**
     * Dismisses the shared loading dialog so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoading != null) {
            mLoading.dismiss();
            mLoading = null;
        }
    }

    /**
     * Requests focus on the root view each time it resumes so that it receives key events.
     */
    @Override
    public void onResume() {
        super.onResume();

        mView.setFocusableInTouchMode(true);
        mView.requestFocus();
        mView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // On release of the back key, message 10 runs SaveDate. Returning false lets the
                // back press continue as normal.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    Log.e("onPause===", "onPause");
                    mHandler.sendEmptyMessage(10);
                    return false;
                }
                return false;
            }
        });
    }
}
