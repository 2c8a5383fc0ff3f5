/*
 * Shows one applicant's record read-only, parsed from the JSON string passed to getInstance, and
 * lets a reviewer check it against a photographed ID card. The lifecycle runs in order: onCreate
 * reads the JSON, onCreateView inflates the layout, and onActivityCreated binds the views and
 * reads login preferences in setUpView, starts OCR token setup, and fills the views in initData.
 * The "if_gs" preference picks the mode: "jindu" hides the action buttons, "sh" shows the
 * pass/back/return row and the ID-card capture, and "gs" turns the submit button into a report
 * button. Taps either open a login screen first when no user_key is stored, open a report screen,
 * post the review through RequestData with the reply handled in success, or launch the camera,
 * whose photo returns through onActivityResult to recIDCard for comparison.
 */
package com.quasator.check_work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools_Sel;
import com.quasator.Progress.bean.Three_Progress_bean;
import com.quasator.R;
import com.quasator.Report.ReportActivity;
import com.quasator.Report.ReportNotActivity;
import com.quasator.idvard.util.FileUtil;
import com.quasator.login_register.LoginAct;
import com.quasator.publicity.ShenHe_ListAct;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements RequestData.MyCallBack so the network reply to postdata comes back to success on this
 * same instance, which shares regionsResult and submit_str with the rest of the class.
 */
public class BuyFragment extends Fragment implements View.OnClickListener, RequestData.MyCallBack {
    private View mView = null;
    private EditText il_name_rightResultText;
    private TextView il_gongshang_rightResultText;
    private TextView titleText2;
    private RelativeLayout rl_check = null;
    private Button  btn_check = null;
    private TextView il_ID_titleText;//标头
    private EditText il_ID_rightResultText;//身份证号
    private Button bt_back;
    private Button bt_next;
    private Button bt_tuihui = null;
    private LinearLayout il_ID = null;
    private LinearLayout il_ICname = null;
    private TextView il_ICname_details_titleText = null;
    private EditText il_ICname_details_rightResultText = null;
    private TextView il_name_titleText, il_shenfen_titleText, il_xiangzhen_titleText, il_cunzu_titleText, il_IDaddress_titleText, il_IDaddress_details_titleText, il_nowIDaddress_details_titleText, il_nowIDaddress_details_starText, il_nowaddress_titleText, il_phone_titleText;
    private LinearLayout il_name, il_shenfen, il_xiangzhen, il_cunzu, il_IDaddress, il_IDaddress_details, il_nowIDaddress_details, il_nowaddress, il_phone;
    private TextView il_shenfen_rightResultText, il_xiangzhen_rightResultText, il_cunzu_rightResultText, il_IDaddress_rightResultText, il_IDaddress_details_rightResultText, il_nowIDaddress_details_rightResultText, il_nowaddress_rightResultText, il_phone_rightResultText;
    private ImageView mManImageView = null;
    private ImageView mWomanImageView = null;
    private TextView il_ICname_starText = null;
    /**
     * Mode read from the "if_gs" preference in setUpView; setUpView, onClick and postdata branch
     * on it, and it stays empty when the preference is missing.
     */
    private String flag = "";
    private PreferenceService mPreference = null;
    /**
     * Application id sent with the submit and passed to both report screens; it comes from
     * preferences in "jindu" mode and from the host activity's intent extras otherwise.
     */
    private String apply_id = "";
    /**
     * Set to "333" by postdata so success can tell the reply belongs to the review submit; nothing
     * resets it afterwards.
     */
    private String submit_str = "";
    private RequestData mRequestData = null;
    /**
     * First holds the host activity's extras, then recIDCard reuses it, or creates it when null,
     * to carry both recognized and on-screen values to IdCheckAct.
     */
    private Bundle mBundle = null;
    private String user_key = "";
    /**
     * initData fills this from the starting JSON and success overwrites it with each reply, so
     * intent() and the login-result branch read whichever parse came last.
     */
    private Three_Progress_bean regionsResult = null;
    private RelativeLayout sexLayout = null;
    private LinearLayout il_gongshang;
    private String biaohao = "";
    /**
     * Login request codes: after a successful login, code 0 leads on to ReportActivity and code 2
     * to ReportNotActivity; 102 below marks the camera.
     */
    private final int REQUEST_LOGIN_CODE = 0;
    private final int REQUEST_LOGIN_CODE2 = 2;
    private static final int REQUEST_CODE_CAMERA = 102;
    private String json = "";//进度页传入的 JSON 数据
    private String subsidy_type = "0";//用户类型 默认0 农户  1工商户
    /**
     * Gender text from the record, compared with the OCR gender in recIDCard; only the type "0"
     * branch of ininData fills it, so it stays empty for other types.
     */
    private String personal_sex = "";
    /**
     * Reused for every camera launch from onClick.
     */
    private Intent mIntent = null;
    /**
     * Stores the JSON under the "json" key so onCreate can read it back, including when the system
     * recreates the fragment from its saved arguments.
     */
    public static BuyFragment getInstance(String jsonString){
        Bundle args = new Bundle();
        args.putString("json", jsonString);
        BuyFragment fragment = new BuyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through getInstance; without arguments getArguments
        // returns null and the next line throws.
        Bundle bundle = getArguments();
        json  = bundle.getString("json");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.subsidy_includ1, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUpView must run first: it looks up every view field that initData writes into, and it
        // reads flag, user_key and apply_id.
        setUpView();
        // Token setup is asynchronous; the OCR instance is initialised only when the callback in
        // initAccessToken receives a token.
        initAccessToken();
        initData();
    }

    /**
     * Parses the JSON from getInstance. A null parse, or any code other than 111111 and 100000,
     * leaves the views with their layout and setUpView defaults; 111111 fills the screen and
     * 100000 shows the server message.
     */
    private void initData() {
        regionsResult = FastJsonTools.getBean(json, Three_Progress_bean.class);
        if(regionsResult != null){
            switch (regionsResult.getCode()) {
                case 111111:
                    if(regionsResult!= null){
                        ininData(regionsResult);
                    }
                    break;
                case 100000:
                    ShowMessage.showToast(getActivity(),regionsResult.getMsg());
                    break;
            }
        }
    }
    /**
     * Switches labels and visibility on the person flag, then copies record fields into the views.
     * Prefixing a value with "" converts it to a String before setText, so a null getter result
     * shows as the text "null".
     */
    private void ininData(Three_Progress_bean regionsResult) {
        // Looked up locally; no other method uses these two views.
        TextView tv_huji = (TextView) mView.findViewById(R.id.tv_huji);
        TextView titleText = (TextView) mView.findViewById(R.id.titleText);
        /**
         * 组织机构时 隐藏性别，显示组织名称和代码。反之反是
         */
        subsidy_type = regionsResult.getPersonflag();
        // Type "1": the sex row and household rows are hidden, the name, ID and phone labels are
        // renamed for an organization, and the registered-address row is shown filled from the
        // record's now-address detail.
        if("1".equals(subsidy_type)){//工商户
            titleText2.setVisibility(View.VISIBLE);
            sexLayout.setVisibility(View.GONE);
            il_phone_titleText.setText("法人联系电话");
            il_IDaddress_titleText.setText("法人身份证住址");
            il_nowaddress.setVisibility(View.GONE);
            tv_huji.setVisibility(View.GONE);
            il_gongshang.setVisibility(View.VISIBLE);
            titleText.setText("组织机构信息");
            titleText.setVisibility(View.VISIBLE);
            il_name_titleText.setText("组织名称");
            il_ID_titleText.setText("组织机构代码证号");
            sexLayout.setVisibility(View.GONE);
            il_gongshang_rightResultText.setText(""+regionsResult.getNowaddressdetail());

        }else if("0".equals(subsidy_type)){//农户
            personal_sex = regionsResult.getSex();
            // One of the two gender images is shown when the sex text equals one of these two
            // values; any other text changes neither image.
            if ("男".equals(personal_sex)) {
                mManImageView.setVisibility(View.VISIBLE);
                mWomanImageView.setVisibility(View.INVISIBLE);
            }
            if ("女".equals(personal_sex)) {
                mManImageView.setVisibility(View.INVISIBLE);
                mWomanImageView.setVisibility(View.VISIBLE);
            }
            il_phone_titleText.setText("联系电话");
            il_IDaddress_titleText.setText("身份证住址");
            tv_huji.setVisibility(View.VISIBLE);
            il_nowaddress.setVisibility(View.VISIBLE);
            il_gongshang.setVisibility(View.GONE);
            titleText.setText("身份证信息");
            titleText.setVisibility(View.VISIBLE);
            il_name_titleText.setText("姓    名");
            il_ID_titleText.setText("身份证号");
            il_nowaddress_rightResultText.setText("" + regionsResult.getNowaddressdetail());
            il_IDaddress.findViewById(R.id.driver).setVisibility(View.GONE);
        }
        //用户名
        il_name_rightResultText.setText("" + regionsResult.getName());
        //身份
            String Nonghzl = regionsResult.getNonghzl();
            // The empty-string check comes first and is null-safe; both empty and null show the
            // fallback text 无.
            if(!"".equals(Nonghzl) && Nonghzl!= null){
                il_shenfen_rightResultText.setText(""+Nonghzl);
            }else{
                il_shenfen_rightResultText.setText("无");
            }
        //乡镇
        il_xiangzhen_rightResultText.setText("" + regionsResult.getXiangz());
        //村组
        il_cunzu_rightResultText.setText("" + regionsResult.getCun());
        //住址
        il_IDaddress_rightResultText.setText("" + regionsResult.getIdaddressdetail());
        //身份证证号对应的详细地址
        il_IDaddress_details_rightResultText.setText("" + regionsResult.getIdaddressdetail());
        String hukbs = regionsResult.getHukbs();//户口编码  Hukbs
        // Same fallback rule as the identity row: a null or empty household code shows 无.
        if(hukbs != null && !"".equals(hukbs)){
            il_ICname_details_rightResultText.setText("" + regionsResult.getHukbs());
        }else{
            il_ICname_details_rightResultText.setText("" + "无");
        }

        // phone is prefixed with "" but id_number is set as returned, so a null ID number leaves
        // the ID field blank instead of showing "null".
        String phone = ""+regionsResult.getPhone();///联系电话
        String id_number = regionsResult.getIdcard();//身份证号码

        il_phone_rightResultText.setText(phone);
        il_ID_rightResultText.setText(id_number);
    }


    /**
     * Binds every view field and reads login preferences. Each row layout reuses the same child
     * ids (titleText, rightResultText or rightResultText11, starText, arrowImage, driver), so each
     * lookup is scoped to its row's LinearLayout to reach the right child.
     */
    private void setUpView() {
        rl_check= (RelativeLayout) mView.findViewById(R.id.rl_shenfen);
        btn_check= (Button) mView.findViewById(R.id.titleText1);
        btn_check.setOnClickListener(this);
        mIntent = new Intent();
        mPreference = new PreferenceService(getActivity());
        // The "login_message" store is opened before any read; onClick reopens it before each
        // later read or write.
        mPreference.open("login_message");
        user_key = mPreference.getString("user_key", "");
        flag = mPreference.getString("if_gs", "");
        // In "jindu" mode the id comes from preferences. Otherwise it comes from the host intent's
        // extras; when there are no extras, the caught NullPointerException leaves apply_id and
        // biaohao at their empty defaults.
        if ("jindu".equals(flag)) {
            apply_id = mPreference.getString("application_id", "");
        } else {
            try {
                mBundle = getActivity().getIntent().getExtras();
                apply_id = mBundle.getString("application_id");
                biaohao = mBundle.getString("bianhao");
            } catch (NullPointerException e) {
            }
        }
        TextView tv_hedui = (TextView) mView.findViewById(R.id.tv_hedui);
        mView.findViewById(R.id.bt_next).setOnClickListener(this);
        mView.findViewById(R.id.bt_back).setOnClickListener(this);
        //-----工商户和组织
        titleText2= (TextView) mView.findViewById(R.id.titleText2);
        View toolbar = mView.findViewById(R.id.toolbar);
        // The toolbar inside the included layout is hidden on this screen.
        toolbar.setVisibility(View.GONE);
        il_name = (LinearLayout) mView.findViewById(R.id.il_name);
        il_name_titleText = (TextView) il_name.findViewById(R.id.titleText);
        il_name_rightResultText = (EditText) il_name.findViewById(R.id.rightResultText);
        // Disabled to keep the record read-only; the empty hint keeps the field blank when no
        // value arrives.
        il_name_rightResultText.setEnabled(false);
        il_name_rightResultText.setHint("");
        sexLayout = (RelativeLayout)mView.findViewById(R.id.sexLayout);
        mManImageView = (ImageView) mView.findViewById(R.id.manImage);
        mWomanImageView = (ImageView) mView.findViewById(R.id.womanlImage);

        il_ID = (LinearLayout) mView.findViewById(R.id.il_ID);
        il_ID_titleText = (TextView) il_ID.findViewById(R.id.titleText);
        il_ID_rightResultText = (EditText) il_ID.findViewById(R.id.rightResultText);
        il_ID_rightResultText.setEnabled(false);
        il_ID_rightResultText.setHint("");
        il_shenfen = (LinearLayout) mView.findViewById(R.id.il_shenfen);
        il_shenfen_titleText = (TextView) il_shenfen.findViewById(R.id.titleText);
        il_shenfen_titleText.setText("购机者身份");
        // Rows whose value view is rightResultText11 are held as TextView; rows using
        // rightResultText are cast to EditText and disabled instead.
        il_shenfen_rightResultText = (TextView) il_shenfen.findViewById(R.id.rightResultText11);
        il_shenfen_rightResultText.setHint("");
        il_shenfen.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        TextView starText = (TextView) il_shenfen.findViewById(R.id.starText);
        starText.setVisibility(View.INVISIBLE);
        il_shenfen.findViewById(R.id.driver).setVisibility(View.GONE);

        il_xiangzhen= (LinearLayout) mView.findViewById(R.id.il_xiangzhen);
        il_xiangzhen_titleText = (TextView) il_xiangzhen.findViewById(R.id.titleText);
        il_xiangzhen_titleText.setText("乡    镇");
        il_xiangzhen_rightResultText = (TextView) il_xiangzhen.findViewById(R.id.rightResultText11);
        il_xiangzhen_rightResultText.setHint("");
        il_xiangzhen.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);

        il_gongshang= (LinearLayout) mView.findViewById(R.id.il_gongshang);
        TextView titleText = (TextView) il_gongshang.findViewById(R.id.titleText);
        titleText.setText("工商注册地址");
        il_gongshang_rightResultText = (TextView) il_gongshang.findViewById(R.id.rightResultText11);
        // This is the only row here given a visible hint, shown while the registered-address text
        // is empty.
        il_gongshang_rightResultText.setHint("请填写工商注册地址");
        il_gongshang.findViewById(R.id.driver).setVisibility(View.GONE);
        il_gongshang.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);

        il_cunzu= (LinearLayout) mView.findViewById(R.id.il_cunzu);
        il_cunzu_titleText = (TextView) il_cunzu.findViewById(R.id.titleText);
        il_cunzu_titleText.setText("村    组");
        il_cunzu_rightResultText = (EditText) il_cunzu.findViewById(R.id.rightResultText);
        il_cunzu_rightResultText.setEnabled(false);
        il_cunzu_rightResultText.setHint("");
        il_cunzu.findViewById(R.id.driver).setVisibility(View.GONE);

        il_IDaddress= (LinearLayout) mView.findViewById(R.id.il_IDaddress);
        il_IDaddress_titleText = (TextView) il_IDaddress.findViewById(R.id.titleText);
        il_IDaddress_titleText.setText("身份证住址");
        il_IDaddress_rightResultText = (EditText) il_IDaddress.findViewById(R.id.rightResultText);
        il_IDaddress_rightResultText.setHint("");
        il_IDaddress_rightResultText.setEnabled(false);

        il_IDaddress_details= (LinearLayout) mView.findViewById(R.id.il_IDaddress_details);
        il_IDaddress_details_titleText = (TextView) il_IDaddress_details.findViewById(R.id.titleText);
        il_IDaddress_details_titleText.setText("身份证详细住址");
        il_IDaddress_details_rightResultText = (EditText) il_IDaddress_details.findViewById(R.id.rightResultText);
        il_IDaddress_details_rightResultText.setEnabled(false);
        il_IDaddress_details_rightResultText.setHint("");

        il_nowaddress= (LinearLayout) mView.findViewById(R.id.il_nowaddress);
        il_nowaddress_titleText = (TextView) il_nowaddress.findViewById(R.id.titleText);
        il_nowaddress_titleText.setText("户籍地址");
        il_nowaddress_rightResultText = (TextView) il_nowaddress.findViewById(R.id.rightResultText11);
        il_nowaddress_rightResultText.setHint("");
        il_nowaddress.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);

        il_nowIDaddress_details= (LinearLayout) mView.findViewById(R.id.il_nowIDaddress_details);
        // Hidden from the start, and nothing in this class makes it visible again.
        il_nowIDaddress_details.setVisibility(View.GONE);
        il_nowIDaddress_details_starText = (TextView) il_nowIDaddress_details.findViewById(R.id.starText);
        il_nowIDaddress_details_starText.setVisibility(View.INVISIBLE);
        il_nowIDaddress_details_titleText = (TextView) il_nowIDaddress_details.findViewById(R.id.titleText);
        il_nowIDaddress_details_titleText.setText("门牌号");
        il_nowIDaddress_details_rightResultText = (EditText) il_nowIDaddress_details.findViewById(R.id.rightResultText);
        il_nowIDaddress_details_rightResultText.setEnabled(false);
        il_nowIDaddress_details_rightResultText.setHint("");
        ImageView arrowImage = (ImageView) il_nowIDaddress_details.findViewById(R.id.driver);
        arrowImage.setVisibility(View.GONE);

        il_phone= (LinearLayout) mView.findViewById(R.id.il_phone);
        il_phone_titleText = (TextView) il_phone.findViewById(R.id.titleText);
        il_phone_titleText.setText("联系电话");
        il_phone_rightResultText = (EditText) il_phone.findViewById(R.id.rightResultText);
        il_phone_rightResultText.setEnabled(false);
        il_phone_rightResultText.setHint("");
        il_ICname = (LinearLayout) mView.findViewById(R.id.il_ICname);
        il_ICname_starText = (TextView) il_ICname.findViewById(R.id.starText);
        il_ICname_starText.setVisibility(View.INVISIBLE);
        il_ICname_details_titleText = (TextView) il_ICname.findViewById(R.id.titleText);
        il_ICname_details_titleText.setText("户口标识码");
        il_ICname_details_rightResultText = (EditText) il_ICname.findViewById(R.id.rightResultText);
        il_ICname_details_rightResultText.setEnabled(false);
        il_ICname_details_rightResultText.setHint("");
        Button bt_submit = (Button) mView.findViewById(R.id.bt_submit);
        // "jindu" mode hides both the default button row and the submit button, leaving the screen
        // view-only.
        if ("jindu".equals(flag)) {
            mView.findViewById(R.id.ll_next).setVisibility(View.GONE);
            bt_submit.setVisibility(View.GONE);
        }
        // "sh" review mode swaps the default row for the review row, wires pass (bt_next_sh), back
        // (bt_back_sh) and return (bt_tuihui_sh), and shows rl_check; bt_next, bt_back and
        // bt_tuihui are assigned only here.
        if ("sh".equals(flag)) {
            mView.findViewById(R.id.ll_next).setVisibility(View.GONE);
            mView.findViewById(R.id.ll_next_sh).setVisibility(View.VISIBLE);
            tv_hedui.setText("对着身份证正面拍照,核对下面信息");
            bt_next = (Button) mView.findViewById(R.id.bt_next_sh);
            bt_tuihui = (Button) mView.findViewById(R.id.bt_tuihui_sh);
            bt_tuihui.setVisibility(View.VISIBLE);
            bt_tuihui.setOnClickListener(this);
            rl_check.setVisibility(View.VISIBLE);
            bt_back = (Button) mView.findViewById(R.id.bt_back_sh);
            bt_next.setOnClickListener(this);
            bt_back.setOnClickListener(this);
        }
        // "gs" mode shows the submit button relabelled as a report button.
        if ("gs".equals(flag)) {
            mView.findViewById(R.id.ll_next).setVisibility(View.GONE);
            bt_submit.setVisibility(View.VISIBLE);
            bt_submit.setText("举报");
        }
        // The listener is attached in every mode, but onClick acts on this button only when flag
        // is "gs".
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next_sh://通过
                // Passing requires the shared static value Constant.STRING_RENJI to be non-empty;
                // otherwise only the toast asking for the photo appears and nothing is posted.
                if ("".equals(Constant.STRING_RENJI)) {
                    ShowMessage.showToast(getActivity(), "请上传人机合影");
                } else {
                    postdata();
                }
                break;
            case R.id.bt_back_sh:
                mPreference.open("login_message");
                user_key = mPreference.getString("user_key", "");
                // Committed before navigating, so the stored value is already saved when the next
                // screen opens.
                mPreference.putString("tuihui", "false");
                mPreference.commit();
                // With no stored user_key, login is requested with code 2 and onActivityResult
                // opens ReportNotActivity after a successful login; otherwise ReportNotActivity
                // opens at once with the application id.
                if ("".equals(user_key)) {
                    Intent intent = new Intent();
                    startActivityForResult(intent.setClass(getActivity(), LoginAct.class), REQUEST_LOGIN_CODE2);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("application_id", apply_id);
                    IntentTools.getInstance().openActivity(getActivity(), ReportNotActivity.class, bundle);
                }
                break;
            case R.id.bt_tuihui_sh:
                mPreference.open("login_message");
                user_key = mPreference.getString("user_key", "");
                mPreference.putString("tuihui", "true");
                mPreference.commit();
                if ("".equals(user_key)) {
                    Intent intent = new Intent();
                    startActivityForResult(intent.setClass(getActivity(), LoginAct.class), REQUEST_LOGIN_CODE2);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("application_id", apply_id);
                    IntentTools.getInstance().openActivity(getActivity(), ReportNotActivity.class, bundle);
                }
                break;
            // Only acts in "gs" mode: login first with code 0, whose result leads to the same
            // ReportActivity launch that intent() performs.
            case R.id.bt_submit:
                if ("gs".equals(flag)) {
                    mPreference.open("login_message");
                    user_key = mPreference.getString("user_key", "");
                    if ("".equals(user_key)) {
                        Intent intent = new Intent();
                        startActivityForResult(intent.setClass(getActivity(), LoginAct.class), REQUEST_LOGIN_CODE);
                    } else {
                        intent();
                    }
                }
                break;
                // Launches the capture screen for the front side, passing the output path from
                // FileUtil.getSaveFile; onActivityResult reads the photo from a path obtained the
                // same way.
                case R.id.titleText1:
                    mIntent.setClass(getActivity(), CameraActivity.class);
                    mIntent.putExtra("outputFilePath",
                            FileUtil.getSaveFile(getActivity().getApplication()).getAbsolutePath());
                    mIntent.putExtra("contentType", "IDCardFront");
                    startActivityForResult(mIntent, REQUEST_CODE_CAMERA);
                    break;
        }
    }

    /**
     * 申请提交
     */
    private void postdata() {
        // Marks submit_str, builds the parameter map while skipping empty values, signs it and
        // posts it; the reply arrives in success.
        user_key = mPreference.getString("user_key", "");
        submit_str = "333";
        if (mRequestData == null) {
            // Created on the first submit and reused for later ones.
            mRequestData = new RequestData(getActivity(), this);
        }
        Map<String, String> map = new HashMap<String, String>();
        if (!"".equals("" + user_key)) {
            map.put("user_key", "" + user_key);
        }
        if (!"".equals("" + apply_id)) {
            map.put("apply_id", "" + apply_id);
        }
        if (!"".equals("" + Constant.STRING_RENJI)) {
            map.put("renjtps", "" + Constant.STRING_RENJI);
        }
        try {
            String url = "";
            // Signing can throw IOException, which is only logged, so in that case no request is
            // sent and no toast appears.
            RequestParams params = UrlSignTools_Sel.getSignature(map);
            // The URL is set only in "sh" mode, the only mode that wires bt_next_sh, the button
            // that calls this method.
            if ("sh".equals(flag)) {
                url = "http://203.0.113.46:18002/butieapp/check/submit.do";//   审核
            }
            mRequestData.getData(url, params);
        } catch (IOException e) {
            LogTools.e("===>check/submit.do= " + e);
        }
    }

    @Override
    public void success(String result) {
        regionsResult = FastJsonTools.getBean(result, Three_Progress_bean.class);
        if (regionsResult != null) {
            switch (regionsResult.getCode()) {
                case 111111:
                    if ("333".equals(submit_str)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("flag", "sh");
                        IntentTools.getInstance().openActivity(getActivity(), ShenHe_ListAct.class, bundle);
                        getActivity().finish();
                        CustomApplication.getInstance().exitLsActivity();
                        // Resets the shared static state held in Constant once the submit has
                        // succeeded.
                        Constant.drr_otherrenji.clear();
                        Constant.fapiao_drr_other.clear();
                        Constant.renji_drr_other.clear();
                        Constant.max_other1 = 0;
                        ShowMessage.showToast(getActivity(), "提交成功");
                    }
                    break;
                case 100000:
                    ShowMessage.showToast(getActivity(), regionsResult.getMsg());
                    break;
            }
        }
    }

    /**
     * Opens ReportActivity with the record's fields, so regionsResult must be non-null here. The
     * same bundle is built in the REQUEST_LOGIN_CODE branch of onActivityResult, so both must
     * change together.
     */
    private void intent() {
        Bundle bundle = new Bundle();
        bundle.putString("application_id", apply_id);
        bundle.putString("pinmu", "" + regionsResult.getName_jijpm());
        bundle.putString("model", "" + regionsResult.getJijxh());
        bundle.putString("applicant", "" + regionsResult.getName());
        bundle.putString("quantity", "" + regionsResult.getShul());
        bundle.putString("butie_total", "" + regionsResult.getZuizjg());
        bundle.putString("bianhao", "" + biaohao);
        IntentTools.getInstance().openActivity(getActivity(), ReportActivity.class, bundle);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode  == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN_CODE:
                    mPreference.open("login_message");
                    Bundle bundle = new Bundle();
                    bundle.putString("application_id", apply_id);
                    bundle.putString("pinmu", "" + regionsResult.getName_jijpm());
                    bundle.putString("model", "" + regionsResult.getJijxh());
                    bundle.putString("applicant", "" + regionsResult.getName());
                    bundle.putString("quantity", "" + regionsResult.getShul());
                    bundle.putString("butie_total", "" + regionsResult.getZuizjg());
                    bundle.putString("bianhao", "" + biaohao);
                    IntentTools.getInstance().openActivity(getActivity(), ReportActivity.class, bundle);
                    break;
                case REQUEST_LOGIN_CODE2:
                    mPreference.open("login_message");
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("application_id", apply_id);
                    IntentTools.getInstance().openActivity(getActivity(), ReportNotActivity.class, bundle2);
                    break;
                // Recognizes the saved photo by the side the capture screen reports back. Only
                // "IDCardFront" is requested in this class, and only the front branch of recIDCard
                // compares anything.
                case REQUEST_CODE_CAMERA :
                    String contentType = data.getStringExtra("contentType");
                    String filePath = FileUtil.getSaveFile(getActivity().getApplicationContext()).getAbsolutePath();
                    if (!TextUtils.isEmpty(contentType)) {
                        if ("IDCardFront".equals(contentType)) {
                            recIDCard("front", filePath);
                        } else if ("IDCardBack".equals(contentType)) {
                            recIDCard("back", filePath);
                        }
                    }
                    break;
            }
        }
    }
    /**
     * 身份证信息识别(人像面)
     *
     * @param idCardSide
     * @param filePath
     */
    private void recIDCard(String idCardSide, String filePath) {
        // Sends the photo to the OCR service with direction detection. The callback compares the
        // recognized fields with the on-screen values and opens IdCheckAct on any mismatch, or
        // shows a toast when everything matches.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // Back-side results fall through with no action.
                    if (idCardSide.equals("front")) {
                        String name = result.getName().toString();//姓名
                        String id_number = result.getIdNumber().toString();//身份证号
                        String address = result.getAddress().toString();//地址
                        String gender = result.getGender().toString();//性别

                        if (mBundle == null) {
                            mBundle = new Bundle();
                        }
                        // subsidy_type must be a numeric string here, or parseInt throws inside
                        // the callback.
                        mBundle.putInt("flag", Integer.parseInt(subsidy_type));
                        mBundle.putString("true_name", name);
                        mBundle.putString("true_id_number", id_number);
                        mBundle.putString("true_gender", gender);
                        mBundle.putString("true_address", address);

                        /**
                         * 核对信息
                         */
                        String b_address = il_IDaddress_rightResultText.getText().toString();
                        // Type "0" stores the on-screen name, ID, record gender and address next
                        // to the true_* values, so IdCheckAct receives both sides of the
                        // comparison.
                        if ("0".equals(subsidy_type)) {//农户的信息
                            String b_name = il_name_rightResultText.getText().toString();//姓名
                            String b_id_number = il_ID_rightResultText.getText().toString();//身份证号
                            mBundle.putString("name", b_name);
                            mBundle.putString("id_number", b_id_number);
                            mBundle.putString("gender", personal_sex);
                            mBundle.putString("address", b_address);
                            // All four must match exactly, since equals does no trimming: a record
                            // name "A" against a recognized "A " opens IdCheckAct.
                            if (!b_name.equals(name) || !b_id_number.equals(id_number) || !gender.equals(personal_sex) || !address.equals(b_address)) {
                                IntentTools.getInstance().openActivity(getActivity(), IdCheckAct.class, mBundle);
                            } else {
                                ShowMessage.showToast(getActivity(), "填写正确");
                            }
                        } else {//工商户的信息  address
                            // Other types compare only the address, and the bundle then carries
                            // the true_* values plus the on-screen address.
                            if (!address.equals(b_address)) {
                                mBundle.putString("address", b_address);
                                IntentTools.getInstance().openActivity(getActivity(), IdCheckAct.class, mBundle);
                            } else {
                                ShowMessage.showToast(getActivity(), "填写正确");
                            }
                        }
                    }
                }
            }
            @Override
            public void onError(OCRError error) {
                // Recognition errors only show a toast; the bundle and screen stay unchanged.
                ShowMessage.showToast(getActivity(),"读取失败，请稍后再试");
            }
        });
    }

    /**
     * 获取 OCR 的 access token 并初始化
     */
    public void initAccessToken() {
        // The application context is captured so the asynchronous callbacks hold no activity
        // reference. getActivity must be non-null when this runs, which holds when it is called
        // from onActivityCreated.
        final Context appContext = getActivity().getApplicationContext();
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                // Recognition in recIDCard can succeed only after this initialisation; a token
                // failure only prints the stack trace.
                OCR.getInstance().initWithToken(appContext, token);
            }

            @Override
            public void onError(OCRError ocrError) {
                ocrError.printStackTrace();
            }
        }, getActivity().getApplicationContext());
    }
}
