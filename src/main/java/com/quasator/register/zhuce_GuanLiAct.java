/*
 * Edits a user's profile: an avatar image, a name and an owning region, with the other rows of the
 * shared layout hidden. Starting values come from the launching intent's extras, and setdata
 * copies them into the views when the "ffffff" extra is "true". Tapping the avatar row opens
 * ShowUserPop. A camera or album image is uploaded by toUploadFile through PostImage, which
 * replies on handler messages 100 or 99; on 100 the returned text becomes the avatar field. The
 * region row starts DiDian2Activity, and locaAddress then reads the chosen region from ACache into
 * areaname and areacode. Submitting sends name, avatar and region through RequestData, whose reply
 * arrives in success.
 */
package com.quasator.register;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.custom.CircleImageView;
import com.alvetia.mylibrary.custom.CustomDialog;
import com.alvetia.mylibrary.custom.ShowUserPop;
import com.alvetia.mylibrary.network.PostImage;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.photoutils.activity.PhotoSelectedAct;
import com.alvetia.mylibrary.photoutils.bean.PhotoUpBean;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.alvetia.subsidy.operation.sc_operation.AddressContentBean;
import com.quasator.R;
import com.quasator.login_register.LoginAct;
import com.quasator.setting.bean.Date_bean;
import com.alvetia.subsidy.operation.weixiubang_address.DiDian2Activity;
import com.alvetia.subsidy.operation.weixiubang_address.ACache;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class zhuce_GuanLiAct extends BaseActivity implements View.OnClickListener,
        ShowUserPop.PicOnClickListener, RequestData.MyCallBack,PostImage.OnUploadProcessListener {


    /**
     * Request code for the album picker; onActivityResult uploads the local path of the returned
     * PhotoUpBean.
     */
    private static final int RESULT_FROMALBUM = 1;
    /**
     * Matched in onActivityResult for a camera result, which uploads the path that takePic stored
     * beforehand.
     */
    private static final int REQUEST_CODE_TAKEPIC = 2;
    // 申请权限
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Rows are included layouts that reuse the same child ids such as titleText and
     * rightResultText, so each child is looked up inside its own row container.
     */
    private LinearLayout il_change_image = null;
    private CircleImageView iv_change = null;
    private TextView il_ID_starText = null;
    private TextView il_ID_titleText = null;
    private EditText il_ID_rightResultText = null;
    private LinearLayout il_ICname = null;
    private LinearLayout il_name;
    private LinearLayout il_shenfen;
    private LinearLayout il_xiangzhen;
    private LinearLayout il_cunzu;
    private LinearLayout il_ID;
    private LinearLayout il_IDaddress;
    private LinearLayout il_IDaddress_details;
    private LinearLayout il_nowaddress;
    private LinearLayout il_nowIDaddress_details;
    private LinearLayout il_phone;
    private EditText il_ICname_details_rightResultText = null;
    private EditText il_name_rightResultText = null;
    private ImageView mManImageView;
    private ImageView mWomanImageView = null;
    private EditText il_idcard_rightResultText;
    private EditText il_phone_rightResultText;
    private TextView il_shenfen_rightResultText;
    private TextView il_xiangzhen_rightResultText;
    private TextView il_cunzu_rightResultText;
    private TextView il_shenfen_titleText;
    private TextView il_name_titleText;
    private TextView il_ICname_details_titleText;
    private TextView il_phone_titleText;
    private TextView il_IDaddress_titleText;
    private TextView il_IDaddress_details_titleText;
    private TextView il_phone_starText;
    private TextView il_ICname_starText;
    private TextView il_nowaddress_titleText;
    private TextView il_nowaddress_rightResultText;
    private TextView il_IDaddress_details_starText;
    private TextView il_nowIDaddress_details_titleText;
    private TextView il_nowIDaddress_details_starText;
    private EditText il_IDaddress_details_rightResultText;
    private TextView il_IDaddress_rightResultText;
    /**
     * Created anew on each avatar-row tap and dismissed on any OK activity result and in onPause.
     */
    private ShowUserPop showUserPop = null;
    /**
     * Local image file path, set by takePic or by the album result; it is both the file uploaded
     * and the image shown after a successful upload.
     */
    private String path = "";
    /**
     * Static, so one loading dialog reference is shared by every instance; it is created in
     * showDialog and cleared on upload reply or onDestroy.
     */
    private static Dialog mLoading = null;
    /**
     * Only set from the extras or from an upload reply; it is the value sent as "avatar" on
     * submit, not the local path.
     */
    public String str_address = "";
    private int if_address = 0;
    /**
     * Request codes for the region picker; both results are read back from the same cache entry by
     * locaAddress, differing only in the target TextView.
     */
    private final int REQUEST_REGION_CODE = 4;
    private final int REQUEST_REGION_NOW = 3;
    private ACache mCache = null;
    private AddressContentBean mAddressContentBean = null;
    /**
     * Region levels two to six copied from the cached AddressContentBean; only levels two to five
     * feed areaname and only level five feeds areacode.
     */
    private String region_name2 = "", region_name3 = "", region_name4 = "", region_name5 = "",region_name6 = "";
    private String region_id2 = "", region_id3 = "", region_id4 = "",region_id5="";
    private int region_id6 = 0;
    private BDLocation bdLocation = null;
    private final int GOUJIZHE = 5;
    public String avatar = "";
    /**
     * Receives upload results from PostImage, which is handed this handler in toUploadFile;
     * messages run on the main thread, so views can be touched here.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Success: the message object is the server's text for the stored image, kept in
                // avatar for the later submit.
                case 100:
                    if (mLoading != null) {
                        mLoading.dismiss();
                        mLoading = null;
                    }
                    String str = (String) msg.obj;
                    avatar = str;
                    //图片路径
                    ShowMessage.showToast(getApplication(), "上传成功！");
                    // Clearing the current drawable before Glide loads the local file keeps the
                    // old avatar from showing while the new one decodes.
                    iv_change.setImageResource(0);
                    Glide.with(zhuce_GuanLiAct.this).load(path).dontAnimate().fitCenter().into(iv_change);
                    break;
                // Failure: the message object is the error text shown as a toast.
                case 99:
                    if (mLoading != null) {
                        mLoading.dismiss();
                        mLoading = null;
                    }
                    String str1 = (String) msg.obj;
                    ShowMessage.showToast(zhuce_GuanLiAct.this, str1);
                    break;
            }
        }
    };
    private String str_shenfen = "";
    private String shenfenid = "";
    private String str_address_detail = "";
    private String str_id_detail = "";
    private String str_name_detail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydata3, R.string.title_persondata);
        // Registers this activity in two application-wide groups; onDestroy removes it from both,
        // and success removes it from the second before finishing.
        CustomApplication.getInstance().addGroupActivity(this);
        CustomApplication.getInstance().addLsActivity(this);
        setUpView();
    }

    private void showDialog() {
        mLoading = CustomDialog.createLoadingDialog(this);
        mLoading.show();
    }

    @Override
    protected void setUpView() {
        // If the intent has no extras, getExtras returns null and the catch leaves every field at
        // its default, so fffff stays "false" and TYPE and state stay 0.
        try {
            mBundle = getIntent().getExtras();
            // Appending "" turns a missing string extra into the text "null", which is not empty
            // and therefore passes the emptiness checks in RequestData.
            fffff=mBundle.getString("ffffff")+"";
            TYPE=mBundle.getInt("type");
            state=mBundle.getInt("state");
            avatar=mBundle.getString("Avatar","");
            name=mBundle.getString("Name")+"";
            areacode=mBundle.getString("areacode")+"";
            areaname=mBundle.getString("suoshu_address")+"";
        }catch (NullPointerException e){

        }
        mPreference = new PreferenceService(this);
        mPreference.open("login_message");
        user_key = mPreference.getString("user_key", "");
        // Without a stored user_key the login screen is opened, but setup still continues for this
        // activity.
        if ("".equals(user_key)) {
            IntentTools.getInstance().openActivity(LoginAct.class, this);
        }
        mCache = ACache.get(this);
        //头像
        il_change_image = (LinearLayout) findViewById(R.id.il_change_image);
        TextView resultText = (TextView) il_change_image.findViewById(R.id.resultText);
        resultText.setText("头    像");
        iv_change = (CircleImageView) il_change_image.findViewById(R.id.iv_change);
       ImageView  iv_image = (ImageView) il_change_image.findViewById(R.id.iv_image);
        iv_image.setBackgroundResource(R.mipmap.bt_jump);
        il_change_image.setOnClickListener(this);
        //姓名
        il_name = (LinearLayout) findViewById(R.id.il_name);
        il_name_titleText = (TextView) il_name.findViewById(R.id.titleText);
        il_name_titleText.setText("姓    名");
        il_name_rightResultText = (EditText) il_name.findViewById(R.id.rightResultText);
        il_name.setOnClickListener(this);
        ImageView   driver= (ImageView) il_name.findViewById(R.id.driver);
        driver.setVisibility(View.GONE);
        //身    份
        LinearLayout ll_shenfen = (LinearLayout) findViewById(R.id.sexLayout);
        ll_shenfen.setVisibility(View.GONE);
        il_shenfen = (LinearLayout) findViewById(R.id.il_shenfen);
        il_shenfen.setVisibility(View.GONE);
        //证件地址
        il_IDaddress = (LinearLayout) findViewById(R.id.il_IDaddress);
        il_IDaddress.setVisibility(View.GONE);
        //证件地址详细
        il_IDaddress_details = (LinearLayout) findViewById(R.id.il_IDaddress_details);
        il_IDaddress_details.setVisibility(View.GONE);
        //现地址
        il_nowaddress = (LinearLayout) findViewById(R.id.il_nowaddress);
        il_nowaddress_titleText = (TextView) il_nowaddress.findViewById(R.id.titleText);
        il_nowaddress_titleText.setText("所属地区");
        il_nowaddress_rightResultText = (TextView) il_nowaddress.findViewById(R.id.rightResultText11);
        il_nowaddress_rightResultText.setHint("请选择所属地区（必选）");
       ImageView arrowImage= (ImageView)il_nowaddress.findViewById(R.id.arrowImage);
        // TYPE 30 makes the name read-only and leaves the region row without a click listener, so
        // the prefilled values from the extras are what gets submitted.
        if (TYPE==30){
            il_name_rightResultText.setFocusable(false);
            il_name_rightResultText.setFocusableInTouchMode(false);
            arrowImage.setVisibility(View.GONE);
        }else {
            il_name_rightResultText.setHint("请填写姓名");
        il_nowaddress.setOnClickListener(this);
            arrowImage.setVisibility(View.VISIBLE);
        }
        ImageView   driver2= (ImageView) il_nowaddress.findViewById(R.id.driver);
        driver2.setVisibility(View.GONE);
        //现地址详细
        il_nowIDaddress_details = (LinearLayout) findViewById(R.id.il_nowIDaddress_details);
        il_nowIDaddress_details.setVisibility(View.GONE);
        //电话
        il_phone = (LinearLayout) findViewById(R.id.il_phone);
        il_phone.setVisibility(View.GONE);
        Button bt_submit = (Button) findViewById(R.id.bt_submit);
        bt_submit.setVisibility(View.VISIBLE);
        bt_submit.setOnClickListener(this);
        // Prefill only happens when the launcher passes "true" under this key; otherwise the
        // fields keep their values but the views stay empty.
        if ("true".equals(fffff)){
            setdata();
        }
    }
    /**
     * 填充已有资料
     */
    private void setdata() {

        // The avatar here is a remote reference from the extras, loaded only when non-empty; the
        // name and region text are set unconditionally.
        if (avatar != null && !"".equals(avatar)) {
            Glide.with(this).load(avatar).dontAnimate().fitCenter()
                    .into(iv_change);

        }
            il_name_rightResultText.setText(""+name);
            il_nowaddress_rightResultText.setText(""+areaname);
    }
    private PreferenceService mPreference = null;
    private RequestData mRequestData = null;
    private String url = "";
    private String user_key = "";
    private Date_bean regionsResult = null;

    /**
     * Builds the profile update request, adding each parameter only when its text is non-empty,
     * signs the map with UrlSignTools and posts it; the reply comes back through success.
     */
    private void RequestData() {
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        Map<String, String> map = new HashMap<String, String>();
        if (!"".equals("" + user_key)) {
            map.put("user_key", "" + user_key);//           user_key		string		用户key
        }
        if (!"".equals("" + name)) {
            map.put("name", "" + name);//           name		string		姓名
        }
        if (!"".equals("" + avatar)) {
            map.put("avatar", "" + avatar);//           avatar		string		头像
        }
        if (!"".equals("" + areacode)) {
            map.put("areacode", "" + areacode);//           areacode		string		所属地区-CODE
        }
        if (!"".equals("" + areaname)) {
            map.put("areaname", "" + areaname);//           areaname		string		所属地区-name
        }
        try {
            RequestParams params = UrlSignTools.getSignature(map);
            // Endpoint choice example: TYPE 0 gives update_management; TYPE 30 with state 10 gives
            // change_profile; TYPE 30 with state 0 or 20 gives update_management; any other state
            // leaves url at its previous value.
            if ("".equals("" + TYPE) || "0".equals("" + TYPE)) {
                url = "user/update_management.do";
            } else {
                if (state==0||state==20){
                    url = "user/update_management.do";
                }
                if (state==10){
                    url = "user/change_profile.do";
                }
            }
            LogTools.e("===>user/update_management.do = " + url);
            mRequestData.getData("http://203.0.113.10:18002/butieapp/" + url, params);
        } catch (IOException e) {
            LogTools.e("===>user/update_management.do = " + e);
        }
    }

    private final int CODE_NAME = 666;
    private final int CODE_ID = 777;
    private final int CODE_ADDRESS = 888;
    private EditText il_nowIDaddress_details_rightResultText = null;

    /**
     * Handles the submit reply; a null parse result and any code other than the two below are
     * ignored silently.
     */
    @Override
    public void success(String json) {
        regionsResult = FastJsonTools.getBean(json, Date_bean.class);
        if (regionsResult != null) {
            switch (regionsResult.getCode()) {
                // The server's own message is shown and the screen stays open so the user can
                // retry.
                case 100000:
                    ShowMessage.showToast(this, regionsResult.getMsg());
                    break;
                // On success the login_message preferences get login_type 30 and state 0, then the
                // activity finishes.
                case 111111:
                    mPreference.open("login_message");
                    mPreference.putInt("login_type", 30);
                    mPreference.putInt("state",0);
                    mPreference.commit();
                    ShowMessage.showToast(this, "提交成功！");
                    CustomApplication.getInstance().removeLsActivity(this);
                    mBundle = new Bundle();
                    mBundle.putString("state", "0");
                    finish();
                    break;
            }
        }
    }
    private String name="";
    private String areaname="";
    private Bundle mBundle=null;
    private String fffff="false";
    private String areacode="";
    private int TYPE=0;
    private int state=0;
    /**
     * Handles submit, avatar and region taps; BaseActivity's onClick runs first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_submit:
                // TYPE 30 submits the extras values without checking them; other types need a
                // non-empty name and region text first.
                if (TYPE==30){
                    RequestData();
                }else {
                    if ("".equals(il_name_rightResultText.getText().toString())){
                        ShowMessage.showToast(getApplication(), "请填写姓名");
                    }else  if ("".equals(il_nowaddress_rightResultText.getText().toString())){
                        ShowMessage.showToast(getApplication(), "请选择所属地区");
                    } else {
                        // Only the name is read back from its EditText; areaname and areacode come
                        // from the extras or from locaAddress, not from the TextView.
                        name=il_name_rightResultText.getText().toString();
                        RequestData();
                    }
                }

                break;
            case R.id.il_change_image:

                // On API 23 and above, storage permission is requested with code 11 when write
                // access is missing; the popup below is shown right after, without waiting for the
                // user's answer.
                if (Build.VERSION.SDK_INT >= 23) {
                    //判断是否有权限
                    int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    //若没有权限，申请权限
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                this,
                                PERMISSIONS_STORAGE,
                                11
                        );
                    }
                }
                showUserPop = new ShowUserPop(this);
                showUserPop.initPhotoView();
                showUserPop.initListener();
                showUserPop.showUserPhotoPopupWindow();
                break;
            case R.id.il_nowaddress:
                    // The shared flag is reset before starting the picker with extra flag 1; the
                    // chosen region is read back from the cache once this code returns RESULT_OK.
                    Constant.flag = 0;
                    startActivityForResult(new Intent().putExtra("flag", 1).setClass(this, DiDian2Activity.class), REQUEST_REGION_NOW);
                break;
        }
    }

    @Override
    public void takePic() {
        // Stores the path the popup reports for the camera picture so the later camera result can
        // upload it.
        path = showUserPop.makePic();
    }

    @Override
    public void fromAlbum() {
        Intent intent = new Intent(this, PhotoSelectedAct.class);

        startActivityForResult(intent, RESULT_FROMALBUM);
    }

    /**
     * Dismisses a dialog still showing from an upload so the window is not left attached after the
     * activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoading != null) {
            mLoading.dismiss();
            mLoading = null;
        }
        CustomApplication.getInstance().remove(this);
        CustomApplication.getInstance().removeLsActivity(this);
    }

    /**
     * Shows the loading dialog, then has the PostImage singleton send the file under the "photo"
     * field with the given "type" value; both callers pass "2".
     */
    public void toUploadFile(String fileName, String p) {
        showDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", p);
        String fileKey = "photo";
        PostImage uploadUtil = PostImage.getInstance();
        uploadUtil.setOnUploadProcessListener(this);
        uploadUtil.uploadFiles(this, handler, fileName, fileKey,
                "http://203.0.113.10:18002/butieapp/uploadutil/upload.do", params);
    }

    /**
     * Only RESULT_OK is handled; a cancelled camera, album or region pick changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (showUserPop != null) {
                showUserPop.disPop();
            }
            switch (requestCode) {
                case RESULT_FROMALBUM:
                    if (data != null) {
                        // The picker returns a PhotoUpBean under "bean"; its local path replaces
                        // path before upload.
                        PhotoUpBean beans = (PhotoUpBean) data.getSerializableExtra("bean");
                        path = beans.getLocalPath();
                        try {
                            // An empty path skips the upload, and an IllegalArgumentException from
                            // it is swallowed, so nothing is shown in either case.
                            if (!"".equals(path)) {
                                toUploadFile(path, "2");


                            }
                        } catch (IllegalArgumentException e) {

                        }
                    }
                    break;
                case REQUEST_CODE_TAKEPIC:
                    try {
                        if (!"".equals(path)) {
                            toUploadFile(path, "2");
                        }
                    } catch (IllegalArgumentException e) {

                    }
                    break;
                case REQUEST_REGION_NOW:
                    locaAddress(il_nowaddress_rightResultText);
                    break;
                case REQUEST_REGION_CODE:
                    locaAddress(il_IDaddress_rightResultText);
                    break;
                case GOUJIZHE:
                    if (data != null) {
                        Bundle b2 = data.getExtras();
                        str_shenfen = b2.getString("bean");
                        shenfenid = b2.getInt("bean_id", 0) + "";
                        il_shenfen_rightResultText.setHint("");
                        il_shenfen_rightResultText.setText(str_shenfen);
                    }
                    break;
                default:
                    if (requestCode == CODE_NAME) {
                        str_name_detail = data.getExtras().getString("str");
                        il_name_rightResultText.setText("" + str_name_detail);
                    } else if (requestCode == CODE_ID) {
                        str_id_detail = data.getExtras().getString("str");
                        il_IDaddress_details_rightResultText.setText("" + str_id_detail);
                    } else if (requestCode == CODE_ADDRESS) {
                        if (data != null) {
                            str_address_detail = data.getExtras().getString("str");
                            il_nowIDaddress_details_rightResultText.setText("" + str_address_detail);
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Progress and completion callbacks from PostImage are left empty; this activity learns the
     * upload outcome only through handler messages 100 and 99.
     */
    @Override
    public void onUploadProcess(int uploadSize) {
    }

    @Override
    public void onUploadDone(int responseCode, String responseMsg) {

    }

    @Override
    public void initUpload(int fileSize) {

    }
    /**
     * 读取缓存中选择的地区并显示
     */
    private void locaAddress(TextView tv_text) {
        mAddressContentBean = (AddressContentBean) mCache.getAsObject("submit_address");
        if (mAddressContentBean != null) {
            region_id2 = mAddressContentBean.getRegion_id2();
            region_id3 = mAddressContentBean.getRegion_id3();
            region_id4 = mAddressContentBean.getRegion_id4();
            region_id5 = mAddressContentBean.getRegion_id5();
            region_id6 = mAddressContentBean.getRegion_id6();
            region_name2 = mAddressContentBean.getRegion_name2();
            region_name3 = mAddressContentBean.getRegion_name3();
            region_name4 = mAddressContentBean.getRegion_name4();
            region_name5 = mAddressContentBean.getRegion_name5();
            region_name6 = mAddressContentBean.getRegion_name6();
            // Names are joined with no separator, for example levels "A", "B", "C", "D" give
            // "ABCD"; areacode takes the level-five id alone.
            areaname=region_name2 + region_name3 + region_name4+region_name5;
            areacode=region_id5;
            tv_text.setText(region_name2 + region_name3 + region_name4 + region_name5);
        }
    }

    /**
     * The photo popup is closed whenever the activity leaves the foreground, such as when the
     * camera or album screen opens.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (showUserPop != null) {
            showUserPop.disPop();
        }
    }
}
