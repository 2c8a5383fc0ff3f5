/*
 * Shows a machine-purchase form for reviewing an application, restores it from a saved draft, and
 * lets the reviewer edit, save, or reject it. onCreate reads the apply_id argument, and
 * onActivityCreated calls setUpView, which opens the preference stores, restores the draft bean
 * and serial list, and wires every row. onResume then rebuilds the scrap-recycling list; it
 * depends on mPreferences_code, which setUpView creates first. Picker rows launch child
 * activities, and onActivityResult writes each choice back and clears the fields that depend on
 * it. The price watcher, the adapters and the save button share mHandler, mResultRepairTypeList
 * and num_shulaing.
 */
package com.quasator.check_work.edit_shenhe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.alvetia.mylibrary.recyclerview.NoScrollRecyclerView;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.alvetia.mylibrary.view.ChangeDatePopwindow;
import com.quasator.Progress.bean.progress_querylist_bean;
import com.quasator.R;
import com.quasator.adapter.DanXuanChoiceAct;
import com.quasator.adapter.DanXuanjingxiaoshangAct;
import com.quasator.adapter.DuoXuanAct;
import com.quasator.subsidy.HuishouAct;
import com.quasator.subsidy.adapter.HorizonAdapter_baofei;
import com.quasator.subsidy.adapter.HorizonAdapter_bianhao;
import com.quasator.subsidy.bean.BaifeiList_bean;
import com.quasator.subsidy.bean.Baifei_bean;
import com.quasator.subsidy.bean.BuyMachineact_bean;
import com.quasator.subsidy.bean.data_category_bean;
import com.quasator.subsidy.bean.jinfxiaoshang_bean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own click listener for every row and button, and also the success and
 * failure callback that request() hands to RequestData.
 */
public class shenhe_BuyMachineact extends Fragment implements View.OnClickListener,RequestData.MyCallBack,RequestData.FailureCallBack{
     /**
      * Root view inflated in onCreateView. All later findViewById calls start from it, so nothing
      * here may run before onCreateView has returned.
      */
     private View mView;

    /**
     * Each row is an included layout whose children reuse the same ids (titleText,
     * rightResultText, rightResultText11, arrowImage, driver). Children must therefore be looked
     * up inside their row container and not from mView.
     */
    private LinearLayout il_jiju_model,il_jiju_gonglv,il_num,il_price,il_zongprice,il_zidong,il_buyprice,il_cengter,il_baofeiprice,il_centerprice,il_jiju_big,il_jingxiaoshang,il_jingxiaoshang_person,il_jingxiaoshang_person_num,il_jiju_smale,il_jiju_type,il_jiju_qiye;
    private LinearLayout il_baofeixinxi = null;
    private TextView il_jiju_model_titleText,il_jiju_gonglv_titleText,il_num_titleText,il_zongprice_titleText,il_zidong_titleText,il_buyprice_titleText,il_cengter_titleText,il_baofeiprice_titleText,il_baofeixinxi_titleText,il_price_titleText;
    private EditText il_baofeiprice_rightResultText,il_buyprice_rightResultText;
    private EditText il_jingxiaoshang_person_num_rightResultText=null;
    private EditText il_centerprice_rightResultText = null;
    private Intent intent = null;
    /**
     * Request codes for startActivityForResult. They must stay distinct because onActivityResult
     * tells the pickers apart only by these values: 1, 4, 3, 2, 5, 7, 8 and 9.
     */
    private final int oneLinear = 1;
    private final int twoLinear = 4;
    private final int threeLinear = 3;
    private final int CODE_JINGXIAOSHANG = 2;
    /**
     * str_id1, str_id2, str_id3, str_id7, str_id5 and str_id hold the ids returned by the pickers.
     * An empty value means "not chosen in this session", and the callers then fall back to the
     * restored bean or to mPreferences_code.
     */
    private String str_object = "", str_id1 = "", str_id2 = "", str_id3 = "", str_id7 = "", str_id5 = "";
    private String str_id = "";
    private final int CODE_XINGHAO = 5;
    private final int CODE_SHENGCHAN = 7;
    private final int REQUEST_CATEGORY_CODE = 8;
    /**
     * Selected serial-number entries. Their count sets num_shulaing and the quantity field. json()
     * serialises them, and Adapters() clears the list in place before rebinding the serial
     * adapter.
     */
    private ArrayList<jinfxiaoshang_bean.Distributors> mResultRepairTypeList = null;
    /**
     * buyMachineact_bean is built fresh on every save. buyMachineact_beans is the draft restored
     * in setUpView and is only read afterwards.
     */
    private BuyMachineact_bean buyMachineact_bean = null;
    private PreferenceService mPreferences = null;
    private BuyMachineact_bean buyMachineact_beans = null;
    /**
     * guoJBT is the per-unit cap for the computed subsidy. It is parsed with Integer.parseInt in
     * both places that compute the subsidy. fenDBH is saved with the bean, or read from
     * preferences when empty.
     */
    private String fenDMC = "", fenDBH = "", orderJson = "", guoJBT = "";
    private String bean_id11 = "";
    private String bean_id22 = "";
    /**
     * Rebuilt by json() on every call. Each element is a one-entry map, and mZnMap only holds the
     * last entry created.
     */
    private List<Map<String, Object>> mZnList = null;
    private Map<String, Object> mZnMap = null;

    /**
     * Overwritten in setUpView with today's date, which becomes the default purchase date.
     */
    private int year = 1;
    private int month = 1;
    private int day = 1;
    private String Category_id1_name = "", Category_id2_name = "", Category_id3_name = "", Manufacturer_id_name = "", Distributor_id_name = "";
    private TextView il_jiju_big_rightResultText,il_jiju_smale_rightResultText,il_jiju_type_rightResultText,il_jiju_qiye_rightResultText,il_jingxiaoshang_rightResultText;
    private EditText il_jingxiaoshang_person_rightResultText;
    private EditText il_num_rightResultText, il_zongprice_rightResultText;
    private TextView il_zidong_rightResultText;
    private TextView il_cengter_rightResultText, il_baofeixinxi_rightResultText = null;
    private EditText il_price_rightResultText;
    private TextView il_buyprice_tv_Company, il_num_tv_Company, il_zongprice_tv_Company, il_price_tv_Company, il_baofeiprice_tv_Company;
    private TextView il_jingxiaoshang_person_num_titleText, il_jingxiaoshang_person_num_starText, il_jingxiaoshang_person_titleText, il_jingxiaoshang_person_starText;
    private TextView il_jiju_qiye_titleText, il_jiju_type_titleText, il_jiju_smale_titleText, il_jingxiaoshang_titleText, il_jiju_big_titleText;
    private TextView il_jiju_gonglv_rightResultText;
    private TextView il_jiju_model_rightResultText;
    private NoScrollRecyclerView recyclerview;
    private HorizonAdapter_bianhao mAdapter_mingpai;
    private final int REQUEST_TIME_CODE = 9;
    private BaifeiList_bean baifeiList_bean = null;
    private jinfxiaoshang_bean jinfxiaoshang_beans = null;
    /**
     * Minimum total price (per-unit subsidy times quantity), computed only to build the rejection
     * toast in the save path.
     */
    private int eges = 0;
    /**
     * Always "yes" in this class and forwarded to HuishouAct on every launch.
     */
    private String if_edit = "yes";
    /**
     * mPreferences_code is opened on Constant.shenhe_ON_UP_EDIT and holds the draft, picker ids
     * and the serial JSON. mPreferences_pinmu is opened on Constant.SAVE_PINMU and holds the
     * cached category tree.
     */
    private PreferenceService mPreferences_code = null,
            mPreferences_pinmu = null;
    /**
     * Category tree parsed from mPreferences_pinmu. ininData uses it to turn saved category codes
     * into list positions.
     */
    private data_category_bean categories = null;
    private NoScrollRecyclerView recyclerview2;
    private ArrayList<Baifei_bean> baifei_list = null;
    private HorizonAdapter_baofei mAdapter_baifei;
    /**
     * Number of selected serial numbers, used as the divisor in the subsidy formula. While it is
     * 0, the watcher and handler case 1 skip the calculation and leave the subsidy field as it is.
     */
    private int num_shulaing = 0;
    private String Subsidy_central="";
    private String apply_id="";
    /**
     * Created lazily on the first reject request and then reused.
     */
    private RequestData mRequestData=null;
    private String user_key="";
    /**
     * Factory that stores apply_id in the argument bundle. Arguments are kept across fragment
     * recreation, so onCreate can always read the value back under the same key.
     */
    public static shenhe_BuyMachineact getInstance(String apply_id){
        Bundle bundle =new Bundle();
        bundle.putString("apply_id",apply_id);
        shenhe_BuyMachineact fragment = new shenhe_BuyMachineact();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment has to be created through
        // getInstance.
        apply_id =getArguments().getString("apply_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, as a fragment must. Rows are configured later, once
        // the host activity exists.
        mView = inflater.inflate(R.layout.subsidy_includ2, container, false);
        return mView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are configured here and not in onCreateView because setUpView needs getActivity()
        // for the preference services and adapters.
        setUpView();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so any value stored under Constant.shenhe_HUISHOU while another
        // screen was in front is shown on return.
        baifeiList_bean = new BaifeiList_bean();
        baifei_list = new ArrayList<Baifei_bean>();
        mPreferences = new PreferenceService(getActivity());
        mPreferences.open("login_message");
        intent = new Intent();
        buyMachineact_beans = new BuyMachineact_bean();
        // mPreferences_code is set in setUpView, which runs from onActivityCreated before the
        // first onResume. Calling this earlier would throw a NullPointerException.
        String sss_1 = mPreferences_code.getString(Constant.shenhe_HUISHOU, "");
        if (sss_1 != null && !"".equals(sss_1)) {
            try {
                // This local variable hides the field of the same name. The field stays the empty
                // bean created above until handler case 2 fills it.
                BaifeiList_bean baifeiList_bean = FastJsonTools.getBean(sss_1, BaifeiList_bean.class);
                // If parsing fails, baifei_list keeps the empty list from the start of onResume,
                // so the size passed on later stays valid.
                baifei_list = baifeiList_bean.getBaofjson();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Looked up again on each resume because the adapter below is replaced every time.
        il_baofeixinxi = (LinearLayout) mView.findViewById(R.id.il_baofeixinxi);
        recyclerview2 = (NoScrollRecyclerView) il_baofeixinxi.findViewById(R.id.recyclerview);
        il_baofeixinxi.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        il_baofeixinxi_titleText = (TextView) il_baofeixinxi.findViewById(R.id.titleText);
        il_baofeixinxi_titleText.setText("报废回收信息");
        il_baofeixinxi_rightResultText = (TextView) il_baofeixinxi.findViewById(R.id.rightResultText11);
        il_baofeixinxi_rightResultText.setHint("点击填写报废信息");
        il_baofeixinxi.findViewById(R.id.driver).setVisibility(View.GONE);
        il_baofeixinxi.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_baofeixinxi.setOnClickListener(this);

        // The adapter is attached only when there are entries. With an empty list the recycler
        // keeps whatever state the layout gives it.
        if (baifei_list != null && baifei_list.size() != 0) {
            recyclerview2.setVisibility(View.VISIBLE);
            LinearLayoutManager manager3 = new LinearLayoutManager(getActivity());
            manager3.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview2.setLayoutManager(manager3);
            mAdapter_baifei = new HorizonAdapter_baofei(getActivity(), baifei_list);
            mAdapter_baifei.setHandler(mHandler);
            recyclerview2.setAdapter(mAdapter_baifei);
            mAdapter_baifei.setHandler(0);
            // Tapping an entry opens HuishouAct with its position, so that screen can show that
            // entry.
            mAdapter_baifei.setOnItemClick(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    intent = new Intent(getActivity(), HuishouAct.class);
                    intent.putExtra("poi", postion);
                    intent.putExtra("if_edit", if_edit);
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * Switches the shared form layout into review mode. It hides the toolbar and the normal
     * next/back controls, shows the review bar with a save button and a submit button, restores
     * the draft, and builds every row.
     */
    protected void setUpView() {
        mView.findViewById(R.id.toolbar).setVisibility(View.GONE);
        mView.findViewById(R.id.ll_next).setVisibility(View.GONE);
        LinearLayout ll_sh= (LinearLayout) mView.findViewById(R.id.ll_sh);
        ll_sh.setVisibility(View.VISIBLE);
        // bt_next_shenh sends the reject request, and bt_back_shenh (relabelled as save) runs the
        // validation-and-save branch in onClick.
        ll_sh.findViewById(R.id.bt_next_shenh).setOnClickListener(this);
        Button bt_back_shenh = (Button)ll_sh.findViewById(R.id.bt_back_shenh);
        bt_back_shenh.setText("保存");
        bt_back_shenh.setOnClickListener(this);
        bt_back_shenh.setOnClickListener(this);
        // Starts as an empty bean, so ininData still works when no cached category tree exists,
        // because getCategories() is null-checked there.
        categories = new data_category_bean();
        try {
            mPreferences_pinmu = new PreferenceService(getActivity());
            mPreferences_pinmu.open(Constant.SAVE_PINMU);
            mPreferences_code = new PreferenceService(getActivity());
            mPreferences_code.open(Constant.shenhe_ON_UP_EDIT);
            String pinmu_list = mPreferences_pinmu.getString(Constant.PINMU_LIST, "");
            // The cached tree is optional. A parse failure is only printed and leaves the empty
            // bean.
            if (pinmu_list != null && !"".equals(pinmu_list)) {
                try {
                    categories = FastJsonTools.getBean(pinmu_list, data_category_bean.class);
                    LogTools.e("得到本地品目数据 " + pinmu_list.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
        final Calendar c1 = Calendar.getInstance();
        year = c1.get(Calendar.YEAR);
        int mMonth = c1.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so adding one gives the calendar month; index 2 becomes
        // month 3.
        month = mMonth + 1;
        day = c1.get(Calendar.DAY_OF_MONTH);
        mPreferences = new PreferenceService(getActivity());
        mPreferences.open("login_message");
        // Read once here and sent as user_key in the reject request. If it is empty, request()
        // leaves the parameter out.
        user_key=mPreferences.getString("user_key","");
        mResultRepairTypeList = new ArrayList<>();
        intent = new Intent();
        buyMachineact_beans = new BuyMachineact_bean();
        // Two separate JSON drafts: sss holds the purchase bean and sss_1 holds the selected
        // serial-number list.
        final String sss = mPreferences_code.getString(Constant.shenhe_buyMachineact_edit, "");
        String sss_1 = mPreferences_code.getString(Constant.shenhe_buyMachineact_bianhao_code, "");
        if (sss_1 != null && !"".equals(sss_1)) {
            try {
                jinfxiaoshang_bean mResultRepairTypeLists = FastJsonTools.getBean(sss_1, jinfxiaoshang_bean.class);
                mResultRepairTypeList = mResultRepairTypeLists.getDistributors();
                // Seeding the count from the saved list lets the price watcher compute a subsidy
                // before any new serial selection.
                num_shulaing = mResultRepairTypeList.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no saved draft, buyMachineact_beans stays the empty bean created above, and
        // ininData finds only nulls and leaves every hint in place.
        if (sss != null && !"".equals(sss)) {
            try {
                buyMachineact_beans = FastJsonTools.getBean(sss, BuyMachineact_bean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Picker rows follow one pattern: title, hint, arrow icon and a click routed to onClick.
        // The cascade order is major class, minor class, category item, manufacturer, distributor,
        // model, then serials.
        il_jiju_big = (LinearLayout) mView.findViewById(R.id.il_jiju_big);
        il_jiju_big_titleText = (TextView) il_jiju_big.findViewById(R.id.titleText);
        il_jiju_big_titleText.setText("机具大类");
        il_jiju_big_rightResultText = (TextView) il_jiju_big.findViewById(R.id.rightResultText11);
        il_jiju_big_rightResultText.setHint("请选择机具大类");
        il_jiju_big.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jiju_big.setOnClickListener(this);

        il_jiju_smale = (LinearLayout) mView.findViewById(R.id.il_jiju_smale);
        il_jiju_smale_titleText = (TextView) il_jiju_smale.findViewById(R.id.titleText);
        il_jiju_smale_titleText.setText("机具小类");
        il_jiju_smale_rightResultText = (TextView) il_jiju_smale.findViewById(R.id.rightResultText11);
        il_jiju_smale_rightResultText.setHint("请选择机具小类");
        il_jiju_smale.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jiju_smale.setOnClickListener(this);

        il_jiju_type = (LinearLayout) mView.findViewById(R.id.il_jiju_type);
        il_jiju_type_titleText = (TextView) il_jiju_type.findViewById(R.id.titleText);
        il_jiju_type_titleText.setText("机具品目");
        il_jiju_type_rightResultText = (TextView) il_jiju_type.findViewById(R.id.rightResultText11);
        il_jiju_type_rightResultText.setHint("请选择机具品目");
        il_jiju_type.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jiju_type.setOnClickListener(this);

        il_jiju_qiye = (LinearLayout) mView.findViewById(R.id.il_jiju_qiye);
        il_jiju_qiye_titleText = (TextView) il_jiju_qiye.findViewById(R.id.titleText);
        il_jiju_qiye_titleText.setText("生产企业");
        il_jiju_qiye_rightResultText = (TextView) il_jiju_qiye.findViewById(R.id.rightResultText11);
        il_jiju_qiye_rightResultText.setHint("请选择生产企业");
        il_jiju_qiye.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jiju_qiye.setOnClickListener(this);

        il_jingxiaoshang = (LinearLayout) mView.findViewById(R.id.il_jingxiaoshang);
        il_jingxiaoshang_titleText = (TextView) il_jingxiaoshang.findViewById(R.id.titleText);
        il_jingxiaoshang_titleText.setText("经销商");
        il_jingxiaoshang_rightResultText = (TextView) il_jingxiaoshang.findViewById(R.id.rightResultText11);
        il_jingxiaoshang_rightResultText.setHint("请选择经销商");
        il_jingxiaoshang.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jingxiaoshang.setOnClickListener(this);

        // Contact rows are hidden, their stars are hidden, and the save path never reads them.
        il_jingxiaoshang_person = (LinearLayout) mView.findViewById(R.id.il_jingxiaoshang_person);
        il_jingxiaoshang_person.setVisibility(View.GONE);
        il_jingxiaoshang_person_starText = (TextView) il_jingxiaoshang_person.findViewById(R.id.starText);
        il_jingxiaoshang_person_starText.setVisibility(View.INVISIBLE);
        il_jingxiaoshang_person_titleText = (TextView) il_jingxiaoshang_person.findViewById(R.id.titleText);
        il_jingxiaoshang_person_titleText.setText("经销商联系人");
        il_jingxiaoshang_person_rightResultText = (EditText) il_jingxiaoshang_person.findViewById(R.id.rightResultText);
        il_jingxiaoshang_person_rightResultText.setHint("请填写经销商联系人");

        il_jingxiaoshang_person_num = (LinearLayout) mView.findViewById(R.id.il_jingxiaoshang_person_num);
        il_jingxiaoshang_person_num.setVisibility(View.GONE);
        il_jingxiaoshang_person_num_starText = (TextView) il_jingxiaoshang_person_num.findViewById(R.id.starText);
        il_jingxiaoshang_person_num_starText.setVisibility(View.INVISIBLE);
        il_jingxiaoshang_person_num_titleText = (TextView) il_jingxiaoshang_person_num.findViewById(R.id.titleText);
        il_jingxiaoshang_person_num_titleText.setText("经销商联系人手机");
        il_jingxiaoshang_person_num_rightResultText = (EditText) il_jingxiaoshang_person_num.findViewById(R.id.rightResultText);
        il_jingxiaoshang_person_num_rightResultText.setHint("请填写手机号码");

        il_jiju_model = (LinearLayout) mView.findViewById(R.id.il_jiju_model);
        il_jiju_model_titleText = (TextView) il_jiju_model.findViewById(R.id.titleText);
        il_jiju_model_titleText.setText("机具型号");
        il_jiju_model_rightResultText = (TextView) il_jiju_model.findViewById(R.id.rightResultText11);
        il_jiju_model_rightResultText.setHint("请选择机具型号");
        il_jiju_model.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jiju_model.setOnClickListener(this);

        // This row lists the chosen serial numbers in its own recycler. Clicking the row opens the
        // multi-select picker.
        il_jiju_gonglv = (LinearLayout) mView.findViewById(R.id.il_jiju_gonglv);
        recyclerview = (NoScrollRecyclerView) il_jiju_gonglv.findViewById(R.id.recyclerview);
        recyclerview.setVisibility(View.VISIBLE);
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager2);
        il_jiju_gonglv_titleText = (TextView) il_jiju_gonglv.findViewById(R.id.titleText);
        il_jiju_gonglv_titleText.setText("出厂编号/发动机号");
        il_jiju_gonglv_rightResultText = (TextView) il_jiju_gonglv.findViewById(R.id.rightResultText11);
        il_jiju_gonglv_rightResultText.setHint("请选择出厂编号（可多选）");
        il_jiju_gonglv.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jiju_gonglv.findViewById(R.id.driver).setVisibility(View.GONE);
        il_jiju_gonglv.setOnClickListener(this);

        // Grade row is read-only (no arrow and no click listener). It is filled from fenDMC
        // returned by the model picker or from the draft.
        il_zidong = (LinearLayout) mView.findViewById(R.id.il_zidong);
        il_zidong_titleText = (TextView) il_zidong.findViewById(R.id.titleText);
        il_zidong_titleText.setText("机具分档");
        il_zidong_rightResultText = (TextView) il_zidong.findViewById(R.id.rightResultText11);
        il_zidong_rightResultText.setHint("");
        il_zidong.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);


        // Quantity is disabled and starts at "0". It is written only from the size of the serial
        // list, so its value always matches num_shulaing after a selection or removal.
        il_num = (LinearLayout) mView.findViewById(R.id.il_num);
        il_num_titleText = (TextView) il_num.findViewById(R.id.titleText);
        il_num_titleText.setText("购机数量");
        il_num_rightResultText = (EditText) il_num.findViewById(R.id.rightResultText);
        il_num_rightResultText.setText("0");
        il_num_rightResultText.setEnabled(false);
        il_num_rightResultText.setHint("");
        il_num_tv_Company = (TextView) il_num.findViewById(R.id.tv_Company);
        il_num_tv_Company.setText("       台（套）");
        il_num_rightResultText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


        il_cengter = (LinearLayout) mView.findViewById(R.id.il_cengter);
        il_cengter_titleText = (TextView) il_cengter.findViewById(R.id.titleText);
        il_cengter_titleText.setText("购机日期");
        il_cengter_rightResultText = (TextView) il_cengter.findViewById(R.id.rightResultText11);
        il_cengter.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_cengter.setOnClickListener(this);

        // National per-unit subsidy, disabled. It shows guoJBT, the same value the subsidy formula
        // uses as its cap.
        il_centerprice = (LinearLayout) mView.findViewById(R.id.il_centerprice);
        TextView il_centerprice_title = (TextView) il_centerprice.findViewById(R.id.titleText);
        il_centerprice_title.setText("国家补贴额（单台）");
        il_centerprice_rightResultText = (EditText) il_centerprice.findViewById(R.id.rightResultText);
        il_centerprice_rightResultText.setEnabled(false);
        il_centerprice_rightResultText.setHint("0");
        TextView il_centerprice_tv_Company = (TextView) il_centerprice.findViewById(R.id.tv_Company);
        il_centerprice_tv_Company.setText("  元/台");

        // Actual per-unit subsidy, disabled. It is written only by handler message 5 (from the
        // price watcher) and by handler case 1 after a serial is removed.
        il_zongprice = (LinearLayout) mView.findViewById(R.id.il_zongprice);
        il_zongprice_titleText = (TextView) il_zongprice.findViewById(R.id.titleText);
        il_zongprice_titleText.setText("实际补贴额（单台）");
        il_zongprice_rightResultText = (EditText) il_zongprice.findViewById(R.id.rightResultText);
        il_zongprice_rightResultText.setHint("");
        il_zongprice_rightResultText.setText("0");
        il_zongprice_rightResultText.setEnabled(false);
        il_zongprice_rightResultText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        il_zongprice_tv_Company = (TextView) il_zongprice.findViewById(R.id.tv_Company);
        il_zongprice_tv_Company.setText("  元/台");
        il_zongprice.findViewById(R.id.driver).setVisibility(View.GONE);

        // The central-total row and the row below it are hidden, and the save path never reads
        // either.
        il_buyprice = (LinearLayout) mView.findViewById(R.id.il_buyprice);
        il_buyprice.setVisibility(View.GONE);
        il_buyprice.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        il_buyprice_titleText = (TextView) il_buyprice.findViewById(R.id.titleText);
        il_buyprice_titleText.setText("中央补贴（总额）");
        il_buyprice_rightResultText = (EditText) il_buyprice.findViewById(R.id.rightResultText);
        il_buyprice_rightResultText.setHint("请填写中央补贴（总额）金额");
        il_buyprice_tv_Company = (TextView) il_buyprice.findViewById(R.id.tv_Company);
        il_buyprice_tv_Company.setText("  元");
        il_buyprice_rightResultText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        il_baofeiprice = (LinearLayout) mView.findViewById(R.id.il_baofeiprice);
        il_baofeiprice.setVisibility(View.GONE);
        il_baofeiprice.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        il_baofeiprice_titleText = (TextView) il_baofeiprice.findViewById(R.id.titleText);
        il_baofeiprice_titleText.setText("实际中央补贴额（定额比例）");
        il_baofeiprice_rightResultText = (EditText) il_baofeiprice.findViewById(R.id.rightResultText);
        il_baofeiprice_rightResultText.setHint("请填写实际中央补贴额");
        il_baofeiprice_tv_Company = (TextView) il_baofeiprice.findViewById(R.id.tv_Company);
        il_baofeiprice_tv_Company.setText("  元");
        il_baofeiprice_rightResultText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        mView.findViewById(R.id.bt_next).setVisibility(View.GONE);
        mView.findViewById(R.id.bt_back).setVisibility(View.GONE);
        // Default purchase date in year-month-day form without zero padding. The draft value set
        // in ininData replaces it when one exists.
        il_cengter_rightResultText.setText(year + "-" + month + "-" + day);
        il_price = (LinearLayout) mView.findViewById(R.id.il_price);
        il_price_titleText = (TextView) il_price.findViewById(R.id.titleText);
        il_price_titleText.setText("销售总价");
        il_price_rightResultText = (EditText) il_price.findViewById(R.id.rightResultText);
        il_price_rightResultText.setHint("请填写销售总价");

        il_price_tv_Company = (TextView) il_price.findViewById(R.id.tv_Company);
        il_price_tv_Company.setText("  元");
        il_price.findViewById(R.id.driver).setVisibility(View.GONE);
        il_price_rightResultText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Fills the rows from the restored draft. buyMachineact_beans was assigned above, so this
        // branch runs whenever that bean is non-null.
        if (buyMachineact_beans != null && !"".equals(buyMachineact_beans)) {
            ininData();
        }



        // The watcher is attached after ininData, so restoring the saved price does not trigger a
        // recalculation. The saved subsidy stays as it was stored.
        il_price_rightResultText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) { //此处是监听输入框数据变化
                try {
                    final String aaa = editable.toString();
                    if (!"".equals(aaa)) {  //当输入框不为空时
                        // Input such as "." makes parseDouble throw. The empty catch at the end
                        // swallows it and the subsidy field keeps its old value.
                        double price = Double.parseDouble(aaa);
                        int bbb = 0;
                        // A null or empty guoJBT leaves the cap at 0, so any positive price takes
                        // the first branch and the subsidy shows 0.
                        if ("".equals("" + guoJBT) || guoJBT == null) {
                        } else {
                            bbb = Integer.parseInt(guoJBT);
                        }
                        if (num_shulaing != 0) {
                            if (price / num_shulaing * 0.3 > bbb) {  //当计算的国家补贴额大于国家补贴上限时
                                // The result goes through mHandler as message 5. Case 5 then
                                // writes it into the subsidy field on the handler's thread.
                                Message msg = new Message();
                                msg.what = 5;
                                msg.obj = bbb + "";
                                mHandler.sendMessage(msg);
                            } else {
                                String str = "" + price / num_shulaing * 0.3; //当计算的国家补贴额不大于国家补贴上限时
                                final String SSS = subsing_num(str);
                                Message msg = new Message();
                                msg.what = 5;
                                msg.obj = SSS + "";
                                mHandler.sendMessage(msg);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * 舍去小数部分，并把个位数置为0
     */
    public String subsing_num(String rateStr) {
        String str = "";
        // Without a decimal point the method returns an empty string. Every string that reaches it
        // here comes from a double, so it normally contains one.
        if (rateStr.indexOf(".") != -1) {
            int num = rateStr.indexOf(".");
            // Cutting at num - 1 drops the last integer digit, and the appended "0" takes its
            // place. "1537.5" gives "153" + "0" = "1530", and "5.0" gives "" + "0" = "0".
            str = rateStr.substring(0, num - 1) + "0";
        }
        return str;
    }

    /**
     * 根据保存的数据加载页面
     */
    private void ininData() throws NullPointerException {
        // Each draft value is shown only when non-null and non-empty. Otherwise the row keeps the
        // hint set in setUpView.
        Category_id1_name = buyMachineact_beans.getName_jijdl();
        if (!"".equals(Category_id1_name) && Category_id1_name != null) {
            il_jiju_big_rightResultText.setText("" + Category_id1_name);
        }
        Category_id2_name = buyMachineact_beans.getName_jijxl();
        if (!"".equals(Category_id2_name) && Category_id2_name != null) {
            il_jiju_smale_rightResultText.setText("" + Category_id2_name);
        }
        Category_id3_name = buyMachineact_beans.getName_jijpm();
        if (!"".equals(Category_id3_name) && Category_id3_name != null) {
            il_jiju_type_rightResultText.setText("" + Category_id3_name);
        }
        Manufacturer_id_name = buyMachineact_beans.getName_factory();
        if (!"".equals(Manufacturer_id_name) && Manufacturer_id_name != null) {
            il_jiju_qiye_rightResultText.setText("" + Manufacturer_id_name);
        }
        Distributor_id_name = buyMachineact_beans.getName_business();
        if (!"".equals(Distributor_id_name) && Distributor_id_name != null) {
            il_jingxiaoshang_rightResultText.setText("" + Distributor_id_name);
        }
        String Model_id_name = buyMachineact_beans.getJijxh();
        if (!"".equals(Model_id_name) && Model_id_name != null) {
            il_jiju_model_rightResultText.setText("" + Model_id_name);
        }
        // The quantity is turned into a string first, and "0" is skipped, so the field keeps its
        // default "0" in that case.
        String Quantity = "" + buyMachineact_beans.getShul();
        if (!"".equals(Quantity) && Quantity != null && !"0".equals(Quantity)) {
            il_num_rightResultText.setText("" + Quantity);
        }
        String Subsidy_centerperice = buyMachineact_beans.getMachineinfo_guojbte();
        if (!"".equals(Subsidy_centerperice) && Subsidy_centerperice != null) {
            il_centerprice_rightResultText.setText("" + Subsidy_centerperice);
        }
        // Also kept in Subsidy_central, the saved actual per-unit subsidy.
        Subsidy_central = buyMachineact_beans.getGuojbte();
        if (!"".equals(Subsidy_central) && Subsidy_central != null) {
            il_zongprice_rightResultText.setText("" + Subsidy_central);
        }
        String Purchase_date = buyMachineact_beans.getGoujrq();
        if (!"".equals(Purchase_date) && Purchase_date != null) {
            il_cengter_rightResultText.setText("" + Purchase_date);
        }
        String Total_price = buyMachineact_beans.getZuizjg();
        if (!"".equals(Total_price) && Total_price != null) {
            il_price_rightResultText.setText("" + Total_price);
        }
        String sss = buyMachineact_beans.getFenDMC();
        if (!"".equals(sss) && sss != null) {
            il_zidong_rightResultText.setText("" + sss);
        }
        // Shows the serial list restored in setUpView. The draft's quantity and this list are both
        // restored, but from separate preference keys.
        if (mResultRepairTypeList != null && mResultRepairTypeList.size() != 0) {
            mAdapter_mingpai = new HorizonAdapter_bianhao(getActivity(), mResultRepairTypeList);
            mAdapter_mingpai.setHandler(mHandler);
            recyclerview.setAdapter(mAdapter_mingpai);
        }
        // Restoring the cap from the same value shown in the national-subsidy row keeps the price
        // watcher consistent with what is displayed.
        guoJBT = buyMachineact_beans.getMachineinfo_guojbte(); //获得国家补贴上限
        bean_id11 = buyMachineact_beans.getJijdl();
        bean_id22 = buyMachineact_beans.getJijxl();
        str_id1 = buyMachineact_beans.getJijdl_id();
        str_id2 = buyMachineact_beans.getJijxl_id();
        // str_id1 and str_id2 end up as list positions, not codes. If the category at position 2
        // has code bean_id11, str_id1 becomes "2"; str_id2 is then searched among that category's
        // children. These positions are what the minor-class and item pickers receive.
        final   ArrayList<data_category_bean.Categories> list=categories.getCategories();
        if (list!=null&&list.size()!=0){
            for (int i=0;i<list.size();i++){
                String name1 = list.get(i).getCode();
                if (name1.equals(bean_id11))
                {str_id1=i+"";}
            }
            // Relies on str_id1 being numeric: either the matched position or the saved
            // getJijdl_id value.
            final int id2=Integer.parseInt(str_id1);
            final ArrayList<data_category_bean.Categories.Childrenes> list2=list.get(id2).getChildren();
            for (int i=0;i<list2.size();i++){
                String name1 = list2.get(i).getCode();
                if (name1.equals(bean_id22))
                {str_id2=i+"";}
            }
        }
        // The remaining ids are copied so the later pickers and the save path can use them without
        // the user picking again.
        fenDBH = buyMachineact_beans.getFendbh();
        str_id3 = buyMachineact_beans.getJijpm();
        str_id7 = buyMachineact_beans.getFactoryid();
        str_id = buyMachineact_beans.getBusinessid();
        str_id5 = buyMachineact_beans.getMachineinfoid();

    }

    private void selectDate(final TextView selectDate) {
        // Date popup preset to today. Its listener writes year-month-day, unpadded, into the
        // TextView passed in, which here is always the purchase-date row.
        final ChangeDatePopwindow mChangeBirthDialog = new ChangeDatePopwindow(getActivity());
        final Calendar c1 = Calendar.getInstance();
        String year = c1.get(Calendar.YEAR) + "";
        int mMonth = c1.get(Calendar.MONTH);
        String month = (mMonth + 1) + "";
        String day = c1.get(Calendar.DAY_OF_MONTH) + "";
        mChangeBirthDialog.setDate(year, month, day);
        mChangeBirthDialog.showAtLocation(selectDate, Gravity.BOTTOM, 0, 0);
        mChangeBirthDialog.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {
                selectDate.setText(year + "-" + month + "-" + day);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Save branch: fields are checked in form order. The first missing one shows a toast and
        // returns before anything is written to preferences.
        switch (v.getId()) {
            case R.id.bt_back_shenh:    //点击保存时
                try {
                    jinfxiaoshang_beans = new jinfxiaoshang_bean();  //出厂编号list
                    buyMachineact_bean = new BuyMachineact_bean();  //购买机具实体
                    if ("".equals(il_jiju_big_rightResultText.getText().toString().trim())) {
                        ShowMessage.showToast(getActivity(), "请选择机具大类");
                        return;
                    } else {
                        buyMachineact_bean.setJijdl_str(il_jiju_big_rightResultText.getText().toString());
                    }
                    if ("".equals(il_jiju_smale_rightResultText.getText().toString().trim())) {
                        ShowMessage.showToast(getActivity(), "请选择机具小类");
                        return;
                    } else {
                        buyMachineact_bean.setJijxl_str(il_jiju_smale_rightResultText.getText().toString());
                    }
                    if ("".equals(il_jiju_type_rightResultText.getText().toString().trim())) {
                        ShowMessage.showToast(getActivity(), "请选择机具品目");
                        return;
                    } else {
                        buyMachineact_bean.setJijpm_str(il_jiju_type_rightResultText.getText().toString());
                    }
                    if ("".equals(il_jiju_qiye_rightResultText.getText().toString().trim())) {
                        ShowMessage.showToast(getActivity(), "请选择生产企业");
                        return;
                    } else {
                        buyMachineact_bean.setFactoryid_str(il_jiju_qiye_rightResultText.getText().toString());
                    }
                    if ("".equals(il_jingxiaoshang_rightResultText.getText().toString().trim())) {
                        ShowMessage.showToast(getActivity(), "请选择经销商");
                        return;
                    } else {
                        buyMachineact_bean.setBusinessid_str(il_jingxiaoshang_rightResultText.getText().toString());
                    }
                    if ("".equals(il_jiju_model_rightResultText.getText().toString().trim())) {
                        ShowMessage.showToast(getActivity(), "请选择机具型号");
                        return;
                    } else {
                        buyMachineact_bean.setJijxh(il_jiju_model_rightResultText.getText().toString());
                    }
                    // The serial check uses the list itself, not the row text, because selected
                    // serials are shown in the recycler and the row text can be empty.
                    if (mResultRepairTypeList == null || mResultRepairTypeList.size() == 0) {
                        ShowMessage.showToast(getActivity(), "请选择出厂编号");
                        return;
                    } else {
                        buyMachineact_bean.setChucbh_str(il_jiju_gonglv_rightResultText.getText().toString().trim());
                    }
                    // Quantity is optional here. Because the field is disabled and starts at "0",
                    // it is rarely empty.
                    if (!"".equals(il_num_rightResultText.getText().toString().trim())) {
                        buyMachineact_bean.setShul(il_num_rightResultText.getText().toString());
                    }
                    buyMachineact_bean.setFenDMC(il_zidong_rightResultText.getText().toString());
                    // With no grade id in memory, the value stored under "fenDBH" by the model
                    // picker is used instead.
                    if ("".equals(fenDBH)) {
                        buyMachineact_bean.setFendbh(mPreferences_code.getString("fenDBH", ""));
                    } else {
                        buyMachineact_bean.setFendbh(fenDBH);
                    }
                    buyMachineact_bean.setMachineinfo_guojbte(guoJBT);
                    if ("".equals(il_zongprice_rightResultText.getText().toString().trim())) {
                        ShowMessage.showToast(getActivity(), "请填写中央补贴（单台）");
                        return;
                    } else {
                        buyMachineact_bean.setGuojbte(il_zongprice_rightResultText.getText().toString());
                    }
                    if ("".equals(il_cengter_rightResultText.getText().toString())) {
                        ShowMessage.showToast(getActivity(), "请选择购机日期");
                        return;
                    } else {
                        buyMachineact_bean.setGoujrq(il_cengter_rightResultText.getText().toString());
                    }
                    if ("".equals(il_price_rightResultText.getText().toString())) {
                        ShowMessage.showToast(getActivity(), "请填写销售总价");
                        return;
                    } else {
                        buyMachineact_bean.setZuizjg(il_price_rightResultText.getText().toString());
                    }

                    // The total price must be greater than per-unit subsidy times quantity. With
                    // subsidy 1500 and quantity 2, a price of 3000 is rejected with a message
                    // naming 3000 yuan. Non-integer text in either field throws, the empty catch
                    // swallows it, and the save continues.
                    try {
                        if ("".equals(il_price_rightResultText.getText().toString())) {
                            ShowMessage.showToast(getActivity(), "请填写销售总价");
                            return;
                        } else {
                            if (Double.parseDouble(il_price_rightResultText.getText().toString()) <= Integer.parseInt(il_zongprice_rightResultText.getText().toString()) * Integer.parseInt(il_num_rightResultText.getText().toString())) {
                                eges = Integer.parseInt(il_zongprice_rightResultText.getText().toString()) * Integer.parseInt(il_num_rightResultText.getText().toString());
                                ShowMessage.showLongToast(getActivity(), "销售总价要大于" + eges + "元");
                                return;
                            } else {
                                buyMachineact_bean.setZuizjg(il_price_rightResultText.getText().toString());
                            }
                        }
                    } catch (Exception e) {
                    }
                    // public_s fills the id fields of the bean, and json() refreshes the
                    // serial-number string stored under "int_custom_order" before both drafts are
                    // serialised.
                    public_s();

                    json();
                    final String all = JSON.toJSONString(buyMachineact_bean);
                    jinfxiaoshang_beans.setDistributors(mResultRepairTypeList);
                    final String all_1_2 = JSON.toJSONString(jinfxiaoshang_beans);
                    // The bean and the serial list are written as two JSON strings under
                    // Constant.buyMachineact_edit and Constant.buyMachineact_bianhao_code, then
                    // committed together.
                    mPreferences_code.putString(Constant.buyMachineact_edit, all.toString());
                    mPreferences_code.putString(Constant.buyMachineact_bianhao_code, all_1_2.toString());
                    mPreferences_code.commit();
                    ShowMessage.showToast(getActivity(), "保存成功");
                }  catch (Exception e) {
                    ShowMessage.showToast(getActivity(), "保存失败");
                }

                break;
            case R.id.bt_next_shenh:  //提交驳回请求
                request();
                break;
            case R.id.il_baofeixinxi: //进入报废信息页面时
                // The stored scrap list is read again so the size passed to HuishouAct matches
                // what is saved now. On a parse error the list from onResume is used.
                final String sss_1 = mPreferences_code.getString(Constant.shenhe_HUISHOU, "");
                LogTools.e("===>回收-----= " + sss_1.toString());
                if (sss_1 != null && !"".equals(sss_1)) {
                    try {
                        BaifeiList_bean baifeiList_bean = FastJsonTools.getBean(sss_1, BaifeiList_bean.class);
                        baifei_list = baifeiList_bean.getBaofjson();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                intent = new Intent(getActivity(), HuishouAct.class);
                intent.putExtra("if_edit", if_edit);
                intent.putExtra("can_add", "yes");
                intent.putExtra("size", baifei_list.size());
                LogTools.e("===>size=== = " + baifei_list.size());
                startActivity(intent);
                break;
            case R.id.il_cengter: //点击选择日期时

                selectDate(il_cengter_rightResultText);
                break;

            // Top of the cascade, so there is no prerequisite. DanXuanChoiceAct gets only the list
            // URL and the level tag.
            case R.id.il_jiju_big://选择机具大类
                intent = new Intent(getActivity(), DanXuanChoiceAct.class);
                intent.putExtra("category_url", "pinmu/list.do");
                intent.putExtra("jiju_type", "big_type");
                startActivityForResult(intent, oneLinear);
                break;

            // Manufacturer, distributor and model must be chosen first, because their ids filter
            // the serial numbers offered.
            case R.id.il_jiju_gonglv://选择出厂编号
                if ("".equals(il_jiju_qiye_rightResultText.getText().toString().trim())) {
                    ShowMessage.showToast(getActivity(), "请选择生产企业");
                    return;
                }
                if ("".equals(il_jingxiaoshang_rightResultText.getText().toString().trim())) {
                    ShowMessage.showToast(getActivity(), "请选择经销商");
                    return;
                }
                if ("".equals(il_jiju_model_rightResultText.getText().toString().trim())) {
                    ShowMessage.showToast(getActivity(), "请选择机具型号");
                    return;
                }
                // Each id uses the value chosen in this session, or else the one from the restored
                // draft. This intent is the shared field, so earlier extras stay on it until
                // setClass below sends it to DuoXuanAct.
                if (str_id != null && !"".equals(str_id)) {
                    intent.putExtra("distributor_id", str_id);
                } else {
                    intent.putExtra("distributor_id", buyMachineact_beans.getBusinessid());
                }
                if (str_id5 != null && !"".equals(str_id5)) {
                    intent.putExtra("model_id", str_id5);
                } else {
                    intent.putExtra("model_id", buyMachineact_beans.getMachineinfoid());
                }
                if (str_id7 != null && !"".equals(str_id7)) {
                    intent.putExtra("manufacturer_id", str_id7);
                } else {
                    intent.putExtra("manufacturer_id", buyMachineact_beans.getFactoryid());
                }
                // The current selection goes out as extra "list". The picker's result comes back
                // under the same key in the REQUEST_CATEGORY_CODE branch.
                intent.putExtra("list", mResultRepairTypeList);
                startActivityForResult(intent.setClass(getActivity(), DuoXuanAct.class), REQUEST_CATEGORY_CODE);
                break;
            // The model list is filtered by category item and manufacturer, so both must be chosen
            // first.
            case R.id.il_jiju_model: //选择机具型号
                if ("".equals(il_jiju_type_rightResultText.getText().toString().trim())) {
                    ShowMessage.showToast(getActivity(), "请选择机具品目");
                    return;
                }
                if ("".equals(il_jiju_qiye_rightResultText.getText().toString().trim())) {
                    ShowMessage.showToast(getActivity(), "请选择生产企业");
                    return;
                }
                intent = new Intent(getActivity(), DanXuanjingxiaoshangAct.class);
                intent.putExtra("jiju_type", "xinghao");
                intent.putExtra("category_url", "machine/model.do");
                if (str_id3 != null && !"".equals(str_id3)) {
                    intent.putExtra("category_id", str_id3);
                } else {
                    intent.putExtra("category_id", buyMachineact_beans.getJijpm());
                }
                if (str_id7 != null && !"".equals(str_id7)) {
                    intent.putExtra("manufacturer_id", str_id7);
                } else {
                    intent.putExtra("manufacturer_id", buyMachineact_beans.getFactoryid());
                }
                startActivityForResult(intent, CODE_XINGHAO);
                break;
            // Manufacturers are listed per category item, so the item must be chosen first.
            case R.id.il_jiju_qiye://选择生产企业
                if ("".equals(il_jiju_type_rightResultText.getText().toString().trim())) {
                    ShowMessage.showToast(getActivity(), "请选择机具品目");
                    return;
                }

                intent = new Intent(getActivity(), DanXuanjingxiaoshangAct.class);
                intent.putExtra("jiju_type", "shengchanshang");
                intent.putExtra("category_url", "factory/list.do");
                if (str_id3 != null && !"".equals(str_id3)) {
                    intent.putExtra("category_id", str_id3);
                } else {
                    intent.putExtra("category_id", buyMachineact_beans.getJijpm());
                }
                startActivityForResult(intent, CODE_SHENGCHAN);
                break;
            // The minor-class list needs the major class. After ininData, category_id1 is the
            // position found in the category tree, not the saved code.
            case R.id.il_jiju_smale: //选择机具小类
                if ("".equals(il_jiju_big_rightResultText.getText().toString().trim())) {
                    ShowMessage.showToast(getActivity(), "请选择机具大类");
                    return;
                }

                intent = new Intent(getActivity(), DanXuanChoiceAct.class);
                intent.putExtra("jiju_type", "smile_type");
                intent.putExtra("category_url", "pinmu/list.do");

                if (str_id1 != null && !"".equals(str_id1)) {
                    intent.putExtra("category_id1", str_id1);
                } else {
                    intent.putExtra("category_id1", buyMachineact_beans.getJijdl_id());
                }
                LogTools.e("===>查小类-----= " + str_id1 + "WWW" + buyMachineact_beans.getJijdl_id());
                startActivityForResult(intent, twoLinear);
                break;
            // The category-item picker receives both positions, category_id1 and category_id2,
            // from the two levels above.
            case R.id.il_jiju_type: //选择机具品目
                if ("".equals(il_jiju_big_rightResultText.getText().toString().trim())) {
                    ShowMessage.showToast(getActivity(), "请选择机具大类");
                    return;
                }
                if ("".equals(il_jiju_smale_rightResultText.getText().toString().trim())) {
                    ShowMessage.showToast(getActivity(), "请选择机具小类");
                    return;
                }
                intent = new Intent(getActivity(), DanXuanChoiceAct.class);
                intent.putExtra("jiju_type", "pinmu");
                intent.putExtra("category_url", "pinmu/list.do");
                if (str_id1 != null && !"".equals(str_id1)) {
                    intent.putExtra("category_id1", str_id1);
                } else {
                    intent.putExtra("category_id1", buyMachineact_beans.getJijdl_id());
                }
                if (str_id2 != null && !"".equals(str_id2)) {
                    intent.putExtra("category_id2", str_id2);
                } else {
                    intent.putExtra("category_id2", buyMachineact_beans.getJijxl_id());
                }
                startActivityForResult(intent, threeLinear);
                break;
            // Distributors are listed per manufacturer, so the manufacturer must be chosen first.
            case R.id.il_jingxiaoshang://选择经销商
                if ("".equals(il_jiju_qiye_rightResultText.getText().toString().trim())) {
                    ShowMessage.showToast(getActivity(), "请选择生产企业");
                    return;
                }
                intent = new Intent(getActivity(), DanXuanjingxiaoshangAct.class);
                intent.putExtra("jiju_type", "jingxiaoshang");
                intent.putExtra("category_url", "business/list.do");
                if (str_id7 != null && !"".equals(str_id7)) {
                    intent.putExtra("manufacturer_id", str_id7);
                } else {
                    intent.putExtra("manufacturer_id", buyMachineact_beans.getFactoryid());
                }
                startActivityForResult(intent, CODE_JINGXIAOSHANG);
                break;

            default:
                break;
        }
    }

    /**
     * Copies each id into the new bean. The in-memory value is used when non-empty, otherwise the
     * value stored in mPreferences_code by onActivityResult. For the two class levels, both
     * setters read one key, which holds str_id1 or str_id2 because the second put in
     * onActivityResult overwrites the first.
     */
    private void public_s() {
        if (!"".equals(bean_id11)) {
            buyMachineact_bean.setJijdl(bean_id11);
            buyMachineact_bean.setJijdl_id(str_id1);
        } else {
            buyMachineact_bean.setJijdl(mPreferences_code.getString("bean_id11", ""));
            buyMachineact_bean.setJijdl_id(mPreferences_code.getString("bean_id11", ""));
        }
        if (!"".equals(bean_id22)) {
            buyMachineact_bean.setJijxl(bean_id22);
            buyMachineact_bean.setJijxl_id(str_id2);
        } else {
            buyMachineact_bean.setJijxl(mPreferences_code.getString("bean_id22", ""));
            buyMachineact_bean.setJijxl_id(mPreferences_code.getString("bean_id22", ""));
        }
        if (!"".equals(str_id3)) {
            buyMachineact_bean.setJijpm(str_id3);
        } else {
            buyMachineact_bean.setJijpm(mPreferences_code.getString("str_id3", ""));
        }
        if (!"".equals(str_id7)) {
            buyMachineact_bean.setFactoryid(str_id7);
        } else {
            buyMachineact_bean.setFactoryid(mPreferences_code.getString("str_id7", ""));
        }
        if (!"".equals(str_id)) {
            buyMachineact_bean.setBusinessid(str_id);
        } else {
            buyMachineact_bean.setBusinessid(mPreferences_code.getString("str_id", ""));
        }
        if (!"".equals(str_id5)) {
            buyMachineact_bean.setMachineinfoid(str_id5);
        } else {
            buyMachineact_bean.setMachineinfoid(mPreferences_code.getString("str_id5", ""));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity result = getActivity();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case oneLinear:
                    if (data != null) {
                        Bundle b1 = data.getExtras();
                        // The "" + prefix turns a missing extra into the text "null", which later
                        // non-empty checks treat as a real id.
                        str_object = b1.getString("bean");
                        str_id1 = "" + b1.getString("bean_id");
                        bean_id11 = "" + b1.getString("bean_id2");
                        il_jiju_big_rightResultText.setHint("");
                        il_jiju_big_rightResultText.setText(str_object);
                        // Both puts use the key "bean_id11", so after commit it holds str_id1.
                        mPreferences_code.putString("bean_id11", bean_id11);
                        mPreferences_code.putString("bean_id11", str_id1);
                        mPreferences_code.commit();

                        // A new major class invalidates every field below it: minor class, item,
                        // manufacturer, distributor, model, serials and price.
                        il_jiju_smale_rightResultText.setText("");
                        il_jiju_type_rightResultText.setText("");
                        il_jiju_qiye_rightResultText.setText("");
                        il_jingxiaoshang_rightResultText.setText("");
                        il_jiju_model_rightResultText.setText("");
                        il_jiju_gonglv_rightResultText.setText("");
                        il_jiju_smale_rightResultText.setHint("请选择机具小类");
                        il_jiju_type_rightResultText.setHint("请选择机具品目");
                        il_jiju_qiye_rightResultText.setHint("请选择生产企业");
                        il_jingxiaoshang_rightResultText.setHint("请选择经销商");
                        il_jiju_model_rightResultText.setHint("请选择机具型号");
                        il_jiju_gonglv_rightResultText.setHint("请选择出厂编号（可多选）");
                        il_price_rightResultText.setText("");
                        il_price_rightResultText.setHint("请填写销售总价");
                        Adapters();
                    }

                    break;
                case twoLinear:
                    if (data != null) {
                        final Bundle b2 = data.getExtras();
                        str_object = b2.getString("bean");
                        str_id2 = "" + b2.getString("bean_id");
                        bean_id22 = "" + b2.getString("bean_id2");
                        il_jiju_smale_rightResultText.setHint("");
                        il_jiju_smale_rightResultText.setText(str_object);
                        mPreferences_code.putString("bean_id22", bean_id22);
                        mPreferences_code.putString("bean_id22", str_id2);
                        mPreferences_code.commit();
                        il_jiju_type_rightResultText.setText("");
                        il_jiju_qiye_rightResultText.setText("");
                        il_jingxiaoshang_rightResultText.setText("");
                        il_jiju_model_rightResultText.setText("");
                        il_jiju_gonglv_rightResultText.setText("");
                        il_jiju_type_rightResultText.setHint("请选择机具品目");
                        il_jiju_qiye_rightResultText.setHint("请选择生产企业");
                        il_jingxiaoshang_rightResultText.setHint("请选择经销商");
                        il_jiju_model_rightResultText.setHint("请选择机具型号");
                        il_jiju_gonglv_rightResultText.setHint("请选择出厂编号（可多选）");
                        il_price_rightResultText.setText("");
                        il_price_rightResultText.setHint("请填写销售总价");
                        Adapters();
                    }

                    break;

                // Besides clearing the dependent rows, this branch resets quantity and subsidy to
                // "0" because the serial list is emptied below.
                case threeLinear:
                    if (data != null) {
                        final Bundle b3 = data.getExtras();
                        str_object = b3.getString("bean");
                        str_id3 = "" + b3.getString("bean_id");
                        il_jiju_type_rightResultText.setHint("");
                        il_jiju_type_rightResultText.setText(str_object);
                        mPreferences_code.putString("str_id3", str_id3);
                        mPreferences_code.commit();
                        il_jiju_qiye_rightResultText.setText("");
                        il_jingxiaoshang_rightResultText.setText("");
                        il_jiju_model_rightResultText.setText("");
                        il_jiju_gonglv_rightResultText.setText("");
                        il_jiju_qiye_rightResultText.setHint("请选择生产企业");
                        il_jingxiaoshang_rightResultText.setHint("请选择经销商");
                        il_jiju_model_rightResultText.setHint("请选择机具型号");
                        il_jiju_gonglv_rightResultText.setHint("请选择出厂编号（可多选）");
                        il_price_rightResultText.setText("");
                        il_price_rightResultText.setHint("请填写销售总价");
                        il_num_rightResultText.setText("0");
                        il_zongprice_rightResultText.setText("0");
                        Adapters();
                    }

                    break;
                case CODE_JINGXIAOSHANG:
                    if (data != null) {
                        final Bundle b = data.getExtras();
                        final String str = b.getString("bean");
                        str_id = "" + b.getString("bean_id");
                        il_jingxiaoshang_rightResultText.setHint("");
                        il_jingxiaoshang_rightResultText.setText(str);
                        mPreferences_code.putString("str_id", str_id);
                        mPreferences_code.commit();
                        il_jiju_model_rightResultText.setText("");
                        il_jiju_gonglv_rightResultText.setText("");
                        il_jiju_model_rightResultText.setHint("请选择机具型号");
                        il_jiju_gonglv_rightResultText.setHint("请选择出厂编号（可多选）");
                        il_price_rightResultText.setText("");
                        il_price_rightResultText.setHint("请填写销售总价");
                        il_num_rightResultText.setText("0");
                        il_zongprice_rightResultText.setText("0");
                        Adapters();
                    }

                    break;

                // The model result also carries fenDMC (shown in the grade row), fenDBH (kept for
                // save) and guoJBT. guoJBT becomes the new cap and is shown in the
                // national-subsidy row.
                case CODE_XINGHAO:
                    final Bundle b5 = data.getExtras();
                    str_object = b5.getString("bean");
                    str_id5 = "" + b5.getString("bean_id");
                    fenDMC = "" + b5.getString("fenDMC");
                    fenDBH = "" + b5.getString("fenDBH");
                    guoJBT = "" + b5.getString("guoJBT");
                    mPreferences_code.putString("str_id5", str_id5);
                    mPreferences_code.putString("fenDBH", fenDBH);
                    mPreferences_code.commit();
                    il_zidong_rightResultText.setText("" + fenDMC);
                    il_jiju_model_rightResultText.setHint("");
                    il_jiju_model_rightResultText.setText(str_object);
                    il_centerprice_rightResultText.setText(guoJBT);
                    il_jiju_gonglv_rightResultText.setText("");
                    il_jiju_gonglv_rightResultText.setHint("请选择出厂编号（可多选）");
                    il_price_rightResultText.setText("");
                    il_price_rightResultText.setHint("请填写销售总价");
                    il_num_rightResultText.setText("0");
                    il_zongprice_rightResultText.setText("0");
                    Adapters();
                    break;

                // Manufacturer result: distributor, model, serials and price depend on it, so they
                // are cleared along with quantity and subsidy.
                case CODE_SHENGCHAN:
                    final Bundle b7 = data.getExtras();
                    str_object = b7.getString("bean");
                    str_id7 = "" + b7.getString("bean_id");
                    il_jiju_qiye_rightResultText.setHint("");
                    il_jiju_qiye_rightResultText.setText(str_object);
                    mPreferences_code.putString("str_id7", str_id7);
                    mPreferences_code.commit();
                    il_jingxiaoshang_rightResultText.setText("");
                    il_jiju_model_rightResultText.setText("");
                    il_jiju_gonglv_rightResultText.setText("");
                    il_jingxiaoshang_rightResultText.setHint("请选择经销商");
                    il_jiju_model_rightResultText.setHint("请选择机具型号");
                    il_jiju_gonglv_rightResultText.setHint("请选择出厂编号（可多选）");
                    il_price_rightResultText.setText("");
                    il_price_rightResultText.setHint("请填写销售总价");
                    il_num_rightResultText.setText("0");
                    il_zongprice_rightResultText.setText("0");
                    Adapters();

                    break;

                // The returned list replaces the field. The quantity follows its size, json()
                // restores the stored serial string, and the price is cleared. The watcher ignores
                // empty text, so the subsidy is recalculated only once a new price is typed.
                case REQUEST_CATEGORY_CODE:
                    if (data != null) {
                        mResultRepairTypeList = (ArrayList<jinfxiaoshang_bean.Distributors>) data.getSerializableExtra("list");
                        if (mResultRepairTypeList != null && mResultRepairTypeList.size() != 0) {
                            num_shulaing = mResultRepairTypeList.size();
                            il_num_rightResultText.setText("" + mResultRepairTypeList.size());
                            mAdapter_mingpai = new HorizonAdapter_bianhao(getActivity(), mResultRepairTypeList);
                            mAdapter_mingpai.setHandler(mHandler);
                            recyclerview.setAdapter(mAdapter_mingpai);
                            json(); //当编号列表不为null时，把编号拼到一定形式中
                            il_price_rightResultText.setText("");
                            il_price_rightResultText.setHint("请填写销售总价");
                        }
                    }
                    break;

                case REQUEST_TIME_CODE:  //选择日期返回
                    if (data != null) {
                        String expire_date = data.getStringExtra("time");
                        il_cengter_rightResultText.setText(expire_date);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Empties the list in place, so any adapter still holding the same list object also sees it
     * empty. A new serial adapter is then bound to that list.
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
     *  把选中多个编号的数据拼接成一定形式的字符串
     */

    private void json() {
        // Each serial becomes its own map, id to "chucbh|fadjh". Entry id "7" with serial "A1" and
        // engine "E9" gives [{"7":"A1|E9"}], which is saved under "int_custom_order".
        mZnList = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < mResultRepairTypeList.size(); i++) {
            mZnMap = new HashMap<String, Object>();
            mZnMap.put(mResultRepairTypeList.get(i).getId(), mResultRepairTypeList.get(i).getChucbh() + "|" + mResultRepairTypeList.get(i).getFadjh());
            mZnList.add(mZnMap);
        }
        orderJson = JSON.toJSONString(mZnList);
        mPreferences_code.putString("int_custom_order", orderJson);
        mPreferences_code.commit();
    }

   /**
    * Created in a field initialiser, so it is bound to the looper of the thread that built the
    * fragment. Adapters send messages 1–4 with a position in arg1; the price watcher sends message
    * 5 with the text in obj.
    */
   private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                int what = msg.what;
                int poi = msg.arg1;
                switch (what) {
                    // Removes the serial at arg1, then recomputes quantity, the stored serial
                    // string and the per-unit subsidy, using the same 30%-capped formula as the
                    // price watcher.
                    case 1:      //删除出厂编号
                        if (mResultRepairTypeList != null && mResultRepairTypeList.size() != 0) {
                            mResultRepairTypeList.remove(poi);
                            num_shulaing=mResultRepairTypeList.size();
                            il_num_rightResultText.setText(num_shulaing+"");
                            json();
                        }
                        mAdapter_mingpai.setHandler(mHandler);
                        mAdapter_mingpai.notifyDataSetChanged();
                        int bbb = 0;
                        final String aaa = il_price_rightResultText.getText().toString();   //销售总价
                        try {
                            if ("".equals(aaa)) {
                            } else {
                                if ("".equals("" + guoJBT) || guoJBT == null) {
                                } else {
                                    bbb = Integer.parseInt(guoJBT);
                                }
                                if (num_shulaing != 0) {
                                    double price = Double.parseDouble(aaa);
                                    // Same rule as in the watcher. With price 9000 and 3 serials
                                    // left, 900.0 truncates to "900"; with cap 800 the field shows
                                    // "800".
                                    if (price / num_shulaing * 0.3 > bbb) {
                                        il_zongprice_rightResultText.setText(bbb + "");
                                    } else {
                                        String str = "" + price / num_shulaing * 0.3;
                                        final String SSS = subsing_num(str);
                                        il_zongprice_rightResultText.setText(SSS);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }

                        break;

                    case 5:  //更新实际补贴额
                        final String SSS = (String) msg.obj;
                        il_zongprice_rightResultText.setText(SSS);
                        break;
                    // Removes the scrap entry at arg1 and writes the remaining list back under
                    // Constant.shenhe_HUISHOU, so the next onResume and the HuishouAct launch see
                    // the new state.
                    case 2:  //报废处理
                        if (baifei_list != null && baifei_list.size() != 0) {
                            baifei_list.remove(poi);
                        }
                        baifeiList_bean.setBaofjson(baifei_list);
                        final String all = JSON.toJSONString(baifeiList_bean);
                        mPreferences_code.putString(Constant.shenhe_HUISHOU, all.toString());
                        mPreferences_code.commit();
                        mAdapter_baifei.setHandler(mHandler);
                        mAdapter_baifei.notifyDataSetChanged();
                        break;
                    // Message 3 opens HuishouAct without a position, while message 4 passes the
                    // position and if_edit for an existing entry.
                    case 3:
                        intent = new Intent(getActivity(), HuishouAct.class);  //报废处理页面
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(getActivity(), HuishouAct.class);
                        intent.putExtra("poi", poi);
                        intent.putExtra("if_edit", if_edit);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                LogTools.e("刷新 = ");
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

    };
    /*
           审核驳回请求
            */
    private void request(){
        // Sends the reject request for apply_id. The fragment is both callbacks, so the result
        // arrives in success or failure.
        if(mRequestData==null){
            mRequestData = new RequestData(getActivity(), this);
        }
        Map<String, String> map = new HashMap<>();
        if(!"".equals(user_key)){
            map.put("user_key",user_key);
        }
        if(!"".equals("" + apply_id)){
            map.put("apply_id",apply_id+"");
        }
        try {
            // The parameter map is signed into RequestParams by UrlSignTools. A signing
            // IOException is only logged and no request is sent.
            RequestParams mParams=UrlSignTools.getSignature(map);
            String url= "http://203.0.113.10:18002/butieapp/apply/reject.do";
            mRequestData.getData(url,mParams);
            LogTools.e("===>apply/reject.do= "+mParams);

        } catch (IOException e) {
            LogTools.e("===>apply/reject.do= "+e);
        }

    }

    @Override
    public void success(String json) {
        // Response codes: 100000 only shows the message, 111111 shows it and closes the host
        // activity, and any other code or an unparsable body does nothing.
        progress_querylist_bean regionsResult = FastJsonTools.getBean(json, progress_querylist_bean.class);
        if (regionsResult != null) {
            switch (regionsResult.getCode()) {
                case 100000:
                    ShowMessage.showToast(getActivity(),regionsResult.getMsg());
                    break;
                case 111111:
                    ShowMessage.showToast(getActivity(),regionsResult.getMsg());
                    getActivity().finish();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void failure(int code, String message) {

    }

}
