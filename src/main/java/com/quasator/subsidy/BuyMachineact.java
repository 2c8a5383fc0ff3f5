/*
 * Collects the machine-purchase part of a subsidy application. A chain of pickers (machine class,
 * sub-class, item, manufacturer, dealer, model, then serial numbers) is opened with
 * startActivityForResult, and onActivityResult stores each returned id, shows its name and clears
 * the fields further down the chain. The form is kept as fastjson strings in one of three
 * preference stores: the edit store when if_edit is "yes", otherwise one chosen by subsidy_type 0
 * or 1. setUpView reads the saved draft and ininData puts it back into the views, while onResume
 * reloads the scrap-recycling list each time the screen returns. The per-unit subsidy is
 * recalculated from the total price, the serial count and the cap guoJBT, both by a price
 * TextWatcher that posts message 5 to mHandler and by mHandler itself after a serial is deleted;
 * bt_back saves without checks, while bt_next checks the fields in order, saves and opens the
 * picture upload screen.
 */
package com.quasator.subsidy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.alvetia.mylibrary.recyclerview.NoScrollRecyclerView;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.view.ChangeDatePopwindow;
import com.quasator.R;
import com.quasator.adapter.DanXuanChoiceAct;
import com.quasator.adapter.DanXuanjingxiaoshangAct;
import com.quasator.adapter.DuoXuanAct;
import com.quasator.subsidy.adapter.HorizonAdapter_baofei;
import com.quasator.subsidy.adapter.HorizonAdapter_bianhao;
import com.quasator.subsidy.bean.BaifeiList_bean;
import com.quasator.subsidy.bean.Baifei_bean;
import com.quasator.subsidy.bean.BuyMachineact_bean;
import com.quasator.subsidy.bean.data_category_bean;
import com.quasator.subsidy.bean.jinfxiaoshang_bean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lint suppression covers mHandler, an anonymous Handler subclass kept as a field. It is built
 * with the no-argument constructor while the activity object is created, so it uses that thread's
 * Looper, the main thread. All of its handleMessage work (view updates, adapter refreshes,
 * starting activities) therefore runs on the UI thread.
 */
@SuppressLint("HandlerLeak")
public class BuyMachineact extends BaseActivity implements View.OnClickListener {
    /**
     * Dealer contact and contact phone rows: setUpView looks them up, gives them titles and hints,
     * and sets both rows to GONE, so they take no space on the form.
     */
    private LinearLayout il_baofeixinxi = null;
    private TextView il_baofeixinxi_titleText = null;
    private TextView il_baofeixinxi_rightResultText = null;
    private LinearLayout il_jingxiaoshang_person_num = null;
    private EditText il_jingxiaoshang_person_num_rightResultText = null;
    private TextView il_jingxiaoshang_person_num_starText = null;
    private TextView il_jingxiaoshang_person_num_titleText = null;
    private LinearLayout il_jingxiaoshang_person = null;
    private EditText il_jingxiaoshang_person_rightResultText = null;
    private TextView il_jingxiaoshang_person_starText = null;
    private TextView il_jingxiaoshang_person_titleText = null;
    /**
     * Request code for the dealer picker. Like the other codes it is a private final int with a
     * constant initialiser, which makes it a compile-time constant and lets onActivityResult use
     * it as a case label.
     */
    private final int CODE_JINGXIAOSHANG = 2;
    /**
     * Shared Intent slot. Most click handlers and mHandler messages 3 and 4 assign a new Intent
     * here before starting an activity. The serial-number click instead adds extras to whatever
     * Intent this field already holds and then retargets it with setClass, so extras put on an
     * earlier Intent stay on it.
     */
    private Intent intent = null;
    private LinearLayout il_cengter;
    private TextView
            il_cengter_rightResultText,
            il_cengter_titleText;
    /**
     * Request codes for the class, sub-class and item pickers are 1, 4 and 3. Together with
     * CODE_JINGXIAOSHANG (2), CODE_XINGHAO (5), CODE_SHENGCHAN (7), REQUEST_CATEGORY_CODE (8) and
     * REQUEST_TIME_CODE (9), all eight values must differ, or two picker results would land in the
     * same branch of onActivityResult.
     */
    private final int oneLinear = 1;
    private final int twoLinear = 4;
    private final int threeLinear = 3;
    /**
     * Display text of the most recent single-choice result; onActivityResult copies it into the
     * matching row right after reading it.
     */
    private String str_object = "";
    /**
     * Picked ids, one per level of the chain: str_id1 machine class, str_id2 sub-class, str_id3
     * item, str_id7 manufacturer, str_id5 model and str_id dealer. Each starts empty and is filled
     * from a picker's bean_id extra or from the loaded draft. When a field is empty at click time,
     * the matching getter on buyMachineact_beans is sent to the next picker instead.
     */
    private String str_id1 = "";
    private String str_id2 = "";
    private String str_id3 = "";
    private String str_id7 = "";
    private String str_id5 = "";
    private String str_id = "";
    private final int CODE_XINGHAO = 5;
    private final int CODE_SHENGCHAN = 7;
    private final int REQUEST_CATEGORY_CODE = 8;
    /**
     * List view for the scrap-recycling entries inside the il_baofeixinxi row; onResume gives it a
     * layout manager and adapter only when the loaded list has entries.
     */
    private NoScrollRecyclerView recyclerview2;
    /**
     * Selected serial-number entries. Its size is the purchase quantity (copied to num_shulaing
     * and il_num) and the divisor in the subsidy formula. json() turns it into the
     * int_custom_order string, and bt_back and bt_next save it wrapped in a jinfxiaoshang_bean.
     * Adapters() clears it in place whenever a level above it changes.
     */
    private ArrayList<jinfxiaoshang_bean.Distributors> mResultRepairTypeList = null;
    /**
     * Bean built fresh on every bt_back or bt_next press from the current view texts and ids. It
     * is what gets serialised and saved, as opposed to buyMachineact_beans, which holds the draft
     * read at start-up.
     */
    private BuyMachineact_bean buyMachineact_bean = null;
    /**
     * Store opened on Constant.ON_UP. Besides holding the draft when subsidy_type is 0, it is the
     * scratch store for the last picked ids (bean_id11, bean_id22, str_id3, str_id5, str_id7,
     * str_id, fenDBH) in every mode, and public_s and the save paths fall back to those keys.
     */
    private PreferenceService mPreference = null;
    /**
     * Store opened on login_message, read here only for the subsidy_type integer.
     */
    private PreferenceService mPreferences = null;
    /**
     * Draft read from preferences in setUpView. It starts as an empty bean, so if nothing was
     * saved its getters supply the fallback values used by the picker clicks.
     */
    private BuyMachineact_bean buyMachineact_beans = null;

    /**分档名称**/
    private String fenDMC = "";
    /**分档编号**/
    private String fenDBH = "";

    /**
     * Row containers of the form. Each is an included layout with the same child ids (titleText,
     * rightResultText or rightResultText11, arrowImage, tv_Company, driver, starText), which is
     * why every child lookup goes through the row rather than the activity.
     */
    private LinearLayout il_jiju_big, il_jiju_smale,
            il_jiju_type, il_jiju_qiye,
            il_jingxiaoshang,
            il_jiju_model, il_jiju_gonglv,
            il_zidong, il_num, il_zongprice,
            il_price, il_centerprice,il_buyprice,il_baofeiprice;

    /**
     * Value texts of the picker rows. An empty trimmed string here is what the click handlers and
     * bt_next treat as not yet chosen.
     */
    private TextView
            il_jiju_big_rightResultText, il_jiju_smale_rightResultText,
            il_jiju_type_rightResultText, il_jiju_qiye_rightResultText,
            il_jingxiaoshang_rightResultText,
            il_jiju_model_rightResultText, il_jiju_gonglv_rightResultText,
            il_zidong_rightResultText;

    /**
     * Title and unit labels of the rows, set once in setUpView.
     */
    private TextView
            il_buyprice_tv_Company,il_baofeiprice_tv_Company,
            il_num_tv_Company, il_jingxiaoshang_titleText,
            il_jiju_gonglv_titleText, il_jiju_model_titleText,
            il_jiju_qiye_titleText, il_jiju_type_titleText,
            il_jiju_smale_titleText, il_jiju_big_titleText,
            il_zidong_titleText,
            il_num_titleText,
            il_zongprice_titleText,
            il_buyprice_titleText,
            il_baofeiprice_titleText,
            il_zongprice_tv_Company,
            il_price_tv_Company,
            il_price_titleText;

    /**
     * Editable value fields. il_price is the only one the user types into on the visible form.
     * il_num, il_zongprice and il_centerprice are disabled and filled by code, and il_buyprice and
     * il_baofeiprice sit in hidden rows.
     */
    private EditText
            il_zongprice_rightResultText,il_centerprice_rightResultText,
            il_buyprice_rightResultText,
            il_baofeiprice_rightResultText,
            il_num_rightResultText,
            il_price_rightResultText;
    /**
     * Second ids (the pickers' bean_id2 extra) of the class and sub-class. In edit mode ininData
     * compares them with the code of each cached category to find list positions.
     */
    private String bean_id11 = "", bean_id22 = "";
    /**
     * Scratch list and entry map that json() rebuilds on every call.
     */
    private List<Map<String, Object>> mZnList = null;
    private Map<String, Object> mZnMap = null;
    /**
     * orderJson is the last string json() produced. guoJBT is the per-unit subsidy cap as text; it
     * comes from the model picker or the draft and is shown in il_centerprice. It is parsed with
     * Integer.parseInt, so a value that is not a whole number stops the subsidy recalculation at
     * the parse.
     */
    private String orderJson = "", guoJBT = "";
    /**
     * Today's date, filled in setUpView and used only for the default text of the purchase-date
     * row.
     */
    private int year = 1, month = 1, day = 1;

    /**
     * Names read back from the draft by ininData. In edit mode they come from the name_* getters,
     * otherwise from the *_str getters that bt_back and bt_next write.
     */
    private String Category_id1_name = "";
    private String Category_id2_name = "";
    private String Category_id3_name = "";
    private String Manufacturer_id_name = "";
    private String Distributor_id_name = "";
    /**
     * Read from login_message; 0 selects ON_UP (mPreference) and 1 selects ON_UP_two
     * (mPreferencess) as the draft store outside edit mode. For any other value the draft and
     * scrap reads and writes do nothing, while json() sends every non-zero value to mPreferencess.
     */
    private int subsidy_type = 0;

    /**
     * Serial-number list inside the il_jiju_gonglv row; its adapter is replaced whenever the list
     * object changes or is emptied.
     */
    private NoScrollRecyclerView recyclerview;
    private HorizonAdapter_bianhao mAdapter_mingpai = null;

    private PreferenceService mPreferencess = null;

    /**
     * Request code for a result carrying a time extra; the purchase-date row itself is filled by
     * the popup in selectDate.
     */
    private final int REQUEST_TIME_CODE = 9;

    /**
     * Wrapper used by mHandler message 2 to re-serialise the scrap list; onResume creates a new
     * one each time.
     */
    private BaifeiList_bean baifeiList_bean = null;
    /**
     * Message codes: 1 removes serial arg1 and recalculates, 2 removes scrap entry arg1 and saves
     * the list, 3 opens HuishouAct to add an entry, 4 opens it to edit entry arg1, and 5 shows the
     * string in obj as the per-unit subsidy. The two list adapters receive this handler through
     * setHandler.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                //what获取Message的what属性，就是自己之前所定义的1（int类型）
                int what = msg.what;
                //arg1获取Message的arg1属性，就是自己之前所定义的poi（int类型）
                int poi = msg.arg1;

                switch (what) {
                    case 1://删除出厂编号，刷新列表
                        // With an empty list nothing is removed, but the adapter is still
                        // refreshed below. arg1 is the row position the adapter sent with the
                        // message.
                        if (mResultRepairTypeList == null || mResultRepairTypeList.size() == 0) {
                        } else {
                            mResultRepairTypeList.remove(poi);
                            // The quantity follows the list size: deleting one of 3 serials leaves
                            // num_shulaing at 2 and the quantity field shows "2".
                            num_shulaing = mResultRepairTypeList.size();
                            il_num_rightResultText.setText(num_shulaing + "");
                            // Re-saves the shortened serial map so int_custom_order matches the
                            // list.
                            json();
                        }
                        // The handler is handed to the adapter again before the refresh.
                        // mAdapter_mingpai must already exist (it is created by ininData, Adapters
                        // or a serial result); otherwise the NullPointerException is caught at the
                        // end and the rest of this case is skipped.
                        mAdapter_mingpai.setHandler(mHandler);
                        mAdapter_mingpai.notifyDataSetChanged();
                        // Local cap that shadows the eges field. It starts at 0, so an empty
                        // guoJBT gives a cap of 0 and any positive price shows "0".
                        int eges = 0;
                        String aaa = il_price_rightResultText.getText().toString();
                        LogTools.e("guoJBT +mHandler&&&&& num_shulaing" + guoJBT + "----" + num_shulaing);
                        try {
                            if (!"".equals(aaa)) {
                                // An empty or null guoJBT gives a cap of 0. Any other text must
                                // parse as an int, or the inner catch skips the update and the
                                // subsidy field keeps its text.
                                if ("".equals(guoJBT) || guoJBT == null) {
                                    eges = 0;
                                } else {
                                    eges = Integer.parseInt(guoJBT);
                                }
                                // After the last serial is deleted the count is 0, the division is
                                // skipped, and il_zongprice keeps its previous text.
                                if (num_shulaing != 0) {
                                    double bb = Double.parseDouble(aaa);
                                    // The per-unit subsidy is 30% of the average price, capped at
                                    // guoJBT. Example: price 1001 with 3 serials gives about 333.7,
                                    // then about 100.1. Under a cap of 1200 that shows "100"; under
                                    // a cap of 80 it shows "80".
                                    if ((bb / num_shulaing * 0.3) > eges) {//如果超过最大补贴额度
                                        // The cap is shown as a whole number because eges is an
                                        // int.
                                        il_zongprice_rightResultText.setText(eges + "");
                                    } else {
                                        String num = bb / num_shulaing * 0.3 + "";
                                        // subsing_num drops the fraction and the units digit, so
                                        // the shown value is rounded down to a multiple of ten.
                                        String SSS = subsing_num(num);
                                        il_zongprice_rightResultText.setText(SSS);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case 2:
                        // The scrap entry at arg1 is removed, the list is wrapped in
                        // baifeiList_bean and written as JSON under Constant.HUISHOU. It goes to
                        // the same store that onResume and the il_baofeixinxi click read from, so
                        // the deletion survives the next reload.
                        if (baifei_list == null || baifei_list.size() == 0) {
                        } else {
                            baifei_list.remove(poi);
                        }
                        baifeiList_bean.setBaofjson(baifei_list);
                        String all = JSON.toJSONString(baifeiList_bean);
                        // Store choice mirrors onResume: edit mode uses mPreferences_code,
                        // otherwise subsidy_type 0 or 1 picks mPreference or mPreferencess.
                        if ("yes".equals(if_edit)) {
                            mPreferences_code.putString(Constant.HUISHOU, all.toString());
                            mPreferences_code.commit();
                        } else {
                            if (subsidy_type == 0) {
                                mPreference.putString(Constant.HUISHOU, all.toString());
                                mPreference.commit();
                            } else if (1 == subsidy_type) {
                                mPreferencess.putString(Constant.HUISHOU, all.toString());
                                mPreferencess.commit();
                            }
                        }
                        // mAdapter_baifei is only created in onResume when the loaded list had
                        // entries.
                        mAdapter_baifei.setHandler(mHandler);
                        mAdapter_baifei.notifyDataSetChanged();
                        break;

                    /**增加回收信息*/
                    case 3:
                        // Adding an entry opens HuishouAct without a position; onResume rereads
                        // the list when this screen comes back.
                        intent = new Intent(BuyMachineact.this, HuishouAct.class);
                        startActivity(intent);
                        break;

                    case 4://修改回收的信息
                        // Editing passes the row position as poi and the edit flag as if_edit.
                        intent = new Intent(BuyMachineact.this, HuishouAct.class);
                        intent.putExtra("poi", poi);
                        intent.putExtra("if_edit", if_edit);
                        startActivity(intent);
                        break;
                    case 5:
                        /** 显示计算出的实际补贴额 **/
                        String str = (String) msg.obj;
                        il_zongprice_rightResultText.setText(str);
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
    /**
     * Wrapper that carries the serial list when it is saved under the buyMachineact_bianhao keys.
     */
    private jinfxiaoshang_bean jinfxiaoshang_beans = null;
    /**
     * Minimum sales total computed in bt_next (per-unit subsidy times quantity), kept for the
     * toast text.
     */
    private int eges = 0;

    /**
     * @Title: subsing_num
     * @Description: 去掉小数部分，并把个位置为0
     */
    public String subsing_num(String num) {
        // Takes a double's string form, cuts it just before the last digit of the whole part and
        // appends "0", so the fraction is dropped and the value is floored to tens. Example: in
        // "115.5" the point is at index 3, substring(0, 2) is "11", and the result is "110"; "7.2"
        // gives "0". A string without "." returns "".
        String str = "";
        if (num.indexOf(".") != -1) {
            int n = num.indexOf(".");
            str = num.substring(0, n - 1) + "0";
        }
        return str;
    }


    @SuppressWarnings("unused")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setUpView runs here, before onResume, so if_edit and mPreferences_code are set by the
        // time onResume reads the scrap list.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subsidy_includ2, R.string.title_machine);
        // Registers the activity in two application-level lists; onDestroy removes it from both.
        CustomApplication.getInstance().addGroupActivity(this);
        CustomApplication.getInstance().addLsActivity(this);
        setUpView();
    }

    @Override
    public void onResume() {
        // Runs on first start and after every return from another screen, such as HuishouAct. The
        // scrap list, its wrapper and the store handles are therefore rebuilt each time the screen
        // returns, not only in onCreate.
        super.onResume();
        baifeiList_bean = new BaifeiList_bean();
        baifei_list = new ArrayList();
        mPreferences = new PreferenceService(this);
        mPreferences.open("login_message");
        // subsidy_type is reread on every resume, so the store chosen below follows the current
        // login_message value.
        subsidy_type = mPreferences.getInt("subsidy_type", 0);
        intent = new Intent();
        buyMachineact_beans = new BuyMachineact_bean();
        mPreference = new PreferenceService(this);
        mPreference.open(Constant.ON_UP);
        mPreferencess = new PreferenceService(this);
        mPreferencess.open(Constant.ON_UP_two);
        String sss_1 = "";

        /**
         * 回收
         **/

        /**修改回收*/
        if ("yes".equals(if_edit)) {
            // Uses the same store choice as mHandler message 2. With no saved text, or a
            // subsidy_type other than 0 or 1, sss_1 stays "" and baifei_list stays the new empty
            // list.
            sss_1 = mPreferences_code.getString(Constant.HUISHOU, "");
        } else {
            if (subsidy_type == 0) {
                sss_1 = mPreference.getString(Constant.HUISHOU, "");
            } else if (1 == subsidy_type) {
                sss_1 = mPreferencess.getString(Constant.HUISHOU, "");
            }
        }
        LogTools.e("===>回收-----= " + sss_1.toString());
        if (sss_1 == null || "".equals(sss_1)) {
        } else {
            try {
                // A local bean shadows the field and only its list is kept. On a JSONException
                // baifei_list keeps the empty list created above.
                BaifeiList_bean baifeiList_bean = FastJsonTools.getBean(sss_1, BaifeiList_bean.class);//bean类存放从本地取出来的数据
                baifei_list = baifeiList_bean.getBaofjson();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        /**
         * 报废回收信息----------------------------------------------------------
         **/
        il_baofeixinxi = (LinearLayout) findViewById(R.id.il_baofeixinxi);
        // The scrap row reuses the common row layout: its star is hidden, a jump arrow is shown,
        // and a tap on the row goes to onClick.
        recyclerview2 = (NoScrollRecyclerView) il_baofeixinxi.findViewById(R.id.recyclerview);
        il_baofeixinxi.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        il_baofeixinxi_titleText = (TextView) il_baofeixinxi.findViewById(R.id.titleText);
        il_baofeixinxi_titleText.setText("报废回收信息");
        il_baofeixinxi_rightResultText = (TextView) il_baofeixinxi.findViewById(R.id.rightResultText11);
        il_baofeixinxi_rightResultText.setHint("点击填写报废信息");
        il_baofeixinxi.findViewById(R.id.driver).setVisibility(View.GONE);
        il_baofeixinxi.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_baofeixinxi.setOnClickListener(this);

        // The list view and its adapter are only set up when there are entries.
        if (baifei_list == null || baifei_list.size() == 0) {

        } else {
            recyclerview2.setVisibility(View.VISIBLE);
            LinearLayoutManager manager3 = new LinearLayoutManager(this);
            manager3.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview2.setLayoutManager(manager3);
            // A new adapter is made on each resume that finds entries, so the list on screen comes
            // from the store just read.
            mAdapter_baifei = new HorizonAdapter_baofei(this, baifei_list);
            mAdapter_baifei.setHandler(mHandler);//传入一个mHandler到适配器用于通知更新
            recyclerview2.setAdapter(mAdapter_baifei);
            // setHandler is called again with 0, an int overload whose effect is defined in the
            // adapter.
            mAdapter_baifei.setHandler(0);

            //点击进入 回收
            mAdapter_baifei.setOnItemClick(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Tapping an entry opens HuishouAct on that position, the same as message 4.
                    intent = new Intent(BuyMachineact.this, HuishouAct.class);
                    intent.putExtra("poi", postion);
                    intent.putExtra("if_edit", if_edit);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void setUpView() {
        // categories starts empty and is replaced only in edit mode, from the cached item tree
        // saved under Constant.PINMU_LIST. ininData uses it to turn stored codes into list
        // positions.
        categories = new data_category_bean();
        /** 取数据或者存数据用**/
        try {
            // Without extras getExtras returns null and the call throws. The outer catch then
            // leaves if_edit "no" and apply_id "", so the screen runs in normal mode; an absent
            // if_edit key gives null, which is also not "yes".
            myBundle = this.getIntent().getExtras();
            if_edit = myBundle.getString("if_edit");
            apply_id = myBundle.getString("apply_id");
            // Edit mode opens two extra stores: SAVE_PINMU for the cached item tree, and
            // ON_UP_EDIT (mPreferences_code), which takes the place of ON_UP or ON_UP_two for the
            // draft, the serial list, the scrap list and int_custom_order.
            if ("yes".equals(if_edit)) {
                mPreferences_pinmu = new PreferenceService(this);
                mPreferences_pinmu.open(Constant.SAVE_PINMU);

                mPreferences_code = new PreferenceService(this);
                mPreferences_code.open(Constant.ON_UP_EDIT);


                String pinmu_list = mPreferences_pinmu.getString(Constant.PINMU_LIST, "");
                if (pinmu_list == null || "".equals(pinmu_list)) {
                } else {

                    try {
                        categories = FastJsonTools.getBean(pinmu_list, data_category_bean.class);//bean类存放从本地取出来的数据
                        LogTools.e("得到本地品目数据 " + pinmu_list.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
        }

        /** 获取当前时间年月日**/
        Calendar cd = Calendar.getInstance();
        // These values give the purchase-date row today's date as year-month-day with no zero
        // padding. A saved date from the draft replaces it in ininData.
        year = cd.get(Calendar.YEAR);
        month = cd.get(Calendar.MONTH) + 1;//获取到的月份是从0开始计数
        day = cd.get(Calendar.DAY_OF_MONTH);


        // The same three stores are opened again in onResume under the same names.
        mPreferences = new PreferenceService(this);
        // 打开preferences文件，如果有则打开，没有则创建
        mPreferences.open("login_message");
        subsidy_type = mPreferences.getInt("subsidy_type", 0);

        // Starts as an empty list so json() and the size checks work before any serials are loaded
        // or chosen.
        mResultRepairTypeList = new ArrayList();

        intent = new Intent();
        buyMachineact_beans = new BuyMachineact_bean();
        mPreference = new PreferenceService(this);
        // 打开preferences文件，如果有则打开，没有则创建
        mPreference.open(Constant.ON_UP);
        mPreferencess = new PreferenceService(this);
        mPreferencess.open(Constant.ON_UP_two);
        String sss = "";
        String sss_1 = "";

        // Draft loading: edit mode reads buyMachineact_edit and buyMachineact_bianhao_code from
        // ON_UP_EDIT. Otherwise subsidy_type 0 reads buyMachineact from ON_UP and 1 reads
        // buyMachineact_two from ON_UP_two; both read the buyMachineact_bianhao key for serials in
        // their own store.
        if ("yes".equals(if_edit)) {
            sss = mPreferences_code.getString(Constant.buyMachineact_edit, "");

            sss_1 = mPreferences_code.getString(Constant.buyMachineact_bianhao_code, "");
            LogTools.e("===>出厂编号获取-----= " + sss_1.toString());
            if (sss_1 == null || "".equals(sss_1)) {

            } else {
                try {
                    // The serial list comes back wrapped in a jinfxiaoshang_bean. Its size becomes
                    // num_shulaing, so the subsidy formula has a divisor before the user changes
                    // anything.
                    jinfxiaoshang_bean mResultRepairTypeLists = FastJsonTools.getBean(sss_1, jinfxiaoshang_bean.class);//bean类存放从本地取出来的数据

                    mResultRepairTypeList = mResultRepairTypeLists.getDistributors();
                    num_shulaing = mResultRepairTypeList.size();

                    LogTools.e("===>-----= " + mResultRepairTypeList.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (sss == null || "".equals(sss)) {
            } else {
                try {
                    /**
                     * bean类存放从本地取出来的数据
                     **/
                    buyMachineact_beans = FastJsonTools.getBean(sss, BuyMachineact_bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (subsidy_type == 0) {
                sss = mPreference.getString(Constant.buyMachineact, "");
                sss_1 = mPreference.getString(Constant.buyMachineact_bianhao, "");
            } else if (1 == subsidy_type) {
                sss = mPreferencess.getString(Constant.buyMachineact_two, "");
                sss_1 = mPreferencess.getString(Constant.buyMachineact_bianhao, "");
            }
            LogTools.e("===>出厂编号获取-----= " + sss_1.toString());
            if (sss_1 == null || "".equals(sss_1)) {

            } else {
                try {
                    jinfxiaoshang_bean mResultRepairTypeLists = FastJsonTools.getBean(sss_1, jinfxiaoshang_bean.class);//bean类存放从本地取出来的数据
                    mResultRepairTypeList = mResultRepairTypeLists.getDistributors();
                    num_shulaing = mResultRepairTypeList.size();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (sss == null || "".equals(sss)) {
            } else {
                try {
                    /**
                     * bean类存放从本地取出来的数据
                     **/
                    buyMachineact_beans = FastJsonTools.getBean(sss, BuyMachineact_bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        // Picker rows: each gets a title, a hint and a jump arrow. Its click goes to onClick,
        // which checks the rows above it before opening a picker.
        il_jiju_big = (LinearLayout) findViewById(R.id.il_jiju_big);
        il_jiju_big_titleText = (TextView) il_jiju_big.findViewById(R.id.titleText);
        il_jiju_big_titleText.setText("机具大类");
        il_jiju_big_rightResultText = (TextView) il_jiju_big.findViewById(R.id.rightResultText11);
        il_jiju_big_rightResultText.setHint("请选择机具大类");
        il_jiju_big.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jiju_big.setOnClickListener(this);


        il_jiju_smale = (LinearLayout) findViewById(R.id.il_jiju_smale);
        il_jiju_smale_titleText = (TextView) il_jiju_smale.findViewById(R.id.titleText);
        il_jiju_smale_titleText.setText("机具小类");
        il_jiju_smale_rightResultText = (TextView) il_jiju_smale.findViewById(R.id.rightResultText11);
        il_jiju_smale_rightResultText.setHint("请选择机具小类");
        il_jiju_smale.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jiju_smale.setOnClickListener(this);
        il_jiju_type = (LinearLayout) findViewById(R.id.il_jiju_type);
        il_jiju_type_titleText = (TextView) il_jiju_type.findViewById(R.id.titleText);
        il_jiju_type_titleText.setText("机具品目");
        il_jiju_type_rightResultText = (TextView) il_jiju_type.findViewById(R.id.rightResultText11);
        il_jiju_type_rightResultText.setHint("请选择机具品目");
        il_jiju_type.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jiju_type.setOnClickListener(this);
        il_jiju_qiye = (LinearLayout) findViewById(R.id.il_jiju_qiye);
        il_jiju_qiye_titleText = (TextView) il_jiju_qiye.findViewById(R.id.titleText);
        il_jiju_qiye_titleText.setText("生产企业");
        il_jiju_qiye_rightResultText = (TextView) il_jiju_qiye.findViewById(R.id.rightResultText11);
        il_jiju_qiye_rightResultText.setHint("请选择生产企业");
        il_jiju_qiye.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jiju_qiye.setOnClickListener(this);
        il_jingxiaoshang = (LinearLayout) findViewById(R.id.il_jingxiaoshang);
        il_jingxiaoshang_titleText = (TextView) il_jingxiaoshang.findViewById(R.id.titleText);
        il_jingxiaoshang_titleText.setText("经销商");
        il_jingxiaoshang_rightResultText = (TextView) il_jingxiaoshang.findViewById(R.id.rightResultText11);
        il_jingxiaoshang_rightResultText.setHint("请选择经销商");
        il_jingxiaoshang.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jingxiaoshang.setOnClickListener(this);


        /**
         * 经销商联系人及手机（隐藏）
         */
        il_jingxiaoshang_person = (LinearLayout) findViewById(R.id.il_jingxiaoshang_person);
        il_jingxiaoshang_person.setVisibility(View.GONE);
        il_jingxiaoshang_person_starText = (TextView) il_jingxiaoshang_person.findViewById(R.id.starText);
        il_jingxiaoshang_person_starText.setVisibility(View.INVISIBLE);
        il_jingxiaoshang_person_titleText = (TextView) il_jingxiaoshang_person.findViewById(R.id.titleText);
        il_jingxiaoshang_person_titleText.setText("经销商联系人");
        il_jingxiaoshang_person_rightResultText = (EditText) il_jingxiaoshang_person.findViewById(R.id.rightResultText);
        il_jingxiaoshang_person_rightResultText.setHint("请填写经销商联系人");
        il_jingxiaoshang_person_num = (LinearLayout) findViewById(R.id.il_jingxiaoshang_person_num);
        il_jingxiaoshang_person_num.setVisibility(View.GONE);
        il_jingxiaoshang_person_num_starText = (TextView) il_jingxiaoshang_person_num.findViewById(R.id.starText);
        il_jingxiaoshang_person_num_starText.setVisibility(View.INVISIBLE);
        il_jingxiaoshang_person_num_titleText = (TextView) il_jingxiaoshang_person_num.findViewById(R.id.titleText);
        il_jingxiaoshang_person_num_titleText.setText("经销商联系人手机");
        il_jingxiaoshang_person_num_rightResultText = (EditText) il_jingxiaoshang_person_num.findViewById(R.id.rightResultText);
        il_jingxiaoshang_person_num_rightResultText.setHint("请填写手机号码");


        //机具型号
        il_jiju_model = (LinearLayout) findViewById(R.id.il_jiju_model);
        il_jiju_model_titleText = (TextView) il_jiju_model.findViewById(R.id.titleText);
        il_jiju_model_titleText.setText("机具型号");
        il_jiju_model_rightResultText = (TextView) il_jiju_model.findViewById(R.id.rightResultText11);
        il_jiju_model_rightResultText.setHint("请选择机具型号");
        il_jiju_model.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jiju_model.setOnClickListener(this);


        /** 出厂编号 **/
        il_jiju_gonglv = (LinearLayout) findViewById(R.id.il_jiju_gonglv);
        // The serial row's list view is made visible with a vertical layout manager here. It gets
        // an adapter only from ininData, a serial result or Adapters().
        recyclerview = (NoScrollRecyclerView) il_jiju_gonglv.findViewById(R.id.recyclerview);
        recyclerview.setVisibility(View.VISIBLE);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager2);
        il_jiju_gonglv_titleText = (TextView) il_jiju_gonglv.findViewById(R.id.titleText);
        il_jiju_gonglv_titleText.setText("出厂编号/发动机号");
        il_jiju_gonglv_rightResultText = (TextView) il_jiju_gonglv.findViewById(R.id.rightResultText11);
        il_jiju_gonglv_rightResultText.setHint("请选择出厂编号（可多选）");
        il_jiju_gonglv.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_jiju_gonglv.findViewById(R.id.driver).setVisibility(View.GONE);
        il_jiju_gonglv.setOnClickListener(this);
        il_zidong = (LinearLayout) findViewById(R.id.il_zidong);
        il_zidong_titleText = (TextView) il_zidong.findViewById(R.id.titleText);
        il_zidong_titleText.setText("机具分档");
        il_zidong_rightResultText = (TextView) il_zidong.findViewById(R.id.rightResultText11);
        il_zidong_rightResultText.setHint("");
        // The grade row has no arrow and no click listener; its text comes only from the model
        // picker's fenDMC or from the draft.
        il_zidong.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);

        il_num = (LinearLayout) findViewById(R.id.il_num);
        il_num_titleText = (TextView) il_num.findViewById(R.id.titleText);
        il_num_titleText.setText("购机数量");
        il_num_rightResultText = (EditText) il_num.findViewById(R.id.rightResultText);
        // The quantity is not typed: it starts at "0", is disabled, and is set from the serial
        // list size or the draft.
        il_num_rightResultText.setText("0");
        il_num_rightResultText.setEnabled(false);
        il_num_rightResultText.setHint("");
        il_num_tv_Company = (TextView) il_num.findViewById(R.id.tv_Company);
        il_num_tv_Company.setText("       台（套）");
        il_num_rightResultText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


        il_cengter = (LinearLayout) findViewById(R.id.il_cengter);
        il_cengter_titleText = (TextView) il_cengter.findViewById(R.id.titleText);
        il_cengter_titleText.setText("购机日期");
        il_cengter_rightResultText = (TextView) il_cengter.findViewById(R.id.rightResultText11);
        il_cengter.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_cengter.setOnClickListener(this);

        il_centerprice = (LinearLayout) findViewById(R.id.il_centerprice);
        TextView il_centerprice_titleText = (TextView) il_centerprice.findViewById(R.id.titleText);
        il_centerprice_titleText.setText("国家补贴额（单台）");
        il_centerprice_rightResultText = (EditText) il_centerprice.findViewById(R.id.rightResultText);
        // Shows guoJBT, the per-unit cap; filled by the model picker or the draft.
        il_centerprice_rightResultText.setEnabled(false);
        il_centerprice_rightResultText.setHint("0");
        TextView il_centerprice_tv_Company = (TextView) il_centerprice.findViewById(R.id.tv_Company);
        il_centerprice_tv_Company.setText("  元/台");

        il_zongprice = (LinearLayout) findViewById(R.id.il_zongprice);
        il_zongprice_titleText = (TextView) il_zongprice.findViewById(R.id.titleText);
        il_zongprice_titleText.setText("实际补贴额（单台）");
        il_zongprice_rightResultText = (EditText) il_zongprice.findViewById(R.id.rightResultText);

        il_zongprice_rightResultText.setHint("");
        // The per-unit subsidy starts at "0" and is written only by code: ininData, mHandler
        // messages 1 and 5, and the picker resets.
        il_zongprice_rightResultText.setText("0");
        il_zongprice_rightResultText.setEnabled(false);
        il_zongprice_rightResultText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        il_zongprice_tv_Company = (TextView) il_zongprice.findViewById(R.id.tv_Company);
        il_zongprice_tv_Company.setText("  元/台");
        il_zongprice.findViewById(R.id.driver).setVisibility(View.GONE);


        il_buyprice = (LinearLayout) findViewById(R.id.il_buyprice);
        // The two central-subsidy rows are built but hidden, and their values are not read when
        // saving.
        il_buyprice.setVisibility(View.GONE);//隐藏
        il_buyprice.findViewById(R.id.starText).setVisibility(View.INVISIBLE);//隐藏
        il_buyprice_titleText = (TextView) il_buyprice.findViewById(R.id.titleText);
        il_buyprice_titleText.setText("中央补贴（总额）");
        il_buyprice_rightResultText = (EditText) il_buyprice.findViewById(R.id.rightResultText);
        il_buyprice_rightResultText.setHint("请填写中央补贴（总额）金额");

        il_buyprice_tv_Company = (TextView) il_buyprice.findViewById(R.id.tv_Company);
        il_buyprice_tv_Company.setText("  元");
        il_buyprice_rightResultText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        il_baofeiprice = (LinearLayout) findViewById(R.id.il_baofeiprice);
        il_baofeiprice.setVisibility(View.GONE);//隐藏
        il_baofeiprice.findViewById(R.id.starText).setVisibility(View.INVISIBLE);//隐藏
        il_baofeiprice_titleText = (TextView) il_baofeiprice.findViewById(R.id.titleText);
        il_baofeiprice_titleText.setText("实际中央补贴额（定额比例）");
        il_baofeiprice_rightResultText = (EditText) il_baofeiprice.findViewById(R.id.rightResultText);
        il_baofeiprice_rightResultText.setHint("请填写实际中央补贴额");
        il_baofeiprice_tv_Company = (TextView) il_baofeiprice.findViewById(R.id.tv_Company);
        il_baofeiprice_tv_Company.setText("  元");
        il_baofeiprice_rightResultText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


        /** 确定**/
        findViewById(R.id.bt_next).setOnClickListener(this);
        findViewById(R.id.bt_back).setOnClickListener(this);
        // Sets today's date as the default. ininData runs after this and replaces it with a saved
        // date if there is one.
        il_cengter_rightResultText.setText(year + "-" + month + "-" + day);


        il_price = (LinearLayout) findViewById(R.id.il_price);
        il_price_titleText = (TextView) il_price.findViewById(R.id.titleText);
        il_price_titleText.setText("销售总价");
        il_price_rightResultText = (EditText) il_price.findViewById(R.id.rightResultText);
        il_price_rightResultText.setHint("请填写销售总价");

        il_price_tv_Company = (TextView) il_price.findViewById(R.id.tv_Company);
        il_price_tv_Company.setText("  元");
        il_price.findViewById(R.id.driver).setVisibility(View.GONE);
        il_price_rightResultText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


        // The comparison with "" is String.equals against a bean and is false, so ininData runs
        // whenever the bean is non-null, including the empty bean created above when no draft
        // exists.
        if (buyMachineact_beans == null || "".equals(buyMachineact_beans)) {
        } else {
            ininData();
        }


        /** 实际补贴额（单台） = 销售总价/数量*0.3，最多为国家补贴额 ---------------------------------------------*/
        il_price_rightResultText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit of the total price, including the clears done by the
                // pickers. Empty text skips the work, and a non-numeric one throws in parseDouble
                // so the empty catch leaves the subsidy unchanged. Example: price 2000 with 4
                // serials gives 150.0 per unit; under a cap of 120 message 5 carries "120", and
                // under a cap of 300 subsing_num gives "150".
                try {
                    String aaa = editable.toString();

                    if (!"".equals(aaa)) {
                        int bbb = 0;
                        // The input type allows a decimal point, so the price is parsed as a
                        // decimal.
                        double bb = Double.parseDouble(aaa);
                        // When guoJBT is null the second test is true and the cap is 0; otherwise
                        // its text must parse as an int.
                        if ("".equals("" + guoJBT) || guoJBT == null) {
                            bbb = 0;
                        } else {
                            bbb = Integer.parseInt(guoJBT);
                        }

                        // With no serials chosen the division is skipped and no message is sent.
                        if (num_shulaing != 0) {
                            if ((bb / num_shulaing * 0.3) > bbb) {//如果超过最大补贴额度
                                // The result is posted to mHandler rather than set directly, so
                                // the subsidy field is updated from the main looper's queue after
                                // this callback returns.
                                Message msg = new Message();
                                // 5对应mHandler的不同标记
                                msg.what = 5;
                                msg.obj = "" + bbb;
                                mHandler.sendMessage(msg);

                            } else {
                                String numm = bb / num_shulaing * 0.3 + "";
                                String SSS = subsing_num(numm);

                                Message msg = new Message();
                                // 5对应mHandler的不同标记
                                msg.what = 5;
                                msg.obj = "" + SSS;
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
     * Copies the loaded draft into the views and restores the id fields that the pickers and
     * public_s rely on. Each text is set only when its value is non-empty and non-null, so rows
     * with nothing saved keep their hints. Edit mode needs bean_id11 and bean_id22 restored before
     * it searches categories.
     */
    private void ininData() throws NullPointerException {

        // Edit mode takes names from the name_* fields of the record loaded from ON_UP_EDIT. A
        // normal draft uses the *_str fields that the save paths write from the view texts.
        if ("yes".equals(if_edit)) {
            Category_id1_name = buyMachineact_beans.getName_jijdl();
        } else {
            Category_id1_name = buyMachineact_beans.getJijdl_str();
        }
        if (!"".equals(Category_id1_name) && Category_id1_name != null) {
            il_jiju_big_rightResultText.setText("" + Category_id1_name);
        }


        if ("yes".equals(if_edit)) {
            Category_id2_name = buyMachineact_beans.getName_jijxl();
        } else {
            Category_id2_name = buyMachineact_beans.getJijxl_str();
        }
        if (!"".equals(Category_id2_name) && Category_id2_name != null) {
            il_jiju_smale_rightResultText.setText("" + Category_id2_name);
        }


        if ("yes".equals(if_edit)) {
            Category_id3_name = buyMachineact_beans.getName_jijpm();
        } else {
            Category_id3_name = buyMachineact_beans.getJijpm_str();
        }
        if (!"".equals(Category_id3_name) && Category_id3_name != null) {
            il_jiju_type_rightResultText.setText("" + Category_id3_name);
        }


        if ("yes".equals(if_edit)) {
            Manufacturer_id_name = buyMachineact_beans.getName_factory();
        } else {
            Manufacturer_id_name = buyMachineact_beans.getFactoryid_str();
        }
        if (!"".equals(Manufacturer_id_name) && Manufacturer_id_name != null) {
            il_jiju_qiye_rightResultText.setText("" + Manufacturer_id_name);
        }


        if ("yes".equals(if_edit)) {
            Distributor_id_name = buyMachineact_beans.getName_business();
        } else {
            Distributor_id_name = buyMachineact_beans.getBusinessid_str();
        }
        if (!"".equals(Distributor_id_name) && Distributor_id_name != null) {
            il_jingxiaoshang_rightResultText.setText("" + Distributor_id_name);
        }

        String Model_id_name = buyMachineact_beans.getJijxh();
        if (!"".equals(Model_id_name) && Model_id_name != null) {
            il_jiju_model_rightResultText.setText("" + Model_id_name);
        }

        // getShul is joined with "" to make text; "0" is skipped, leaving the quantity at its
        // default "0".
        String Quantity = buyMachineact_beans.getShul() + "";
        if (!"".equals(Quantity) && Quantity != null && !"0".equals(Quantity)) {
            il_num_rightResultText.setText("" + Quantity);
        }

        /**
         * 国家补贴额
         * **/
        String Subsidy_centerperice = buyMachineact_beans.getMachineinfo_guojbte();
        if (!"".equals(Subsidy_centerperice) && Subsidy_centerperice != null) {
            il_centerprice_rightResultText.setText("" + Subsidy_centerperice);
        }
        /**
         * 实际补贴额
         * **/

        Subsidy_central = buyMachineact_beans.getGuojbte();
        // The saved per-unit subsidy is shown as stored; it is not recomputed from price and count
        // here.
        if (!"".equals(Subsidy_central) && Subsidy_central != null) {
            il_zongprice_rightResultText.setText("" + Subsidy_central);
        }



        String Purchase_date = buyMachineact_beans.getGoujrq();
        if (!"".equals(Purchase_date) && Purchase_date != null) {
            il_cengter_rightResultText.setText("" + Purchase_date);
        }


        // The price TextWatcher is attached only after ininData returns, so restoring the price
        // here does not recompute the subsidy.
        String Total_price = buyMachineact_beans.getZuizjg();
        if (!"".equals(Total_price) && Total_price != null) {
            il_price_rightResultText.setText("" + Total_price);
        }


        String sss = buyMachineact_beans.getFenDMC();
        if (!"".equals(sss) && sss != null) {
            il_zidong_rightResultText.setText("" + sss);//分档模式
        }
        //出厂编号列表

        if (mResultRepairTypeList == null || mResultRepairTypeList.size() == 0) {

        } else {
            // The adapter is created only if setUpView loaded serials. Otherwise mAdapter_mingpai
            // stays null until a serial result or Adapters() creates one.
            mAdapter_mingpai = new HorizonAdapter_bianhao(this, mResultRepairTypeList);
            mAdapter_mingpai.setHandler(mHandler);
            recyclerview.setAdapter(mAdapter_mingpai);
        }


        // guoJBT, bean_id11/22 and the id fields are restored from the draft, so later picker
        // clicks and public_s use them instead of the ON_UP fallbacks.
        guoJBT = buyMachineact_beans.getMachineinfo_guojbte();
        LogTools.e("guoJBT +chushi&&&&&" + guoJBT);
        bean_id11 = buyMachineact_beans.getJijdl();
        bean_id22 = buyMachineact_beans.getJijxl();
        str_id1 = buyMachineact_beans.getJijdl_id();
        str_id2 = buyMachineact_beans.getJijxl_id();
        LogTools.e("str_id1 + str_id2" + str_id1 + "&&&&&" + str_id2);

        if ("yes".equals(if_edit)) {
            ArrayList<data_category_bean.Categories> list = categories.getCategories();//品目的list
            if (list == null || list.size() == 0) {
            } else {
                // Finds the position of the category whose code equals bean_id11 and stores it as
                // a string; a match on the third entry makes str_id1 "2". If nothing matches,
                // str_id1 keeps the value from getJijdl_id.
                for (int i = 0; i < list.size(); i++) {
                    String name1 = list.get(i).getCode();
                    if (name1.equals(bean_id11)) {
                        str_id1 = i + "";
                    }
                }
                // The class position then selects that category's children, which are searched the
                // same way for bean_id22. parseInt needs str_id1 to be a number; a throw here
                // propagates out of ininData.
                int id2 = Integer.parseInt(str_id1);
                ArrayList<data_category_bean.Categories.Childrenes> list2 = list.get(id2).getChildren();
                for (int i = 0; i < list2.size(); i++) {
                    String name1 = list2.get(i).getCode();
                    if (name1.equals(bean_id22)) {
                        str_id2 = i + "";
                    }
                }

            }
            LogTools.e("修改str_id1 + str_id1" + str_id1 + "&&&&&" + str_id2);
        }
        // fenDBH is restored too, so the save paths use it before the ON_UP fenDBH fallback.
        fenDBH = buyMachineact_beans.getFendbh();
        str_id3 = buyMachineact_beans.getJijpm();
        str_id7 = buyMachineact_beans.getFactoryid();
        str_id = buyMachineact_beans.getBusinessid();
        str_id5 = buyMachineact_beans.getMachineinfoid();
        LogTools.e("===>大类小类= " + bean_id11 + bean_id22 + "=====");
    }


    /**
     * @param selectDate void
     * @Title: selectDate
     * @Description: 抽取时间选择一个类里面。
     */
    private void selectDate(TextView selectDate) {
        // Held in a final local so the popup listener can write to it.
        final TextView textView = selectDate;
        ChangeDatePopwindow mChangeBirthDialog = new ChangeDatePopwindow(this);
        Calendar c = Calendar.getInstance();
        String mYear = c.get(Calendar.YEAR) + "";
        String mMonth = (c.get(Calendar.MONTH) + 1) + "";
        String mDay = c.get(Calendar.DAY_OF_MONTH) + "";
        // The popup starts at today's date, not at the date already shown in the row.
        mChangeBirthDialog.setDate(mYear, mMonth, mDay);
        mChangeBirthDialog.showAtLocation(selectDate, Gravity.BOTTOM, 0, 0);

        // The chosen date is written as year-month-day from the popup's strings; the row text is
        // what bt_back and bt_next save.
        mChangeBirthDialog.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {

            @Override
            public void onClick(String year, String month, String day) {
                textView.setText(year + "-" + month + "-" + day);
            }
        });
    }


    /**
     * Count of selected serials, kept equal to mResultRepairTypeList.size() when serials are
     * loaded, returned or deleted; Adapters() does not change it.
     */
    private int num_shulaing = 0;

    /**
     * Edit-mode flag from the intent extras. "yes" switches the draft reads and writes to
     * ON_UP_EDIT, and the flag is passed on to HuishouAct and Upload_pictureact.
     */
    private String if_edit = "no";
    //修改
    private PreferenceService mPreferences_code = null;


    /**
     * Application id from the extras, forwarded to Upload_pictureact in edit mode.
     */
    private String apply_id = "";
    private Bundle myBundle = null;
    private PreferenceService mPreferences_pinmu = null;

    /**
     * Cached item tree used in edit mode to map stored codes to positions.
     */
    private data_category_bean categories = null;

    /**
     * Scrap-recycling entries, rebuilt from JSON in onResume and on the il_baofeixinxi click, and
     * shortened by message 2.
     */
    private ArrayList<Baifei_bean> baifei_list = null;
    private HorizonAdapter_baofei mAdapter_baifei = null;
    private String Subsidy_central = "";


    /**
     * 监听事件集合----------------------------------------------------------
     **/
    @Override
    public void onClick(View v) {
        // super.onClick runs first; the switch then handles the form's own ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_back:
                //保存当前填写的信息到本地
                try {
                    // Saves everything as it stands, with no checks, then returns RESULT_OK and
                    // finishes. Fresh beans are filled from the views; values from the loaded
                    // draft reach them only through the id fields, guoJBT and public_s.
                    jinfxiaoshang_beans = new jinfxiaoshang_bean();
                    buyMachineact_bean = new BuyMachineact_bean();
                    /**
                     * 机具大类:---------------------------------------------------------
                     **/

                    buyMachineact_bean.setJijdl_str(il_jiju_big_rightResultText.getText().toString());
                    /**
                     * 机具小类:---------------------------------------------------------
                     **/
                    buyMachineact_bean.setJijxl_str(il_jiju_smale_rightResultText.getText().toString());

                    /**
                     * 机具品目:---------------------------------------------------------
                     **/
                    buyMachineact_bean.setJijpm_str(il_jiju_type_rightResultText.getText().toString());
                    /**
                     * 生产企业:---------------------------------------------------------
                     **/
                    buyMachineact_bean.setFactoryid_str(il_jiju_qiye_rightResultText.getText().toString());

                    /**
                     * 经销商:---------------------------------------------------------
                     **/
                    buyMachineact_bean.setBusinessid_str(il_jingxiaoshang_rightResultText.getText().toString());

                    /**
                     * 机具型号:---------------------------------------------------------
                     **/
                    buyMachineact_bean.setJijxh(il_jiju_model_rightResultText.getText().toString());

                    /**分档**/
                    buyMachineact_bean.setFenDMC(il_zidong_rightResultText.getText().toString());


                    /**分档编号**/
                    if ("".equals(fenDBH)) {
                        // When no grade number was set by the model picker or the draft, the last
                        // one written to ON_UP is used.
                        String sss = mPreference.getString("fenDBH", "");
                        buyMachineact_bean.setFendbh(sss);
                    } else {
                        buyMachineact_bean.setFendbh(fenDBH);
                    }

                    /** 国家补贴额**/
                    buyMachineact_bean.setMachineinfo_guojbte(guoJBT);

                    /**
                     * 购机日期:---------------------------------------------------------
                     **/


                    buyMachineact_bean.setGoujrq(il_cengter_rightResultText.getText().toString());

                    /**
                     * 销售总价:---------------------------------------------------------
                     **/
                    buyMachineact_bean.setZuizjg(il_price_rightResultText.getText().toString());

                    // This class only ever sets the serial row's text to "", so both serial code
                    // fields take that text. The serials themselves are saved through
                    // jinfxiaoshang_beans.
                    buyMachineact_bean.setChucbh(il_jiju_gonglv_rightResultText.getText().toString().trim());
                    buyMachineact_bean.setChucbh_str(il_jiju_gonglv_rightResultText.getText().toString().trim());

                    //购机数量
                    if (!("".equals(il_num_rightResultText.getText().toString()))) {
                        buyMachineact_bean.setShul(il_num_rightResultText.getText().toString());
                    }

                    /**实际补贴额**/

                    buyMachineact_bean.setGuojbte(il_zongprice_rightResultText.getText().toString());

                    // public_s adds the ids, falling back to ON_UP values where a field is empty.
                    public_s();

                    String all = JSON.toJSONString(buyMachineact_bean);//将临时的list转成json

                    // The serial list is saved separately, wrapped in a jinfxiaoshang_bean, and
                    // json() also rewrites int_custom_order.
                    jinfxiaoshang_beans.setDistributors(mResultRepairTypeList);
                    String all_1 = JSON.toJSONString(jinfxiaoshang_beans);
                    json();

                    // The store and keys match setUpView's reads, so the draft is found again on
                    // the next open: edit keys in ON_UP_EDIT, else ON_UP or ON_UP_two by
                    // subsidy_type.
                    if ("yes".equals(if_edit)) {
                        mPreferences_code.putString(Constant.buyMachineact_edit, all.toString());
                        mPreferences_code.putString(Constant.buyMachineact_bianhao_code, all_1.toString());
                        mPreferences_code.commit();
                    } else {
                        if (subsidy_type == 0) {
                            mPreference.putString(Constant.buyMachineact, all.toString());
                            mPreference.putString(Constant.buyMachineact_bianhao, all_1.toString());
                            mPreference.commit();
                        } else if (1 == subsidy_type) {
                            mPreferencess.putString(Constant.buyMachineact_two, all.toString());
                            mPreferencess.putString(Constant.buyMachineact_bianhao, all_1.toString());
                            mPreferencess.commit();
                        }
                    }

                    ShowMessage.showToast(getApplication(), "保存成功");
                    // -1 equals Activity.RESULT_OK, the code the caller receives for this close.
                    setResult(-1);
                    finish();
                } catch (Exception e) {
                    // Any exception while building or saving shows the failure toast and still
                    // closes the screen, without setting a result here.
                    ShowMessage.showToast(getApplication(), "保存失败");
                    finish();

                }
                break;
            case R.id.bt_next:
                try {
                    jinfxiaoshang_beans = new jinfxiaoshang_bean();
                    buyMachineact_bean = new BuyMachineact_bean();
                    /**
                     * 机具大类:---------------------------------------------------------
                     **/
                    if ("".equals(il_jiju_big_rightResultText.getText().toString().trim())) {
                        ShowMessage.showToast(getApplication(), "请选择机具大类");
                    } else {
                        buyMachineact_bean.setJijdl_str(il_jiju_big_rightResultText.getText().toString());
                        /**
                         * 机具小类:---------------------------------------------------------
                         **/
                        if ("".equals(il_jiju_smale_rightResultText.getText().toString().trim())) {
                            ShowMessage.showToast(getApplication(), "请选择机具小类");
                        } else {
                            buyMachineact_bean.setJijxl_str(il_jiju_smale_rightResultText.getText().toString());
                            /**
                             * 机具品目:---------------------------------------------------------
                             **/
                            if ("".equals(il_jiju_type_rightResultText.getText().toString().trim())) {
                                ShowMessage.showToast(getApplication(), "请选择机具品目");
                            } else {

                                buyMachineact_bean.setJijpm_str(il_jiju_type_rightResultText.getText().toString());

                                /**
                                 * 生产企业:---------------------------------------------------------
                                 **/
                                if ("".equals(il_jiju_qiye_rightResultText.getText().toString().trim())) {
                                    ShowMessage.showToast(getApplication(), "请选择生产企业");
                                } else {

                                    buyMachineact_bean.setFactoryid_str(il_jiju_qiye_rightResultText.getText().toString());
                                    /**
                                     * 经销商:---------------------------------------------------------
                                     **/
                                    if ("".equals(il_jingxiaoshang_rightResultText.getText().toString().trim())) {
                                        ShowMessage.showToast(getApplication(), "请选择经销商");
                                    } else {

                                        buyMachineact_bean.setBusinessid_str(il_jingxiaoshang_rightResultText.getText().toString());

                                        /**
                                         * 机具型号:---------------------------------------------------------
                                         **/
                                        if ("".equals(il_jiju_model_rightResultText.getText().toString().trim())) {
                                            ShowMessage.showToast(getApplication(), "请选择机具型号");
                                        } else {
                                            buyMachineact_bean.setJijxh(il_jiju_model_rightResultText.getText().toString());
                                            /**出厂编号**/
                                            if (mResultRepairTypeList == null || mResultRepairTypeList.size() == 0) {
                                                // An empty serial list blocks saving even if the
                                                // quantity text is not "0".
                                                ShowMessage.showToast(getApplication(), "请选择出厂编号");
                                            } else {
                                                buyMachineact_bean.setChucbh_str(il_jiju_gonglv_rightResultText.getText().toString().trim());

                                                /**
                                                 * 购机数量:---------------------------------------------------------
                                                 **/
                                                if (!("".equals(il_num_rightResultText.getText().toString().trim()))) {
                                                    // The quantity is saved only when its text is
                                                    // non-empty; since it is disabled and set by code,
                                                    // it carries the serial count or the draft value.
                                                    buyMachineact_bean.setShul(il_num_rightResultText.getText().toString());
                                                }
                                                /**分档**/
                                                buyMachineact_bean.setFenDMC(il_zidong_rightResultText.getText().toString());


                                                /**分档编号**/
                                                if ("".equals(fenDBH)) {
                                                    String sss = mPreference.getString("fenDBH", "");
                                                    buyMachineact_bean.setFendbh(sss);
                                                } else {
                                                    buyMachineact_bean.setFendbh(fenDBH);
                                                }

                                                /** 国家补贴额**/
                                                buyMachineact_bean.setMachineinfo_guojbte(guoJBT);

                                                /**
                                                 * 实际补贴额（单台）:---------------------------------------------------------
                                                 **/
                                                if ("".equals(il_zongprice_rightResultText.getText().toString().trim())) {
                                                    ShowMessage.showToast(getApplication(), "请填写中央补贴（单台）");
                                                    // break here leaves the whole switch, so nothing
                                                    // below runs and no store is written.
                                                    break;
                                                }
                                                buyMachineact_bean.setGuojbte(il_zongprice_rightResultText.getText().toString());

                                                /**
                                                 * 购机日期:---------------------------------------------------------
                                                 **/
                                                if ("".equals(il_cengter_rightResultText.getText().toString())) {
                                                    ShowMessage.showToast(getApplication(), "请选择购机日期");
                                                    break;
                                                } else {
                                                    buyMachineact_bean.setGoujrq(il_cengter_rightResultText.getText().toString());
                                                }

                                                /**
                                                 * 销售总价:---------------------------------------------------------
                                                 **/
                                                if ("".equals(il_price_rightResultText.getText().toString())) {
                                                    ShowMessage.showToast(getApplication(), "请填写销售总价");
                                                    break;
                                                } else {
                                                    buyMachineact_bean.setZuizjg(il_price_rightResultText.getText().toString());


                                                    // If any of the three fields does not parse as a
                                                    // number, the comparison is skipped and the
                                                    // save still goes ahead.
                                                    try {
                                                        if ("".equals(il_price_rightResultText.getText().toString())) {
                                                            ShowMessage.showToast(getApplication(), "请填写销售总价");
                                                            break;
                                                        } else {
                                                            //销售总价必须大于 实际补贴额（单台）* 购机数量
                                                            if (Double.parseDouble(il_price_rightResultText.getText().toString()) <= (Integer.parseInt(il_zongprice_rightResultText.getText().toString()) * Integer.parseInt(il_num_rightResultText.getText().toString()))) {
                                                                // Example: a per-unit subsidy of 100 and a quantity
                                                                // of 3 give 300. A total of 300 is refused with a
                                                                // toast naming 300, while 300.5 passes, because the
                                                                // test is <=.
                                                                eges = Integer.parseInt(il_zongprice_rightResultText.getText().toString()) * Integer.parseInt(il_num_rightResultText.getText().toString());
                                                                ShowMessage.showLongToast(getApplication(), "销售总价要大于" + eges + "元");
                                                                break;
                                                            } else {
                                                                buyMachineact_bean.setZuizjg(il_price_rightResultText.getText().toString());
                                                            }

                                                        }
                                                    } catch (Exception e) {

                                                    }
                                                }
                                                // The ids are added and int_custom_order rewritten
                                                // only after every check has passed.
                                                public_s();
                                                json();
                                                String all = JSON.toJSONString(buyMachineact_bean);//将临时的list转成json

                                                jinfxiaoshang_beans.setDistributors(mResultRepairTypeList);
                                                String all_1 = JSON.toJSONString(jinfxiaoshang_beans);

                                                if ("yes".equals(if_edit)) {
                                                    // Edit mode saves under buyMachineact_edit, which is
                                                    // the key setUpView reads in edit mode. bt_back in
                                                    // edit mode writes the same key.
                                                    mPreferences_code.putString(Constant.buyMachineact_edit, all.toString());
                                                    mPreferences_code.putString(Constant.buyMachineact_bianhao_code, all_1.toString());

                                                    mPreferences_code.commit();
                                                } else {
                                                    if (subsidy_type == 0) {
                                                        mPreference.putString(Constant.buyMachineact, all.toString());
                                                        // Outside edit mode an onup_two marker entry is also
                                                        // written to the store in use; this class does not
                                                        // read it.
                                                        mPreference.putString("onup_two", "onup_two");
                                                        mPreference.putString(Constant.buyMachineact_bianhao, all_1.toString());
                                                        mPreference.commit();
                                                    } else if (1 == subsidy_type) {
                                                        mPreferencess.putString(Constant.buyMachineact_two, all.toString());
                                                        mPreferencess.putString("onup_two", "onup_two");
                                                        mPreferencess.putString(Constant.buyMachineact_bianhao, all_1.toString());
                                                        mPreferencess.commit();
                                                    }
                                                }
                                                ShowMessage.showToast(getApplication(), "保存成功");

                                                // Edit mode hands the flag and apply_id to the next
                                                // screen in a Bundle; normal mode opens it with no
                                                // extras. This screen is not finished here.
                                                if ("yes".equals(if_edit)) {
                                                    Bundle bundle1 = new Bundle();
                                                    bundle1.putString("if_edit", "yes");
                                                    bundle1.putString("apply_id", apply_id);
                                                    IntentTools.getInstance().openActivity(this, Upload_pictureact.class, bundle1);
                                                } else {
                                                    IntentTools.getInstance().openActivity(Upload_pictureact.class, this);

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Unlike bt_back, a failure here closes the screen without opening the upload
                    // step.
                    ShowMessage.showToast(getApplication(), "保存失败");
                    finish();

                }
                break;
            case R.id.il_jiju_big:
                // Opens the shared single-choice picker with the category list path and a type
                // string. The class picker has no prerequisite, and its result comes back under
                // oneLinear.
                intent = new Intent(BuyMachineact.this, DanXuanChoiceAct.class);
                intent.putExtra("category_url", "pinmu/list.do");
                intent.putExtra("jiju_type", "big_type");

                startActivityForResult(intent, oneLinear);

                break;
            case R.id.il_jiju_smale:
                if ("".equals(il_jiju_big_rightResultText.getText().toString().trim())) {
                    ShowMessage.showToast(getApplication(), "请选择机具大类");
                } else {
                    intent = new Intent(BuyMachineact.this, DanXuanChoiceAct.class);
                    intent.putExtra("jiju_type", "smile_type");
                    intent.putExtra("category_url", "pinmu/list.do");
                    // str_id1 is preferred; if it is empty, the class id saved in the draft is
                    // sent instead.
                    if (str_id1 == null || "".equals(str_id1)) {
                        intent.putExtra("category_id1", buyMachineact_beans.getJijdl_id());
                    } else {
                        intent.putExtra("category_id1", str_id1);
                    }
                    LogTools.e("===>查小类-----= " + str_id1 + "WWW" + buyMachineact_beans.getJijdl_id());
                    startActivityForResult(intent, twoLinear);
                }
                break;
            case R.id.il_jiju_type:
                if ("".equals(il_jiju_big_rightResultText.getText().toString().trim())) {
                    ShowMessage.showToast(getApplication(), "请选择机具大类");
                } else {
                    if ("".equals(il_jiju_smale_rightResultText.getText().toString().trim())) {
                        ShowMessage.showToast(getApplication(), "请选择机具小类");
                    } else {


                        // The item picker needs both the class and sub-class ids, each with the
                        // same field-then-draft fallback.
                        intent = new Intent(BuyMachineact.this, DanXuanChoiceAct.class);
                        intent.putExtra("jiju_type", "pinmu");
                        intent.putExtra("category_url", "pinmu/list.do");
                        if (str_id1 == null || "".equals(str_id1)) {
                            intent.putExtra("category_id1", buyMachineact_beans.getJijdl_id());
                        } else {
                            intent.putExtra("category_id1", str_id1);
                        }
                        if (str_id2 == null || "".equals(str_id2)) {
                            intent.putExtra("category_id2", buyMachineact_beans.getJijxl_id());
                        } else {
                            intent.putExtra("category_id2", str_id2);
                        }
                        LogTools.e("===>查品目-----= " + str_id1 + "WWW" + buyMachineact_beans.getJijdl_id() + "---" + str_id2 + "WWW" + buyMachineact_beans.getJijxl_id());
                        startActivityForResult(intent, threeLinear);
                    }
                }
                break;
            case R.id.il_jiju_qiye:
                if ("".equals(il_jiju_type_rightResultText.getText().toString().trim())) {
                    ShowMessage.showToast(getApplication(), "请选择机具品目");
                } else {

                    // Manufacturers are listed through a separate picker activity, for the picked
                    // item str_id3 or the draft's item id.
                    intent = new Intent(BuyMachineact.this, DanXuanjingxiaoshangAct.class);


                    intent.putExtra("jiju_type", "shengchanshang");
                    intent.putExtra("category_url", "factory/list.do");
                    if (str_id3 == null || "".equals(str_id3)) {
                        intent.putExtra("category_id", buyMachineact_beans.getJijpm());
                    } else {
                        intent.putExtra("category_id", str_id3);
                    }
                    LogTools.e("===>查生产商-----品目= " + str_id3 + "WWW" + buyMachineact_beans.getJijpm());
                    startActivityForResult(intent, CODE_SHENGCHAN);

                }
                break;
            case R.id.il_jingxiaoshang:
                // The dealer list needs a manufacturer id, chosen the same way from str_id7 or the
                // draft.
                if ("".equals(il_jiju_qiye_rightResultText.getText().toString().trim())) {
                    ShowMessage.showToast(getApplication(), "请选择生产企业");
                } else {

                    intent = new Intent(BuyMachineact.this, DanXuanjingxiaoshangAct.class);


                    intent.putExtra("jiju_type", "jingxiaoshang");
                    intent.putExtra("category_url", "business/list.do");
                    if (str_id7 == null || "".equals(str_id7)) {
                        intent.putExtra("manufacturer_id", buyMachineact_beans.getFactoryid());
                    } else {
                        intent.putExtra("manufacturer_id", str_id7);
                    }
                    LogTools.e("===>查生产商-----生产商= " + str_id7 + "WWW" + buyMachineact_beans.getFactoryid());
                    startActivityForResult(intent, CODE_JINGXIAOSHANG);
                }
                break;
            case R.id.il_jiju_model:
                if ("".equals(il_jiju_type_rightResultText.getText().toString().trim())) {
                    ShowMessage.showToast(getApplication(), "请选择机具品目");
                } else {

                    if ("".equals(il_jiju_qiye_rightResultText.getText().toString().trim())) {
                        ShowMessage.showToast(getApplication(), "请选择生产企业");
                    } else {

                        // The model list is filtered by item and manufacturer. Its result also
                        // carries the grade and the cap guoJBT, which onActivityResult stores.
                        intent = new Intent(BuyMachineact.this, DanXuanjingxiaoshangAct.class);
                        intent.putExtra("jiju_type", "xinghao");
                        intent.putExtra("category_url", "machine/model.do");
                        if (str_id3 == null || "".equals(str_id3)) {
                            intent.putExtra("category_id", buyMachineact_beans.getJijpm());
                        } else {
                            intent.putExtra("category_id", str_id3);
                        }
                        if (str_id7 == null || "".equals(str_id7)) {
                            intent.putExtra("manufacturer_id", buyMachineact_beans.getFactoryid());
                        } else {
                            intent.putExtra("manufacturer_id", str_id7);

                        }
                        LogTools.e("===>查机具型号-----品目= 生产商= " + str_id3 + "WWW" + buyMachineact_beans.getJijpm() + "----" + str_id7 + "WWW" + buyMachineact_beans.getFactoryid());
                        startActivityForResult(intent, CODE_XINGHAO);
                    }
                }
                break;
            case R.id.il_jiju_gonglv:

                // The serial picker requires manufacturer, dealer and model text, and sends
                // dealer, model and manufacturer ids to the multi-select screen.
                if ("".equals(il_jiju_qiye_rightResultText.getText().toString().trim())) {
                    ShowMessage.showToast(getApplication(), "请选择生产企业");
                } else {

                    if ("".equals(il_jingxiaoshang_rightResultText.getText().toString().trim())) {
                        ShowMessage.showToast(getApplication(), "请选择经销商");
                    } else {

                        if ("".equals(il_jiju_model_rightResultText.getText().toString().trim())) {
                            ShowMessage.showToast(getApplication(), "请选择机具型号");
                        } else {
                            if (str_id == null || "".equals(str_id)) {
                                intent.putExtra("distributor_id", buyMachineact_beans.getBusinessid());
                            } else {
                                intent.putExtra("distributor_id", str_id);//经销商
                            }
                            if (str_id5 == null || "".equals(str_id5)) {
                                intent.putExtra("model_id", buyMachineact_beans.getMachineinfoid());
                            } else {
                                intent.putExtra("model_id", str_id5);//机具型号
                            }
                            if (str_id7 == null || "".equals(str_id7)) {
                                intent.putExtra("manufacturer_id", buyMachineact_beans.getFactoryid());
                            } else {
                                intent.putExtra("manufacturer_id", str_id7);//生产商
                            }
                            LogTools.e("===>查出场编号-----经销商= " + "机具型号=" + "生产商 " + str_id + "----WWW---" + str_id5 + "---WWW---" + str_id7);
                            // In edit mode the current selection is sent along as list.
                            if ("yes".equals(if_edit)) {
                                intent.putExtra("list", mResultRepairTypeList);
                            }
                            // setClass points the reused intent at DuoXuanAct; its result returns
                            // under REQUEST_CATEGORY_CODE.
                            intent.setClass(BuyMachineact.this, DuoXuanAct.class);//跳转多选的界面

                            startActivityForResult(intent, REQUEST_CATEGORY_CODE);
                        }
                    }
                }
                break;
            /**
             * 购机日期----------------------------------------------------------
             **/
            case R.id.il_cengter:
                selectDate(il_cengter_rightResultText);
                break;

            /**
             * 报废回收信息----------------------------------------------------------
             */
            case R.id.il_baofeixinxi:
                // The scrap list is reread from the store before HuishouAct opens, using the same
                // store choice as onResume. Its size is sent along with can_add "yes".
                String sss_1 = "";

                /**修改回收*/
                if ("yes".equals(if_edit)) {
                    sss_1 = mPreferences_code.getString(Constant.HUISHOU, "");
                } else {
                    if (subsidy_type == 0) {
                        sss_1 = mPreference.getString(Constant.HUISHOU, "");
                    } else if (1 == subsidy_type) {
                        sss_1 = mPreferencess.getString(Constant.HUISHOU, "");
                    }
                }
                LogTools.e("===>回收-----= " + sss_1.toString());

                if (sss_1 == null || "".equals(sss_1)) {
                } else {

                    try {
                        BaifeiList_bean baifeiList_bean = FastJsonTools.getBean(sss_1, BaifeiList_bean.class);//bean类存放从本地取出来的数据
                        baifei_list = baifeiList_bean.getBaofjson();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                intent = new Intent(BuyMachineact.this, HuishouAct.class);
                intent.putExtra("if_edit", if_edit);
                intent.putExtra("can_add", "yes");
                intent.putExtra("size", baifei_list.size());
                LogTools.e("===>size=== = " + baifei_list.size());
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * 返回键：设置结果并关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets RESULT_OK and finishes without saving the form, unlike bt_back; only
        // the ids the pickers already wrote to ON_UP persist. super.onKeyDown still runs and its
        // value is returned.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(-1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 把选中的各项id写入buyMachineact_bean，为空时从mPreference中取
     */
    private void public_s() {
        // When bean_id11 is empty, both jijdl and jijdl_id take the one ON_UP bean_id11 value,
        // which the class result leaves holding str_id1. With a picked class, jijdl gets bean_id11
        // and jijdl_id gets str_id1. The sub-class uses bean_id22 the same way.
        if ("".equals(bean_id11)) {
            buyMachineact_bean.setJijdl(mPreference.getString("bean_id11", ""));
            buyMachineact_bean.setJijdl_id(mPreference.getString("bean_id11", ""));
        } else {
            buyMachineact_bean.setJijdl(bean_id11);
            buyMachineact_bean.setJijdl_id(str_id1);
        }
        if ("".equals(bean_id22)) {
            buyMachineact_bean.setJijxl(mPreference.getString("bean_id22", ""));
            buyMachineact_bean.setJijxl_id(mPreference.getString("bean_id22", ""));
        } else {
            buyMachineact_bean.setJijxl(bean_id22);
            buyMachineact_bean.setJijxl_id(str_id2);
        }

        LogTools.e("===>大类小类2= " + buyMachineact_bean.getJijdl() + buyMachineact_bean.getJijxl());
        /** 品目**/
        if ("".equals(str_id3)) {
            // The remaining ids follow the same rule: the field if non-empty, otherwise the ON_UP
            // key of the same name. The fallback reads ON_UP even in edit mode or with
            // subsidy_type 1.
            buyMachineact_bean.setJijpm(mPreference.getString("str_id3", ""));
        } else {
            buyMachineact_bean.setJijpm(str_id3);
        }

        /** 生产商**/
        if ("".equals(str_id7)) {
            buyMachineact_bean.setFactoryid(mPreference.getString("str_id7", ""));
        } else {
            buyMachineact_bean.setFactoryid(str_id7);
        }

        /** 经销商**/
        if ("".equals(str_id)) {
            buyMachineact_bean.setBusinessid(mPreference.getString("str_id", ""));
        } else {
            buyMachineact_bean.setBusinessid(str_id);
        }
        /** 机具型号**/
        if ("".equals(str_id5)) {
            buyMachineact_bean.setMachineinfoid(mPreference.getString("str_id5", ""));
        } else {
            buyMachineact_bean.setMachineinfoid(str_id5);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled picker leaves every row as it was.
        super.onActivityResult(requestCode, resultCode, data);
        // 有数据返回才更新  requestCode=返回的标识（多个跳转回来，判断用。）
        /**
         * 得到点击的发回来的ID const_name const_id bean
         */
        Bundle b;

        if (resultCode == RESULT_OK) {//判断resultcode是否=RESULT_OK
            switch (requestCode) {

                case oneLinear:
                    // The extras are joined with "", so an absent bean_id or bean_id2 becomes the
                    // text "null" rather than null.
                    if (data != null) {
                        b = data.getExtras();//获得界面的数据
                        str_object = b.getString("bean");
                        str_id1 = b.getString("bean_id") + "";
                        bean_id11 = b.getString("bean_id2") + "";
                        il_jiju_big_rightResultText.setHint("");
                        il_jiju_big_rightResultText.setText(str_object);
                        // The second put on the same key wins, so ON_UP's bean_id11 ends up
                        // holding str_id1.
                        mPreference.putString("bean_id11", bean_id11);
                        mPreference.putString("bean_id11", str_id1);
                        mPreference.commit();
                        // A new class resets the texts and hints of the sub-class row through the
                        // serial row, clears the price, and lets Adapters() empty the serial list.
                        // The quantity and per-unit subsidy texts and the lower-level id fields
                        // keep their values in this branch. Clearing the price fires the
                        // TextWatcher with empty text, which does nothing.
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
                        /**添加集合的Adapter**/
                        Adapters();

                    }
                    break;
                case CODE_JINGXIAOSHANG:
                    if (data != null) {
                        b = data.getExtras();//获得界面的数据
                        String str = b.getString("bean");
                        // A new dealer resets model, serials and price, and sets the quantity and
                        // subsidy to "0"; the manufacturer and item above stay.
                        str_id = b.getString("bean_id") + "";
                        il_jingxiaoshang_rightResultText.setHint("");
                        il_jingxiaoshang_rightResultText.setText(str);
                        mPreference.putString("str_id", str_id);
                        mPreference.commit();
                        il_jiju_model_rightResultText.setText("");
                        il_jiju_gonglv_rightResultText.setText("");
                        il_jiju_model_rightResultText.setHint("请选择机具型号");
                        il_jiju_gonglv_rightResultText.setHint("请选择出厂编号（可多选）");
                        il_price_rightResultText.setText("");
                        il_price_rightResultText.setHint("请填写销售总价");
                        // These two resets keep the quantity and subsidy in step with the serial
                        // list that Adapters() empties below.
                        il_num_rightResultText.setText("0");
                        il_zongprice_rightResultText.setText("0");
                        /**添加集合的Adapter**/
                        Adapters();
                    }
                    break;
                case threeLinear:
                    if (data != null) {
                        b = data.getExtras();//获得界面的数据
                        str_object = b.getString("bean");
                        // A new item clears manufacturer, dealer, model, serials and price, and
                        // zeroes the quantity and subsidy.
                        str_id3 = b.getString("bean_id") + "";
                        il_jiju_type_rightResultText.setHint("");
                        il_jiju_type_rightResultText.setText(str_object);
                        mPreference.putString("str_id3", str_id3);
                        mPreference.commit();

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
                        /**添加集合的Adapter**/
                        Adapters();
                    }
                    break;
                case twoLinear:
                    if (data != null) {
                        b = data.getExtras();//获得界面的数据
                        str_object = b.getString("bean");
                        // The sub-class branch works like the class branch one level lower;
                        // ON_UP's bean_id22 ends up holding str_id2 because the second put wins.
                        str_id2 = b.getString("bean_id") + "";
                        bean_id22 = b.getString("bean_id2") + "";
                        il_jiju_smale_rightResultText.setHint("");
                        il_jiju_smale_rightResultText.setText(str_object);
                        mPreference.putString("bean_id22", bean_id22);
                        mPreference.putString("bean_id22", str_id2);
                        mPreference.commit();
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
                        /**添加集合的Adapter**/
                        Adapters();
                    }
                    break;

                case CODE_SHENGCHAN:
                    // A new manufacturer clears dealer, model, serials and price, and zeroes the
                    // quantity and subsidy.
                    b = data.getExtras();//获得界面的数据
                    str_object = b.getString("bean");
                    str_id7 = b.getString("bean_id") + "";
                    il_jiju_qiye_rightResultText.setHint("");
                    il_jiju_qiye_rightResultText.setText(str_object);
                    mPreference.putString("str_id7", str_id7);
                    mPreference.commit();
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
                    /**添加集合的Adapter**/
                    Adapters();
                    break;
                case CODE_XINGHAO:
                    b = data.getExtras();//获得界面的数据
                    str_object = b.getString("bean");
                    str_id5 = b.getString("bean_id") + "";
                    // Besides the model id, the model result supplies the grade name, the grade
                    // number and the cap guoJBT. The grade number goes to ON_UP as the fenDBH
                    // fallback, and the cap is shown in il_centerprice.
                    fenDMC = b.getString("fenDMC") + "";
                    fenDBH = b.getString("fenDBH") + "";
                    guoJBT = b.getString("guoJBT") + "";
                    mPreference.putString("str_id5", str_id5);
                    mPreference.putString("fenDBH", fenDBH);
                    mPreference.commit();
                    il_zidong_rightResultText.setText("" + fenDMC);
                    il_jiju_model_rightResultText.setHint("");
                    il_jiju_model_rightResultText.setText(str_object);
                    il_centerprice_rightResultText.setText(guoJBT);
                    il_jiju_gonglv_rightResultText.setText("");
                    il_jiju_gonglv_rightResultText.setHint("请选择出厂编号（可多选）");
                    il_price_rightResultText.setText("");
                    il_price_rightResultText.setHint("请填写销售总价");
                    // The quantity and subsidy go back to "0" because Adapters() below clears the
                    // serials picked for the old model.
                    il_num_rightResultText.setText("0");
                    il_zongprice_rightResultText.setText("0");
                    /**添加集合的Adapter**/
                    Adapters();
                    break;
                case REQUEST_CATEGORY_CODE:
                    if (data != null) {
                        // The returned list replaces the field before the check. If the result has
                        // no list or an empty one, the quantity, adapter and price are left as
                        // they were.
                        mResultRepairTypeList = (ArrayList) data.getSerializableExtra("list");//多选时选择的得到的集合
                        if (mResultRepairTypeList == null || mResultRepairTypeList.size() == 0) {

                        } else {
                            num_shulaing = mResultRepairTypeList.size();
                            il_num_rightResultText.setText(mResultRepairTypeList.size() + "");
                            /**添加集合的Adapter**/
                            mAdapter_mingpai = new HorizonAdapter_bianhao(this, mResultRepairTypeList);
                            mAdapter_mingpai.setHandler(mHandler);//传入一个mHandler到适配器用于通知更新
                            recyclerview.setAdapter(mAdapter_mingpai);


                            // int_custom_order is rewritten for the new list, and the price is
                            // cleared so the subsidy is recalculated only once a price is typed
                            // for the new count.
                            json();
                            il_price_rightResultText.setText("");
                            il_price_rightResultText.setHint("请填写销售总价");

                        }
                    }
                    break;

                case REQUEST_TIME_CODE:
                    if (data != null) {
                        // Writes the time extra straight into the date row.
                        String expire_date = data.getStringExtra("time");

                        il_cengter_rightResultText.setText(expire_date);
                    }
                    break;
            }
        }
    }

    /**
     * Empties the serial list in place and binds a new adapter to it, leaving num_shulaing
     * unchanged; callers reset the quantity text where they need to. If the list is null, the
     * adapter is created with null.
     */
    private void Adapters() {
        if (mResultRepairTypeList != null) {
            mResultRepairTypeList.clear();
        }
        /**添加集合的Adapter**/
        mAdapter_mingpai = new HorizonAdapter_bianhao(this, mResultRepairTypeList);
        mAdapter_mingpai.setHandler(mHandler);//传入一个mHandler到适配器用于通知更新
        recyclerview.setAdapter(mAdapter_mingpai);
    }

    /*
     * 把选中的出厂编号转成json保存----------------------------------------------------------
     */
    private void json() {
        /**每项为 id -> 出厂编号|发动机号**/
        mZnList = new ArrayList<Map<String, Object>>();
        // Builds one single-entry map per serial, id to "serial|engine", and writes the JSON under
        // int_custom_order. Example: entries with ids "11" and "12" give
        // [{"11":"A1|E1"},{"12":"A2|E2"}], and an empty list gives "[]". Because each entry has
        // its own map, two entries with the same id are both kept.
        for (int i = 0; i < mResultRepairTypeList.size(); i++) {
            mZnMap = new HashMap<String, Object>();
            mZnMap.put(mResultRepairTypeList.get(i).getId(), (mResultRepairTypeList.get(i).getChucbh() + "|" + mResultRepairTypeList.get(i).getFadjh()));
            mZnList.add(mZnMap);

        }
        orderJson = JSON.toJSONString(mZnList);//将临时的list转成json
        // Outside edit mode, subsidy_type 0 uses ON_UP and any other value uses ON_UP_two. The
        // draft saves are narrower and write nothing for values other than 0 and 1.
        if ("yes".equals(if_edit)) {
            mPreferences_code.putString("int_custom_order", orderJson);
            mPreferences_code.commit();
        } else {
            if (subsidy_type == 0) {
                mPreference.putString("int_custom_order", orderJson);
                mPreference.commit();
            } else {
                mPreferencess.putString("int_custom_order", orderJson);
                mPreferencess.commit();
            }
        }
        LogTools.e("===>出厂编号-----= " + orderJson.toString() + "WWW" + mResultRepairTypeList.size());

    }


    @Override
    protected void onDestroy() {
        // Removes the activity from both application lists it joined in onCreate.
        super.onDestroy();
        CustomApplication.getInstance().remove(this);
        CustomApplication.getInstance().removeLsActivity(this);
    }
}
