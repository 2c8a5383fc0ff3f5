/*
 * Collects either a person's or an organisation's details for a subsidy application and saves them
 * as a JSON draft in preferences. The integer "subsidy_type" from the "login_message" store picks
 * the mode: "0" shows name, sex, ID-card number and household address, and "1" shows organisation
 * name, organisation code and business-registration address. setUpView builds the form for that
 * mode and fills it from a saved draft, falling back to intent extras. Region pickers, the
 * buyer-identity picker and an ID-card camera with OCR feed values back through onActivityResult.
 * bt_back saves a partial draft and closes; bt_next validates every required field, saves, and
 * opens BuyMachineact.
 */
package com.quasator.subsidy;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.subsidy.operation.sc_operation.AddressContentBean;
import com.alvetia.subsidy.operation.weixiubang_address.ACache;
import com.alvetia.subsidy.operation.weixiubang_address.DiDian2Activity;
import com.quasator.R;
import com.quasator.adapter.DanXuanChoiceAct;
import com.quasator.idvard.util.FileUtil;
import com.quasator.subsidy.bean.Purchase_informationact_bean;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:我的信息
 */
public class Purchase_informationact extends BaseActivity implements View.OnClickListener {
    /**
     * Each il_* layout is an included row with the same child ids (titleText, rightResultText or
     * rightResultText11, starText, arrowImage, driver), so its children are looked up inside that
     * row.
     */
    private LinearLayout il_name;
    private TextView il_name_titleText, il_ID_titleText, il_gongshang_titleText, il_shenfen_titleText, il_xiangzhen_titleText, il_cunzu_titleText, il_IDaddress_titleText, il_nowaddress_titleText, il_phone_titleText;
    /**
     * Rows the user types into are EditTexts. Rows filled by a picker are the read-only TextViews
     * on the next line.
     */
    private EditText il_name_rightResultText, il_ID_rightResultText, il_phone_rightResultText, il_IDaddress_rightResultText, il_cunzu_rightResultText;
    private TextView il_shenfen_rightResultText, il_xiangzhen_rightResultText, il_nowaddress_rightResultText, il_gongshang_rightResultText;
    private LinearLayout il_ICname = null;
    private ImageView mManImageView;
    private TextView il_ICname_details_titleText = null;
    private EditText il_ICname_details_rightResultText = null;
    private ImageView mWomanImageView = null;
    private TextView il_ICname_starText = null;
    private EditText il_IDaddress_details_rightResultText;
    /**
     * String resource id for the screen title, chosen from subsidy_type in onCreate. It stays 0
     * when subsidy_type is neither "0" nor "1".
     */
    int title_url;
    /**
     * Request codes for the region pickers. Each code's case in onActivityResult names the
     * TextView that locaAddress fills.
     */
    private final int REQUEST_REGION_CODE = 1;
    private final int REQUEST_REGION_NOW = 2;
    private final int REQUEST_REGION_ZHEN = 3;
    private final int REQUEST_REGION_NOW2 = 22;
    /**
     * Tells locaAddress which kind of address just came back: 1 township, 2 household, 22 business
     * registration, 3 ID address. It is set both when a picker is launched and again when its
     * result arrives.
     */
    private int if_address = 0;
    /**
     * Default sex for individuals, so a draft saved without a tap still carries a value.
     * Organisation mode blanks it in setUpView.
     */
    private String Sex = "男";
    /**
     * Cache the region picker leaves its choice in, under the key "submit_address". locaAddress
     * reads it there instead of from the result Intent.
     */
    private ACache mCache = null;
    private AddressContentBean mAddressContentBean = null;
    private LinearLayout il_nowaddress, il_IDaddress, il_IDaddress_details, il_shenfen, il_xiangzhen, il_cunzu, il_gongshang;
    /**
     * Names of the last picked region, levels 2 to 5 (province, city, county, township), copied
     * from the cached AddressContentBean.
     */
    private String region_name2 = "", region_name3 = "", region_name4 = "", region_name5 = "";
    /**
     * Region ids matching the names above. Only region_id4, the county id, is used, as the area
     * code.
     */
    private String region_id2 = "", region_id3 = "", region_id4 = "", region_id5 = "";
    private TextView il_IDaddress_details_titleText, il_nowIDaddress_details_titleText, il_nowIDaddress_details_starText;
    private RelativeLayout rl_shenfen, rl_shenfen2;
    private Button titleText1, titleText12;
    private TextView titleText2;
    private PreferenceService mPreference = null;
    /**
     * subsidy_type as a string ("0" or "1"). Every mode test in this class compares against these
     * literals.
     */
    private String subsidy_type = "0";
    private LinearLayout il_nowIDaddress_details;
    /**
     * Bean built fresh from the form on each save in onClick. public_s writes into it, so it must
     * exist before that call.
     */
    private Purchase_informationact_bean purchase_informationact_bean = null;
    /**
     * Draft loaded from preferences in setUpView and used only by initWidget to prefill the form.
     */
    private Purchase_informationact_bean purchase_informationact_beans = null;
    private LinearLayout il_ID, il_phone;
    /**
     * Request code for the buyer-identity picker (DanXuanChoiceAct).
     */
    private final int GOUJIZHE = 5;
    /**
     * Last identity text returned by the identity picker.
     */
    private String str_shenfen = "";
    /**
     * Area code and province/city/county/township names. Region pickers set them, a loaded draft
     * sets them, and both save paths write them into the bean.
     */
    private String Areacode = "", sheng = "", shi = "", xian = "", xiang = "";
    /**
     * Store opened on Constant.ON_UP. It holds the type-0 draft and the last picked region names
     * and area code, which the save paths fall back to.
     */
    private PreferenceService mPreferences = null;
    /**
     * Store opened on Constant.ON_UP_two. It holds only the type-1 draft.
     */
    private PreferenceService mPreferencess = null;
    /**
     * Values passed in as intent extras on a non-edit start, used as fallbacks when the draft
     * lacks a field.
     */
    private String Name = "", id_number = "", mobile = "", shenfen_address = "", shenfen_nowaddress = "", now_xian_area_code = "";
    private String address_sheng = "", address_shi = "", address_xian = "", address_xiang = "";

    /**
     * Reads subsidy_type before setContentView because the title resource depends on it. setUpView
     * then builds the form, and the OCR token request starts last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreference = new PreferenceService(this);
        mPreference.open("login_message");
        // Concatenating with "" turns the stored int into "0" or "1"; 0 is the default when
        // nothing is stored.
        subsidy_type = "" + mPreference.getInt("subsidy_type", 0);
        if ("0".equals(subsidy_type)) {
            title_url = R.string.title_Purchasey;
        } else if ("1".equals(subsidy_type)) {
            title_url = R.string.title_Purchasey_all;
        }
        // Two-argument setContentView is the BaseActivity variant that also takes the title
        // resource.
        setContentView(R.layout.subsidy_includ1, title_url);
        // The activity joins the application's group and Ls lists; onDestroy removes it from both.
        CustomApplication.getInstance().addGroupActivity(this);
        CustomApplication.getInstance().addLsActivity(this);
        setUpView();
        // Token setup runs asynchronously. Only its callback reports failure, so OCR calls made
        // before it succeeds may fail and show the "识别失败" toast.
        initAccessTokenWithAkSk();
    }

    /**
     * Reads the launch extras, loads the draft from the store that fits the mode, binds every row,
     * relabels the rows for the mode, adds an ID-field input filter, and finally prefills the form
     * through initWidget.
     */
    @Override
    protected void setUpView() {
        // With no extras mBundle is null and the getString call throws. The catch swallows it, so
        // if_edit stays "" and the intent fallbacks stay "".
        try {
            mBundle = getIntent().getExtras();
            if_edit = mBundle.getString("if_edit");
            apply_id = mBundle.getString("apply_id");
            // Edit mode, opened from an existing application, keeps its draft in a separate
            // ON_UP_EDIT store, so editing never overwrites the new-application drafts.
            if ("yes".equals(if_edit)) {
                mPreferences_code = new PreferenceService(this);
                mPreferences_code.open(Constant.ON_UP_EDIT);
            } else {
                // A new application may arrive with values already known. They are kept as
                // fallbacks for initWidget.
                Intent intent1 = getIntent();
                Name = intent1.getStringExtra("Name");
                id_number = intent1.getStringExtra("id_number");
                mobile = intent1.getStringExtra("mobile");
                address_sheng = intent1.getStringExtra("sheng");
                address_shi = intent1.getStringExtra("shi");
                address_xian = intent1.getStringExtra("xian");
                address_xiang = intent1.getStringExtra("xiang");
                now_xian_area_code = intent1.getStringExtra("areacode");
                shenfen_address = intent1.getStringExtra("shenfen_address");
                shenfen_nowaddress = intent1.getStringExtra("shenfen_nowaddress");
                LogTools.e("===>mBundle= " + now_xian_area_code + "     " + shenfen_address + "      " + shenfen_nowaddress + "      ");
                LogTools.e("===>mBundle= " + Name + "     " + id_number + "      " + mobile + "      ");
            }
        } catch (NullPointerException e) {
        }
        mCache = ACache.get(this);
        // Starts from an empty bean, so initWidget still has an object to read when no draft is
        // stored or parsing fails.
        purchase_informationact_beans = new Purchase_informationact_bean();
        mPreferences = new PreferenceService(this);
        mPreferences.open(Constant.ON_UP);
        mPreferencess = new PreferenceService(this);
        mPreferencess.open(Constant.ON_UP_two);
        TextView titleText = (TextView) findViewById(R.id.titleText);
        if ("yes".equals(if_edit)) {
            // Edit-mode draft: the JSON string saved under purchase_informationact_edit. An empty
            // string means no draft yet.
            String sss = mPreferences_code.getString(Constant.purchase_informationact_edit, "");
            if (sss != null && !"".equals(sss)) {
                try {
                    // On a JSON error the empty bean from above is kept and the form falls back to
                    // intent values.
                    purchase_informationact_beans = FastJsonTools.getBean(sss, Purchase_informationact_bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            String sss = "";
            // New-application drafts are split by mode: type 0 uses ON_UP/purchase_informationact,
            // type 1 uses ON_UP_two/purchase_informationact_two.
            if ("0".equals(subsidy_type)) {
                sss = mPreferences.getString(Constant.purchase_informationact, "");
            } else if ("1".equals(subsidy_type)) {
                sss = mPreferencess.getString(Constant.purchase_informationact_two, "");
            }
            if (sss != null && !"".equals(sss)) {
                try {
                    purchase_informationact_beans = FastJsonTools.getBean(sss, Purchase_informationact_bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // tv_huji is the household-address section label, hidden in organisation mode together
        // with the household row.
        TextView tv_huji = (TextView) findViewById(R.id.tv_huji);
        titleText12 = (Button) findViewById(R.id.titleText12);
        titleText1 = (Button) findViewById(R.id.titleText1);
        titleText2 = (TextView) findViewById(R.id.titleText2);
        rl_shenfen = (RelativeLayout) findViewById(R.id.rl_shenfen);
        titleText12.setOnClickListener(this);
        rl_shenfen2 = (RelativeLayout) findViewById(R.id.rl_shenfen2);
        titleText1.setOnClickListener(this);
        il_name = (LinearLayout) findViewById(R.id.il_name);
        // Looking up titleText inside il_name, not the whole window, is needed because every
        // included row reuses the same ids.
        il_name_titleText = (TextView) il_name.findViewById(R.id.titleText);
        il_name_rightResultText = (EditText) il_name.findViewById(R.id.rightResultText);
        RelativeLayout sexLayout = (RelativeLayout) findViewById(R.id.sexLayout);
        mManImageView = (ImageView) findViewById(R.id.manImage);
        mWomanImageView = (ImageView) findViewById(R.id.womanlImage);
        il_ID = (LinearLayout) findViewById(R.id.il_ID);
        il_ID_titleText = (TextView) il_ID.findViewById(R.id.titleText);
        il_ID_rightResultText = (EditText) il_ID.findViewById(R.id.rightResultText);
        il_shenfen = (LinearLayout) findViewById(R.id.il_shenfen);
        il_shenfen_titleText = (TextView) il_shenfen.findViewById(R.id.titleText);
        il_shenfen_titleText.setText("购机者身份");
        // Picker rows show their value in rightResultText11, a plain TextView; the whole row is
        // the click target.
        il_shenfen_rightResultText = (TextView) il_shenfen.findViewById(R.id.rightResultText11);
        il_shenfen_rightResultText.setHint("请选择购机者身份");
        // Arrow shows that a tap opens a picker.
        il_shenfen.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_shenfen.findViewById(R.id.driver).setVisibility(View.GONE);
        il_shenfen.setOnClickListener(this);
        ((TextView) il_shenfen.findViewById(R.id.starText)).setVisibility(View.INVISIBLE);
        il_xiangzhen = (LinearLayout) findViewById(R.id.il_xiangzhen);
        il_xiangzhen_titleText = (TextView) il_xiangzhen.findViewById(R.id.titleText);
        il_xiangzhen_titleText.setText("乡    镇");
        il_xiangzhen_rightResultText = (TextView) il_xiangzhen.findViewById(R.id.rightResultText11);
        il_xiangzhen_rightResultText.setHint("请选择您所在乡镇");
        il_xiangzhen.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_xiangzhen.setOnClickListener(this);
        il_cunzu = (LinearLayout) findViewById(R.id.il_cunzu);
        il_cunzu_titleText = (TextView) il_cunzu.findViewById(R.id.titleText);
        il_cunzu_titleText.setText("村    组");
        // Village/group is typed in, yet bt_next requires it in both modes.
        il_cunzu_rightResultText = (EditText) il_cunzu.findViewById(R.id.rightResultText);
        il_cunzu_rightResultText.setHint("请填写您所在村组");
        il_cunzu.findViewById(R.id.driver).setVisibility(View.GONE);
        il_IDaddress = (LinearLayout) findViewById(R.id.il_IDaddress);
        il_IDaddress_titleText = (TextView) il_IDaddress.findViewById(R.id.titleText);
        // The ID-address row is an EditText filled by typing or by OCR. Its click listener only
        // fires on taps that reach the row itself.
        il_IDaddress_rightResultText = (EditText) il_IDaddress.findViewById(R.id.rightResultText);
        il_IDaddress.setOnClickListener(this);
        il_gongshang = (LinearLayout) findViewById(R.id.il_gongshang);
        il_gongshang_titleText = (TextView) il_gongshang.findViewById(R.id.titleText);
        il_gongshang_titleText.setText("工商注册地址");
        il_gongshang_rightResultText = (TextView) il_gongshang.findViewById(R.id.rightResultText11);
        il_gongshang_rightResultText.setHint("请选择工商注册地址");
        il_gongshang.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_gongshang.findViewById(R.id.driver).setVisibility(View.GONE);
        il_gongshang.setOnClickListener(this);
        il_IDaddress_details = (LinearLayout) findViewById(R.id.il_IDaddress_details);
        il_IDaddress_details_titleText = (TextView) il_IDaddress_details.findViewById(R.id.titleText);
        il_IDaddress_details_titleText.setText("身份证详细住址");
        il_IDaddress_details_rightResultText = (EditText) il_IDaddress_details.findViewById(R.id.rightResultText);
        il_IDaddress_details_rightResultText.setHint("请填写身份证详细地址");
        il_nowaddress = (LinearLayout) findViewById(R.id.il_nowaddress);
        il_nowaddress_titleText = (TextView) il_nowaddress.findViewById(R.id.titleText);
        il_nowaddress_titleText.setText("户籍地址");
        il_nowaddress_rightResultText = (TextView) il_nowaddress.findViewById(R.id.rightResultText11);
        il_nowaddress_rightResultText.setHint("请选择户籍地址");
        il_nowaddress.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_nowaddress.setOnClickListener(this);
        il_nowIDaddress_details = (LinearLayout) findViewById(R.id.il_nowIDaddress_details);
        // The house-number row is always hidden; nothing in this class reads it.
        il_nowIDaddress_details.setVisibility(View.GONE);
        il_nowIDaddress_details_starText = (TextView) il_nowIDaddress_details.findViewById(R.id.starText);
        il_nowIDaddress_details_starText.setVisibility(View.INVISIBLE);
        il_nowIDaddress_details_titleText = (TextView) il_nowIDaddress_details.findViewById(R.id.titleText);
        il_nowIDaddress_details_titleText.setText("门牌号");
        il_nowIDaddress_details.findViewById(R.id.driver).setVisibility(View.GONE);
        il_phone = (LinearLayout) findViewById(R.id.il_phone);
        il_phone_titleText = (TextView) il_phone.findViewById(R.id.titleText);
        il_phone_rightResultText = (EditText) il_phone.findViewById(R.id.rightResultText);
        // Numeric keyboard for the phone. The format is checked only on save, by isMobile.
        il_phone_rightResultText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        il_ICname = (LinearLayout) findViewById(R.id.il_ICname);
        il_ICname_starText = (TextView) il_ICname.findViewById(R.id.starText);
        // Household code is optional; public_s stores it only when not empty.
        il_ICname_starText.setVisibility(View.INVISIBLE);
        il_ICname_details_titleText = (TextView) il_ICname.findViewById(R.id.titleText);
        il_ICname_details_titleText.setText("户口标识码");
        il_ICname_details_rightResultText = (EditText) il_ICname.findViewById(R.id.rightResultText);
        il_ICname_details_rightResultText.setHint("请填写户口标识码");
        // Organisation mode: relabels the rows for a legal person, swaps the household row for the
        // business-registration row, hides the sex choice and the personal ID-card panel
        // rl_shenfen, and shows rl_shenfen2 instead.
        if ("1".equals(subsidy_type)) {
            il_phone_titleText.setText("法人联系电话");
            il_phone_rightResultText.setHint("请填写法人联系电话");
            il_IDaddress_titleText.setText("法人身份证住址");
            il_IDaddress_rightResultText.setHint("请填写法人身份证住址");
            il_nowaddress.setVisibility(View.GONE);
            tv_huji.setVisibility(View.GONE);
            il_gongshang.setVisibility(View.VISIBLE);
            titleText.setText("组织机构信息");
            titleText.setVisibility(View.VISIBLE);
            il_name_titleText.setText("组织名称");
            il_name_rightResultText.setHint("请填写组织名称");
            il_ID_titleText.setText("组织机构代码证号");
            il_ID_rightResultText.setHint("请填写组织机构代码证号");
            rl_shenfen.setVisibility(View.GONE);
            sexLayout.setVisibility(View.GONE);
            // Organisations have no sex, so saved type-1 drafts carry an empty string.
            Sex = "";
            rl_shenfen2.setVisibility(View.VISIBLE);
            titleText2.setVisibility(View.VISIBLE);
            // Organisation codes may only hold letters and digits.
            il_ID_rightResultText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String editable = il_ID_rightResultText.getText().toString();
                    // Any character that is not an ASCII letter or digit is removed. Example:
                    // "AB-12 3" becomes "AB123".
                    String str = "[^a-zA-Z0-9]";
                    Pattern p = Pattern.compile(str);
                    Matcher m = p.matcher(editable);
                    String ss_content = m.replaceAll("").trim();
                    // setText fires this watcher again. On that second pass the text is already
                    // clean, so the equality test ends the loop.
                    if (!editable.equals(ss_content)) {
                        il_ID_rightResultText.setText(ss_content);
                        // Replacing the text would leave the cursor at the start, so it is moved
                        // to the end.
                        il_ID_rightResultText.setSelection(ss_content.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else if ("0".equals(subsidy_type)) {
            il_phone_titleText.setText("联系电话");
            il_phone_rightResultText.setHint("请填写联系电话");
            il_IDaddress_titleText.setText("身份证住址");
            il_IDaddress_rightResultText.setHint("请填写身份证住址");
            tv_huji.setVisibility(View.VISIBLE);
            il_nowaddress.setVisibility(View.VISIBLE);
            il_gongshang.setVisibility(View.GONE);
            titleText.setText("身份证信息");
            titleText.setVisibility(View.VISIBLE);
            il_name_titleText.setText("姓    名");
            il_name_rightResultText.setHint("请填写姓名");
            il_ID_titleText.setText("身份证号");
            il_ID_rightResultText.setHint("请填写身份证号");
            rl_shenfen.setVisibility(View.VISIBLE);
            mManImageView.setOnClickListener(this);
            mWomanImageView.setOnClickListener(this);
            rl_shenfen2.setVisibility(View.GONE);
            titleText2.setVisibility(View.GONE);
            // ID-card numbers may only hold digits and the check letter.
            il_ID_rightResultText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String editable = il_ID_rightResultText.getText().toString();
                    // Keeps digits, x and X, then uppercases x. Example: "110105 1949x" becomes
                    // "1101051949X".
                    String str = "[^xX0-9]";
                    Pattern p = Pattern.compile(str);
                    Matcher m = p.matcher(editable);
                    String ss_content = m.replaceAll("").trim().replace("x", "X");
                    if (!editable.equals(ss_content)) {
                        il_ID_rightResultText.setText(ss_content);
                        il_ID_rightResultText.setSelection(ss_content.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        // Both bottom buttons go to onClick.
        findViewById(R.id.bt_next).setOnClickListener(this);
        findViewById(R.id.bt_back).setOnClickListener(this);
        // A bean never equals a string, so only the null test can stop initWidget here.
        if (purchase_informationact_beans != null && !"".equals(purchase_informationact_beans)) {
            initWidget();
        }
    }

    /**
     * Checks an 11-digit mobile number: a 3-digit prefix from the listed ranges plus exactly 8
     * digits. Example: "13812345678" passes; "15412345678" fails because 15 must not be followed
     * by 4. The whole string must match.
     */
    public static boolean isMobile(String mobiles) {
        String regExp = "^((13[0-9])|(15[^4])|(18[0,2,3,4,5-9])|(17[0-8])|(147))\\d{8}$";
        Pattern p = Pattern.compile(regExp);

        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Copies the loaded draft into the form. For most fields a non-empty draft value wins;
     * otherwise, in individual mode only, the intent value is used. It also sets
     * sheng/shi/xian/xiang and Areacode, which the save paths reuse.
     */
    private void initWidget() throws NullPointerException {
        String name = purchase_informationact_beans.getName();
        // Draft name first; the intent's Name is a fallback only for individuals.
        if (!"".equals(name) && name != null) {
            il_name_rightResultText.setText("" + name);
        } else {
            if ("0".equals(subsidy_type)) {
                if (!"".equals(Name) && Name != null) {
                    il_name_rightResultText.setText("" + Name);
                }
            }
        }
        // Sex is restored only for exact "男" or "女". Any other stored value leaves both images and
        // the default field as they are.
        if ("0".equals(subsidy_type)) {
            String Sex = purchase_informationact_beans.getSex();
            if ("男".equals(Sex)) {
                mManImageView.setVisibility(View.VISIBLE);
                mWomanImageView.setVisibility(View.INVISIBLE);
                this.Sex = Sex;
            } else if ("女".equals(Sex)) {
                mManImageView.setVisibility(View.INVISIBLE);
                mWomanImageView.setVisibility(View.VISIBLE);
                this.Sex = Sex;
            }
        }
        String Id_number = purchase_informationact_beans.getIdcard();
        if (!"".equals(Id_number) && Id_number != null) {
            il_ID_rightResultText.setText("" + Id_number);
        } else {
            if ("0".equals(subsidy_type)) {
                if (!"".equals(id_number) && id_number != null) {
                    il_ID_rightResultText.setText("" + id_number);
                }
            }
        }
        // Saved buyer identity text from the picker.
        String Type_name = purchase_informationact_beans.getNonghzl();
        if (!"".equals(Type_name) && Type_name != null) {
            il_shenfen_rightResultText.setText("" + Type_name);
        }
        String Zhen = purchase_informationact_beans.getXiangz();
        if (!"".equals(Zhen) && Zhen != null) {
            il_xiangzhen_rightResultText.setText("" + Zhen);
        }
        // Region names come from the draft or, when empty, from the intent's address extras. The
        // save paths later prefer these over the ON_UP fallbacks.
        sheng = purchase_informationact_beans.getSheng();
        if ("".equals(sheng) || sheng == null) {
            sheng = "" + address_sheng;
        }
        shi = purchase_informationact_beans.getShi();
        if ("".equals(shi) || shi == null) {
            shi = "" + address_shi;
        }
        xian = purchase_informationact_beans.getXian();
        if ("".equals(xian) || xian == null) {
            xian = "" + address_xian;
        }
        // The township name is taken from the same draft field as the township row above.
        xiang = purchase_informationact_beans.getXiangz();
        if ("".equals(xiang) || xiang == null) {
            xiang = "" + address_xiang;
        }
        // Both branches read the same getter, so the ID address comes from idaddressdetail in
        // either mode.
        if ("yes".equals(if_edit)) {
            Ci_region_id_name = purchase_informationact_beans.getIdaddressdetail();
        } else {
            Ci_region_id_name = purchase_informationact_beans.getIdaddressdetail();
        }
        if (!"".equals(Ci_region_id_name) && Ci_region_id_name != null) {
            il_IDaddress_rightResultText.setText("" + Ci_region_id_name);
        } else {
            // The intent's shenfen_address fills the ID address only for individuals.
            if ("0".equals(subsidy_type)) {
                if (!"yez".equals(if_edit)) {
                    if (!"".equals(shenfen_address) && shenfen_address != null) {
                        il_IDaddress_rightResultText.setText("" + shenfen_address);
                    }
                }
            }
        }

        // Edit-mode drafts keep the area code under xian_code, new drafts under areacode. The
        // intent's areacode is the final fallback.
        if ("yes".equals(if_edit)) {//如果是点击编辑跳到编辑页面来的，则区域码用如下
            Areacode = purchase_informationact_beans.getXian_code();
        } else {
            Areacode = purchase_informationact_beans.getAreacode();
        }
        if ("".equals(Areacode) || Areacode == null) {
            Areacode = "" + now_xian_area_code;
        }
        // The ID-address detail row shows the same stored string as the ID-address row.
        String Ci_address = purchase_informationact_beans.getIdaddressdetail();
        if (!"".equals(Ci_address) && Ci_address != null) {
            il_IDaddress_details_rightResultText.setText("" + Ci_address);
        }

        // nowaddressdetail stores the household address for individuals and the
        // business-registration address for organisations, so it goes back to whichever row is
        // visible.
        Rsd_region_id_name = purchase_informationact_beans.getNowaddressdetail();
        if (!"".equals(Rsd_region_id_name) && Rsd_region_id_name != null) {
            if ("0".equals(subsidy_type)) {
                il_nowaddress_rightResultText.setText("" + Rsd_region_id_name);
            } else {
                il_gongshang_rightResultText.setText("" + Rsd_region_id_name);
            }
        } else {
            if ("0".equals(subsidy_type)) {
                if (!"".equals(shenfen_nowaddress) && shenfen_nowaddress != null) {
                    il_nowaddress_rightResultText.setText("" + shenfen_nowaddress);
                }
            }
        }
        // The draft phone wins; the intent's mobile is used only for individuals.
        String Phone = purchase_informationact_beans.getPhone();
        if (!"".equals(Phone) && Phone != null) {
            il_phone_rightResultText.setText("" + Phone);
        } else {
            if ("0".equals(subsidy_type)) {
                if (!"".equals(mobile) && mobile != null) {
                    il_phone_rightResultText.setText("" + mobile);
                }
            }
        }
        String Household_num = purchase_informationact_beans.getHukbs();
        if (!"".equals(Household_num) && Household_num != null) {
            il_ICname_details_rightResultText.setText("" + Household_num);
        }
        // Village/group from the draft; no fallback.
        String cun = purchase_informationact_beans.getCun();
        if (!"".equals(cun) && cun != null) {
            il_cunzu_rightResultText.setText("" + cun);
        }
    }

    /**
     * Adds the household code to the bean being saved when the field is not empty. Both save paths
     * call it right after building purchase_informationact_bean, since it writes into that bean.
     */
    private void public_s() {
        if (!"".equals(il_ICname_details_rightResultText.getText().toString())) {
            purchase_informationact_bean.setHukbs(il_ICname_details_rightResultText.getText().toString());
        }
    }

    /**
     * Store opened on Constant.ON_UP_EDIT. It is only set in edit mode, and only edit-mode
     * branches use it.
     */
    private PreferenceService mPreferences_code = null;
    /**
     * Display names of the household/business address and the ID address taken from the draft in
     * initWidget.
     */
    private String Rsd_region_id_name = "", Ci_region_id_name = "";
    /**
     * "yes" when opened to edit an existing application. It picks the draft store and the extras
     * sent to the next screen.
     */
    private String if_edit = "";
    private Bundle mBundle = null;
    /**
     * Id of the application being edited, passed on to BuyMachineact in edit mode.
     */
    private String apply_id = "";

    /**
     * Handles the two save buttons, the sex images, the two ID-card scan buttons and the picker
     * rows. The base class handles the click first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Back saves whatever is filled in without required-field checks, then closes with
            // RESULT_OK. Empty text fields are left unset on the bean.
            case R.id.bt_back: {
                try {
                    purchase_informationact_bean = new Purchase_informationact_bean();
                    if (!"".equals(il_name_rightResultText.getText().toString())) {
                        purchase_informationact_bean.setName(il_name_rightResultText.getText().toString());
                    }
                    purchase_informationact_bean.setSex(Sex);
                    if (!"".equals(il_ID_rightResultText.getText().toString())) {
                        purchase_informationact_bean.setIdcard(il_ID_rightResultText.getText().toString());
                    }
                    if (!"".equals(il_shenfen_rightResultText.getText().toString())) {
                        purchase_informationact_bean.setNonghzl(il_shenfen_rightResultText.getText().toString());
                    }
                    if (!"".equals(il_cunzu_rightResultText.getText().toString())) {
                        purchase_informationact_bean.setCun(il_cunzu_rightResultText.getText().toString());
                    }
                    // Records the mode in the bean so the saved JSON says which kind of applicant
                    // it is.
                    purchase_informationact_bean.setPersonflag(subsidy_type);
                    // An empty region name falls back to the last region saved in ON_UP by
                    // locaAddress. A non-empty name is used as it is.
                    if ("".equals(sheng)) {
                        purchase_informationact_bean.setSheng(mPreferences.getString("sheng", ""));
                    } else {
                        purchase_informationact_bean.setSheng("" + sheng);
                    }
                    if ("".equals(shi)) {
                        purchase_informationact_bean.setShi(mPreferences.getString("shi", ""));
                    } else {
                        purchase_informationact_bean.setShi("" + shi);
                    }
                    if ("".equals(xian)) {
                        purchase_informationact_bean.setXian(mPreferences.getString("xian", ""));
                    } else {
                        purchase_informationact_bean.setXian("" + xian);
                    }
                    if ("".equals(xiang)) {
                        purchase_informationact_bean.setXiangz(mPreferences.getString("xian", ""));
                    } else {
                        purchase_informationact_bean.setXiangz("" + xiang);
                    }
                    // Trimmed and stripped of line breaks, so a multi-line address is saved on one
                    // line.
                    String shenfen_details = il_IDaddress_rightResultText.getText().toString().trim().replace("\n", "");
                    if (!"".equals(shenfen_details)) {
                        purchase_informationact_bean.setIdaddressdetail(shenfen_details);
                    }
                    // The address row that is visible in the current mode supplies
                    // nowaddressdetail.
                    if ("0".equals(subsidy_type)) {
                        if (!"".equals(il_nowaddress_rightResultText.getText().toString())) {
                            purchase_informationact_bean.setNowaddressdetail(il_nowaddress_rightResultText.getText().toString());
                        }
                    } else {
                        if (!"".equals(il_gongshang_rightResultText.getText().toString())) {
                            purchase_informationact_bean.setNowaddressdetail(il_gongshang_rightResultText.getText().toString());

                        }
                    }
                    // With no area code from a picker, draft or intent, the last code saved by
                    // locaAddress is used.
                    if ("".equals(Areacode)) {
                        purchase_informationact_bean.setAreacode(mPreferences.getString("Areacode", ""));
                    } else {
                        purchase_informationact_bean.setAreacode(Areacode);
                    }
                    // An empty phone is accepted here. A non-empty one must pass isMobile,
                    // otherwise nothing is saved and the screen stays open.
                    String phone = il_phone_rightResultText.getText().toString();
                    if (!"".equals(phone)) {
                        boolean sss = isMobile(phone);
                        if (true == sss) {
                            purchase_informationact_bean.setPhone(phone);
                        } else {
                            ShowMessage.showToast(getApplication(), "请填写正确的联系电话格式");
                            // This break leaves the switch, skipping the save and finish below.
                            break;
                        }
                    } else {
                        purchase_informationact_bean.setPhone(phone);
                    }
                    public_s();
                    // Serialises the bean and writes it to the store for the current mode: the
                    // edit store, ON_UP for type 0, or ON_UP_two for type 1.
                    String all = JSON.toJSONString(purchase_informationact_bean);
                    if ("yes".equals(if_edit)) {
                        mPreferences_code.putString(Constant.purchase_informationact_edit, all.toString());
                        mPreferences_code.commit();

                    } else {
                        if ("0".equals(subsidy_type)) {
                            mPreferences.putString(Constant.purchase_informationact, all.toString());
                            mPreferences.commit();
                        } else if ("1".equals(subsidy_type)) {
                            mPreferencess.putString(Constant.purchase_informationact_two, all.toString());
                            mPreferencess.commit();
                        }
                    }
                    ShowMessage.showToast(getApplication(), "保存成功");
                    // RESULT_OK tells the caller the draft may have changed.
                    setResult(RESULT_OK);
                    finish();
                    LogTools.e("===区域码 = " + Areacode);
                } catch (Exception e) {
                    ShowMessage.showToast(getApplication(), "保存失败");
                    finish();
                }
            }
            break;
            // Next checks fields in a fixed order: name, ID, address, village/group, then phone.
            // The first failure shows its own toast and breaks out of the switch without saving;
            // only a fully valid form is saved and moves on to BuyMachineact.
            case R.id.bt_next: {
                try {

                    purchase_informationact_bean = new Purchase_informationact_bean();
                    // The empty-name message depends on the mode: organisation name for type 1,
                    // person's name for type 0.
                    if ("".equals(il_name_rightResultText.getText().toString()) && "1".equals(subsidy_type)) {
                        ShowMessage.showToast(getApplication(), "请填写组织名称");
                        break;
                    }
                    if ("".equals(il_name_rightResultText.getText().toString()) && "0".equals(subsidy_type)) {
                        ShowMessage.showToast(getApplication(), "请填写姓名");
                        break;
                    }
                    {
                        purchase_informationact_bean.setName(il_name_rightResultText.getText().toString());
                        purchase_informationact_bean.setSex(Sex);
                        // An empty ID is rejected with a mode-specific message before any format
                        // check.
                        if ("".equals(il_ID_rightResultText.getText().toString())) {
                            if ("0".equals(subsidy_type)) {
                                ShowMessage.showToast(getApplication(), "请填写身份证号");
                                break;
                            } else {
                                ShowMessage.showToast(getApplication(), "请填写组织机构代码证号");
                                break;
                            }
                        } else {
                            if ("0".equals(subsidy_type)) {
                                // Only individual ID numbers go through checkNum. Organisation
                                // codes are accepted once the watcher has stripped them to letters
                                // and digits.
                                if (!checkNum(il_ID_rightResultText.getText().toString())) {
                                    ShowMessage.showToast(getApplication(), "请填写格式正确的身份证号");
                                    break;
                                }
                                purchase_informationact_bean.setIdcard(il_ID_rightResultText.getText().toString());
                            } else {
                                purchase_informationact_bean.setIdcard(il_ID_rightResultText.getText().toString());

                            }
                        }
                        purchase_informationact_bean.setPersonflag(subsidy_type);
                        // Individuals need both the ID address and a picked household address. The
                        // region names are written only after both are present.
                        if ("0".equals(subsidy_type)) {
                            String shenfen_details = il_IDaddress_rightResultText.getText().toString().trim().replace("\n", "");
                            if ("".equals(shenfen_details)) {
                                ShowMessage.showToast(getApplication(), "请填写身份证住址");
                                break;
                            } else {
                                purchase_informationact_bean.setIdaddressdetail(shenfen_details);
                                if ("".equals(il_nowaddress_rightResultText.getText().toString())) {
                                    ShowMessage.showToast(getApplication(), "请选择户籍地址");
                                    break;
                                }else  {
                                    // Same fallback as the back path: an empty region name uses
                                    // the last one saved in ON_UP by locaAddress.
                                    if ("".equals(sheng)) {
                                        purchase_informationact_bean.setSheng(mPreferences.getString("sheng", ""));
                                    } else {
                                        purchase_informationact_bean.setSheng("" + sheng);
                                    }
                                    if ("".equals(shi)) {
                                        purchase_informationact_bean.setShi(mPreferences.getString("shi", ""));
                                    } else {
                                        purchase_informationact_bean.setShi("" + shi);
                                    }
                                    if ("".equals(xian)) {
                                        purchase_informationact_bean.setXian(mPreferences.getString("xian", ""));
                                    } else {
                                        purchase_informationact_bean.setXian("" + xian);
                                    }
                                    if ("".equals(xiang)) {
                                        purchase_informationact_bean.setXiangz(mPreferences.getString("xian", ""));
                                    } else {
                                        purchase_informationact_bean.setXiangz("" + xiang);
                                    }
                                }
                                purchase_informationact_bean.setNowaddressdetail(il_nowaddress_rightResultText.getText().toString());

                            }
                        } else if ("1".equals(subsidy_type)) {
                            if ("".equals(il_gongshang_rightResultText.getText().toString())) {
                                ShowMessage.showToast(getApplication(), "请选择工商注册地址");
                                break;
                            } else {
                                if ("".equals(sheng)) {
                                    purchase_informationact_bean.setSheng(mPreferences.getString("sheng", ""));
                                } else {
                                    purchase_informationact_bean.setSheng("" + sheng);
                                }
                                if ("".equals(shi)) {
                                    purchase_informationact_bean.setShi(mPreferences.getString("shi", ""));
                                } else {
                                    purchase_informationact_bean.setShi("" + shi);
                                }
                                if ("".equals(xian)) {
                                    purchase_informationact_bean.setXian(mPreferences.getString("xian", ""));
                                } else {
                                    purchase_informationact_bean.setXian("" + xian);
                                }
                                if ("".equals(xiang)) {
                                    purchase_informationact_bean.setXiangz(mPreferences.getString("xian", ""));
                                } else {
                                    purchase_informationact_bean.setXiangz("" + xiang);
                                }
                                purchase_informationact_bean.setNowaddressdetail(il_gongshang_rightResultText.getText().toString());
                                LogTools.e("===工商注册地址 = " + purchase_informationact_bean.getNowaddressdetail());
                            }
                            String shenfen_details = il_IDaddress_rightResultText.getText().toString().trim().replace("\n", "");
                            if ("".equals(shenfen_details)) {
                                ShowMessage.showToast(getApplication(), "请填写法人身份证住址");
                                break;
                            } else {
                                purchase_informationact_bean.setIdaddressdetail(shenfen_details);
                            }
                        }
                        // Village/group is required in both modes. getText().toString() is never
                        // null, so only the empty test matters.
                        String cun = il_cunzu_rightResultText.getText().toString();
                        if (!"".equals(cun) && cun != null) {
                            purchase_informationact_bean.setCun(cun);
                        } else {
                            ShowMessage.showToast(getApplication(), "请填写您所在村组");
                            break;
                        }
                        // Unlike the back path, Next requires a phone number as well as a valid
                        // format.
                        String phone = il_phone_rightResultText.getText().toString();
                        if (!"".equals(phone)) {
                            boolean sss = isMobile(phone);
                            if (true == sss) {
                                purchase_informationact_bean.setPhone(phone);
                            } else {
                                ShowMessage.showToast(getApplication(), "请填写正确的联系电话格式");
                                break;
                            }
                        } else {
                            ShowMessage.showToast(getApplication(), "请填写联系电话");
                            break;
                        }
                        // Buyer identity is optional and copied only when one was picked.
                        if (!"".equals(il_shenfen_rightResultText.getText().toString())) {
                            if (!"".equals(il_shenfen_rightResultText.getText().toString())) {
                                purchase_informationact_bean.setNonghzl(il_shenfen_rightResultText.getText().toString());
                            }
                        }
                        // Same area-code fallback as the back path.
                        if ("".equals(Areacode)) {//如果没有区域码
                            purchase_informationact_bean.setAreacode(mPreferences.getString("Areacode", ""));
                        } else {
                            purchase_informationact_bean.setAreacode(Areacode);
                        }
                        public_s();

                        String all = JSON.toJSONString(purchase_informationact_bean);
                        // Saved to the same store the back path uses, so both buttons keep one
                        // draft per mode.
                        if ("yes".equals(if_edit)) {
                            mPreferences_code.putString(Constant.purchase_informationact_edit, all.toString());
                            mPreferences_code.commit();
                        } else {
                            if ("0".equals(subsidy_type)) {
                                mPreferences.putString(Constant.purchase_informationact, all.toString());
                                mPreferences.commit();
                            } else if ("1".equals(subsidy_type)) {
                                mPreferencess.putString(Constant.purchase_informationact_two, all.toString());
                                mPreferencess.commit();
                            }
                        }
                        LogTools.e("===区域码 = " + Areacode);
                        ShowMessage.showToast(getApplication(), "保存成功");
                        // In edit mode the next screen gets if_edit and apply_id so it keeps
                        // editing that application. This screen is not finished and stays on the
                        // back stack.
                        if ("yes".equals(if_edit)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("if_edit", "yes");
                            bundle.putString("apply_id", apply_id);
                            IntentTools.getInstance().openActivity(this, BuyMachineact.class, bundle);
                        } else {
                            IntentTools.getInstance().openActivity(BuyMachineact.class, this);
                        }
                    }
                } catch (Exception e) {
                    ShowMessage.showToast(getApplication(), "保存失败");
                    finish();
                }
            }
            break;
            // Tapping the image swaps which of the two sex images is visible.
            case R.id.manImage: {
                if (mManImageView.getVisibility() == View.VISIBLE) {
                    mManImageView.setVisibility(View.INVISIBLE);
                    mWomanImageView.setVisibility(View.VISIBLE);
                } else {
                    mManImageView.setVisibility(View.VISIBLE);
                    mWomanImageView.setVisibility(View.INVISIBLE);
                }
                Sex = "女";
            }
            break;
            case R.id.womanlImage: {
                if (mManImageView.getVisibility() == View.VISIBLE) {
                    mManImageView.setVisibility(View.INVISIBLE);
                    mWomanImageView.setVisibility(View.VISIBLE);
                } else {
                    mManImageView.setVisibility(View.VISIBLE);
                    mWomanImageView.setVisibility(View.INVISIBLE);
                }
                Sex = "男";
            }
            break;
            // Opens the SDK camera for the front of an ID card. The photo goes to FileUtil's save
            // file, which onActivityResult reads back under REQUEST_CODE_CAMERA.
            case R.id.titleText1: {
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }//点击识别身份证
            break;
            // Same capture as titleText1, from the organisation-mode panel. The result fills only
            // the address there.
            case R.id.titleText12: {//识别身份证
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }
            break;
            // if_address is set before launching so the later locaAddress call knows which kind of
            // address is arriving. The shared Constant.flag is reset to 0 before every region
            // picker.
            case R.id.il_xiangzhen: {
                if_address = 1;
                Constant.flag = 0;
                startActivityForResult(new Intent().putExtra("id", 1).setClass(this, DiDian2Activity.class), REQUEST_REGION_ZHEN);
            }
            break;
            case R.id.il_nowaddress: {
                if_address = 2;
                Constant.flag = 0;
                // Household and business pickers get the extra flag=1, which the township picker
                // does not receive.
                startActivityForResult(new Intent().putExtra("flag", 1).putExtra("id", 1).setClass(this, DiDian2Activity.class), REQUEST_REGION_NOW);
            }
            break;
            case R.id.il_gongshang: {
                // The business picker reuses the household picker's extras but its own request
                // code, so the result lands in il_gongshang.
                if_address = 22;
                Constant.flag = 0;
                startActivityForResult(new Intent().putExtra("flag", 1).putExtra("id", 1).setClass(this, DiDian2Activity.class), REQUEST_REGION_NOW2);
            }
            break;
            // Opens the single-choice list with the data-item endpoint, list type "shenfen" and
            // the current mode. The choice returns under GOUJIZHE in the "bean" extra.
            case R.id.il_shenfen: {//购机者身份

                Intent intent = new Intent(this, DanXuanChoiceAct.class);
                intent.putExtra("category_url", "application/get_dataitem.do");
                intent.putExtra("jiju_type", "shenfen");
                intent.putExtra("personflag", subsidy_type);
                intent.putExtra("ids", "china");
                startActivityForResult(intent, GOUJIZHE);
            }
            break;
        }
    }

    /**
     * Format check for ID-card numbers in two layouts. The 15-digit layout is a non-zero digit, 7
     * digits, a month, a day and 3 digits. The 18-digit layout is 6 digits, a 4-digit year
     * starting 1-9, a month, a day, 3 digits and a final digit or X. Month is 0x or 10-12 and day
     * is up to 31; no checksum is computed. Example: "11010519491231002X" splits as
     * 110105/1949/12/31/002/X and passes.
     */
    public boolean checkNum(String str) {
        boolean temp = false;
        Pattern patternSfzhm1 = Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$");
        Pattern patternSfzhm2 = Pattern.compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$");
        Matcher matcherSfzhm1 = patternSfzhm1.matcher(str);
        Matcher matcherSfzhm2 = patternSfzhm2.matcher(str);
        // find() with ^ and $ anchors only succeeds when the whole string matches one of the two
        // layouts.
        if (matcherSfzhm1.find() || matcherSfzhm2.find()) {
            //此身份证号是可用的
            temp = true;
        }
        return temp;
    }

    /**
     * Hardware back closes with RESULT_OK without saving, unlike bt_back, and still passes the
     * event to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Three independent checks run in turn. Gallery picks and camera captures start OCR on the
     * chosen image; the switch then handles region and identity pickers. Region results come from
     * the cache, not from data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery requests (201 front, 202 back) resolve the returned content Uri to a file path
        // before OCR.
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String filePath = getRealPathFromURI(uri);
            recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
        }

        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String filePath = getRealPathFromURI(uri);
            recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
        }

        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                // The path is rebuilt the same way as in the camera launch, so it points at the
                // file the camera just wrote.
                String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                // The camera reports which side it captured. With no content type, nothing is
                // recognised.
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                    }
                }
            }
        }
        // Picker results are handled only on RESULT_OK, so a cancelled picker leaves the row and
        // the region fields unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // ID-address result: only the province, city and county names are shown in the
                // ID-address row.
                case REQUEST_REGION_CODE: {
                    if_address = 3;
                    locaAddress(il_IDaddress_rightResultText);
                }
                break;
                case REQUEST_REGION_NOW: {
                    if_address = 2;
                    locaAddress(il_nowaddress_rightResultText);
                }
                break;
                case REQUEST_REGION_NOW2: {
                    if_address = 22;
                    locaAddress(il_gongshang_rightResultText);

                }
                break;
                case REQUEST_REGION_ZHEN: {
                    if_address = 1;
                    locaAddress(il_xiangzhen_rightResultText);
                }
                break;
                // The identity picker returns its text in the "bean" extra. The hint is cleared
                // before the text is shown.
                case GOUJIZHE: {
                    if (data != null) {
                        str_shenfen = data.getExtras().getString("bean");
                        il_shenfen_rightResultText.setHint("");
                        il_shenfen_rightResultText.setText(str_shenfen);
                    }
                }//返回购机者身份
                break;
            }
        }
    }

    /**
     * 根据Uri获取图片文件路径
     *
     * @param contentURI
     * @return
     */
    private String getRealPathFromURI(Uri contentURI) {
        // A null cursor, as for a plain file Uri, falls back to the Uri's own path. Otherwise the
        // first row's MediaStore DATA column holds the file path.
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String result = cursor.getString(idx);
            cursor.close();
            return result;
        }
    }

    /**
     * 调用识别接口
     *
     * @param idCardSide
     * @param filePath
     */
    private void recIDCard(final String idCardSide, String filePath) {
        // Sends the image to the SDK's ID-card recogniser for the given side, with orientation
        // detection on. The fields arrive later in the callback.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 调用身份证识别服务
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    LogTools.e("===>true" + result.toString());
                    // Each result field becomes text through its string form, since "" + value
                    // calls toString.
                    String name = "" + result.getName();
                    String gender = "" + result.getGender();
                    String idNumber = "" + result.getIdNumber();
                    String address = "" + result.getAddress();
                    // Name, sex and ID number are copied only for individuals. The address is
                    // copied in both modes, into the ID-address row or the legal-person ID-address
                    // row.
                    if ("0".equals(subsidy_type)) {
                        if (name != null && !"".equals(name)) {
                            il_name_rightResultText.setText(name);
                        }
                        if (gender != null && !"".equals(gender)) {
                            // Gender from OCR sets both the images and the Sex field, so the saved
                            // value matches what is shown.
                            if ("男".equals(gender)) {
                                mManImageView.setVisibility(View.VISIBLE);
                                mWomanImageView.setVisibility(View.INVISIBLE);
                                Sex = "男";
                            } else if ("女".equals(gender)) {
                                mManImageView.setVisibility(View.INVISIBLE);
                                mWomanImageView.setVisibility(View.VISIBLE);
                                Sex = "女";
                            }
                        }
                        if (idNumber != null && !"".equals(idNumber)) {
                            il_ID_rightResultText.setText("" + idNumber);
                        }
                    }
                    if (address != null && !"".equals(address)) {
                        il_IDaddress_rightResultText.setText("" + address);
                    }
                }
            }

            // A failed recognition shows a long toast; the form is left unchanged.
            @Override
            public void onError(OCRError error) {
                ShowMessage.showLongToast(getApplicationContext(), "识别失败");
                LogTools.e("===>error" + error.getMessage());
            }
        });
    }

    /**
     * 本地地址赋值
     *
     * @param textView
     */
    private void locaAddress(TextView textView) {
        // Applies the region the picker cached under "submit_address". If nothing is cached, the
        // call does nothing. Otherwise if_address decides which names are kept, what the row
        // shows, and whether the area code changes.
        mAddressContentBean = (AddressContentBean) mCache.getAsObject("submit_address");
        if (mAddressContentBean != null) {
            region_id2 = mAddressContentBean.getRegion_id2();
            region_id3 = mAddressContentBean.getRegion_id3();
            region_id4 = mAddressContentBean.getRegion_id4();
            region_id5 = mAddressContentBean.getRegion_id5();

            region_name2 = mAddressContentBean.getRegion_name2();
            region_name3 = mAddressContentBean.getRegion_name3();
            region_name4 = mAddressContentBean.getRegion_name4();
            region_name5 = mAddressContentBean.getRegion_name5();
            //根据每个界面跳转回来的值，保存到全局变量，方便下次直接调用
            if (if_address == 1) {//乡镇
                sheng = region_name2;
                shi = region_name3;
                xian = region_name4;
                mPreferences.putString("sheng", sheng);
                mPreferences.putString("shi", shi);
                mPreferences.putString("xian", xian);
                LogTools.e("===>地址if_address= sheng===" + sheng + "===shi===" + shi + "===xian===" + xian);
                mPreferences.commit();
                textView.setText(region_name5);
            } else if (if_address == 2 || if_address == 22) {//户籍地址或工商注册地址
                sheng = region_name2;
                shi = region_name3;
                xian = region_name4;
                xiang = region_name5;
                mPreferences.putString("sheng", sheng);
                mPreferences.putString("shi", shi);
                mPreferences.putString("xian", xian);
                mPreferences.putString("xian", xiang);
                LogTools.e("===>地址if_address= sheng===" + sheng + "===shi===" + shi + "===xian===" + xian);

                textView.setText(region_name2 + region_name3 + region_name4 + region_name5);
                // Prefixing "" makes a null region_id4 become "null" text rather than null.
                Areacode = "" + region_id4;
                mPreferences.putString("Areacode", Areacode);
                // One commit writes all the names and the area code, so later saves can fall back
                // to them.
                mPreferences.commit();
                LogTools.e("===>Areacode" + Areacode);

            } else if (if_address == 3) {//身份证住址
                // ID-address choice shows only levels 2 to 4 and changes no saved field.
                textView.setText(region_name2 + region_name3 + region_name4);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Undoes the two registrations made in onCreate.
        super.onDestroy();
        CustomApplication.getInstance().remove(this);
        CustomApplication.getInstance().removeLsActivity(this);
    }

    // 用明文ak，sk初始化
    private void initAccessTokenWithAkSk() {
        // Initialises the OCR SDK with an API key and secret key string pair. The token returned
        // in onResult is read into a local and not kept, and failures are only logged.
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                LogTools.e("===>AK，SK方式获取token失败" + "AK，SK方式获取token失败" + error.getMessage());
            }
        }, getApplicationContext(),
                "YOUR_OCR_API_KEY",
                "YOUR_OCR_SECRET_KEY");
    }

    // 用license文件形式初始化
    private void initAccessToken() {
        // Initialises the OCR SDK from the license file. It is called from
        // onRequestPermissionsResult and shows the token in a toast when it succeeds.
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                //初始化成功
                infoPopText(token.toString());
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                LogTools.e("===>licence方式获取token失败" + "licence方式获取token失败" + error.getMessage());
            }
        }, getApplicationContext());

    }

    /**
     * Gallery request codes for the front and back of an ID card. onActivityResult handles them,
     * but onClick starts neither.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    /**
     * Request code shared by both ID-card scan buttons.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    /**
     * Shows the given text in a long toast.
     */
    private void infoPopText(String result) {
        Toast.makeText(getApplicationContext(), result.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * Only the first grant result is checked. If it was granted, license-file OCR setup starts;
     * otherwise a toast names READ_PHONE_STATE as required.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 申请android.Manifest.permission.READ_PHONE_STATE successful
            initAccessToken();
        } else {
            // 申请android.Manifest.permission.READ_PHONE_STATE failed
            Toast.makeText(getApplicationContext(), "需要" + Manifest.permission.READ_PHONE_STATE, Toast.LENGTH_LONG).show();
        }
    }
}
