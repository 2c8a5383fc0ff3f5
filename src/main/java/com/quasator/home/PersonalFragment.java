/*
 * Builds the personal-centre screen: a header with avatar and name, rows for profile management,
 * version and password change, and a login or logout button. initView binds the views and reads
 * user_key from the login_message preferences. Each onResume then rereads the key, sets the button
 * text and requests the profile. success copies the reply into fields, stores login_type and state
 * back to preferences, and fills the header. intentMessage packs those fields into a shared bundle
 * for the registration screens. Rows that need a login start LoginAct for a result, and
 * onActivityResult resumes the intended action once the login returns OK.
 */
package com.quasator.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvetia.mylibrary.custom.CircleImageView;
import com.alvetia.mylibrary.custom.CustomDialog;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.AppTools;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.quasator.Progress.Select_Progress_Edit;
import com.quasator.R;
import com.quasator.login_register.LoginAct;
import com.quasator.login_register.RegisterAct;
import com.quasator.register.zhuce_GeRenAct;
import com.quasator.register.zhuce_GuanLiAct;
import com.quasator.setting.bean.PersonalFragment_bean;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的Fragment
 */
public class PersonalFragment extends Fragment implements View.OnClickListener,RequestData.MyCallBack {
    private View view = null;

    /*
	UI *******************************
	*/
    private RelativeLayout topLayout = null;
    /**
     * Round header image, filled from the profile avatar URL.
     */
    private CircleImageView imageHead = null;
    /**
     * Profile management row; when logged out, it goes through login first.
     */
    private LinearLayout il_butiejindu=null;
    private LinearLayout il_sc_station=null;
    /**
     * Password change row, which opens RegisterAct.
     */
    private LinearLayout il_wangji=null;

    private TextView nameText = null;
    /**
     * Looked up from the whole fragment view rather than from a row, so it is the first view with
     * id phoneText; it shows the profile mobile.
     */
    private TextView il_butiejindu_phoneText;
    private TextView il_butiejindu_titleText;
    private TextView il_sc_station_titleText;
    private TextView il_wangji_titleText;
    private TextView il_butiejindu_right= null;

    /**
     * Created once in initView and reused for every screen it opens, so keys put earlier, such as
     * flag, are still present in later launches.
     */
    private Bundle bundle = null;

    /*
	网络   *******************************
	*/
    private PreferenceService mPreference = null,mPreferences=null;
    private RequestData mRequestData= null;		//请求数据控制控制类
    private RequestParams mParams= null;		//请求参数防护
    /**
     * Last parsed profile reply; null when parsing fails.
     */
    private PersonalFragment_bean mResult= null;

    /**
     * Account type from the profile. 30 sends intentMessage to the manager registration screen,
     * and any other value to the personal one.
     */
    private int type = 0;
    /**
     * Profile state, saved to preferences and passed on only on the manager path.
     */
    private int state=0;
    private String id_number="";
    /**
     * Parts of the ID-card address; intentMessage joins the four region parts into id_str.
     */
    private String id_province="",id_city="",id_county="",id_township="",id_address="";
    /**
     * Parts of the current address, joined the same way into now_str.
     */
    private String now_province="",now_city="",now_county="",now_township="",now_address="";
    private String sales_mobile="";
    private String sales_manager="";
    private String distributor_id="";
    private String now_xian_area_code="";
    /**
     * Area name and code, passed on only when type is 30.
     */
    private String areaname="",areacode="";

    private String Name="";
    private String Avatar="";
    /**
     * Login key; an empty value means logged out. It is reread from preferences before each use.
     */
    private String user_key="";
    private String distributor_name="";
    private String mobile="";

    /**
     * Shows 登录 when logged out and 退出登录 when logged in, as set in onResume.
     */
    private Button mButton = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Runs before onResume, so initView has created mPreference and bound nameText and mButton
     * before onResume uses them. The profile request is sent here and again from each onResume.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        request();
    }

    @Override
    public void onResume() {
        super.onResume();
        //计算页面之间跳转的时间 数据统计
        MobclickAgent.onPageStart("MainScreen"); //统计页面
        // Rereads the key on every resume, because a login or logout on another screen changes it.
        mPreference.open("login_message");

        user_key = mPreference.getString("user_key", "");

        // When logged out, only the name and button text change; an avatar and phone from an
        // earlier load stay as they were.
        if("".equals(user_key)){
            nameText.setText("未登录");
            mButton.setText("登录");
        }else {
            mButton.setText("退出登录");
        }

        // Sent even with no key, in which case the request carries no user_key parameter.
        request();
    }

    @Override
    public void onPause() {
        super.onPause();
        //计算页面之间跳转的时间 数据统计
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_personcenter, container, false);

        return view;
    }
    /**
     * 获取用户信息
     */
    private void request() {
        // Created once and reused, with this fragment as its callback.
        if(mRequestData == null){
            mRequestData = new RequestData(getActivity(),this);
        }
        mRequestData.setFlag(false,false);
        Map<String, String> map = new HashMap<>();//	参数
        // An empty key is omitted rather than sent empty.
        if(!"".equals(user_key)){
            map.put("user_key",user_key);
        }
        try {
            mParams = UrlSignTools.getSignature(map);//		拼接完整的参数数据
            String url = "http://203.0.113.10:18002/butieapp/user/profile.do";
            mRequestData.getData(url,mParams);
            LogTools.e("===>user/profile.do= "+mParams);
        } catch (IOException e) {
            LogTools.e("===>user/profile.do= "+e);
        }
    }

    @Override
    public void success(String json) {
        mResult= FastJsonTools.getBean(json, PersonalFragment_bean.class);//	转换bean对象
        if(mResult !=null){
            int cod = mResult.getCode();//	获取请求状态码
            // Only the success code is handled; any other code leaves the fields and views
            // unchanged.
            switch(cod){
                case 111111: //	请求成功
                    Name= mResult.getName();
                    Avatar = mResult.getAvatar();
                    type=mResult.getType();
                    state=mResult.getState();

                    id_number = mResult.getIdcard();
                    id_province = mResult.getSheng();
                    id_city = mResult.getShi();
                    id_county = mResult.getXian();
                    id_township = mResult.getXiangz();
                    id_address = mResult.getAddress();

                    now_province = mResult.getNow_sheng();
                    now_city = mResult.getNow_shi();
                    now_county = mResult.getNow_xian();
                    now_township = mResult.getNow_xiangz();
                    now_address = mResult.getNow_address();

                    mobile =mResult.getMobile();
                    distributor_name =mResult.getDistributor_name();
                    sales_mobile=mResult.getSales_mobile();
                    sales_manager=mResult.getSales_manager();
                    distributor_id=mResult.getDistributor_id();
                    areaname=mResult.getAreaname();
                    areacode=mResult.getAreacode();
                    now_xian_area_code=mResult.getNow_xian_area_code();
                    // login_type and state are written to the login_message preferences and
                    // committed before the views are updated.
                    mPreference.open("login_message");
                    mPreference.putInt("login_type",type);
                    mPreference.putInt("state",state);
                    mPreference.commit();
                    // The avatar is loaded only when it is non-null and non-empty; otherwise the
                    // previous image stays.
                    if(Avatar != null && !"".equals(Avatar)){
                        conver(Avatar,imageHead);
                    }
                    nameText.setText(Name);
                    il_butiejindu_phoneText.setText(mobile);
                    // Set by onActivityResult after a login for profile management. It is cleared
                    // before opening, so the screen opens once, after the fields above are filled.
                    if (toMessage) {
                        toMessage = false;
                        intentMessage();
                    }
                    break;
            }
        }else {
            // Shown only when the reply could not be parsed.
            ShowMessage.showToast(getActivity(), "抱歉未找到您所需要的数据");
        }
    }

    /**
     * Loads the image through Glide tied to this fragment. An IllegalArgumentException from the
     * load is caught, so the screen carries on without the image.
     */
    private void conver(String path, CircleImageView imageView) {
        try{
            Glide.with(this)
                    .load(path)
                    .dontAnimate()
                    .fitCenter()
                    .into(imageView);
        }catch (IllegalArgumentException e){
        }
    }

    private final int REQUEST_MESSAGE_CODE=0;//个人资料管理
    private final int REQUEST_QUERY_CODE= 1;//修改进度  - 进度查询
    private final int REQUES_CHANGE_CODE= 2;//修改密码
    /**
     * Reused for the LoginAct launches; setClass only changes its target.
     */
    private Intent intent=null;
    private boolean toMessage = false;//登录后打开个人资料管理

    /**
     * Must run before onResume and onClick, which use mPreference, nameText and mButton.
     */
    private void initView() {
        intent=new Intent();

        mPreference= new PreferenceService(getActivity());
        mPreferences = new PreferenceService(getActivity());
        mPreference.open("login_message");
        user_key = mPreference.getString("user_key", "");

        bundle=new Bundle();

        topLayout = (RelativeLayout)view.findViewById(R.id.topLayout);
        imageHead = (CircleImageView)topLayout.findViewById(R.id.imageHead);

        nameText = (TextView)topLayout.findViewById(R.id.nameText);

        il_butiejindu= (LinearLayout) view.findViewById(R.id.il_butiejindu);
        // Each row holds its own copy of the same child ids (starText, titleText,
        // rightResultText11, arrowImage, driver), so the lookups are made inside the row to reach
        // that row's copy.
        il_butiejindu.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        il_butiejindu_phoneText= (TextView) view.findViewById(R.id.phoneText);
        il_butiejindu_titleText= (TextView) il_butiejindu.findViewById(R.id.titleText);
        il_butiejindu_titleText.setText("个人资料管理");
        il_butiejindu_right= (TextView) il_butiejindu.findViewById(R.id.rightResultText11);
        il_butiejindu.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_butiejindu.setOnClickListener(this);

        il_sc_station= (LinearLayout) view.findViewById(R.id.il_sc_station);
        il_sc_station.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        il_sc_station_titleText= (TextView) il_sc_station.findViewById(R.id.titleText);

        il_sc_station_titleText.setText("当前版本");
        TextView rightResultText11 = (TextView) il_sc_station.findViewById(R.id.rightResultText11);
        // Shows V followed by versionName; for example, versionName 2.1 shows V2.1. If getVersion
        // returns null, the text is left unset.
        PackageInfo mInfo = AppTools.getVersion(getActivity());

        if(mInfo != null){
            String local_version_code = mInfo.versionName;
            rightResultText11.setText("V"+local_version_code);
        }

        il_sc_station.findViewById(R.id.driver).setVisibility(View.GONE);
        il_sc_station.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);

        il_wangji= (LinearLayout) view.findViewById(R.id.il_wangji);
        il_wangji.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        il_wangji_titleText= (TextView) il_wangji.findViewById(R.id.titleText);
        il_wangji_titleText.setText("更改密码");
        il_wangji.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_wangji.setOnClickListener(this);
        il_wangji.findViewById(R.id.driver).setVisibility(View.GONE);

        //更改当前的设置界面
        LinearLayout il_version= (LinearLayout) view.findViewById(R.id.il_version);
        il_version.findViewById(R.id.starText).setVisibility(View.INVISIBLE);

        TextView il_version_titleText = (TextView) il_version.findViewById(R.id.titleText);
        il_version_titleText.setText("当前版本");
        TextView rightResultText22 = (TextView) il_version.findViewById(R.id.rightResultText11);
        PackageInfo mInfo2 = AppTools.getVersion(getActivity());
        if(mInfo2 != null){
            String local_version_code = mInfo2.versionName;
            rightResultText22.setText("V"+local_version_code);
        }

        il_version.findViewById(R.id.driver).setVisibility(View.GONE);
        il_version.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        mButton= (Button) view.findViewById(R.id.bt_next);
        // Handled in onClick: it logs in or asks to log out, depending on the stored key.
        mButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                // The key is reread at click time, so a login completed on another screen counts.
                mPreference.open("login_message");
                user_key = mPreference.getString("user_key", "");

                if (user_key.equals("")) {
                    IntentTools.getInstance().openActivity(LoginAct.class, getActivity());
                } else {
                    // When logged in, a confirm dialog is shown; this code does not itself clear
                    // user_key.
                    CustomDialog.showNoticeDialog("确定要退出吗?",
                            "确定", "取消", getActivity());
                }
                break;
            case R.id.il_butiejindu:
                mPreference.open("login_message");
                user_key = mPreference.getString("user_key", "");
                if (user_key.equals("")) {
                    intent.setClass(getActivity(),LoginAct.class);
                    // Started for a result, so onActivityResult can continue to profile management
                    // after the login.
                    startActivityForResult(intent,REQUEST_MESSAGE_CODE);
                } else {
                    intentMessage();
                }
                break;
            case R.id.il_wangji:
                mPreference.open("login_message");
                user_key = mPreference.getString("user_key", "");
                if (user_key.equals("")) {
                    intent.setClass(getActivity(),LoginAct.class);
                    startActivityForResult(intent,REQUES_CHANGE_CODE);
                } else {
                    bundle.putString("flag", "find_two");
                    // Opens RegisterAct with flag set to find_two, the same as the path after a
                    // login in onActivityResult.
                    IntentTools.getInstance().openActivity(getActivity(), RegisterAct.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Region parts are joined with no separator; for example, parts A, B, C and D give ABCD.
     * Appending an empty string turns a null field into the text null.
     */
    private void intentMessage() {
        String id_str = id_province+id_city+id_county+id_township;
        String id_str_details = id_address+"";

        String now_str = now_province+now_city+now_county+now_township;
        String now_str_details = now_address+"";
        bundle.putInt("type",type);
        bundle.putString("Avatar",Avatar);
        bundle.putString("Name",Name+"");
        bundle.putString("idcard",id_number+"");
        bundle.putString("id_str",id_str+"");
        bundle.putString("id_str_details",id_str_details+"");
        bundle.putString("now_str",now_str+"");
        bundle.putString("now_str_details",now_str_details+"");

        bundle.putString("now_province",now_province+"");
        bundle.putString("now_city",now_city+"");
        bundle.putString("now_county",now_county+"");
        bundle.putString("now_township",now_township+"");

        bundle.putString("id_province",id_province+"");
        bundle.putString("id_city",id_city+"");
        bundle.putString("id_county",id_county+"");
        bundle.putString("id_township",id_township+"");

        bundle.putString("now_xian_area_code",now_xian_area_code+"");

        bundle.putString("phone",mobile+"");
        // Type 30 goes to the manager screen with state and area extras and returns early; every
        // other type goes to the personal screen.
        if (type == 30) {//管理员：所属地区
            bundle.putString("ffffff", "true");
            bundle.putInt("state", state);
            bundle.putString("areacode", areacode + "");
            bundle.putString("suoshu_address", areaname + "");
            IntentTools.getInstance().openActivity(getActivity(), zhuce_GuanLiAct.class, bundle);
            return;
        }
        IntentTools.getInstance().openActivity(getActivity(), zhuce_GeRenAct.class, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentActivity activity= getActivity();
        // Acts only on RESULT_OK, so a cancelled login does nothing.
        if(resultCode == activity.RESULT_OK){
            switch (requestCode) {
                case REQUEST_MESSAGE_CODE://个人资料管理：onResume 取到资料后再打开
                    toMessage = true;
                    break;
                case REQUEST_QUERY_CODE://修改进度 - 进度查询
                    IntentTools.getInstance().openActivity(Select_Progress_Edit.class,getActivity());
                    break;
                case REQUES_CHANGE_CODE://修改密码
                    // Reuses the shared bundle, which also still holds any profile keys put by
                    // earlier intentMessage calls.
                    bundle.putString("flag", "find_two");
                    IntentTools.getInstance().openActivity(getActivity(), RegisterAct.class, bundle);
                    break;
            }

        }
    }
}
