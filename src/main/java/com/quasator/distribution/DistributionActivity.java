/*
 * Shows how many machines each region holds, both as markers on a Baidu map and as rows in a list
 * under a header. setUpView reads the saved user key, wires the views and calls RequestData, which
 * posts the user key and region id to the ownership service. The parsed reply reaches success,
 * which sums the amounts, builds one Info per region, then hands that same list to addOverlay and
 * to MapAddressAdapter. Tapping the header bumps num and routes it through the handler, which
 * switches the list between full and quarter display height.
 */
package com.quasator.distribution;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.quasator.R;
import com.quasator.distribution.bean.Distribution_bean;
import com.quasator.distribution.bean.Info;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机具分布
 */
public class DistributionActivity extends BaseActivity implements View.OnClickListener,RequestData.MyCallBack{

    /**
     * Despite its name this holds the MapView; mBaiduMap is the map controller taken from it in
     * setUpView.
     */
    private MapView BaiduMap = null;
    private BaiduMap mBaiduMap;
    private ListView lvLocNear_ListView = null;
    private ArrayList<Info> infos = null;
    private MapAddressAdapter adapter = null;
    private View mHeaderView = null;
    private TextView rightResultText = null;
    private RelativeLayout rl_down = null;
    /**
     * Tap counter for the header; its parity picks the list state in the handler, and it starts
     * even at 0.
     */
    private int num = 0;
    private ImageView iv_down = null;
    private ImageView iv_up = null;
    /**
     * Even counts show the down arrow, the plain title and a list as tall as the display. Odd
     * counts show the up arrow, the total from jiju_num and a list a quarter of the display
     * height. Example: on a 1920-pixel-high display the first tap gives num 1 and a 480-pixel
     * list, and the second gives num 2 and 1920 again.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            num = msg.arg1;
            if (num % 2 == 0) {
                iv_up.setVisibility(View.INVISIBLE);
                iv_down.setVisibility(View.VISIBLE);
                rightResultText.setText("机具分布");
                WindowManager wm = getWindowManager();
                Display d = wm.getDefaultDisplay();
                android.view.ViewGroup.LayoutParams l = (android.view.ViewGroup.LayoutParams) lvLocNear_ListView.getLayoutParams();
                l.width = d.getWidth();
                l.height = d.getHeight() / 1 ;
                lvLocNear_ListView.setLayoutParams(l);
            }else {
                iv_down.setVisibility(View.INVISIBLE);
                iv_up.setVisibility(View.VISIBLE);
                rightResultText.setText("青岛总计" + jiju_num + "台(套)");
                WindowManager wm = getWindowManager();
                Display d = wm.getDefaultDisplay();
                android.view.ViewGroup.LayoutParams l = (android.view.ViewGroup.LayoutParams) lvLocNear_ListView.getLayoutParams();
                l.width = d.getWidth();
                l.height = d.getHeight() / 4 ;
                lvLocNear_ListView.setLayoutParams(l);
            }
        }
    };

    private RequestData mRequestData = null;
    private String url = "";
    private String user_key = "";
    private String region_id = "498417";//青岛region_id

    private PreferenceService mPreference = null;
    private Distribution_bean regionsResult = null;

    /**
     * Running total of the machine amounts summed in success; it is shown in the header only in
     * the odd state.
     */
    private int jiju_num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution,R.string.title_dis);
        // Registers with the application's activity group; onDestroy removes it again.
        CustomApplication.getInstance().addGroupActivity(this);
        setUpView();
    }

    @Override
    protected void setUpView() {

        mPreference = new PreferenceService(this);
        // The user key comes from the login_message preferences and is an empty string when none
        // was saved.
        mPreference.open("login_message");
        user_key = mPreference.getString("user_key", "");

        BaiduMap = (MapView) findViewById(R.id.mapview_location);
        lvLocNear_ListView = (ListView) findViewById(R.id.lv_location_nearby);
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.mapaddress_addtop, null);
        rl_down = (RelativeLayout) mHeaderView.findViewById(R.id.rl_down);
        iv_down = (ImageView) mHeaderView.findViewById(R.id.iv_down);
        iv_up = (ImageView) mHeaderView.findViewById(R.id.iv_up);
        rightResultText = (TextView) mHeaderView.findViewById(R.id.rightResultText);

        // The header is added here, before success sets the adapter, so it sits above every region
        // row.
        lvLocNear_ListView.addHeaderView(mHeaderView);
        lvLocNear_ListView.setDivider(null);
        rl_down.setOnClickListener(this);

        // Removes the MapView's child at index 1, which relies on the view having at least two
        // children at this point.
        BaiduMap.removeViewAt(1);
        mBaiduMap = BaiduMap.getMap();
        // The map starts at zoom level 15; addOverlay later moves only the centre and keeps this
        // zoom.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        mBaiduMap.setMapStatus(msu);

        RequestData();
    }

    /**
     * 数据请求
     */
    private void RequestData() {
        // One RequestData is created lazily and reused; the activity passes itself as the
        // MyCallBack that receives the reply.
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        Map<String, String> map = new HashMap<>();
        // user_key is sent only when it is non-empty, while region_id is always sent.
        if (!"".equals("" + user_key)) {
            map.put("user_key", "" + user_key);
        }
        map.put("region_id", "" + region_id);
        // Any exception while building the params or issuing the request is only logged, so no
        // list or markers appear.
        try {
            RequestParams params = new RequestParams(map);
            url = "service/machine_ownership.do";
            LogTools.e("===>machinery/ownership.do = " + params);
            mRequestData.getData("http://api.farm-service.example:7080/" + url, params);
        } catch (Exception e) {
            LogTools.e("===>machinery/ownership.do= " + e);
        }
    }

    @Override
    public void success(String json) {
        // A null parse result ends here with no message; a parsed reply carrying any other code
        // shows a failure toast.
        regionsResult = FastJsonTools.getBean(json,Distribution_bean.class);
        if (regionsResult != null) {
            if ("111111".equals(regionsResult.getCode())) {
                ArrayList<Distribution_bean.Ownerships> list = regionsResult.getOwnerships();
                try {
                    infos = new ArrayList<>();
                    // Each ownership adds its amount to jiju_num and becomes one Info with its
                    // coordinates, region name, marker icon resource and the amount as text. For
                    // example, amounts 3 and 5 give jiju_num 8 and rows reading 3台(套) and 5台(套).
                    for (int i = 0; i < list.size(); i++) {
                        jiju_num = jiju_num + list.get(i).getAmount();
                        infos.add(new Info(list.get(i).getLat(), list.get(i).getLng(),"" + list.get(i).getRegion_name(), R.mipmap.bt_tuolaji, "" + list.get(i).getAmount()));
                    }
                    // The same infos list drives both the markers and the adapter, so list rows
                    // and markers follow the reply's order.
                    addOverlay(infos);
                    adapter = new MapAddressAdapter(this, infos);
                    lvLocNear_ListView.setAdapter(adapter);
                } catch (NullPointerException e) {
                }
            } else {
                ShowMessage.showToast(this, "查询失败");
            }
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_down:
                num++;
                // The count is sent through the handler rather than applied here; the handler
                // copies it back into num before checking its parity.
                Message message = new Message();
                message.arg1 = num;
                handler.sendMessage(message);
                break;
            default:
                break;
        }
    }

    private void addOverlay(List<Info> infos) {
        // Clears earlier overlays so that a repeated call does not stack markers on top of old
        // ones.
        mBaiduMap.clear();
        // One bitmap descriptor is built once and shared by every marker.
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.bt_tuolaji);
        LatLng latLng = null;
        OverlayOptions options;
        for (Info info : infos) {
            // 经纬度
            latLng = new LatLng(info.getLatitude(), info.getLongitude());
            // 图标
            options = new MarkerOptions().position(latLng).icon(bitmap)
                    .zIndex(9).draggable(true);
            // Each marker keeps its Info in a bundle under the key info, so the region can be read
            // back from the marker later.
            Marker marker = (Marker) mBaiduMap.addOverlay(options);

            Bundle bundle = new Bundle();
            bundle.putSerializable("info", info);
            marker.setExtraInfo(bundle);
        }
        // The map centres on the last Info's position, that is, the final region in the reply's
        // order.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.setMapStatus(msu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view's resources and then drops the activity from the group it joined
        // in onCreate.
        BaiduMap.onDestroy();
        CustomApplication.getInstance().remove(this);
    }
}
