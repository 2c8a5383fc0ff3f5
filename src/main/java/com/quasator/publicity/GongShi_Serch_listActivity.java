/*
 * Search screen for the subsidy publicity list: setUpView binds the views, reads user_key from the
 * "login_message" preferences, puts the toolbar into search mode and pops up the keyboard. A
 * search starts when the edit box fires an editor action or tv_queryEdit is tapped. Each search
 * goes through RequestData, which sends signed parameters; the reply arrives in success, which
 * parses it and fills the ListView with a new GongShiAdapter. Tapping a row stores a preference
 * flag and opens GongShi_DetailsAct with that row's apply id. The type filter opens
 * DanXuanChoiceAct2, and onActivityResult reads the chosen type back from CustomApplication's
 * shared fields, which onDestroy clears.
 */
package com.quasator.publicity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.custom.ClearEditText;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools_Sel;
import com.alvetia.subsidy.filter.Filter;
import com.quasator.R;
import com.quasator.adapter.DanXuanChoiceAct2;
import com.quasator.publicity.bean.GongShi_list_bean;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 补贴列表页面
 */
public class GongShi_Serch_listActivity extends Activity implements RequestData.MyCallBack,View.OnClickListener{

	private ListView rv_RecyclerView	= null;				//补贴列表
	private PreferenceService mPreference = null;			//sp工具
	private final int oneLinear			= 3;				//区域
	private ImageView iv_filter_zn		= null;				//知襟图片
	private TextView tv_filter_zn		= null;				//知襟文字
	private RequestData mRequestData	= null;				//网络请求工具类
	private String url					= "";				//请求网络路径
	/**
	 * Loaded in setUpView; when empty it is left out of the query map.
	 */
	private String user_key				= "";				//登录标识符
	private GongShi_list_bean regionsResult = null;		//补贴列表Bean
	/**
	 * Replaced by each successful response and handed to the adapter; the item click listener
	 * indexes into it, so it must match what the ListView shows.
	 */
	private List<GongShi_list_bean.Applications> mList = null;	//补贴信息list
	private GongShiAdapter mAdapter	= null;		//补贴列表
	private ImageView iv_ifgone		= null;				//无
	private TextView tv_gone		= null;				//无
	private TextView toolbar_title	;					//标题
	private TextView toolbar_title2	;					//编辑框
	private ImageView iv_serch		;					//搜索框
	private TextView tv_queryEdit	;
	public String apply_id			= "";
	/**
	 * Filled from the edit box or from a result bundle and sent as "name_id".
	 */
	private String keyword			= "";
	private List<Map<String, Object>> mZnList	= null;	//区域
	private RelativeLayout mFilterZn;					//区域
	private RelativeLayout mFilterType;					//机具分类
	private ImageView iv_filter_type;					//机具分类
	private TextView typeText;							//机具text
	private final int fourLinear = 2;					//内部参数
	private Intent intent = null;						//跳转
	
	RelativeLayout iv_back;
	private LinearLayout ll_gone;//网路异常或无数据
	
	/**
	 * UI界面初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gongshi_list2);
		// Registers this activity with the application's group; onDestroy removes it again, so the
		// two calls stay paired.
		CustomApplication.getInstance().addGroupActivity(this);
		setUpView();//初始化控件
		Intent intent = getIntent();
		// A caller may pass if_intent "ok" with a "bean" string to pre-fill the type label; any
		// other value keeps the layout's text.
		String if_intent = intent.getStringExtra("if_intent");
		if("ok".equals(if_intent)){
		String str_object = intent.getStringExtra("bean");
		typeText.setText(str_object);
		}
	}

	/**
	 * 网络请求
	 */
	private void RequestData() {
		// Created once and reused by later searches, with this activity as the callback that
		// receives success.
		if (mRequestData == null) {		//网络工具类
			mRequestData = new RequestData(this);
		}


		/*
		 * 查询请求参数
		 */
		Map<String, String> map = new HashMap<String, String>();

		// Empty values are skipped, so the server receives only the filters that are actually set.
		if(!"".equals(""+ user_key)){
			map.put("user_key", "" + user_key);	//登录标识符
		}

		if(!"".equals(""+ keyword)){
			map.put("name_id", "" + keyword);	//搜索词
		}


		try {
			// The signing tool adds a signature and random value to the map; if it throws
			// IOException, the error is only logged and no request is sent.
			RequestParams params = UrlSignTools_Sel.getSignature(map);		//获取签名与随机数

			url = "http://203.0.113.46:18002/butieapp/publicity/query.do";	//查询
			LogTools.e("===>check/query.do = " + params);
			// Asynchronous: the reply comes back through success.
			mRequestData.getData(url,params);				//网络请求
		} catch (IOException e) {
			LogTools.e("===>check/query.do = " + e);
		}
	}

	/**
	 * 网络请求成功回调
	 */
	@Override
	public void success(String json) {
		// Resets to the list-visible state first, so an earlier empty-result screen does not stay
		// up after a new search.
		ll_gone.setVisibility(View.GONE);
		rv_RecyclerView.setVisibility(View.VISIBLE);
		// If parsing yields null, nothing else changes after the visibility reset.
		regionsResult = FastJsonTools.getBean(json, GongShi_list_bean.class);
		if (regionsResult != null) {
			// Only these two codes are handled; any other code leaves the previous adapter and
			// rows in place.
			switch (regionsResult.getCode()) {
			// Code 100000 means nothing was found: the empty layout replaces the list, and the
			// server's message is shown as a toast.
			case 100000:						//2.返回code=100000,提示查询为空

				ll_gone.setVisibility(View.VISIBLE);
				rv_RecyclerView.setVisibility(View.GONE);
				ShowMessage.showToast(this, regionsResult.getMsg());
				break;
			case 111111:						//1.返回code=111111， 请求成功

				mList = regionsResult.getApplications();
				// An empty list shows the placeholder image and text, yet still falls through to
				// set a new adapter, so stale rows are cleared.
				if (mList == null || mList.size() == 0 || "".equals(mList)) {
					iv_ifgone.setVisibility(View.VISIBLE);
					tv_gone.setVisibility(View.VISIBLE);
				}else{
					iv_ifgone.setVisibility(View.GONE);
					tv_gone.setVisibility(View.GONE);
				}

				// A fresh adapter is built for each response instead of updating the old one.
				mAdapter = new GongShiAdapter(this, mList);				//补贴列表
				rv_RecyclerView.setAdapter(mAdapter);
				break;
				
			}


		}
	}

	/**
	 * 控件初始化
	 */
	protected void setUpView() {
		mPreference = new PreferenceService(this);
		mPreference.open("login_message");						//sp工具
		user_key = mPreference.getString("user_key", "");

		rv_RecyclerView = (ListView) findViewById(R.id.rv_RecyclerView);	//补贴列表
		rv_RecyclerView.setDivider(null);
		// The filter row is hidden on this screen.
		findViewById(R.id.filterLinear).setVisibility(View.GONE);
		iv_ifgone = (ImageView) findViewById(R.id.iv_ifgone);				//无
		tv_gone = (TextView) findViewById(R.id.tv_gone);					//无
		iv_filter_zn = (ImageView) findViewById(R.id.znImage);				//知襟
		tv_filter_zn = (TextView) findViewById(R.id.znText);				//知襟
		iv_back = (RelativeLayout) findViewById(R.id.iv_back);					//返回
		iv_serch = (ImageView) findViewById(R.id.iv_serch);				//搜索按钮
		toolbar_title = (TextView) findViewById(R.id.toolbar_title);		//标题
		toolbar_title.setText("补贴公示");									//设置标题
		toolbar_title2 = (ClearEditText) findViewById(R.id.toolbar_title2);	//搜索框
		tv_queryEdit = (TextView) findViewById(R.id.tv_queryEdit);			//搜索字后的标签
		typeText = (TextView) findViewById(R.id.typeText);					//机具text

		mFilterZn = (RelativeLayout) findViewById(R.id.ll_zn);				//区域
		mFilterType = (RelativeLayout) findViewById(R.id.ll_type);			//机具
		iv_filter_type = (ImageView) findViewById(R.id.typeImage);			//机具


		// Switches the toolbar from title mode to search mode: the title and search icon are
		// hidden, and the edit box and search label are shown.
		toolbar_title.setVisibility(View.INVISIBLE);
		iv_serch.setVisibility(View.INVISIBLE);
		toolbar_title2.setVisibility(View.VISIBLE);
		tv_queryEdit.setVisibility(View.VISIBLE);					//搜索字后的标签
		ll_gone=(LinearLayout) findViewById(R.id.ll_gone);


		/*
		 * 自动弹出软键盘
		 * 
		 */
		final Timer timer = new Timer();
		// Runs once, 998 ms after setup, on the Timer's own thread; cancelling inside run ends
		// that thread because no other task is scheduled.
		timer.schedule(new TimerTask() { 

			@Override
			public void run() {
				InputMethodManager inputManager = 
						(InputMethodManager)toolbar_title2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
				inputManager.showSoftInput(toolbar_title2, 0);//弹出输入法
				timer.cancel();
			} 

		}, 998);

		// Any editor action starts a search; true is returned only for an Enter key event, and
		// other actions fall through to default handling.
		toolbar_title2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				keyword = toolbar_title2.getText().toString();
				RequestData();

				//			隐藏虚拟键盘
				hideKeyboard();
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {				
					//处理事件

					return true;
				}
				return false;
			}
		});

		rv_RecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// Stores "if_gs" = "sh" and commits it before the details screen opens.
				mPreference.putString("if_gs", "sh");
				mPreference.commit();
				// The id is taken from the list that was given to the current adapter.
				bundle.putString("application_id", "" + mList.get(position).getApply_id());
				IntentTools.getInstance().openActivity(GongShi_Serch_listActivity.this, GongShi_DetailsAct.class, bundle);
			}
		});

		iv_back.setOnClickListener(this);
		iv_serch.setOnClickListener(this);
		tv_queryEdit.setOnClickListener(this);
		mFilterZn.setOnClickListener(this);
		iv_filter_type.setOnClickListener(this);
		mFilterType.setOnClickListener(this);				//机具
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:				//返回
			hideKeyboard();
			finish();
			break;
		case R.id.ll_type:
			intent = new Intent(this,DanXuanChoiceAct2.class);
			intent.putExtra("jiju_type", "big_type");
			intent.putExtra("type","type");
			// Request code 3; the picked type comes back through CustomApplication.pinmu_name in
			// onActivityResult.
			startActivityForResult(intent, 3);//获取启动对象值3
			break;
		case R.id.ll_zn:				//区域

			// Builds a single-choice popup from mZnList, linked to the area image and text, shows
			// it under mFilterZn, and then swaps the arrow image.
			Filter.getInstance().getSingleFilter(this, mZnList,
					true, iv_filter_zn, tv_filter_zn);
			Filter.getInstance().showSinglePop(mFilterZn);
			setHeadImage(iv_filter_zn, R.mipmap.dd_xxk_xzxl);
			break;
		// Same search path as the editor action: read the box, query, hide the keyboard.
		case R.id.tv_queryEdit:	//2:搜索边框内容为 + 编辑框val
			keyword = toolbar_title2.getText().toString();
			RequestData();

			//			隐藏虚拟键盘
			hideKeyboard();
			break;

		}
	}

	/**设置下拉标题图片
	 * @param imageView
	 */
	private void setHeadImage(ImageView imageView, int image) {
		imageView.setBackgroundResource(image);
	}

	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CustomApplication.getInstance().remove(this);
		// Clears the shared type selection, so the next screen that reads it starts unset.
		CustomApplication.getInstance().pinmu_id = "";		//机具类型
		CustomApplication.getInstance().pinmu_name = "";		//机具类型

		
		
	}

	@Override
	public void onResume() {
		super.onResume();	    
		// Page start here is paired with page end in onPause, so time on this page is counted.
		MobclickAgent.onPageStart("GongShi_Serch_listActivity");  //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GongShi_Serch_listActivity"); //（"GongShi_Serch_listActivity"为页面名称，可自定义）
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the decor view's window token, so the keyboard is hidden whichever view holds
		// focus.
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogTools.e("===>RESULT_OK = yes");
		// Reads the choice from shared application fields, not from data, so this runs for every
		// request and result code, including a cancel. Example: a stored "X" sets the label to "X"
		// in the highlight colour and runs a new search; an empty value resets the label to
		// "机具类型".
		String str_object = CustomApplication.getInstance().pinmu_name;		//机具类型
		if(!"".equals(str_object) && str_object != null){
			typeText.setText(str_object);
			typeText.setTextColor(0xFF01AE66);
			RequestData();
		}else{
			typeText.setText("机具类型");
			typeText.setTextColor(0xFF333333);
		}

		// Only RESULT_OK with request code 2 reads the intent's "bean" extra as the new keyword
		// and searches again; any exception just shows a toast.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case 2://机具listchoice获取启动对象值

				if (data != null) {
					try {
						Bundle mBundle = data.getExtras();
						keyword= mBundle.getString("bean");

						RequestData();

					} catch (Exception e) {
						ShowMessage.showToast(getApplication(), "程序异常");
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 页面回退键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key hides the keyboard and finishes the activity before the default key
		// handling runs.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){

			hideKeyboard();
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}


}
