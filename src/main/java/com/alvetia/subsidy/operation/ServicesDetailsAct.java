/*
 * Shows a driver's profile and lets the user favorite the driver or open the phone dialer.
 * onCreate binds the views, reads the driver key from the Intent and the user key from
 * preferences, then sends a signed detail request. postSaveData sends a signed favorite request.
 * Both replies arrive in success, which tells them apart only by the is_SC flag. initData fills
 * the views from the detail reply and stores tel, garage_id and favorited for the buttons. Tapping
 * the machinery row opens OperationMachineListAct for the same driver.
 */
package com.alvetia.subsidy.operation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.custom.CustomDialog;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.recyclerview.NoScrollRecyclerView;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.alvetia.subsidy.station.bean.garage_detail_bean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import video.nongji.com.commonlibrary.R;

public class ServicesDetailsAct extends Activity implements View.OnClickListener,
        RequestData.MyCallBack {

    private ImageView mBackImage = null; // 返回按钮
    private ImageView mImageView = null; // 司机头像
    private TextView mNameTextView = null; // 姓名控件
    private TextView mTelTextView = null; // 电话控件
    private TextView mGenderTextView = null; // 性别控件
    private TextView mBirthdayTextView = null; // 出生日期控件
    private TextView mJobOldTextView = null; // 从业年限控件
    private LinearLayout mTypeLinearLayout = null; // 作业类型控件
    private LinearLayout mQyLinearLayout = null; // 作业区域
    private RelativeLayout rl_machine;
    private ImageView mSaveImageView = null; // 收藏
    private String tel = ""; // 电话号码
    Intent intent = null; // 接受传递过来的参数
    private RequestData mRequestData = null; // 请求数据接口
    private String user_key = ""; // 用户key
    private PreferenceService mPreference = null; // 存储对象
    private String driver_user_key = ""; // 机手的用户key
    private OpeServiceDetailsResult mResult = null;
    /**
     * Holds 0 or 1 as the detail reply reports it. postSaveData sends it as cancel, and a
     * successful favorite reply flips it.
     */
    private int favorited = 0;
    private String logo = "";// 头像
    private List<OperationMachineBean> mMachineList = null;
    private RelativeLayout rl_machine_list = null;
    private ImageView iv_machine = null;
    private NoScrollRecyclerView mView = null;
    private MachineMessageAdapter mAdapter = null;
    private Bundle mBundle = null;
    /**
     * Set by the first favorite request and never cleared. success uses it to read a reply as a
     * favorite reply, and onKeyDown uses it to return RESULT_OK.
     */
    private boolean is_SC = false;
    /**
     * The driver's id taken from the detail reply, stored as a string. It stays "" until that
     * reply arrives.
     */
    private String garage_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details);
        CustomApplication.getInstance().addGroupActivity(this);// 添加Activity到容器中
        initWidget();
        requestData();// 获取数据
    }

    /**
     * 函数 initWidget 初始化控件
     */
    private void initWidget() {
        try {
            // 获取传递过来的参数
            intent = getIntent();
            // getStringExtra returns null instead of throwing when the extra is missing.
            driver_user_key = intent.getStringExtra("driver_user_key");

        } catch (NullPointerException e) {

        }

        // 初始化存储空间
        mPreference = new PreferenceService(this);
        // user_key is read from the login_message preference file and is "" when nothing is stored
        // there.
        mPreference.open("login_message");
        // 获取用户key
        user_key = mPreference.getString("user_key", "");

        // "返回" 按钮
        mBackImage = (ImageView) findViewById(R.id.backImage);
        mBackImage.setOnClickListener(this);
        //收藏
        mSaveImageView = (ImageView) findViewById(R.id.saveImage);
        mSaveImageView.setOnClickListener(this);
        // 司机头像
        mImageView = (ImageView) findViewById(R.id.imageView);
        // 名字，电话号码，性别，出身年月，从业年限，作业车型，作业区域信息
        mNameTextView = (TextView) findViewById(R.id.nameText1);
        mTelTextView = (TextView) findViewById(R.id.telText);
        mGenderTextView = (TextView) findViewById(R.id.sexText);
        mBirthdayTextView = (TextView) findViewById(R.id.birthdayText);
        mJobOldTextView = (TextView) findViewById(R.id.jobText);
        mTypeLinearLayout = (LinearLayout) findViewById(R.id.typeLinear);
        mQyLinearLayout = (LinearLayout) findViewById(R.id.qyLinear);

        rl_machine = (RelativeLayout) findViewById(R.id.njLayout);
        //预约作业者
        Button orderOperationer = (Button) findViewById(R.id.orderOperationer);
        orderOperationer.setOnClickListener(this);
        // 农机栏的点击事件
        rl_machine.setOnClickListener(this);

        // 农机信息列表
        rl_machine_list = (RelativeLayout) findViewById(R.id.njMessageRelave);
        // 农机icon
        iv_machine = (ImageView) findViewById(R.id.njMessageImage);
        // recycleView
        mView = (NoScrollRecyclerView) findViewById(R.id.njMessageListView);
        // A vertical LinearLayoutManager stacks the machinery rows one under another.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.setLayoutManager(manager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id== R.id.saveImage){
            //收藏
            postSaveData();
        }
        if (id == R.id.backImage) {
            // 返回
            finish();
        } else if (id == R.id.njLayout) {
            // Passes the same driver key, so the list screen asks for this driver's machinery.
            startActivity(new Intent(this, OperationMachineListAct.class).putExtra("driver_user_key", driver_user_key));
        } else if (id== R.id.orderOperationer){
            //预约作业者
            if (tel.equals("")) {
                CustomDialog.failDialog(ServicesDetailsAct.this,
                        "暂未提供联系方式");
            } else {
                // 打电话
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + tel));
                startActivity(intent);
            }
        }
    }

    /**
     * 函数 requests 请求网络数据
     */
    private void requestData() {
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }

        // 添加参数
        Map<String, String> map = new HashMap<String, String>();
        // Empty keys are left out of the map, so they are not part of what UrlSignTools signs.
        if (!"".equals(user_key)) {
            map.put("user_key", user_key);
        }
        if (!"".equals(driver_user_key)) {
            map.put("driver_user_key", driver_user_key);
        }
        try {
            // url签名
            RequestParams params = UrlSignTools.getSignature(map);
            // 请求的网络地址
            String url = "http://api.farm-service.example:7080/dudriver/detail.do";
            mRequestData.getData(url, params);
        } catch (IOException e) {
        }

    }

    //收藏
    private void postSaveData() {
        // Set before sending so that success reads the next reply as a favorite reply as well.
        is_SC = true;
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        // 添加参数
        Map<String, String> map = new HashMap<String, String>();
        if (!"".equals(user_key)) {
            map.put("user_key", user_key);
        }
        if (!"".equals("" + garage_id)) {
            // "" + garage_id is empty only while garage_id is "", which means before the detail
            // reply arrives. Until then driver_id is not sent.
            map.put("driver_id", "" + garage_id);
        }
        if (!"".equals("" + favorited)) {
            // "" + favorited can never be empty for an int, so cancel is always sent with the
            // current value, 0 or 1.
            map.put("cancel", "" + favorited);
        }

        try {

            // url签名
            RequestParams params = UrlSignTools.getSignature(map);
            LogTools.e("===>driver/favorite.do");
            String url = "http://203.0.113.10:18002/butieapp/driver/favorite.do";
            mRequestData.getData(url, params);
        } catch (IOException e) {
            LogTools.e("===>driver/favorite.do = " + e);
        }
    }

    @Override
    public void success(String json) {

        LogTools.e("===>"+json);
        // Every reply, including a favorite reply, is first parsed as the detail result. initData
        // runs whenever that parse is not null.
        mResult = FastJsonTools.getBean(json, OpeServiceDetailsResult.class);

        if (mResult != null) {
            // 初始化数据
            initData(mResult);
        }

        //收藏
        if (true == is_SC){
            // When is_SC is set, the same JSON is also read as garage_detail_bean to get its code
            // and msg.
            garage_detail_bean  userOrder_beans = FastJsonTools.getBean(json, garage_detail_bean.class);
            int code = userOrder_beans.getCode();
            // Code 111111 flips the state: 0 becomes 1 with the dd_driver_ysc icon, and 1 becomes
            // 0 with dd_sc, then msg is shown. Code 100000 only shows msg. Any other code changes
            // nothing.
            if (code == 111111) {
                if (favorited == 0){
                    mSaveImageView.setBackgroundResource(R.mipmap.dd_driver_ysc);
                    favorited = 1;
                } else if (favorited == 1){
                    mSaveImageView.setBackgroundResource(R.mipmap.dd_sc);
                    favorited = 0;
                }
                ShowMessage.showToast(ServicesDetailsAct.this,
                        userOrder_beans.getMsg());
            } else if (code == 100000) {
                ShowMessage.showToast(ServicesDetailsAct.this,
                        userOrder_beans.getMsg());
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once any favorite request has been sent, back sets RESULT_OK and finishes the activity.
        // super.onKeyDown still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && true == is_SC) {
            setResult(RESULT_OK);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 函数 initData 初始化数据
     */
    private void initData(OpeServiceDetailsResult mResult) {
        // 司机信息
        OpeServiceDetailsResult.DriverBean bean = mResult.getDriver();
        // No view is filled when the reply has no driver.
        if (bean != null) {
            // 给名字设值
            mNameTextView.setText(bean.getName());
            // 给电话设值
            mTelTextView.setText(bean.getPhone());
            // 给性别设值
            int gender = bean.getGender();
            // Kept for postSaveData, which sends it as driver_id.
            garage_id = "" + bean.getId();
            favorited = bean.getFavorited();
            // Values other than 0 and 1 keep favorited as received but leave the icon unchanged.
            switch (favorited) {
                case 0:
                    mSaveImageView.setBackgroundResource(R.mipmap.dd_sc);
                    favorited = 0;
                    break;

                case 1:
                    mSaveImageView.setBackgroundResource(R.mipmap.dd_driver_ysc);
                    favorited = 1;
                    break;
            }
            // Gender codes 10, 20 and 30 become 男, 女 and 未知. Any other value leaves the text as
            // the layout set it.
            switch (gender) {
                case 10:
                    mGenderTextView.setText("男");
                    break;
                case 20:
                    mGenderTextView.setText("女");
                    break;
                case 30:
                    mGenderTextView.setText("未知");
                    break;
            }
            logo = bean.getAvatar();
            // 给头像设值
            try {
                // A null or empty avatar loads the bundled default image instead. Glide throws
                // IllegalArgumentException when asked to load into a destroyed Activity; the catch
                // then skips the image rather than crashing.
                if (logo != null && !logo.equals("")) {
                    Glide.with(ServicesDetailsAct.this).load(logo).dontAnimate().into(mImageView);
                } else {
                    Glide.with(this).load(R.drawable.pc_bjzl_tx).into(mImageView);
                }
            } catch (IllegalArgumentException e) {

            }

            // Stored for the dial button in onClick.
            tel = bean.getPhone();
            String birthday = bean.getBirthday();
            // The birthday line is hidden when there is no value. Otherwise it shows, for example,
            // "1980年出生".
            if (birthday != null && !birthday.equals("")) {
                mBirthdayTextView.setVisibility(View.VISIBLE);
                mBirthdayTextView.setText(birthday + "年出生");
            } else {
                mBirthdayTextView.setVisibility(View.GONE);
            }

            // For example, a value of 5 shows "从业5年".
            String working_years = bean.getWorking_years() + "";// 从业年限
            mJobOldTextView.setText("从业" + working_years + "年");// 从业年限

            // 作业类型的list
            if (bean.getOperation_types() != null
                    && bean.getOperation_types().size() != 0) {
                // Builds one TextView per crop from the name, a full-width colon and each type
                // followed by 、. For example, 小麦 with types 收割 and 播种 gives "小麦：收割、播种、", and
                // dropping the last character leaves "小麦：收割、播种". With no types, "小麦：" trims to
                // "小麦".
                for (int i = 0; i < bean.getOperation_types().size(); i++) {
                    String n = "";
                    n = bean.getOperation_types().get(i).getCrop_name() + "：";
                    for (int j = 0; j < bean.getOperation_types().get(i)
                            .getOperation_type().size(); j++) {
                        n = n
                                + bean.getOperation_types().get(i)
                                .getOperation_type().get(j) + "、";
                    }

                    // 去掉末尾的分隔符
                    if (n.length() != 0) {
                        try {
                            n = n.substring(0, n.length() - 1);
                        } catch (StringIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                    // Rows are appended to the layout, never replaced, so each call to initData
                    // adds another set of rows.
                    TextView mTextView = new TextView(this);
                    mTextView.setText(n);
                    mTextView.setTextColor(getResources().getColor(
                            R.color.gray));
                    mTextView.setTextSize(14);
                    mTextView.setPadding(0, 15, 0, 0);
                    mTypeLinearLayout.addView(mTextView);
                }
            }

            // 作业区域的list
            if (bean.getOperation_regions() != null
                    && bean.getOperation_regions().size() != 0) {
                // Adds one gray 14sp row per region string, in the order the reply gives them.
                for (int i = 0; i < bean.getOperation_regions().size(); i++) {

                    TextView mTextView = new TextView(this);
                    mTextView.setText(bean.getOperation_regions().get(i));
                    mTextView.setTextColor(getResources().getColor(
                            R.color.gray));
                    mTextView.setTextSize(14);
                    mTextView.setPadding(0, 15, 0, 0);
                    mQyLinearLayout.addView(mTextView);
                }
            }

            // 农机信息列表初始化
            mMachineList = bean.getMachineries();
            // The machinery row, list and icon show only when the driver has at least one machine.
            // Otherwise all three are GONE, which also hides the row that opens
            // OperationMachineListAct.
            if (mMachineList != null && mMachineList.size() != 0) {
                // 有农机信息时显示控件
                rl_machine.setVisibility(View.VISIBLE);
                rl_machine_list.setVisibility(View.VISIBLE);
                iv_machine.setVisibility(View.VISIBLE);

                // 初始化列表
                mAdapter = new MachineMessageAdapter(this, mMachineList,false);
                mView.setAdapter(mAdapter);
            } else {
                // 隐藏控件
                rl_machine.setVisibility(View.GONE);
                rl_machine_list.setVisibility(View.GONE);
                iv_machine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addGroupActivity call in onCreate, so the application container drops this
        // activity.
        CustomApplication.getInstance().remove(this);
    }

}
