/*
 * Handles the login screen. The button is enabled only when the phone field holds 11 characters
 * and the password at least 6; a click sends both as a signed request. On the 111111 reply,
 * success stores login_type, state and user_key in "login_message", binds user_key as a JPush
 * alias and finishes with RESULT_OK. The back key and the navigation button finish with
 * RESULT_CANCELED and a "tag" of "back", while the register and forgot links open RegisterAct with
 * the "flag" set to "reg" or "find". When alias binding times out and the device is online,
 * mHandler retries it with MSG_SET_ALIAS after 60 seconds.
 */
package com.quasator.login_register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.custom.ClearEditText;
import com.alvetia.mylibrary.custom.SoftKeyBoardListener;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.Tools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.alvetia.mylibrary.yangumengapp.MobclickAgent_work;
import com.quasator.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 登录页面
 * 
 */
public class LoginAct extends BaseActivity implements RequestData.MyCallBack,View.OnClickListener{
	
	private ImageView mLogoImage = null;
	private ClearEditText mTelEdit = null;
	private ClearEditText mPassEdit = null;
	private Button mLoginBtn = null;
	private CheckBox mSeeBox = null;
	private TextView mRegisterText = null;
	private TextView mForgetText = null;
	
	/**
	 * Each of these holds the other field's text, read by a text watcher when it checks whether to
	 * enable the button.
	 */
	private String mTel = "";
	private String mPassword = "";
	
	private PreferenceService mPreference = null;
	
	/**
	 * password and mobile are the values RequstData sends. mobile starts from the "tel" extra and
	 * both are overwritten with trimmed field text on each click.
	 */
	private String password = "";
	private String mobile;
	private RequestData mRequestData = null;
	/**
	 * 登录returnkey
	 */
	private String user_key ;
	
	/**
	 * One bundle is shared by both links; each click overwrites "flag" before opening RegisterAct.
	 */
	private Bundle bundle = null;
	/**
	 * Created in setUpView; both cancel paths put "tag" on it, so those paths need setUpView to
	 * have run first.
	 */
	private Intent intent = null;

	private static final int MSG_SET_ALIAS = 1001; 
	
	/**
	 * Runs the delayed alias retry on the main thread. msg.obj is the user_key that was current
	 * when the retry was queued.
	 */
	private final Handler mHandler = new Handler() {  
        @Override  
        public void handleMessage(Message msg) {  
            super.handleMessage(msg);  
            switch (msg.what) {  
                case MSG_SET_ALIAS:  
                    LogTools.e("Set alias in handler");  
                    JPushInterface.setAliasAndTags(getApplicationContext(),  (String) msg.obj,  null,  mAliasCallback);  
                    break;  
                  
                default:  
            }  
        }  
    };  
  
    private String IF_EDIT ="";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login, R.string.title_login);
        
        CustomApplication.getInstance().addGroupActivity(this);
        CustomApplication.getInstance().addLsActivity(this);
        setUpView();
        initListener();
    }
	
	@Override
	public void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
	
	@Override
	protected void onNavigationBtnClicked() {
		setResult(RESULT_CANCELED, intent.putExtra("tag", "back"));
		finish();
	}
	
	/**
     * 网络请求
     */
    private void RequstData(){
        if(mRequestData == null){
            mRequestData = new RequestData(this);
        }
        Map<String,String> map = new HashMap<String, String>();
        // An empty phone or password is left out of the signed map rather than sent as an empty
        // value.
        if (!"".equals(mobile)) {
			
        	map.put("mobile", mobile);
        }
        // The field text is never null after the click's trim, so the concatenation only makes
        // sure a String is sent.
        if (!"".equals(password+"")) {
			
        	map.put("password",password+"");
        }
        
        try{
            RequestParams mParams = UrlSignTools.getSignature(map);
            LogTools.e("===>"+"login");
            String url ="http://203.0.113.10:18002/butieapp/user/signin.do";
            mRequestData.getData(url,mParams);
        }catch (IOException e){
            LogTools.e("===>"+"login = "+e);
        }
    }
    
	@Override
	public void success(String json) {
		bean beans=FastJsonTools.getBean(json, bean.class);
		if(beans!=null)
			switch (beans.getCode()) {
			// Codes 100000 and 10004 show the server message and keep the screen open; any other
			// code apart from 111111 is ignored without feedback.
			case 100000:
				ShowMessage.showToast(this,beans.getMsg());
				break;
			case 10004:
				ShowMessage.showToast(this,beans.getMsg());
				break;
			case 111111:
				int state=beans.getState();
				int type=beans.getType();
				user_key=beans.getUser_key();
				// mPreference was opened on "login_message" in setUpView, so these values go to
				// the file that GuideActivity reads user_key from on the next launch.
				mPreference.putInt("login_type", type);
				mPreference.putInt("state", state);
				// The concatenation stores the text "null" when the reply has no key.
				mPreference.putString("user_key", user_key + "");
				mPreference.commit();

				// The alias is bound before finish, so the callback may arrive after this screen
				// is gone.
				setJPushAlias();
				setResult(RESULT_OK);
				finish();
				break;

			default:
				break;
			}
	}

	private void setJPushAlias(){
		if (user_key != null && !"".equals(user_key)) {
			JPushInterface.setAlias(this, user_key, mAliasCallback);
			LogTools.e("绑定成功！");

		}
	}

	@Override
	protected void setUpView() {
		
		try{
			// getStringExtra returns null when no "tel" extra exists; mobile then stays null and
			// setText(null) leaves the field empty.
			mobile = getIntent().getStringExtra("tel");
		}catch (NullPointerException e){
			
		}
		intent = new Intent();
		bundle = new Bundle();

		mPreference = new PreferenceService(this);
		mPreference.open("login_message");
		IF_EDIT=mPreference.getString("if_edit", "");
		
		mLogoImage = (ImageView) findViewById(R.id.logoImage);
		mTelEdit = (ClearEditText) findViewById(R.id.telEdit);
		mPassEdit = (ClearEditText) findViewById(R.id.passEdit);
		mLoginBtn = (Button) findViewById(R.id.loginBtn);
		mSeeBox = (CheckBox) findViewById(R.id.seeCheck);
		mRegisterText = (TextView) findViewById(R.id.registerText);
		mForgetText = (TextView) findViewById(R.id.forgetText);
		
		
		if (!"".equals(mobile)) {
			
			mTelEdit.setText(mobile);
		}
	}

	private void initListener() {
		
		mLoginBtn.setOnClickListener(this);
		mRegisterText.setOnClickListener(this);
		mForgetText.setOnClickListener(this);
		
		// Hides the logo while the soft keyboard is open, which frees vertical space for the form.
		SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
			
			@Override
			public void keyBoardShow(int height) {
				
				mLogoImage.setVisibility(View.GONE);
			}
			
			@Override
			public void keyBoardHide(int height) {
				
				mLogoImage.setVisibility(View.VISIBLE);
			}
		});
		
		mSeeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				// Changing the input type is followed by moving the cursor back to the end of the
				// text. The cast works because an EditText holds Editable text, which is
				// Spannable.
				if (isChecked) {
					
					/*
					 * 可见密码：inputType = TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
					 */
					mPassEdit.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					
					CharSequence text = mPassEdit.getText();
					
					Spannable spanText = (Spannable)text;
					
					Selection.setSelection(spanText, text.length());
					
				} else {
					
					/*
					 * 只有密码模式在 Android 中代表是：inputType = TYPE_TEXT_VARIATION_PASSWORD｜TYPE_CLASS_TEXT
					 */
					mPassEdit.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
					
					CharSequence text = mPassEdit.getText();
					
					Spannable spanText = (Spannable)text;
					
					Selection.setSelection(spanText, text.length());
				}
			}
		});
		
		// Each watcher keeps its own field's text in temp and reads the other field fresh. For
		// example, an 11-character phone with "abc123" enables the button, and deleting one
		// password character (now 5) disables it.
		mTelEdit.addTextChangedListener(new TextWatcher() {
			
			private CharSequence temp = "";
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				temp = s;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				mPassword = mPassEdit.getText().toString();
				
				// The length counts characters, not digits, so any 11 characters pass.
				if (temp.length() == 11 && mPassword.length() >= 6) {
					
					mLoginBtn.setEnabled(true);
					mLoginBtn.setBackgroundResource(R.drawable.circle_corner_button);
					
				} else {
					
					mLoginBtn.setEnabled(false);
					mLoginBtn.setBackgroundResource(R.drawable.circle_corner_notouch_button);
				}
			}
		});
		
		mPassEdit.addTextChangedListener(new TextWatcher() {
			
			private CharSequence temp = "";
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp = s;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				mTel = mTelEdit.getText().toString();
				
				if (mTel.length() == 11 && temp.length() >= 6) {
					
					mLoginBtn.setEnabled(true);
					mLoginBtn.setBackgroundResource(R.drawable.circle_corner_button);
					
				} else {
					
					mLoginBtn.setEnabled(false);
					mLoginBtn.setBackgroundResource(R.drawable.circle_corner_notouch_button);
				}
			}
		});
	}
    /**
     * 设置别名的回调，超时且有网络时 60 秒后重试
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
            case 0:
                logs = "Set tag and alias success";
                LogTools.e(logs);
                break;
            case 6002:
                logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                LogTools.e(logs);
                if (Tools.isConnected(getApplicationContext())) {
                    // 1000 * 60 = 60000 ms. The retry is queued only while a network connection is
                    // reported, and it sends the current user_key through MSG_SET_ALIAS.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, user_key), 1000 * 60);
                } else {
                    LogTools.e("no network");
                }
                break;
            case 6003:
                LogTools.e("lias 字符串不合法");
                break;

            default:
                logs = "Failed with errorCode = " + code;
                LogTools.e(logs);
            }
 
        }

    };

	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.loginBtn) {

			// The button state was checked on untrimmed text, so trimming here can send a phone or
			// password shorter than the enable rule.
			mobile = mTelEdit.getText().toString().trim();
			password = mPassEdit.getText().toString().trim();
			RequstData();

			MobclickAgent_work mobclickAgent_work=new MobclickAgent_work();
			mobclickAgent_work.login(this);
			
		} else if (v.getId() == R.id.registerText) {
			
			// Both links open the same RegisterAct, and only "flag" tells register ("reg") apart
			// from password recovery ("find").
			bundle.putString("flag", "reg");
			IntentTools.getInstance().openActivity(this, RegisterAct.class, bundle);
			
		} else if (v.getId() == R.id.forgetText) {
			
			bundle.putString("flag", "find");
			IntentTools.getInstance().openActivity(this, RegisterAct.class, bundle);
		}
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        CustomApplication.getInstance().remove(this);
        CustomApplication.getInstance().removeLsActivity(this);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			// Sets the cancel result and finishes, then still passes the key on to the superclass.
			setResult(RESULT_CANCELED, intent.putExtra("tag", "back"));
			finish();
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
