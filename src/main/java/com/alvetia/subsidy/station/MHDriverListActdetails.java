/*
 * Shows one garage's details. onCreate starts a location fix, binds the views, registers click
 * listeners and requests the detail record by garage id. success serves two requests, and the
 * is_SC flag, set just before each request, tells it whether the reply is the detail record, which
 * fills the views, or the result of a favourite toggle. The location callback stores the user's
 * position and address, and the navigation icon pairs them with the garage coordinates from the
 * detail reply. The dial and favourite buttons both rely on fields filled by the detail reply.
 */
package com.alvetia.subsidy.station;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import baidulibrary.Location;

import com.baidu.location.BDLocation;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.custom.CollapsibleTextView;
import com.alvetia.mylibrary.custom.CustomAdPager;
import com.alvetia.mylibrary.custom.CustomDialog;
import com.alvetia.mylibrary.custom.SmileUtils;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.recyclerview.SpaceItemDecoration;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.PermissionAddTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.alvetia.subsidy.station.adapter.MHDriverListActdetails_pingjia_hradapter;
import com.alvetia.subsidy.station.bean.garage_detail_bean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import video.nongji.com.commonlibrary.R;

//司机详情
public class MHDriverListActdetails extends BaseActivity implements View.OnClickListener, RequestData.MyCallBack, Location.LocationCallBack {
    private TextView nameText1; //店名称
    private TextView rzText; //认证
    private TextView mh_linner_tv_guimo; //人数
    private TextView tv_income;
    private TextView mh_r3_tvaddress ;//第三个布局地址栏
    private ImageView mh_r3_imagecall = null ;//导航图标
    private ViewPager mViewPager = null;
    private List<Map<String, Object>> mStorePicList = null;
    private Map<String, Object> mStorePicMap = null;
    private ImageView[] mIndicators = null;
    private LinearLayout mIndicator = null;
    private String Phone = "";
    private ImageView mPersonImageView = null;
    private boolean isLogin = false;
    private CollapsibleTextView descriptionText = null;  //收缩展开
    private ImageView[] mImageViews;
    private boolean isMore = false;
    private RequestData mRequestData = null;
    /**
     * Login key read in setUpView from the login_message preferences; when it is empty it is left
     * out of both requests.
     */
    private String user_key = "";
    /**
     * Set from the isSave extra; when true, a successful un-favourite returns RESULT_OK and closes
     * this screen.
     */
    private boolean isSave = false;
    /**
     * Favourite state of the garage, 0 not favourited and 1 favourited; filled by the detail
     * reply, flipped after each successful toggle and sent as the cancel parameter.
     */
    private int favorited = 0;
    private List<String> store_photos = null;
    private TextView typeT1;  //维修类型
    private TextView typeT2;  //可修品牌
    private TextView typeT3;  //可修类型
    private RatingBar rationgBar_pingjia = null;
    private Intent intent = null;
    private RecyclerView recycleview = null;
    private  List<String> picimagelist_zili_list = null;
    private  List<String> picimagelist = null;
    private LinearLayoutManager manager2 = null;
    private Button orderOperationer = null;
    private String str_lat = "";
    private String str_lng = "";
    private String address_end  = "";
    private String distance = "";
    private String stationName = "" ;
    private String substring2 = null;
    private RelativeLayout mViewPagerLayout = null;
    private static final int PHOTO_CHANGE_TIME = 3000;
    private static final int MSG_CHANGE_PHOTO = 10;
    /**
     * Garage to show, from the garage_id extra; it is 0 when the extra is absent.
     */
    private int garage_id = 0;
    private PreferenceService mPreference = null;
    private garage_detail_bean userOrder_bean = null;
    /**
     * Selects how success reads the next reply: true for the detail record (set in requestData),
     * false for a favourite toggle (set in postSaveData).
     */
    private boolean is_SC=false;
    private garage_detail_bean.Garage garage = null;
    /**
     * Garage phone from the detail reply; it stays empty until then, which makes the dial button
     * show the no-contact dialog.
     */
    private String phone = "";
    private MHDriverListActdetails_pingjia_hradapter recycleviewAdapter = null;
    private Button mSaveButton = null;
    private ArrayList<Object> picList = null;
    private Button rightBtn = null;
    /**
     * User latitude and longitude (this and the next field), from the location callback; they are
     * null until the first fix, which keeps navigation off.
     */
    private Double lat;
    private Double lng;
    private Location locations = null;
    /**
     * Street address of the user's position from the location callback, used as the navigation
     * start label.
     */
    private String START_STR = "";
    /**
     * Garage coordinates (this and the next field) parsed from the detail reply; navigation stays
     * off while they are null.
     */
    private Double end_lat ;
    private Double end_lng ;
    private Double latitude_start ;
    private Double longitude_start ;
    private Double latitude_end ;
    private Double longitude_end ;
    private String end_address ;
    private String substring1 ;
    private String address_start ;
    private String address ;
    private LinearLayout mAdLinear=null;
    private ArrayList<Map<String,Object>> mList=null;//广告页面的信息
    private CustomAdPager customAdPager=null;//初始化广告
    private List<String> Store_photos_list=null;
    private TextView mh_xiangqing_zhankai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mh_driverlistactdetails, R.string.title_details);
        CustomApplication.getInstance().addGroupActivity(MHDriverListActdetails.this);
        PermissionAddTools.addPositionPer(MHDriverListActdetails.this);//位置权限
        //开启定位
        locations = new Location(MHDriverListActdetails.this);
        // Location is started here and stopped in onDestroy; its callback fills lat, lng and
        // START_STR.
        locations.startLocation();
        locations.initNav();

        // setUpView has to run first, because setweight attaches listeners to the views it looks
        // up and success writes into them once requestData's reply arrives.
        setUpView();
        setweight();
        requestData();
    }

    @Override
    protected void setUpView() {
        // The extras are read only on the first call, while intent is still null.
        if (null == intent) {
            intent = getIntent();
            garage_id = intent.getIntExtra("garage_id", 0);
            isSave = intent.getBooleanExtra("isSave",false);
        }
        mPreference = new PreferenceService(MHDriverListActdetails.this);
        mPreference.open("login_message");
        user_key = mPreference.getString("user_key", "");



        // The banner pager gets its images later, in success, once the store photos are known.
        customAdPager=new CustomAdPager();
        mAdLinear=(LinearLayout)findViewById(R.id.adLinear);
        mList=new ArrayList<Map<String, Object>>();

        nameText1 = (TextView) findViewById(R.id.nameText1);
        rzText = (TextView) findViewById(R.id.rzText);
        mh_linner_tv_guimo = (TextView) findViewById(R.id.mh_linner_tv_guimo);
        tv_income = (TextView) findViewById(R.id.tv_income);

        mh_r3_tvaddress = (TextView) findViewById(R.id.mh_r3_tvaddress);
        mh_r3_imagecall =(ImageView) findViewById(R.id.mh_r3_imagecall);
        mViewPagerLayout = (RelativeLayout) findViewById(R.id.fragment);
        mViewPager = (ViewPager) findViewById(R.id.index_product_images_container);
        mIndicator = (LinearLayout) findViewById(R.id.index_product_images_indicator);
        orderOperationer = (Button) findViewById(R.id.orderOperationer);
        View inclult2 = findViewById(R.id.inclults);

        descriptionText = (CollapsibleTextView) findViewById(R.id.mh_tv_xiangqing_shuoming);


        typeT1 = (TextView) findViewById(R.id.mh_xinxi_tv_wxlx);  //维修类型
        typeT2 = (TextView) findViewById(R.id.mh_xinxi_tv_jqpp);  //可修品牌
        typeT3 = (TextView) findViewById(R.id.mh_xinxi_tv_jqlx);  //可修类型


        // The certificate list sits inside the included layout, so it is looked up from that view;
        // it scrolls horizontally with a 10dp gap between items.
        recycleview = (RecyclerView) inclult2.findViewById(R.id.typeLinear);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_10);
        recycleview.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(manager2);
        mSaveButton = (Button) findViewById(R.id.rightBtn);
        // Hidden at start; success still sets its label from the favourite state.
        mSaveButton.setVisibility(View.GONE);
        mSaveButton.setOnClickListener(this);


    }

//网络请求的接口  接收数据的类型
    private void requestData() {
        // Marks the coming reply as the detail record so success takes the detail path.
        is_SC=true;
        if (null == mRequestData) {
            mRequestData = new RequestData(MHDriverListActdetails.this);
        }
        if (isMore) {
            mRequestData.setFlag(false, true);
        }
        Map<String, String> map = new HashMap<String, String>();
        if (!"".equals(user_key)) {
            map.put("user_key", user_key);
        }
        // garage_id + "" is never empty, so the id is always sent, as "0" when no extra was given.
        if (!"".equals(garage_id + "")) {
            map.put("garage_id", garage_id + "");
        }
        RequestParams params = null;
        // Failures while building or sending the request are only logged, and the views keep their
        // layout defaults.
        try {
            params = new RequestParams(map);
            LogTools.e("===>garage_detail = " + params);
            mRequestData.getData("http://api.repairshop.example:7080/service/garage_detail.do", params);

        } catch (Exception e) {
            LogTools.e("===>garage_detail_eeror = " + e);
        }
    }

    @Override
    public void success(String json) { //接收数据
        if (true == is_SC) {
            // Detail path: parses the reply and, when it holds a garage, fills the views from it.
            userOrder_bean = FastJsonTools.getBean(json, garage_detail_bean.class);
            if (null != userOrder_bean) {
                garage = userOrder_bean.getGarage();
                if(garage!=null){
                    nameText1.setText(garage.getName()); //店名称
                    Store_photos_list=garage.getStore_photos();
                    // Each store photo URL becomes a map under the key url, the form passed to
                    // CustomAdPager.setUrl; the banner is built only when at least one photo
                    // exists, and mList is appended to, not cleared.
                    if(Store_photos_list!=null&&Store_photos_list.size()!=0){
                        for(int i=0;i<Store_photos_list.size();i++){
                            Map<String, Object> map= new HashMap<String, Object>();
                            map.put("url",Store_photos_list.get(i));
                            mList.add(map);
                        }
                        customAdPager.setUrl(mList, "");
                        customAdPager.initViews(MHDriverListActdetails.this, mAdLinear);
                    }

                    // Boxed coordinates and address of the garage, kept for the navigation click
                    // in onClick.
                    end_lat = Double.valueOf(garage.getLat()).doubleValue();
                    end_lng = Double.valueOf(garage.getLng()).doubleValue();
                    end_address = garage.getAddress();
                    mh_linner_tv_guimo.setText(garage.getStaff()); //员工数量
                    tv_income.setText(garage.getFounded_in());
                    mh_r3_tvaddress.setText(garage.getAddress()); //店地址

                    // A NullPointerException in the description step is swallowed so the remaining
                    // fields are still filled; an empty distance string leaves the description
                    // untouched.
                    try {
                    String distance = garage.getDistance();
                    if(!"".equals(distance)) {
                        Spannable span = SmileUtils.getSmiledText(MHDriverListActdetails.this, distance);
                        descriptionText.setDesc(span, TextView.BufferType.SPANNABLE);
                    }
                    }catch (NullPointerException e){

                    }
                    picimagelist_zili_list=garage.getCertificates();
                    // The certificate adapter is set only for a non-empty list; with no
                    // certificates the row gets no adapter.
                    if(picimagelist_zili_list!=null && picimagelist_zili_list.size()!=0){
                        recycleviewAdapter = new MHDriverListActdetails_pingjia_hradapter(MHDriverListActdetails.this, picimagelist_zili_list);
                        recycleview.setAdapter(recycleviewAdapter); //资质图片
                    }
                    phone = garage.getPhone();

                    typeT2 = (TextView) findViewById(R.id.mh_xinxi_tv_jqpp);
                    typeT3 = (TextView) findViewById(R.id.mh_xinxi_tv_jqlx);

                    typeT1.setText(garage.getRepair_types()); //维修类型
                    typeT2.setText(garage.getBrands());//可修品牌
                    typeT3.setText(garage.getCategories());//可修类型

                    favorited = garage.getFavorited();
                    // Only 0 and 1 change the label; any other value is still stored in favorited
                    // but the button text stays as it was.
                    switch (favorited) {
                        case 0:
                            mSaveButton.setText("收藏");
                            favorited = 0; //值为0 是没有收藏
                            break;
                        case 1:
                            mSaveButton.setText("取消收藏");
                            favorited = 1; //值为1 是收藏
                            break;
                    }
                }

            }
        }else if (false == is_SC) {
            // Favourite path: the reply code decides the outcome, and codes other than the two
            // below change nothing.
            garage_detail_bean userOrder_beans = FastJsonTools.getBean(json, garage_detail_bean.class);
            int code = userOrder_beans.getCode();
            // 111111 flips the state, for example favorited 0 becomes 1 with label 取消收藏, and 1
            // becomes 0 with label 收藏.
            if(code == 111111){
                if (favorited == 0){
                    mSaveButton.setText("取消收藏");
                    favorited = 1;
                }else if (favorited == 1){
                    mSaveButton.setText("收藏");
                    favorited = 0; //值为0 是没有收藏
                    // Only an un-favourite closes the screen, and only when it was opened with
                    // isSave, returning RESULT_OK to the caller.
                    if(isSave) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
                ShowMessage.showToast(MHDriverListActdetails.this, userOrder_beans.getMsg());
            }else if(code == 100000){
                ShowMessage.showToast(MHDriverListActdetails.this, userOrder_beans.getMsg());
            }
        }
    }

    /**
     * Wires the favourite, navigation and dial clicks to onClick and labels the dial button.
     */
    private void setweight() {
        mSaveButton.setOnClickListener(this);
        mh_r3_imagecall.setOnClickListener(this);
        orderOperationer.setText("拨打电话");
        orderOperationer.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) { //点击事件
        int id = v.getId();
        if (id == R.id.orderOperationer) { //拨打电话
            // phone stays empty until the detail reply arrives, so an early tap shows the
            // no-contact dialog.
            if(phone.equals("")){
                CustomDialog.failDialog(MHDriverListActdetails.this,"暂未提供联系方式");
            }else {
                Intent phoneIntent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call.
                phoneIntent.setAction(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:" + phone));
                startActivity(phoneIntent);
            }
        } else if (id == R.id.rightBtn) {  //收藏
            postSaveData();
        } else if (id == R.id.mh_r3_imagecall) {
            // Navigation starts only when the user fix and the garage coordinates are both known
            // and both addresses are non-empty; otherwise the tap does nothing.
            if(lat!=null&&lng!=null&&end_lat!=null&&end_lng!=null&&!"".equals(START_STR+"")&&!"".equals(end_address+"")) {
                locations.startNav(lat, lng, end_lat, end_lng, START_STR, end_address);
            }
        }
    }

    private void postSaveData() { //提交收藏的网络请求
        // Marks the coming reply as a favourite result, so success takes the toggle path.
        is_SC = false;
        if (null == mRequestData) {
            mRequestData = new RequestData(MHDriverListActdetails.this);
        }

        Map<String, String> map = new HashMap<String, String>();
        if (!"".equals(user_key)) {
            map.put("user_key", user_key);
        }
        if (!"".equals(garage_id + "")) {
            map.put("garage_id", garage_id + "");
        }

        // cancel carries the state before the toggle, e.g. 1 while favourited; on code 111111
        // success then flips it to 0.
        if (!"".equals(favorited + "")) {
            map.put("cancel", favorited + "");
        }
        RequestParams params = null;
        try {
            // Parameters go through UrlSignTools.getSignature here, while requestData builds
            // RequestParams straight from the map.
            params = UrlSignTools.getSignature(map);
            LogTools.e("===>garage/favorite.do = "+params);
            mRequestData.getData("http://203.0.113.46:18002/butieapp/garage/favorite.do", params);
        } catch (IOException e) {
            LogTools.e("===>garage/favorite.do = "+e);
        }

    }



    public void SetReeds() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always reports RESULT_OK before finishing, and the key event is still passed on to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the application's activity group and stops the location started in onCreate.
        CustomApplication.getInstance().remove(MHDriverListActdetails.this);
        locations.stopLocation();
    }

    @Override
    public void location(BDLocation location, boolean isSuccess) {
         // Each fix overwrites the start address and coordinates used by the navigation click.
         START_STR = location.getAddrStr();
        lng = location.getLongitude();
        lat = location.getLatitude();
    }
}
