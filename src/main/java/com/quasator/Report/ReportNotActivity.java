/*
 * Collects a reason of up to 100 characters for returning or refusing an application, then posts
 * it with the application id as a signed request. The stored "tuihui" preference picks the mode:
 * "true" selects the return hint and endpoint, and any other value selects the refusal ones. On
 * success code 111111 the activity closes the application's group, clears shared lists in
 * Constant, opens ShenHe_ListAct with flag "sh", and finishes.
 */
package com.quasator.Report;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools_Sel;
import com.quasator.Progress.bean.Three_Progress_bean;
import com.quasator.R;
import com.quasator.publicity.ShenHe_ListAct;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 审核不通过或退回
 *
 */

public class ReportNotActivity extends BaseActivity implements View.OnClickListener,
		RequestData.MyCallBack {

	private EditText et_ticps = null; // 退回或不通过的理由
	private TextView tv_number = null;
	private Button bt_submit = null;

	private RequestData mRequestData = null;
	private String user_key = "";
	private String url = "";
	private String reason = "";
	private PreferenceService mPreference = null;
	private Bundle mBundle = null;
	private String application_id = "";
	/**
	 * Read once in setUpView and used for both the hint and the endpoint choice, so the two always
	 * match.
	 */
	private String IF_TUIHUI = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report2, R.string.title_report2);
		CustomApplication.getInstance().addGroupActivity(this);
		setUpView();
	}

	@Override
	protected void setUpView() {
		// With no extras, the null bundle throws on getString and application_id stays "".
		try {
			mBundle = getIntent().getExtras();
			application_id = mBundle.getString("application_id");
		} catch (NullPointerException e) {
			// do nothing
		}
		mPreference = new PreferenceService(this);
		mPreference.open("login_message");
		user_key = mPreference.getString("user_key", "");
		IF_TUIHUI = mPreference.getString("tuihui", "");
		hideKeyboard();

		et_ticps = (EditText) findViewById(R.id.et_ticps);
		// Only the exact string "true" selects return mode; an empty or missing preference gives
		// the refusal hint.
		if ("true".equals(IF_TUIHUI)) {
			et_ticps.setHint("请填写退回的理由");
		} else {
			et_ticps.setHint("请填写审核不通过的理由");
		}
		tv_number = (TextView) findViewById(R.id.tv_number);
		et_ticps.addTextChangedListener(textWatcher);
		bt_submit = (Button) findViewById(R.id.bt_submit);
		bt_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bt_submit: // 提交
			hideKeyboard();
			reason = et_ticps.getText().toString().trim();
			if ("".equals(reason)) {
				ShowMessage
						.showToast(ReportNotActivity.this, "请填写您的理由");
			} else {
				postDate();
			}
			break;
		default:
			break;
		}
	}

	/** 提交数据 **/
	private void postDate() {
		// Re-read at submit time so a key stored after this screen opened is still sent.
		user_key = mPreference.getString("user_key", "");
		if (mRequestData == null) {
			mRequestData = new RequestData(this);
		}
		Map<String, String> map = new HashMap<String, String>();
		if (!"".equals("" + user_key)) {
			map.put("user_key", "" + user_key);
		}
		// This form sends only advice and apply_id, signed with UrlSignTools_Sel.
		map.put("advice",reason );
		map.put("apply_id", application_id );

		try {
			RequestParams params = UrlSignTools_Sel.getSignature(map);
			if ("true".equals(IF_TUIHUI)) {
				url = "http://203.0.113.10:18002/butieapp/check/return.do";
			} else {
				url = "http://203.0.113.10:18002/butieapp/check/refuse.do";
			}
			LogTools.e("===>url= " + url);
			// If signing throws IOException, only a log line is written and no request is made.
			mRequestData.getData(url, params);
		} catch (IOException e) {
			LogTools.e("===>do = " + e);
		}
	}

	@Override
	public void success(String json) {
		Three_Progress_bean regionsResult = FastJsonTools
				.getBean(json, Three_Progress_bean.class);
		if (regionsResult != null) {
			switch (regionsResult.getCode()) {
			case 100000:
				ShowMessage.showToast(this, regionsResult.getMsg());
				break;
			case 111111:
				Bundle bundle = new Bundle();
				bundle.putString("flag", "sh");
				// The group is closed and the shared lists and counter are reset before the list
				// screen opens, so that screen starts from empty state; finish then closes this
				// screen too.
				CustomApplication.getInstance().exitLsActivity();
				Constant.drr_otherrenji.clear();
				Constant.fapiao_drr_other.clear();
				Constant.renji_drr_other.clear();
				Constant.max_other_renji = 0;
				ShowMessage.showToast(this, regionsResult.getMsg());
				IntentTools.getInstance().openActivity(this,
						ShenHe_ListAct.class, bundle);
				finish();

				break;

			}
		}
	}

	/**
	 * Same watcher pattern as the report form, with a limit of 100. Example: a 101st character
	 * typed at cursor 101 deletes range 100..101 and puts the cursor back at 100.
	 */
	TextWatcher textWatcher = new TextWatcher() {
		private CharSequence temp;
		private int etStart = 0;
		private int etEndtext = 0;
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			temp = s;
			if (!"".equals(temp) && temp.length() != 0) {
				int number = temp.toString().length();
				tv_number.setText(number + "/100");
			} else {
				tv_number.setText("0/100");
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			etStart = et_ticps.getSelectionStart();
			etEndtext = et_ticps.getSelectionEnd();

			if (temp.length() > 100) {
				ShowMessage.showToast(ReportNotActivity.this,
						"超过字数限制");
				s.delete(etStart - 1, etEndtext);
				int tempSelection = etStart - 1;
				et_ticps.setText(s);
				et_ticps.setSelection(tempSelection);
			}
		}
	};

	/** 设置隐藏键盘 **/
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView()
				.getWindowToken(), 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the keyboard while the window is torn down, then leaves the application group.
		hideKeyboard();
		CustomApplication.getInstance().remove(this);
	}

}
