/*
 * Shows a splash screen that loads module switch settings from the server before moving on to
 * MainAct. onCreate reads any saved user_key from the "login_message" preferences and sends a
 * signed request; the reply comes back through success. On the 111111 code the three switch values
 * are stored in the same preferences and a three-second delayed jump is scheduled, which binds
 * user_key as a JPush alias and opens MainAct. Any other reply, or one that cannot be parsed,
 * shows a toast and closes the screen.
 */
package com.quasator.login_register;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.quasator.R;
import com.quasator.home.MainAct;
import com.quasator.subsidy.bean.Module_switchbean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @description 欢迎页
 * 
 */
public class GuideActivity extends Activity implements  RequestData.MyCallBack {

	private PreferenceService mPreference = null;
	/**
	 * 登录returnkey
	 */
	private String user_key = "";
	/**
	 * Set only in onDestroy and checked by the delayed runnable, so a jump still pending when the
	 * screen is destroyed does nothing.
	 */
	private boolean isJump = false;
	private RequestData mRequestData = null;
	private final Handler mHandler = new Handler();
	
    /**
     * Only logs the alias result: 0 is logged as bound, 6002 as a timeout, and any other code with
     * its number; nothing is retried here.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
            case 0:
                logs = "====>";
                Log.e(logs,"绑定成功" + user_key);
                break;
            case 6002:

                logs = "====>";
                Log.e(logs,"超时");
                break;
            default:
                logs = "Failed with errorCode = " + code;
                Log.e("====>","error" + code);
            }
        }

    };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);


		CustomApplication.getInstance().addGroupActivity(this);
		
		mPreference = new PreferenceService(this);
		mPreference.open("login_message");
		user_key = mPreference.getString("user_key", "");
		
		request();
	}
	
	private void request(){
		if(mRequestData == null){
			mRequestData = new RequestData(this);
		}
		mRequestData.setFlag(false, false);
		Map<String, String> map = new HashMap<>();
		// With no stored key the request is signed over an empty map.
		if (!"".equals(user_key)) {
			map.put("user_key", user_key);
		}
		try {
			// If signing throws, nothing is sent and the error is only logged, so success never
			// runs and no jump is scheduled.
			RequestParams mParams = UrlSignTools.getSignature(map);
			String url = "http://203.0.113.10:18002/butieapp/dictionary/module-switch.do";
			mRequestData.getData(url, mParams);
			LogTools.e("===>dictionary/module-switch.do= " + mParams);
		} catch (IOException e) {
			LogTools.e("===>dictionary/module-switch.do= " + e);
		}
	}

	@Override
	public void success(String json) {
		Module_switchbean mResult = FastJsonTools.getBean(json,Module_switchbean.class);
		if (mResult != null) {
			switch (mResult.getCode()) {
			case 100000:
				ShowMessage.showToast(this, "抱歉未请求到数据");
				finish();
				break;
			case 111111:
				List<Module_switchbean.Module_switch> mlist=mResult.getModule_switch();
				if(mlist!=null){
					String gone_one= "";
					String gone_two= "";
					String gone_three= "";
					// Every entry is scanned. A later entry with the same alias overwrites an
					// earlier one, and a switch that is missing keeps the value "".
					for(int i=0;i<mlist.size();i++){
						if("module-switch-driver-service".equals(mlist.get(i).getAlias())){

							gone_one=mlist.get(i).getValue();
						}
						if("module-switch-news".equals(mlist.get(i).getAlias())){

							gone_two=mlist.get(i).getValue();
						}
						if("module-switch-pushmessage".equals(mlist.get(i).getAlias())){

							gone_three=mlist.get(i).getValue();
						}

					}

					// Written to the same preferences file that onCreate read user_key from.
					mPreference.open("login_message");
					mPreference.putString(Constant.GONE_ONE, gone_one);
					mPreference.putString(Constant.GONE_TWO, gone_two);
					mPreference.putString(Constant.GONE_THREE, gone_three);
					mPreference.commit();
				}
				// Also reached when the list is null; the stored switch values are then left
				// unchanged.
				setUpView();
				break;

			default:
				ShowMessage.showToast(this, "抱歉未请求到数据");
				finish();
				break;
			}
		}else {
			ShowMessage.showToast(this, "抱歉未请求到数据");
			finish();
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	private void setUpView() {
		// The jump runs 3000 ms after the reply arrives, not after the screen appears.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!isJump) {
					jump();
				}
			}
		}, 3000);
	}

	private void jump() {

		// With no saved key, MainAct still opens but no alias is bound.
		if (user_key != null && !"".equals(user_key)) {
			JPushInterface.setAlias(this, user_key, mAliasCallback);
			LogTools.e("绑定成功2");

		}

		IntentTools.getInstance().openActivity(MainAct.class, this);
		finish();
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isJump = true;
		// Drops the pending jump so that it cannot open MainAct after this screen is gone.
		mHandler.removeCallbacksAndMessages(null);
		CustomApplication.getInstance().remove(this);
	}
}
