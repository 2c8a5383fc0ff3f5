/*
 * Lets the user pick a province, city, county and township one level at a time and saves the
 * choice as an address. The current picks live in shared name and id fields on the
 * CustomApplication singleton: each row click reads the parent level's id from them to open the
 * picker, and onResume redraws the labels from them. Confirm copies those fields into an
 * AddressContentBean, stores it in ACache under the shareLocation key, optionally posts it to the
 * server, then clears the fields. initControl must run in onCreate before onResume, because
 * onResume writes to the text views it looks up.
 */
package com.alvetia.subsidy.operation.weixiubang_address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.network.NetWork;
import com.alvetia.mylibrary.network.http.AsyncHttpClient;
import com.alvetia.mylibrary.network.http.JsonHttpResponseHandler;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.subsidy.operation.sc_operation.AddressContentBean;
import com.alvetia.subsidy.operation.weixiubang_address.address.WeiXiuBangRegisterContentBean;

import org.apache.http.Header;
import org.json.JSONObject;

import video.nongji.com.commonlibrary.R;

public class DiDian2Activity extends BaseActivity {

	private RelativeLayout mShengLayout = null ;
	private RelativeLayout mShiLayout = null;
	private RelativeLayout mXianLayout = null;
	private RelativeLayout mZhenLayout = null ;
	private RelativeLayout mCunLayout = null ;
	
	private TextView mShengTextView = null ;
	private TextView mShiTextView = null ;
	private TextView mZhenTextView = null ;
	private TextView mXianTextView = null ;
	private TextView mCunTextView = null ;
	
	private Button mSureButton = null;
	private AsyncHttpClient mClient = null ;
	private RequestParams mParams = null ;
	
	/**
	 * saveAddress branches on this: any value other than 2 only caches the bean with a lifetime
	 * argument, while 2 also posts the address to the server and caches it without that argument.
	 */
	private int flagId = 0 ;
	private ACache mCache = null ;
	private AddressContentBean mAddressContentBean = null ;
	
	/**
	 * Only fourLinear (6) is matched in onActivityResult, as the request code for a township
	 * result.
	 */
	private final int oneLinear = 1 , twoLinear = 4 , threeLinear = 5 ,fourLinear = 6 ;
	
	/**
	 * Matched in onActivityResult as the request code for a county result, which fills the county
	 * label and str_id7s.
	 */
	private final int CODE_SHENGCHAN = 7;
	
	
	private String timestamp = "";
	private String token = "";
	private String bn = "";
	private String address = "" ;
	/**
	 * Filled only in saveAddress's flagId == 2 branch and sent by submitAddress; region_id6 is
	 * never assigned in this class, so it is posted as an empty string.
	 */
	private int region_id1 = 0;
	private String region_id2 = "";
	private String region_id3 = "" ;
	private String region_id4 = "";
	private String region_id5 = "";
	private String region_id6 = "";

	private PreferenceService mPreferenceService = null ;
	private String mUser_key = "" ;
	private WeiXiuBangRegisterContentBean mRegisterContentBean = null ;
	private Intent intent = null;
	
	private String str_object = "";
	private String str_id1 = "";
	private String str_id2 = "";
	private String str_id7 = "";
	private String str_id8 = "";
	private int flag = 0;
	private String flags = "";
	private int str_id7s = 0;
	private int xian_id = 0;
	private int shi_id = 0;
	private int id_2 = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_didian2, R.string.title_address);
		// Registers this screen in two activity lists on the application; onDestroy removes it
		// from both, so the two calls must stay paired.
		CustomApplication.getInstance().addGroupActivity(this);
		CustomApplication.getInstance().addLsActivity(this);
		initControl();
	}

	@Override
	protected void setUpView() {
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		int i = v.getId();
		if (i == R.id.shengfenLayout) {
			// The last two arguments differ per level: province passes 1 and 0, city the province
			// id and 1, county the city id and 2, township the county id and 3.
			IntentTools.getInstance().startAimActivity(DiDian2Activity.this, WeiXiuBangDiDianDetailsActivity.class , 1 , 0);
		} else if (i == R.id.shiLayout) {
			// onResume sets this placeholder text while no province name is stored, so it marks an
			// unchosen province.
			if (mShengTextView.getText().equals("请选择省份")) {
				ShowMessage.showToast(DiDian2Activity.this, "请先选省份");
			} else {
				int idd = 0;
				// An empty id falls back to 0; a non-numeric id makes Integer.parseInt throw
				// NumberFormatException, which is not caught here.
				if (!"".equals(CustomApplication.getInstance().provincesid)) {
					idd = Integer.parseInt(CustomApplication.getInstance().provincesid);
				}
				IntentTools.getInstance().startAimActivity(DiDian2Activity.this, WeiXiuBangDiDianDetailsActivity.class , idd , 1);
			}
		} else if (i == R.id.xianLayout) {
			// The county picker needs both the province and city labels to be past their
			// placeholders, and it is keyed by the city id.
			if (!mShengTextView.getText().equals("请选择省份") && !mShiTextView.getText().equals("请选择市")) {
				int idd = 0;
				if (!"".equals(CustomApplication.getInstance().cityid)) {
					idd = Integer.parseInt(CustomApplication.getInstance().cityid);
				}

				IntentTools.getInstance().startAimActivity(DiDian2Activity.this, WeiXiuBangDiDianDetailsActivity.class , idd , 2);
				
			} else {
				ShowMessage.showToast(DiDian2Activity.this, "请先选择省市");
			}
		} else if (i == R.id.zhenLayout) {
			// The township picker needs all three higher labels chosen and is keyed by the county
			// id.
			if (!mShengTextView.getText().equals("请选择省份") && !mShiTextView.getText().equals("请选择市") 
					&& !mXianTextView.getText().equals("请选择县")) {
			
				int idd = 0;
				if (!"".equals(CustomApplication.getInstance().countyid)) {
					idd = Integer.parseInt(CustomApplication.getInstance().countyid);
				}
				IntentTools.getInstance().startAimActivity(DiDian2Activity.this, WeiXiuBangDiDianDetailsActivity.class , idd , 3);
			} else {
				ShowMessage.showToast(DiDian2Activity.this, "请先选择省市县");
			}
		} else if (i == R.id.sureButton) {
			// Only the three upper names are tested, so a township name with empty province, city
			// and county still takes this branch and is discarded without saving; the caller then
			// gets the default RESULT_CANCELED.
			if (CustomApplication.getInstance().provinces.equals("") 
					&& CustomApplication.getInstance().citys.equals("") 
					&& CustomApplication.getInstance().countys.equals("")) {
				
				CustomApplication.getInstance().provincesid = "";
				CustomApplication.getInstance().provinces = "";
				CustomApplication.getInstance().cityid = "";
				CustomApplication.getInstance().citys = "";
				CustomApplication.getInstance().countyid = "";
				CustomApplication.getInstance().countys = "";
				CustomApplication.getInstance().townshipid = "";
				CustomApplication.getInstance().townships = "";
				finish();
				
			} else {
				// Set before saveAddress because saveAddress uses shareLocation as the cache key;
				// initControl loaded the bean under whatever key was current at that time.
				CustomApplication.getInstance().shareLocation = "submit_address";
				saveAddress();
				// The shared fields are cleared after saving so the next opening of the picker
				// starts empty.
				CustomApplication.getInstance().provincesid = "";
				CustomApplication.getInstance().provinces = "";
				CustomApplication.getInstance().cityid = "";
				CustomApplication.getInstance().citys = "";
				CustomApplication.getInstance().countyid = ""; 
				CustomApplication.getInstance().countys = "";
				CustomApplication.getInstance().townshipid = "";
				CustomApplication.getInstance().townships = "";
				setResult(RESULT_OK);
				finish();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled. Because onActivityResult runs before onResume, the
		// labels set here are redrawn right after from the shared name fields, showing the
		// placeholder if those are empty.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 1://省份
				if (data != null) {
					Bundle b1 = data.getExtras(); //data为B中回传的Intent
					str_object = b1.getString("bean");//str即为回传的值
					// Appending "" turns a missing bean_id (null) into the string "null" instead
					// of leaving a null.
					str_id1 = b1.getString("bean_id") + "";
					shi_id = b1.getInt("shi_id");
					// The hint is cleared so it does not show behind or instead of the chosen
					// name.
					mShengTextView.setHint("");
					mShengTextView.setText(str_object);
				}
				break;
			case 4://市
				if (data != null) {
					Bundle b2 = data.getExtras(); //data为B中回传的Intent
					str_object = b2.getString("bean");//str即为回传的值
					str_id2 = b2.getString("bean_id") + "";
					xian_id = b2.getInt("xian_id");
					mShiTextView.setHint("");
					mShiTextView.setText(str_object);
				}
				break;
			case fourLinear://镇
				Bundle b8 = data.getExtras(); //data为B中回传的Intent
				str_object = b8.getString("bean");//str即为回传的值
				str_id8 = b8.getString("bean_id") + "";
				mZhenTextView.setHint("");
				mZhenTextView.setText(str_object);
				break;
			case CODE_SHENGCHAN:
				Bundle b7 = data.getExtras(); //data为B中回传的Intent
				str_object = b7.getString("bean");//str即为回传的值
				str_id7 = b7.getString("bean_id") + "";
				// Unlike the other cases, this one also reads an int extra, bean_ids, which is
				// logged and kept in str_id7s.
				str_id7s = b7.getInt("bean_ids");
				LogTools.e("===>鑫 = str_id7s--" + str_id7s);
				mXianTextView.setHint("");
				mXianTextView.setText(str_object);
				break; 
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 保存获取到的地址信息
	 */
	private void saveAddress() {
		// Levels 2 to 5 get both id and name from the shared fields; level 1 is not set on the
		// bean here.
		mAddressContentBean.setRegion_id2(CustomApplication.getInstance().provincesid);
		mAddressContentBean.setRegion_name2(CustomApplication.getInstance().provinces);
		
		mAddressContentBean.setRegion_id3(CustomApplication.getInstance().cityid);
		mAddressContentBean.setRegion_name3(CustomApplication.getInstance().citys);
		
		mAddressContentBean.setRegion_id4(CustomApplication.getInstance().countyid);
		mAddressContentBean.setRegion_name4(CustomApplication.getInstance().countys);
		
		mAddressContentBean.setRegion_id5(CustomApplication.getInstance().townshipid);
		mAddressContentBean.setRegion_name5(CustomApplication.getInstance().townships);

		mAddressContentBean.setDingwei(20);
		
		if (flagId != 2) {
			// 60 * 60 * 24 = 86400 is the lifetime argument passed to the cache for this entry.
			mCache.put(CustomApplication.getInstance().shareLocation , mAddressContentBean , 60 * 60 * 24);
		} else {
			// The post uses fixed level 1 id 1, the bean's ids for levels 2 to 5, and the bean's
			// trimmed toString as the address text.
			region_id1 = 1;
			region_id2 = mAddressContentBean.getRegion_id2();
			region_id3 = mAddressContentBean.getRegion_id3();
			region_id4 = mAddressContentBean.getRegion_id4();
			region_id5 = mAddressContentBean.getRegion_id5();
			address = mAddressContentBean.toString().trim();
			// The post returns at once; its response handler runs later, after this method has
			// also written the cache and the click handler has cleared the shared fields.
			submitAddress("https://api.example/member/api/detail?terminal=21");
			
			mCache.put(CustomApplication.getInstance().shareLocation , mAddressContentBean);
		}
	}
	
	/**
	 * 上传用户地址
	 * @param URL
	 */
	private void submitAddress(String URL) {
		// With no network nothing is posted and only a toast is shown, but the caller still caches
		// the bean.
		if(!NetWork.checkNetwork(DiDian2Activity.this)){
			ShowMessage.showToast(DiDian2Activity.this, "请检查网络连接");
			return;
		}
		
		getParamters("submit");
		
		try {
			// The client is created once and reused, while the parameters are rebuilt on every
			// call.
			if (mClient == null) {
				mClient = new AsyncHttpClient();
			}
			
			mParams = new RequestParams();
			LogTools.e("-------->address =" + address);
			mParams.put("address", address);
			LogTools.e("region_id2 =" + region_id2 + " region_id3 = " + region_id3);
			// Each value is concatenated with "" so it is sent as text, and a null becomes "null".
			mParams.put("region_id1", region_id1 + "");
			mParams.put("region_id2", region_id2 + "");
			mParams.put("region_id3", region_id3 + "");
			mParams.put("region_id4", region_id4 + "");
			mParams.put("region_id5", region_id5 + "");
			mParams.put("region_id6", region_id6 + "");
			mParams.put("bn", bn);
			mParams.put("timestamp", timestamp);
			mParams.put("token", token);
			mParams.put("user_key", mUser_key);
			
			mClient.post(URL, mParams, new JsonHttpResponseHandler(){
				private String mResult = "" ;
				
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					if (response == null || "".equals(response)) {
						ShowMessage.showToast(DiDian2Activity.this, "修改失败");
						return ;
					}
					mResult = response.toString();
					if( mResult == null || mResult.equals("")){
						return;
					}
					
					try {
						mRegisterContentBean = FastJsonTools.getBean(mResult, WeiXiuBangRegisterContentBean.class);
					} catch (NullPointerException e) {
						e.printStackTrace();
						ShowMessage.showToast(DiDian2Activity.this, "修改失败");
					}
					
					int status = 0;
					String message = "";
					if (mRegisterContentBean != null) {
						try {
							status = mRegisterContentBean.getStatus();
							message = mRegisterContentBean.getMessage();
						} catch (NullPointerException e) {
							e.printStackTrace();
						}
						// Status 111111 counts as success: the address is stored under
						// DETAILS_ADDRESS in the login_message preferences and the screen closes;
						// 100000 shows the server's message; any other status shows nothing.
						if (status == 111111){
							ShowMessage.showToast(DiDian2Activity.this, "修改成功");
							// The preference file is opened again before the put, and commit must
							// follow the put for the value to be stored.
							mPreferenceService.open("login_message");
							mPreferenceService.putString(Constant.DETAILS_ADDRESS, address);
							mPreferenceService.commit();
							
							finish();
						} else if (status == 100000) {
							ShowMessage.showToast(DiDian2Activity.this, message);
						}	
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						JSONObject errorResponse, Throwable throwable) {
					super.onFailure(statusCode, headers, errorResponse, throwable);
					// Any HTTP or network failure leads only to a toast; the cached bean written
					// earlier stays in place.
					ShowMessage.showToast(DiDian2Activity.this, "修改失败");
				}
			});
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void getParamters(String flag) {
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs again whenever the screen returns to the foreground, including after a picker
		// closes, so the labels always reflect the shared fields.
		if (CustomApplication.getInstance().provinces.equals("")) {
			// Each empty name shows its placeholder, which the click handlers compare against to
			// decide whether a level is chosen.
			mShengTextView.setText("请选择省份");
		} else {
			mShengTextView.setText(CustomApplication.getInstance().provinces);
		}
		
		if (CustomApplication.getInstance().citys.equals("")) {
			mShiTextView.setText("请选择市");
		} else {
			mShiTextView.setText(CustomApplication.getInstance().citys);
		}
		
		if (CustomApplication.getInstance().countys.equals("")) {
			mXianTextView.setText("请选择县");
		} else {
			mXianTextView.setText(CustomApplication.getInstance().countys);
		}

		if (CustomApplication.getInstance().townships.equals("")) {
			mZhenTextView.setText("请选择乡镇");
		} else {
			mZhenTextView.setText(CustomApplication.getInstance().townships);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CustomApplication.getInstance().remove(DiDian2Activity.this);
		CustomApplication.getInstance().removeLsActivity(DiDian2Activity.this);
		}

	protected void initControl() {
		try {
			Intent intent = getIntent();
			// Missing extras fall back to 0 for the ints and null for flags.
			id_2 = intent.getIntExtra("id", 0);
			flag = intent.getIntExtra("flag", 0);
			flags = intent.getStringExtra("flags");
		} catch (NullPointerException e) {
			
		}
		
		mShengLayout = (RelativeLayout) findViewById(R.id.shengfenLayout);
		mShengLayout.setOnClickListener(this);
		
		mShiLayout = (RelativeLayout) findViewById(R.id.shiLayout);
		mShiLayout.setOnClickListener(this);
		
		mXianLayout = (RelativeLayout) findViewById(R.id.xianLayout);
		mXianLayout.setOnClickListener(this);
		
		mZhenLayout = (RelativeLayout) findViewById(R.id.zhenLayout);
		// The town row stays shown: the subsidy forms that use this picker need region 5.
		mZhenLayout.setOnClickListener(this);
		mCunLayout = (RelativeLayout) findViewById(R.id.cunLayout);
		mCunLayout.setOnClickListener(this);
		
		mShengTextView = (TextView) findViewById(R.id.shengfenText);
		mShiTextView = (TextView) findViewById(R.id.shiText);
		mZhenTextView = (TextView) findViewById(R.id.zhenText);
		mXianTextView = (TextView) findViewById(R.id.xianText);
		mCunTextView = (TextView) findViewById(R.id.cunText);
		
		mSureButton = (Button) findViewById(R.id.sureButton);
		mSureButton.setOnClickListener(this);
		
		// getAsObject gives null when nothing is stored under the current shareLocation key, and
		// the check below then starts from a new empty bean.
		mCache = ACache.get(this);
		mAddressContentBean = (AddressContentBean) mCache.getAsObject(CustomApplication.getInstance().shareLocation); 
		
		mPreferenceService = new PreferenceService(DiDian2Activity.this);
		// The login_message preference file is opened here once and opened again before each
		// successful save.
		mPreferenceService.open("login_message");
		
		if (mAddressContentBean == null) {
			mAddressContentBean = new AddressContentBean();
		}
	}
	
}
