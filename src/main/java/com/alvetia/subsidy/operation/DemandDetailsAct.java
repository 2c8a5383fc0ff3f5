/*
 * Shows one operation requirement fetched from the server, lets the user dial its contact and play
 * its voice note, and sends a favorite request when rightBtn is clicked. onCreate binds the views
 * and reads operation_id and the stored user_key in setUpView, then requestData asks for the
 * details. The detail request and the favorite request in postSaveData share one RequestData, so
 * every reply arrives in success. success parses each reply as a detail result and fills the views
 * through initData; once is_SC is set, it also reads the reply as a favorite result and flips
 * favorited. The phone, voice_file and favorited fields carry values from initData to the click
 * handlers.
 */
package com.alvetia.subsidy.operation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.custom.CircleImageView;
import com.alvetia.mylibrary.custom.CustomDialog;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.alvetia.mylibrary.voiceutils.VoiceUtils;
import com.alvetia.subsidy.station.bean.garage_detail_bean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import video.nongji.com.commonlibrary.R;

public class DemandDetailsAct extends BaseActivity implements View.OnClickListener, RequestData.MyCallBack {

	private Button mSaveButton = null;//收藏
	private Button mBjBtn = null;//报价按钮
	private ImageButton mVoiceButton = null;//录音
	private ImageView mRzImage = null;//认证状态图标
	private TextView pzText = null;//品种
	private TextView typeText = null;//作业类型
	private TextView mjText = null;//面积
	private TextView fbText = null;//地块
	private TextView timeText = null;//期望作用时间
	private TextView addressText = null;//地址
	private TextView bzText = null;//备注
	private TextView nameText = null;//姓名

	private TextView telText = null;//电话

	private String flag = "";
	private int identity = 1;//身份
	private CircleImageView loginImage = null;//头像

	private TextView priceText = null;//期望价格

	private Button bjButton = null;//报价按钮
	private Button mBackButton = null; 
	private String operation_id = "";//作业需求id
	private Bundle mBundle = null;
	private PreferenceService mPreferences = null;
	private String user_key = "";
	private RequestData mRequestData = null;
	private OperRequireDetailsResult mResult = null;

	private VoiceUtils mVoice;
	private  String voice_file="";//录音文件
	/**
	 * Set by postSaveData and not reset in this class, so after the first favorite click every
	 * later reply is also read as a favorite result, and onKeyDown then finishes with RESULT_OK.
	 */
	private boolean is_SC=false;
	private boolean isSave=false;

	/**
	 * Sent as the cancel parameter, so while the item is a favorite (1) the request carries
	 * cancel=1.
	 */
	private  int favorited=0;//是否收藏 1收藏 0 未收藏
	private Intent intent=null;
	private String phone="";
	private LinearLayout  ll_ifgone=null;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demand_details, R.string.operation_requirement);
		CustomApplication.getInstance().addGroupActivity(this);
		setTitle("作业需求");
		setUpView();
		requestData();
	}

	@Override
	public void setUpView() {
		try {
			intent = getIntent();
			// A missing extra gives 0, so operation_id becomes "0"; the int is turned into a
			// string for the request map.
			operation_id = intent.getIntExtra("operation_id", 0)+"";
		} catch (NullPointerException e) {
		}
		mPreferences = new PreferenceService(this);
		// The store must be opened before reading; user_key stays empty when nothing is saved.
		mPreferences.open("login_message");
		user_key = mPreferences.getString("user_key", "");
		mVoice = new VoiceUtils(this);
		mVoiceButton = (ImageButton) findViewById(R.id.voiceButton);
		mVoiceButton.setOnClickListener(this);
		mBjBtn = (Button) findViewById(R.id.bjButton);
		mBjBtn.setOnClickListener(this);
		mSaveButton = (Button) findViewById(R.id.rightBtn);
		mSaveButton.setVisibility(View.GONE);

		pzText = (TextView) findViewById(R.id.pzText);
		typeText = (TextView) findViewById(R.id.typeText);
		mjText = (TextView) findViewById(R.id.mjText);
		fbText = (TextView) findViewById(R.id.fbText);
		timeText = (TextView) findViewById(R.id.timeText);
		addressText = (TextView) findViewById(R.id.addressText);
		bzText = (TextView) findViewById(R.id.bzText);
		priceText = (TextView) findViewById(R.id.priceText);
		nameText = (TextView) findViewById(R.id.nameText1);
		telText = (TextView) findViewById(R.id.telText);
		loginImage = (CircleImageView) findViewById(R.id.imageView);
		mRzImage = (ImageView) findViewById(R.id.rzStatusImage);
		mSaveButton.setOnClickListener(this);
		ll_ifgone=(LinearLayout) findViewById(R.id.ll_ifgones);

	}

	/**
	 * Needs mResult set and the views bound; does nothing when the reply has no operation bean.
	 */
	private void initData() {
		OperRequireDetailsResult.OperRequireDetailsBean  bean=   mResult.getOperation();
		if (bean!=null) {
			phone=bean.getPhone();
			voice_file=bean.getVoice_file();
			favorited=bean.getFavorited();
			// Any value other than 0 or 1 leaves the label unchanged and keeps the raw value,
			// which postSaveData then sends as cancel.
			switch (favorited) {
			case 0:
				mSaveButton.setText("收藏");
				favorited=0;
				break;
			case 1:
				mSaveButton.setText("取消收藏");
				favorited=1;
				break;
			default:
				break;
			}
			// The button is hidden for a null or empty file, so the voice branch of onClick is
			// reachable only when there is a file to play.
			if (voice_file==null||"".equals(voice_file)) {
				mVoiceButton.setVisibility(View.GONE);
			}else{
				mVoiceButton.setVisibility(View.VISIBLE);
			}
			nameText.setText(bean.getContact());
			telText.setText(bean.getPhone());
			priceText.setText(bean.getExpected_price());   //后台给个 期望价格 还是 公里数 ？
			bean.getGrower_certified_status();  //认证服务
			// Only an exactly empty avatar string loads the bundled default picture; a null avatar
			// goes to the first branch.
			if (!"".equals(bean.getAvatar())) {
				Glide.with(this).load(bean.getAvatar()).dontAnimate().fitCenter().into(loginImage);
			} else {
				//头像默认值
				Glide.with(this).load(R.drawable.pc_bjzl_tx).dontAnimate().fitCenter().into(loginImage);
			}
			pzText.setText(bean.getCrop_name());
			typeText.setText(bean.getType_name());
			mjText.setText(bean.getArea()+"");
			fbText.setText(bean.getPlots_type());
			timeText.setText(bean.getDate_range());
			addressText.setText(bean.getAddress());
			// The notes row is hidden only for an exactly empty string.
			if ("".equals(bean.getNotes())) {
				ll_ifgone.setVisibility(View.GONE);
			}else{
				ll_ifgone.setVisibility(View.VISIBLE);
				bzText.setText(bean.getNotes());
			}

		}
	}

	/*
	 * 请求数据
	 */
	private void requestData() {
		// Created once and reused by postSaveData, so both kinds of reply reach the same success
		// callback.
		if (mRequestData == null) {
			mRequestData = new RequestData(this);
		}
		Map<String, String> map = new HashMap<String, String>();
		// Without a stored key the request is sent without user_key.
		if (!"".equals(user_key)) {
			map.put("user_key",user_key);
		}
		map.put("operation_id", "" + operation_id);
		// A failure while building the params is ignored, no request is sent, and the views keep
		// their layout defaults.
		try {
			RequestParams params = new RequestParams(map);
			mRequestData.getData("http://api.demo-service.example:7080/duoperation/detail.do", params);
		} catch (Exception e) {
		}
	}
	/**
	 * Unlike the detail request, these params are signed by UrlSignTools; is_SC is set before
	 * sending so success treats the reply as a favorite result.
	 */
	private void postSaveData() {
		is_SC=true;
		if (mRequestData == null) {
			mRequestData = new RequestData(this);
		}
		Map<String, String> map = new HashMap<String, String>();
		if (!"".equals(user_key)) {
			map.put("user_key",user_key);
		}
		if (!"".equals(""+operation_id)) {
			map.put("operation_id",""+operation_id);
		}
		// An int always turns into a non-empty string, so cancel is always sent, for example
		// cancel=0 when not yet a favorite.
		if (!"".equals(""+favorited)) {
			map.put("cancel", ""+favorited);
		}
		try {
			RequestParams params = UrlSignTools.getSignature(map);
			LogTools.e("===>operation/favorite.do");
			mRequestData.getData("http://203.0.113.10:18002/butieapp/operation/favorite.do", params);
		} catch (IOException e) {
			LogTools.e("===>operation/favorite.do = "+e);
		}

	}
	@Override
	public void success(String json) {
		// Every reply, including favorite replies, goes through the detail parse, and initData
		// runs whenever that parse gives a non-null result.
		mResult = FastJsonTools.getBean(json, OperRequireDetailsResult.class);
		if (mResult != null) {
			initData();
		}
		if (true==is_SC) {
			garage_detail_bean userOrder_beans = FastJsonTools.getBean(
					json, garage_detail_bean.class);
			int code = userOrder_beans.getCode();
			// On 111111 the local state flips, for example 0 becomes 1 and the label becomes 取消收藏;
			// on 100000 only the message is shown; other codes change nothing.
			if (code == 111111) {
				if (favorited==0) {
					mSaveButton.setText("取消收藏");
					favorited=1;
				}
				else if (favorited==1) {
					favorited=0;
					mSaveButton.setText("收藏");
				}
				ShowMessage.showToast(this, userOrder_beans.getMsg());
			} else if (code == 100000) {
				ShowMessage.showToast(this, userOrder_beans.getMsg());
			}
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After a favorite request, any key press returns RESULT_OK and closes the page, and super
		// is still called.
		if (true==is_SC) {//给上级页面 传值  是否 收藏
			setResult(RESULT_OK);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.bjButton) {//拨打电话
			if (phone.equals("")) {
				CustomDialog.failDialog(this,"暂未提供联系方式");
			}else{
				Intent intent = new Intent();
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call itself.
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri
						.parse("tel:"+phone)
						);
				startActivity(intent);
			}
		} else if (id == R.id.voiceButton) {//录音
			mVoice.startVoice(voice_file,mVoiceButton, R.drawable.dd_tyy, R.anim.dd_voice_action);
		} else if (id == R.id.rightBtn) {//收藏
			postSaveData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate, then releases the voice player.
		CustomApplication.getInstance().remove(this);
		mVoice.destoryVoice();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Playback is paused whenever the page leaves the foreground.
		mVoice.pauseVoice();
	}
}
