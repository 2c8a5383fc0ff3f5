/*
 * Profile-editing screen that pre-fills nickname, phone, address and avatar from intent extras,
 * lets the user pick an address, take or choose, crop and upload a photo, then posts the collected
 * fields as a signed request. State builds up across callbacks: onActivityResult fills address
 * parts from the ACache entry "submit_address", the upload Handler stores the server's returned
 * avatar string, and the submit button reads the text fields just before RequestData builds the
 * map. The type extra chooses between two profile endpoints, and success handles the reply.
 */
package com.quasator.register;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.cropimageview.EditImageActivity;
import com.alvetia.mylibrary.cropimageview.EditImageutils;
import com.alvetia.mylibrary.cropimageview.utils.FileUtils;
import com.alvetia.mylibrary.custom.CircleImageView;
import com.alvetia.mylibrary.custom.CustomDialog;
import com.alvetia.mylibrary.custom.ShowUserPop;
import com.alvetia.mylibrary.network.PostImage;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.alvetia.subsidy.operation.sc_operation.AddressContentBean;
import com.quasator.R;
import com.quasator.setting.bean.Date_bean;
import com.alvetia.subsidy.operation.weixiubang_address.DiDian2Activity;
import com.alvetia.subsidy.operation.weixiubang_address.ACache;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Also receives the photo-popup callbacks takePic and fromAlbum, the network callback success, and
 * three upload-progress callbacks that do nothing here.
 */
public class zhuce_GeRenAct extends BaseActivity implements View.OnClickListener,ShowUserPop.PicOnClickListener, RequestData.MyCallBack, PostImage.OnUploadProcessListener {
    /**
     * Codes matched in onActivityResult; since this class never passes 1 or 2 itself, the album
     * and camera codes must equal those EditImageutils uses when it launches those screens.
     */
    private final static int ACTION_REQUEST_EDITIMAGE = 10; //编辑imageactivity
    private static final int REQUEST_CODE_TAKEPIC = 2;//上传图片--拍照
    private static final int RESULT_FROMALBUM = 1;//上传图片--相册

    /**
     * onRequestPermissionsResult compares against the literals 3 and 4, which equal these two
     * constants.
     */
    private static final int REQUEST_PERMISSON_SORAGE = 3;//读写权限
    private static final int REQUEST_PERMISSON_CAMERA = 4;//相机权限

    private LinearLayout il_change_image = null;
    private TextView il_phone_titleText = null;
    private EditText il_phone_rightResultText = null;
    private TextView il_phone_starText = null;
    private CircleImageView iv_change = null;//用户头像
    private ShowUserPop showUserPop = null;

    /**
     * Activity-result codes and permission codes are separate spaces, so REQUEST_REGION_NOW
     * sharing the value 3 with the storage permission code causes no clash.
     */
    private final int REQUEST_REGION_CODE = 4;
    private final int REQUEST_REGION_NOW = 3;

    private ACache mCache = null;
    private AddressContentBean mAddressContentBean = null;
    /**
     * Province, city, county and township names copied from the cached address; region_id4 is the
     * county id used as the fallback area code.
     */
    private String region_name2 = "",region_name3 = "",region_name4 = "",region_name5 = "";
    private String region_id4 = ""; //区县地址的

    private final int GOUJIZHE = 5;
    private TextView il_nowaddress_titleText, il_nowaddress_rightResultText;
    private TextView il_name_titleText;
    private String str_name_detail = "", str_shenfen="", path = "";
    private PreferenceService mPreference = null;
    private RequestData mRequestData = null;
    private Date_bean regionsResult = null;
    /**
     * Result codes handled in onActivityResult: GOUJIZHE stores an extra in str_shenfen, CODE_NAME
     * sets the nickname field.
     */
    private final int CODE_NAME = 666;
    private EditText il_name_rightResultText = null;

    /**
     * Address parts sent by RequestData; locaAddress overwrites the four now_* region names, while
     * address and now_address come only from the intent extras.
     */
    private  String address = "",now_sheng = "",now_shi = "",now_xian = "",now_xiangz = "",now_address = "";


    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };
    /**
     * Profile values loaded from the extras in setUpView; RequestData sends each one that is
     * non-empty.
     */
    private String Avatar = "",Name = "" , idcard = "", id_str = "", now_str = "", phone = "",user_key = "";
    private String url = "";
    /**
     * Region id sent as now_xian_area_code: the township id when the picker supplied one,
     * otherwise the county id.
     */
    private String areacode = "";
    private Bundle mBundle = null;
    private Dialog mLoading = null;
    /**
     * 10 routes the submit to the change endpoint; any other value, including the default 0, uses
     * the update endpoint.
     */
    private int type = 0;
    private LinearLayout il_name, il_nowaddress;
    private TextView il_name_starText;

    private LinearLayout il_phone;//电话
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydata2, R.string.title_persondata);
        CustomApplication.getInstance().addGroupActivity(this);
        setUpView();
    }
    @Override
    protected void setUpView() {
        // With no extras, getExtras returns null and the first call throws a NullPointerException,
        // which is swallowed, leaving every field at its default.
        try{
            mBundle = getIntent().getExtras();
            type = mBundle.getInt("type");//为10时提交到信息修改接口
            // Only Avatar uses the two-argument getString, so a missing key yields "" rather than
            // null.
            Avatar = mBundle.getString("Avatar", "");//头像
            Name = "" + mBundle.getString("Name");//姓名
            idcard = "" + mBundle.getString("idcard");//身份证号
            areacode = "" + mBundle.getString("now_xian_area_code");//区域码
            id_str = "" + mBundle.getString("id_str");//户籍地址
            now_str = "" + mBundle.getString("now_str");//现居地
            address = "" + mBundle.getString("id_str_details");
            now_sheng = "" + mBundle.getString("now_province");
            now_shi = "" + mBundle.getString("now_city");
            now_xian = "" + mBundle.getString("now_county");
            // phone is not prefixed and may be null; setdata tests it with TextUtils.isEmpty,
            // which treats null as empty.
            phone = mBundle.getString("phone");//电话
            now_xiangz = "" + mBundle.getString("now_township");
            now_address = "" + mBundle.getString("now_str_details");
        }catch (NullPointerException e){}
        mPreference = new PreferenceService(this);
        mPreference.open("login_message");
        // The stored user key is sent with every profile request.
        user_key = mPreference.getString("user_key", "");
        LogTools.e("===>user/profile.do");
        // Cache from which locaAddress reads the address chosen in DiDian2Activity.
        mCache = ACache.get(this);//本地缓存，地址sheng shi xian缓存

        // Each row is an included layout, so its child views are looked up inside the row
        // container by shared ids such as titleText and rightResultText.
        il_change_image = (LinearLayout)findViewById(R.id.il_change_image);
        ((TextView)il_change_image.findViewById(R.id.resultText)).setText("用户头像");
        iv_change = (CircleImageView)il_change_image.findViewById(R.id.iv_change);
        il_change_image.findViewById(R.id.iv_image).setBackgroundResource(R.mipmap.bt_jump);
        il_change_image.setOnClickListener(this);
        //姓名

        il_name = (LinearLayout)findViewById(R.id.il_name);
        il_name_starText = (TextView)il_name.findViewById(R.id.starText);
        il_name_starText.setVisibility(View.INVISIBLE);
        il_name_titleText = (TextView)il_name.findViewById(R.id.titleText);
        il_name_titleText.setText("昵          称");
        il_name_rightResultText = (EditText)il_name.findViewById(R.id.rightResultText);
        il_name_rightResultText.setHint("请输入昵称");
        il_name.setOnClickListener(this);

        //现居地址
        il_nowaddress = (LinearLayout)findViewById(R.id.il_nowaddress);
        il_nowaddress.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        il_nowaddress_titleText = (TextView)il_nowaddress.findViewById(R.id.titleText);
        il_nowaddress_titleText.setText("户籍地址");
        // This row's value view is a TextView with id rightResultText11, filled by locaAddress
        // once the picker returns.
        il_nowaddress_rightResultText = (TextView)il_nowaddress.findViewById(R.id.rightResultText11);
        il_nowaddress_rightResultText.setHint("请选择地址");
        il_nowaddress.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_nowaddress.findViewById(R.id.driver).setVisibility(View.GONE);
        il_nowaddress.setOnClickListener(this);
        //手机=====
        il_phone = (LinearLayout)findViewById(R.id.il_phone);
        il_phone_starText = (TextView)il_phone.findViewById(R.id.starText);
        il_phone_starText.setVisibility(View.INVISIBLE);
        il_phone_titleText = (TextView)il_phone.findViewById(R.id.titleText);
        il_phone_titleText.setText("联系电话");
        il_phone_rightResultText = (EditText)il_phone.findViewById(R.id.rightResultText);
        il_phone_rightResultText.setHint("请填写联系电话");
        // The phone field opens a numeric keyboard that also accepts a decimal point.
        il_phone_rightResultText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        Button bt_submit = (Button)findViewById(R.id.bt_submit);
        bt_submit.setVisibility(View.VISIBLE);
        bt_submit.setOnClickListener(this);

        // Must run after every view above is bound, because it writes into them.
        setdata();
    }

    /**
     * Copies the non-empty values from the extras into the views; the avatar is loaded by Glide
     * from the Avatar string.
     */
    private void setdata() {
        if(!TextUtils.isEmpty(Avatar)){
            Glide.with(this).load(Avatar).dontAnimate().fitCenter().into(iv_change);
        }
        if(!TextUtils.isEmpty(Name)){
            il_name_rightResultText.setText("" + Name);
        }
        if(!TextUtils.isEmpty(phone)){
            il_phone_rightResultText.setText("" + phone);
        }
        if(!TextUtils.isEmpty(now_str)){
            il_nowaddress_rightResultText.setText("" + now_str);
        }


    }

    /**
     * Builds the parameter map from the non-empty fields, signs it with UrlSignTools and posts it;
     * the reply arrives in success.
     */
    private void RequestData() {
        // Created on first submit and reused afterwards.
        if(mRequestData == null){
            mRequestData = new RequestData(this);
        }
        Map<String,String> map = new HashMap<String,String>();
        if(!"".equals("" + user_key)){
            map.put("user_key", "" + user_key);
        }
        if(!"".equals("" + Avatar)){
            map.put("avatar", "" + Avatar);
        }
        if(!"".equals("" + Name)){
            map.put("name","" + Name);
        }
        if(!"".equals("" + address)){
            map.put("address","" + address);
        }
        if(!"".equals("" + now_sheng)){
            map.put("now_sheng",""+now_sheng);
        }
        if(!"".equals("" + now_shi)){
            map.put("now_shi","" + now_shi);
        }
        if(!"".equals("" + now_xian)){
            map.put("now_xian","" + now_xian);
        }
        //乡镇
        if(!"".equals("" + now_xiangz)){
            map.put("now_xiangz","" + now_xiangz);
        }
        //详细地址
        if(!"".equals("" + now_address)){
            map.put("now_address","" + now_address);
        }


        if(!"".equals("" + areacode)){
            map.put("now_xian_area_code", "" + areacode);
        }
        LogTools.e("===区域码 = " + areacode);
        try {
            // getSignature can throw IOException; then only a log line is written and no request
            // goes out.
            RequestParams params = UrlSignTools.getSignature(map);
            if(type != 10){
                url = "user/update_profile.do";
            }else{
                url = "user/change_profile.do";
            }
            LogTools.e("===> " + url);
            mRequestData.getData("http://203.0.113.10:18002/butieapp/" + url,params);
        } catch (IOException e) {
            LogTools.e("===>user/update_profile.do= " + e);
        }
    }

    @Override
    public void success(String json) {
        // The reply JSON is parsed into Date_bean; a null bean is ignored.
        regionsResult = FastJsonTools.getBean(json, Date_bean.class);
        if(regionsResult != null){
            // Code 111111 stores login_type 10, shows the message, closes the activity group and
            // this screen; code 100000 only shows the message; any other code does nothing.
            switch(regionsResult.getCode()){
                case 111111:
                    mPreference.open("login_message");
                    mPreference.putInt("login_type",10);
                    mPreference.commit();
                    ShowMessage.showToast(zhuce_GeRenAct.this, regionsResult.getMsg());
                    CustomApplication.getInstance().exitLsActivity();
                    finish();
                    break;
                case 100000:
                    ShowMessage.showToast(zhuce_GeRenAct.this, regionsResult.getMsg());
                    break;
            }
        }
    }

    /**
     * Matches a 15-digit form (first digit 1–9, seven digits, month 00–12, a day field, three
     * digits) or an 18-character form (six digits, four-digit year starting 1–9, month, day, three
     * digits, then a digit or X); e.g. 110105199003071234 fits the second pattern as 110105, 1990,
     * 03, 07, 123, 4.
     */
    public boolean checkNum(String num) {
        String regexp1 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
        String regexp2 = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$";
        Pattern pattern1 = Pattern.compile(regexp1);
        Pattern pattern2 = Pattern.compile(regexp2);
        Matcher matcher1 = pattern1.matcher(num);
        Matcher matcher2 = pattern2.matcher(num);
        return matcher1.find() || matcher2.find();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.il_IDaddress:
                // Constant.flag is a static value; it is reset to 0 before each picker launch.
                Constant.flag = 0;
                startActivityForResult(new Intent()
                                .putExtra("flag",2)
                                .putExtra("flags", "2")
                                .setClass(this, DiDian2Activity.class),REQUEST_REGION_CODE);
                break;
            case R.id.il_nowaddress:
                Constant.flag = 0;
                // The picker's choice is not read from the result intent; onActivityResult reads
                // it from the cache under REQUEST_REGION_NOW.
                startActivityForResult(new Intent()
                                .putExtra("flag",1)
                                .putExtra("flags", "1")
                                .putExtra("id", 1)
                                .setClass(this, DiDian2Activity.class),
                        REQUEST_REGION_NOW);

                break;
            case R.id.bt_submit:
                //提交
                Name = il_name_rightResultText.getText().toString();
                now_str = il_nowaddress_rightResultText.getText().toString();
                RequestData();
                break;
            case R.id.il_change_image://上传头像（拍摄照片还是从相册选择，去系统读写权限）
                // From Android 6.0 storage permission is requested when missing, and the photo
                // popup below is shown straight away without waiting for the answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    int permission= ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission!= PackageManager.PERMISSION_GRANTED){
                        // We don't have permission so prompt the user
                        ActivityCompat.requestPermissions(
                                this,
                                PERMISSIONS_STORAGE,
                                11
                        );
                    }
                }
                // A new popup is built on each tap; the field keeps the latest so onPause and
                // onActivityResult can dismiss it.
                showUserPop = new ShowUserPop(this);//弹出对话框
                showUserPop.initPhotoView();
                showUserPop.initListener();
                showUserPop.showUserPhotoPopupWindow();
                break;
            default:
                break;
        }
    }


    @Override
    public void takePic() {
        // editImageutils starts as null, so every user creates it on first need; the same check
        // repeats in fromAlbum, the permission callback and onActivityResult.
        if(this.editImageutils == null){
            this.editImageutils = new EditImageutils(this);
        }
        this.editImageutils.takePhotoClick();
    }

    @Override
    public void fromAlbum() {
        if(this.editImageutils == null){
            this.editImageutils = new EditImageutils(this);
        }
        this.editImageutils.fromAlbum();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // After a grant for code 3 the album opens, after code 4 the camera; a denial or an empty
        // result array does nothing.
        if(requestCode == 3){
            if ((grantResults.length > 0)  && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // Permission granted.
                if(this.editImageutils == null){
                    this.editImageutils = new EditImageutils(this);
                }
                this.editImageutils.openAblum();
            }
        }else if(requestCode == 4){
            if ((grantResults.length > 0)  && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // Permission granted.
                if(this.editImageutils == null){
                    this.editImageutils = new EditImageutils(this);
                }
                this.editImageutils.doTakePhoto();
            }
        }
    }

    /**
     * Sends the chosen image to EditImageActivity with a fresh output file; its result returns
     * under ACTION_REQUEST_EDITIMAGE.
     */
    private void imageChange(String paths) {
        File outputFile = FileUtils.genEditFile();
        EditImageActivity.start(this, paths, outputFile.getAbsolutePath(), ACTION_REQUEST_EDITIMAGE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addGroupActivity in onCreate so the application-wide group drops this screen.
        CustomApplication.getInstance().remove(this);
    }

    private void showDialog() {
        mLoading = CustomDialog.createLoadingDialog(this);
        mLoading.show();
    }
    /**
     * Shows a loading dialog, then uploads the file under the form field "photo" with the given
     * type; the outcome reaches handler as message 100 or 99, which closes the dialog.
     */
    public void toUploadFile(String path,String type) {
        showDialog();
        Map<String,String> params = new HashMap<String,String>();
        params.put("type", type);//类型
        String fileKey = "photo";
        PostImage uploadUtil = PostImage.getInstance();
        uploadUtil.setOnUploadProcessListener(this);  //设置监听器监听上传状态
        uploadUtil.uploadFiles(this,handler,path,fileKey,"http://203.0.113.10:18002/butieapp/uploadutil/upload.do",params);
    }
    private EditImageutils editImageutils = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result skips all handling.
        if (resultCode == -1) {
            if (this.showUserPop != null) {
                this.showUserPop.disPop();
            }
            switch (requestCode) {
                case RESULT_FROMALBUM:// 相册返回的,再调用图片编辑程序去修剪图片
                    if(this.editImageutils == null){
                        this.editImageutils = new EditImageutils(this);
                    }
                    // path is kept in a field because the edit step and the upload handler's
                    // preview read it later.
                    this.path = this.editImageutils.handleSelectFromAblum(data);
                    imageChange(path);
                    break;
                case REQUEST_CODE_TAKEPIC:
                    if(this.editImageutils == null){
                        this.editImageutils = new EditImageutils(this);
                    }
                    this.path = this.editImageutils.handleTakePhoto();
                    imageChange(path);
                    break;
                //区域码
                case REQUEST_REGION_NOW:
                    locaAddress(il_nowaddress_rightResultText, 2);
                    break;
                case ACTION_REQUEST_EDITIMAGE:
                    LogTools.e("===>编辑完图片返回 = ===" + this.path);
                    if(this.editImageutils == null){
                        this.editImageutils = new EditImageutils(this);
                    }
                    // The edited file's path replaces the original; only a non-empty path is
                    // uploaded, with type "2".
                    this.path = this.editImageutils.handleEditorImage(data);
                    try{
                        if(this.path != null && !"".equals(this.path)){
                            toUploadFile(this.path,"2");
                        }
                    }catch(IllegalArgumentException e){}
                    break;
                case GOUJIZHE:
                    if(data != null){
                        // Stored only when the result carries an intent.
                        str_shenfen = data.getExtras().getString("bean");
                    }
                    break;
                case CODE_NAME:
                    str_name_detail = data.getExtras().getString("str");
                    il_name_rightResultText.setText("" + str_name_detail);
                    break;
            }
        }
    }

    /** 设置所在地地区id **/
    private void locaAddress(TextView textView, int i) {
        // Reads the address the picker cached under "submit_address"; if it is absent nothing
        // changes. The area code is region_id5 when non-empty, else region_id4, e.g. an empty
        // township id and county id "410102" give areacode "410102".
        mAddressContentBean = (AddressContentBean) mCache.getAsObject("submit_address");
        if (mAddressContentBean != null) {
            region_id4 = mAddressContentBean.getRegion_id4();
            region_name2 = mAddressContentBean.getRegion_name2();
            region_name3 = mAddressContentBean.getRegion_name3();
            region_name4 = mAddressContentBean.getRegion_name4();
            region_name5 = mAddressContentBean.getRegion_name5();
            now_sheng = region_name2;
            now_shi = region_name3;
            now_xian = region_name4;
            now_xiangz = region_name5;
            // The shown text joins the four names with no separators.
            textView.setText(region_name2 + region_name3 + region_name4 + region_name5);
            String region_id5 = mAddressContentBean.getRegion_id5();
            if (TextUtils.isEmpty(region_id5)) {
                areacode = "" + region_id4;
            } else {
                areacode = "" + region_id5;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the popup here keeps it from staying on screen while the activity is paused.
        if(this.showUserPop != null){
            this.showUserPop.disPop();
        }
    }

    /**
     * This class reacts to upload results only through the messages handled by handler, so this
     * callback is empty.
     */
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
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage runs on the UI thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:	//图片	上传成功
                    if(mLoading != null){
                        mLoading.dismiss();
                        mLoading = null;
                    }
                    // Avatar becomes the server's returned string, which the next submit sends as
                    // avatar; the preview is loaded from the local path instead.
                    String str = (String)msg.obj;
                    Avatar = str;
                    ShowMessage.showToast(zhuce_GeRenAct.this, "图片上传成功！");
                    LogTools.e("图片返回 = " + str);
                    Glide.with(zhuce_GeRenAct.this).load(path).dontAnimate().fitCenter().into(iv_change);
                    break;
                case 99:	//图片	上传失败
                    if(mLoading != null){
                        mLoading.dismiss();
                        mLoading = null;
                    }
                    // On failure the dialog closes and the message text from the upload is shown;
                    // Avatar keeps its previous value.
                    String str2 = (String)msg.obj;
                    ShowMessage.showToast(zhuce_GeRenAct.this, str2);
                    break;
                default:
                    break;
            }
        }


    };
}
