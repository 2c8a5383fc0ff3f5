/*
 * Shows and edits a user's profile: avatar, name, gender, farmer type, ID-card address and current
 * address, each address with a detail line. onCreate builds the rows in setUpView, starts location
 * through Locationes bound to the shared handler, and sends a signed profile request whose JSON
 * reply comes back through success(). Each row's click opens a child screen with
 * startActivityForResult under its own request code, and onActivityResult sends the returned data
 * back to the matching row. Region picks are read from the ACache entry "submit_address", not from
 * the result intent. Photos come from ShowUserPop's camera or album callbacks, and camera shots
 * are uploaded with PostImage, which reports to the same handler.
 */
package com.quasator.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import baidulibrary.Locationes;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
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
import com.alvetia.mylibrary.tools.PermissionAddTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.alvetia.subsidy.operation.sc_operation.AddressContentBean;
import com.quasator.R;
import com.quasator.adapter.DanXuanChoiceAct;
import com.quasator.login_register.LoginAct;
import com.quasator.setting.bean.Date_bean;
import com.alvetia.subsidy.operation.weixiubang_address.DiDian2Activity;
import com.alvetia.subsidy.operation.weixiubang_address.ACache;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener, photo-popup listener, request callback and upload listener, so
 * every one of these callbacks runs on this instance and reads its fields.
 */
public class MyDataActivity extends BaseActivity implements View.OnClickListener, ShowUserPop.PicOnClickListener,
        RequestData.MyCallBack, PostImage.OnUploadProcessListener {

    private LinearLayout il_change_image = null;// 更换头像初始化
    private LinearLayout il_ID = null;// 身份证初始化
    private TextView il_ID_titleText = null;// 身份证初始化
    private TextView il_ID_starText = null;// 身份证 星号初始化
    private EditText il_ID_rightResultText = null;// 身份证 填写处初始化
    private LinearLayout il_ICname = null;// IC卡名称初始化
    private TextView il_ICname_starText = null;// IC卡名称 星号初始化
    private TextView il_ICname_details_titleText = null;// IC卡名称 标题初始化
    private EditText il_ICname_details_rightResultText = null;// IC卡名称 标题填写处初始化
    private LinearLayout il_phone = null;// 联系电话初始化
    private TextView il_phone_starText = null;// 联系电话 星号初始化
    private TextView il_phone_titleText = null;// 联系电话 标题初始化
    private EditText il_phone_rightResultText = null;// 联系电话 标题填写处初始化
    private ImageView mManImageView = null;// 性别-男初始化
    private ImageView mWomanImageView = null;// 性别-女初始化
    private ImageView iv_change = null;
    private ShowUserPop showUserPop = null;// 弹出框初始化
    /**
     * Request codes for onActivityResult's switch. Together with 3, 4, 5 and the 666/777/888 edit
     * codes they must stay distinct, or one screen's result would be sent to another row.
     */
    private final static int RESULT_FROMALBUM = 1;// 相册
    private static final int REQUEST_CODE_TAKEPIC = 2;// 照相机
    /**
     * Holds the camera file path set by takePic, or the album path after a pick. The camera result
     * reads it back because that result intent is not used.
     */
    private String path = ""; // 图片路径
    public String str_address = "";// 省 市 县 返回的地址初始化
    private LinearLayout il_name;// 姓名初始化
    private TextView il_name_titleText;// 姓名 标题初始化
    private TextView il_name_rightResultText;// 姓名 填写处初始化
    private LinearLayout il_shenfen;// 身份类别类别初始化
    private TextView il_shenfen_titleText;// 身份类别标题初始化
    private TextView il_shenfen_rightResultText;// 身份类别 填写处初始化
    private LinearLayout il_IDaddress;// 身份证住址初始化
    private TextView il_IDaddress_titleText;// 身份证住址 标题初始化
    private TextView il_IDaddress_rightResultText;// 身份证住址 填写处初始化
    private LinearLayout il_IDaddress_details;// 身份证详细地址初始化
    private TextView il_IDaddress_details_starText;// 身份证详细地址 星号初始化
    private TextView il_IDaddress_details_titleText;// 身份证详细地址 标题初始化
    private TextView il_IDaddress_details_rightResultText;// 身份证详细地址 填写处初始化

    private LinearLayout il_nowaddress;// 现居住地址初始化
    private TextView il_nowaddress_titleText;// 现居住地址 标题初始化
    private TextView il_nowaddress_rightResultText;// 现居住地址 填写处初始化

    private LinearLayout il_nowIDaddress_details;// 现居住地址详细地址初始化
    private TextView il_nowIDaddress_details_starText;// 现居住地址详细地址 星号初始化
    private TextView il_nowIDaddress_details_titleText;// 现居住地址详细地址 标题初始化
    private TextView il_nowIDaddress_details_rightResultText = null;// 现居住地址详细地址 填写处初始化

    private LinearLayout il_cunzu;// 村组初始化
    private TextView il_cunzu_titleText;// 村组 标题初始化
    private TextView il_cunzu_rightResultText;// 村组 填写处初始化
    private LinearLayout il_xiangzhen;// 乡镇初始化
    private TextView il_xiangzhen_titleText;// 乡镇 标题初始化
    private TextView il_xiangzhen_rightResultText;// 乡镇 填写处初始化

    // 获取省市县的请求码
    private final int REQUEST_REGION_CODE = 4;// 填写住地址身份证
    private final int REQUEST_REGION_NOW = 3;// 现居住地址

    private ACache mCache = null;
    private AddressContentBean mAddressContentBean = null; // 存储文本的内容,提交时的数据
    /**
     * Filled by locaAddress from whichever address was picked last. Both the ID-card pick and the
     * current-address pick overwrite the same fields.
     */
    private String region_name2 = "";
    private String region_name3 = "";
    private String region_name4 = "";
    private String region_name5 = "";
    private String region_name6 = "";
    private String region_id2 = "";
    private String region_id3 = "";
    private String region_id4 = "";
    private String region_id5 = "";
    private int region_id6 = 0;
    private BDLocation bdLocation = null;
    private final int GOUJIZHE = 5;// 农户种类

    /**
     * Created on the thread that builds the activity, so Locationes and PostImage, which both
     * receive this handler, get their messages handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 定位
                    bdLocation = (BDLocation) msg.obj;
                    // This writes the same row that a REQUEST_REGION_NOW pick also writes, so the
                    // last one to arrive wins. String
                    // concatenation turns a null address into the text "null".
                    il_nowaddress_rightResultText.setText("" + bdLocation.getAddrStr());
                    break;
                // Code 99 shows whatever String the sender put in obj as a toast.
                case 99:
                    String str = (String) msg.obj;
                    ShowMessage.showToast(MyDataActivity.this, str);
                    break;
                case 100:// 上传图片成功
                    String imgUrl = (String) msg.obj;
                    ShowMessage.showToast(getApplication(), "上传成功！");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Hold the last values returned by the farmer-type picker and the three text editors.
     */
    private String str_身份 = "";
    private String str_身份id = "";
    private String str_address_detail = "";
    private String str_id_detail = "";
    private String str_name_detail = "";
    private PreferenceService mPreference = null;
    private RequestData mRequestData = null;
    private String url = "";
    private String user_key = "";
    /**
     * Last parsed profile reply, or null if parsing failed.
     */
    private Date_bean regionsResult = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydata, R.string.title_data);
        // Registered with the application's activity group; onDestroy removes it again.
        CustomApplication.getInstance().addGroupActivity(this);
        setUpView();

        // Order matters: setUpView must run first, because the location message writes into the
        // current-address row, which is null until then. The profile request also needs the
        // user_key that setUpView reads.
        PermissionAddTools.addPositionPer(this); // 调用权限方法
        new Locationes(this, handler);// 调用定位
        RequestData(); // 调用请求接口方法
    }

    @Override
    protected void setUpView() {
        intent = new Intent();
        mPreference = new PreferenceService(this);
        // Reads the login key from the "login_message" preferences; an empty value means not
        // logged in.
        mPreference.open("login_message");
        user_key = mPreference.getString("user_key", "");

        // Opens the login screen but does not finish this one. This screen still builds and still
        // sends the profile request, without a key.
        if ("".equals(user_key)) { // 判断是否登录过
            IntentTools.getInstance().openActivity(LoginAct.class, this);
        }

        // Cache that locaAddress reads the picked region from.
        mCache = ACache.get(this);

        il_change_image = (LinearLayout) findViewById(R.id.il_change_image);
        ((TextView) il_change_image.findViewById(R.id.resultText)).setText("头    像");// 赋值
        iv_change = (ImageView) il_change_image.findViewById(R.id.iv_change);
        il_change_image.findViewById(R.id.iv_image).setBackgroundResource(R.mipmap.bt_jump);
        il_change_image.setOnClickListener(this);

        // 姓名
        il_name = (LinearLayout) findViewById(R.id.il_name);
        il_name_titleText = (TextView) il_name.findViewById(R.id.titleText);
        il_name_titleText.setText("姓    名");
        // Every row shares one item layout, so the same ids (titleText, rightResultText11,
        // arrowImage) are looked up inside each row's own LinearLayout to reach that row's views.
        il_name_rightResultText = (TextView) il_name.findViewById(R.id.rightResultText11);
        il_name_rightResultText.setHint("请填写姓名");
        // The arrow is hidden on rows that open a text editor and shown with bt_jump on rows that
        // open a picker.
        il_name.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_name.setOnClickListener(this);

        // 性别-男
        mManImageView = (ImageView) findViewById(R.id.manImage);
        // 性别-女
        mWomanImageView = (ImageView) findViewById(R.id.womanlImage);
        // 性别-男监听
        mManImageView.setOnClickListener(this);
        // 性别-女监听
        mWomanImageView.setOnClickListener(this);

        // 农户种类
        il_shenfen = (LinearLayout) findViewById(R.id.il_shenfen);
        il_shenfen_titleText = (TextView) il_shenfen.findViewById(R.id.titleText);
        il_shenfen_titleText.setText("农户种类");
        il_shenfen_rightResultText = (TextView) il_shenfen.findViewById(R.id.rightResultText11);
        il_shenfen_rightResultText.setHint("请选择农户种类");
        il_shenfen.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_shenfen.setOnClickListener(this);

        il_IDaddress = (LinearLayout) findViewById(R.id.il_IDaddress);
        il_IDaddress_titleText = (TextView) il_IDaddress.findViewById(R.id.titleText);
        il_IDaddress_titleText.setText("身份证住址");
        il_IDaddress_rightResultText = (TextView) il_IDaddress.findViewById(R.id.rightResultText11);
        il_IDaddress_rightResultText.setHint("请选择地址");
        il_IDaddress.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_IDaddress.setOnClickListener(this);

        // 身份证详细地址
        il_IDaddress_details = (LinearLayout) findViewById(R.id.il_IDaddress_details);
        il_IDaddress_details_starText = (TextView) il_IDaddress_details.findViewById(R.id.starText);
        // Hides this row's star marker.
        il_IDaddress_details_starText.setVisibility(View.INVISIBLE);
        il_IDaddress_details_titleText = (TextView) il_IDaddress_details.findViewById(R.id.titleText);
        il_IDaddress_details_titleText.setText("身份证详细住址");
        il_IDaddress_details_rightResultText = (TextView) il_IDaddress_details.findViewById(R.id.rightResultText11);
        il_IDaddress_details_rightResultText.setHint("请完善身份证详细地址");
        il_IDaddress_details.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_IDaddress_details.setOnClickListener(this);

        // 现居住地址
        il_nowaddress = (LinearLayout) findViewById(R.id.il_nowaddress);
        il_nowaddress_titleText = (TextView) il_nowaddress.findViewById(R.id.titleText);
        il_nowaddress_titleText.setText("现居住地址");
        il_nowaddress_rightResultText = (TextView) il_nowaddress.findViewById(R.id.rightResultText11);
        il_nowaddress_rightResultText.setHint("请选择地址");
        il_nowaddress.findViewById(R.id.arrowImage).setBackgroundResource(R.mipmap.bt_jump);
        il_nowaddress.setOnClickListener(this);

        // 现居住地址详细地址
        il_nowIDaddress_details = (LinearLayout) findViewById(R.id.il_nowIDaddress_details);
        il_nowIDaddress_details_starText = (TextView) il_nowIDaddress_details.findViewById(R.id.starText);// 星号
        il_nowIDaddress_details_starText.setVisibility(View.INVISIBLE);
        il_nowIDaddress_details_titleText = (TextView) il_nowIDaddress_details.findViewById(R.id.titleText);// 标题
        il_nowIDaddress_details_titleText.setText("居住地详细地址");
        il_nowIDaddress_details_rightResultText = (TextView) il_nowIDaddress_details.findViewById(R.id.rightResultText11);// 填写处
        il_nowIDaddress_details_rightResultText.setHint("请完善居住地详细地址");
        il_nowIDaddress_details.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_nowIDaddress_details.setOnClickListener(this);// 点击监听

        // 电话
        il_phone = (LinearLayout) findViewById(R.id.il_phone);
        // The phone row is GONE, so it takes no space, but it is still filled in. It uses the
        // EditText with id rightResultText rather than the rightResultText11 TextView the other
        // rows use.
        il_phone.setVisibility(View.GONE);
        il_phone_starText = (TextView) il_phone.findViewById(R.id.starText);
        il_phone_starText.setVisibility(View.INVISIBLE);
        il_phone_titleText = (TextView) il_phone.findViewById(R.id.titleText);
        il_phone_titleText.setText("联系电话");
        il_phone_rightResultText = (EditText) il_phone.findViewById(R.id.rightResultText);
        il_phone_rightResultText.setHint("请填写联系电话");
    }

    /**
     * Upload progress callbacks are empty; upload outcomes are seen only through the handler
     * messages.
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
     * Builds the parameter map, signs it with UrlSignTools and sends it through mRequestData; the
     * reply arrives in success(). If signing throws IOException, nothing is sent, only a log line
     * is written, and success is never called.
     */
    private void RequestData() {
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        RequestParams params;
        Map<String, String> map = new HashMap<String, String>();
        // The key is added only when it is non-empty. Concatenation would turn a null key into
        // "null", but setUpView's default keeps it at worst empty.
        if (!"".equals("" + user_key)) {
            map.put("user_key", "" + user_key);
        }

        try {
            params = UrlSignTools.getSignature(map);
            url = "user/profile.do";

            LogTools.e("===>" + url);
            mRequestData.getData("http://203.0.113.10:18002/butieapp/" + url, params);

        } catch (IOException e) {
            LogTools.e("===>user/profile.do = " + e);
        }

    }

    @Override
    public void success(String mResults) {
        // A reply that does not parse gives null and is ignored without any message. Code 100000
        // shows the server's error text, and 111111 fills the rows and then shows the server's
        // message.
        regionsResult = FastJsonTools.getBean(mResults, Date_bean.class);
        if (regionsResult != null) {
            switch (regionsResult.getCode()) {
                case 100000:// 错误
                    ShowMessage.showToast(this, regionsResult.getMsg());
                    break;
                case 111111:// 正确

                    if (!"".equals("")) {
                        Glide.with(this).load("").dontAnimate().fitCenter().into(iv_change);// 展示头像
                    } else {
                        // 展示图片
                        Glide.with(this).load(R.mipmap.xx_gg).dontAnimate().fitCenter().into(iv_change);
                    }

                    il_name_rightResultText.setText(""); // 姓名

                    // 性别判断

                    int sex = 0;// 性别
                    // A sex value of 1 shows the woman icon and any other value shows the man
                    // icon, so exactly one of the two is visible.
                    if (sex == 1) {
                        mManImageView.setVisibility(View.INVISIBLE);
                        mWomanImageView.setVisibility(View.VISIBLE);
                    } else {
                        mWomanImageView.setVisibility(View.INVISIBLE);
                        mManImageView.setVisibility(View.VISIBLE);
                    }

                    il_shenfen_rightResultText.setText("");
                    il_IDaddress_rightResultText.setText(""); // 身份证住址
                    il_IDaddress_details_rightResultText.setText(""); // 身份证详细地址
                    il_nowIDaddress_details_rightResultText.setText(""); // 居住地详细地址

                    ShowMessage.showToast(MyDataActivity.this, regionsResult.getMsg());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.il_change_image:// 修改头像
                // A new popup is built on each avatar tap. The field is then used by takePic and
                // is dismissed in onActivityResult.
                showUserPop = new ShowUserPop(this);
                showUserPop.initPhotoView();
                showUserPop.initListener();
                showUserPop.showUserPhotoPopupWindow();
                break;
            case R.id.il_name:// 姓名
                // Editor screens return their text under the extra "str", read back in
                // onActivityResult under CODE_NAME, CODE_ID or CODE_ADDRESS.
                intent = new Intent(MyDataActivity.this, MyData_Edit.class);
                intent.putExtra("type", "姓名");
                startActivityForResult(intent, CODE_NAME);
                break;
            case R.id.manImage:// 男
                // Both gender icons run the same toggle, so tapping either one swaps which icon is
                // visible. The chosen gender is kept only as that visibility.
                if (mManImageView.getVisibility() == View.VISIBLE) {
                    mManImageView.setVisibility(View.INVISIBLE);
                    mWomanImageView.setVisibility(View.VISIBLE);
                } else {
                    mManImageView.setVisibility(View.VISIBLE);
                    mWomanImageView.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.womanlImage:// 女
                if (mManImageView.getVisibility() == View.VISIBLE) {
                    mManImageView.setVisibility(View.INVISIBLE);
                    mWomanImageView.setVisibility(View.VISIBLE);
                } else {
                    mManImageView.setVisibility(View.VISIBLE);
                    mWomanImageView.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.il_shenfen:// 身份类别
                Intent intent2 = new Intent(this, DanXuanChoiceAct.class);
                intent2.putExtra("jiju_type", "shenfen");
                // The picker's result is expected to carry the name in "bean" and the numeric id
                // in "bean_id".
                startActivityForResult(intent2, GOUJIZHE);
                break;
            case R.id.il_IDaddress:// 身份证住址
                // Resets the shared static Constant.flag before each address pick; both address
                // rows do this.
                Constant.flag = 0;
                // Both address rows launch the same picker with the same extra (id 1); only the
                // request code tells their results apart.
                startActivityForResult(new Intent().putExtra("id", 1).setClass(this, DiDian2Activity.class), REQUEST_REGION_CODE);// 调用地址
                break;
            case R.id.il_IDaddress_details:// 身份证详细住址
                intent = new Intent(MyDataActivity.this, MyData_Edit.class);
                intent.putExtra("type", "身份证详细住址");
                startActivityForResult(intent, CODE_ID);
                break;
            case R.id.il_nowaddress:// 现居住地址
                Constant.flag = 0;
                startActivityForResult(new Intent().putExtra("id", 1).setClass(this, DiDian2Activity.class), REQUEST_REGION_NOW);// 调用地址
                break;
            case R.id.il_nowIDaddress_details:// 现居住地址详细地址
                intent = new Intent(MyDataActivity.this, MyData_Edit.class);
                intent.putExtra("type", "居住地详细地址");
                startActivityForResult(intent, CODE_ADDRESS);
                break;
            default:
                break;
        }
    }

    /**
     * Reused for each editor launch; setUpView also replaces it with an empty Intent.
     */
    private Intent intent = null;
    private final int CODE_NAME = 666;// 姓名
    private final int CODE_ID = 777;// 身份证详细住址
    private final int CODE_ADDRESS = 888;// 详细地址

    @Override
    public void takePic() {
        path = showUserPop.makePic();
    }

    @Override
    public void fromAlbum() {
        Intent intent = new Intent(this, PhotoSelectedAct.class);
        startActivityForResult(intent, RESULT_FROMALBUM);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomApplication.getInstance().remove(this);
    }

    /**
     * Posts the file under the form key "photo" with a "type" field. PostImage is a singleton, so
     * the listener is set again on each call, and results go to the handler (100 on success).
     */
    public void toUploadFile(String url, String type) {
        String fileKey = "photo";
        PostImage uploadUtil = PostImage.getInstance();
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        uploadUtil.setOnUploadProcessListener(this);
        uploadUtil.uploadFiles(this, handler, url, fileKey,
                "http://203.0.113.10:18002/butieapp/uploadutil/upload.do", params);
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        if (result == RESULT_OK) {
            // The popup exists only after an avatar tap, hence the null check. It is dismissed
            // after any successful result, not only photo results.
            if (showUserPop != null)
                showUserPop.disPop();
            switch (request) {
                case RESULT_FROMALBUM:
                    if (data != null) {
                        PhotoUpBean beans = (PhotoUpBean) data.getSerializableExtra("bean");
                        // An album pick is shown in the avatar but not uploaded. A camera shot, in
                        // the next case, is uploaded but not shown.
                        path = beans.getLocalPath();
                        try {
                            if (path == null || "".equals(path)) {
                                // 展示图片
                                Glide.with(MyDataActivity.this).load(R.mipmap.ic_launcher).dontAnimate()
                                        .fitCenter().into(iv_change);
                            } else {
                                // 展示从本地获取到的图片
                                Glide.with(MyDataActivity.this).load(path).dontAnimate().fitCenter().into(iv_change);
                            }
                        } catch (IllegalArgumentException e) {
                        }

                    }
                    break;
                case REQUEST_CODE_TAKEPIC:
                    try {
                        if (path == null || "".equals(path)) {
                            // 展示图片
                            Glide.with(MyDataActivity.this).load(R.mipmap.ic_launcher).dontAnimate().fitCenter()
                                    .into(iv_change);
                        } else {
                            // 上传拍摄的图片
                            toUploadFile(path, "bang_cert");
                        }
                    } catch (IllegalArgumentException e) {
                    }
                    break;
                case REQUEST_REGION_NOW:
                    // Both region codes share locaAddress and differ only in the row they write
                    // to.
                    locaAddress(il_nowaddress_rightResultText);
                    break;
                case REQUEST_REGION_CODE:
                    locaAddress(il_IDaddress_rightResultText);
                    break;
                case GOUJIZHE:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        str_身份 = bundle.getString("bean");
                        // The int id becomes text, e.g. 3 gives "3"; a missing id gives "0".
                        str_身份id = bundle.getInt("bean_id", 0) + "";
                        // Clears the hint so only the chosen farmer type shows.
                        il_shenfen_rightResultText.setHint("");
                        il_shenfen_rightResultText.setText(str_身份);
                    }
                    break;
                case CODE_ADDRESS:
                    if (data != null) {
                        str_address_detail = data.getExtras().getString("str");
                        il_nowIDaddress_details_rightResultText.setText("" + str_address_detail);
                    }

                    break;
                case CODE_ID:
                    str_id_detail = data.getExtras().getString("str");
                    il_IDaddress_details_rightResultText.setText("" + str_id_detail);
                    break;
                case CODE_NAME:
                    str_name_detail = data.getExtras().getString("str");
                    il_name_rightResultText.setText("" + str_name_detail);
                    break;
            }
        }
    }

    /**
     * 从缓存读取选择的地址，并显示省市县
     *
     * @param textView 显示地址的控件
     */
    private void locaAddress(TextView textView) {
        // If the cache has no "submit_address" entry, the row and the region fields keep their
        // earlier values.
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
            // Only levels 2 to 4 are shown, joined with no separator; names "A", "B", "C" give
            // "ABC". Levels 5 and 6 are stored but not displayed.
            textView.setText(region_name2 + region_name3 + region_name4);
        }
    }
}
