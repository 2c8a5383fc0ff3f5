/*
 * Shows a report form whose rows are prefilled from intent extras, lets the user type a reason of
 * up to 200 characters, and posts that reason with the extras as a signed request. setUpView reads
 * the stored user_key and the extras, binds three label rows and the reason box, then initview
 * copies the extras into the rows. Submit trims the reason, and only a non-empty one reaches
 * postDate. The request library calls success with the JSON reply, which either toasts the server
 * message or opens a dialog whose button closes the activity.
 */
package com.quasator.Report;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.quasator.Progress.bean.Three_Progress_bean;
import com.quasator.R;
import com.quasator.login_register.LoginAct;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 投诉举报
 *
 */

public class ReportActivity extends BaseActivity implements View.OnClickListener,
		RequestData.MyCallBack {

	/**
	 * Each of the three row groups is an included row layout: its star, title, result and arrow
	 * views are looked up inside that row because every row reuses the same child ids.
	 */
	private LinearLayout il_bianhao = null;
	private TextView il_bianhao_starText = null;
	private TextView il_bianhao_titleText;
    private TextView il_bianhao_rightResultText = null;

	private LinearLayout il_jubaoren;
	private TextView il_jubaoren_starText;
	private TextView il_jubaoren_titleText;
	private TextView il_jubaoren_rightResultText;

	private LinearLayout il_model; // 机器类型
	private TextView il_model_starText;
	private TextView il_model_titleText;
	private TextView il_model_rightResultText;

	private EditText et_ticps = null; // 举报理由
	private TextView tv_number = null;


	private int click_num = 0;
	private ImageView iv2 = null;
	private Button bt_submit = null;
	private AlertDialog dialogs = null;

	/**
	 * Filled once in setUpView and sent unchanged by postDate. A missing key in an existing bundle
	 * leaves the field null, not "".
	 */
	private Bundle mBundle = null;
	private String application_id = "";
	private String pinmu = "";
	private String model = "";
	private String applicant = "";
	private String quantity = "";
	private String butie_total = "";
	private String bianhao = "";
	/**
	 * Sent as the anonymous parameter; nothing here changes it, so every request carries 1.
	 */
	private int niming = 1; // 匿名

	/**
	 * Created on the first submit and reused for later submits.
	 */
	private RequestData mRequestData = null;
	private String user_key = "";
	private String url = "";
	private String reason = "";
	private ImageView iv3 = null;
	private PreferenceService mPreference = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report, R.string.title_report);
		// Registers with the application's activity group; onDestroy undoes this with remove.
		CustomApplication.getInstance().addGroupActivity(this);
		setUpView();
	}

	@Override
	protected void setUpView() {

		mPreference = new PreferenceService(this);
		mPreference.open("login_message");
		user_key = mPreference.getString("user_key", "");
		// An empty stored key opens the login screen, but the rest of setUpView still runs.
		if ("".equals(user_key)) {
			IntentTools.getInstance().openActivity(LoginAct.class, this);
		}
		// With no extras, getExtras returns null and the first getString throws, so every field
		// keeps its initial "".
		try {
			mBundle = getIntent().getExtras();
			application_id = mBundle.getString("application_id");
			pinmu = mBundle.getString("pinmu");
			model = mBundle.getString("model");
			applicant = mBundle.getString("applicant");
			quantity = mBundle.getString("quantity");
			butie_total = mBundle.getString("butie_total");
			bianhao = mBundle.getString("bianhao");
		} catch (NullPointerException e) {
			// do nothing
		}
		hideKeyboard();

		il_bianhao = (LinearLayout) findViewById(R.id.il_bianhao);
		il_bianhao_starText = (TextView) il_bianhao
				.findViewById(R.id.starText);
		// Star and arrow are hidden and the hint cleared because these rows only display values.
		il_bianhao_starText.setVisibility(View.INVISIBLE);
		il_bianhao_titleText = (TextView) il_bianhao
				.findViewById(R.id.titleText);
		il_bianhao_titleText.setText("编号");
		il_bianhao_rightResultText = (TextView) il_bianhao
				.findViewById(R.id.rightResultText11);
		il_bianhao.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
		il_bianhao_rightResultText.setHint("");

		il_jubaoren = (LinearLayout) findViewById(R.id.il_jubaoren);
		il_jubaoren_starText = (TextView) il_jubaoren
				.findViewById(R.id.starText);
		il_jubaoren_starText.setVisibility(View.INVISIBLE);
		il_jubaoren_titleText = (TextView) il_jubaoren
				.findViewById(R.id.titleText);
		il_jubaoren_titleText.setText("被举报人");
		il_jubaoren_rightResultText = (TextView) il_jubaoren
				.findViewById(R.id.rightResultText11);
		il_jubaoren_rightResultText.setHint("");
		il_jubaoren.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);

		il_model = (LinearLayout) findViewById(R.id.il_model);
		il_model_starText = (TextView) il_model.findViewById(R.id.starText);
		il_model_starText.setVisibility(View.INVISIBLE);
		il_model_titleText = (TextView) il_model.findViewById(R.id.titleText);
		il_model_titleText.setText("机器类型");
		il_model_rightResultText = (TextView) il_model
				.findViewById(R.id.rightResultText11);
		il_model.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
		il_model_rightResultText.setHint("");


		et_ticps = (EditText) findViewById(R.id.et_ticps);
		tv_number = (TextView) findViewById(R.id.tv_number);
		// Keeps the counter in tv_number current and holds the reason at 200 characters.
		et_ticps.addTextChangedListener(textWatcher);


		iv2 = (ImageView) findViewById(R.id.iv2);
		iv3 = (ImageView) findViewById(R.id.iv3);
		// onClick handles only bt_submit, so taps on these images reach just super.onClick.
		iv2.setOnClickListener(this);
		iv3.setOnClickListener(this);
		bt_submit = (Button) findViewById(R.id.bt_submit);
		bt_submit.setOnClickListener(this);
		initview();
	}
	private void initview() {
		// String concatenation turns a null extra into the text "null" instead of throwing.
		il_bianhao_rightResultText.setText(""+bianhao);
		il_jubaoren_rightResultText.setText(""+applicant);
		il_model_rightResultText.setText(""+model);

	}

	@Override
	public void onClick(View v) {
		// BaseActivity gets the click first, then the submit case is handled here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bt_submit: // 提交
			hideKeyboard();
			// Trimming makes a whitespace-only reason count as empty, which shows the toast and
			// sends nothing.
			reason = et_ticps.getText().toString().trim();
			if ("".equals(reason)) {
				ShowMessage
						.showToast(ReportActivity.this, "请输入您举报的理由");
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
		// Builds the parameter map, signs it and starts the request; the reply arrives in success.
		if (mRequestData == null) {
			mRequestData = new RequestData(this);
		}
		Map<String, String> map = new HashMap<String, String>();
		// Prefixing "" turns a null key into "null", so the key is left out only when it is
		// exactly empty.
		if (!"".equals("" + user_key)) {
			map.put("user_key", "" + user_key);
		}
		// Null extras go into the HashMap as null values, which HashMap accepts.
		map.put("application_id", application_id );
		map.put("pinmu", pinmu );
		map.put("model", model);
		map.put("applicant", applicant);
		map.put("quantity", quantity);
		map.put("butie_total", butie_total );
		map.put("reason", reason );
		map.put("anonymous", "" + niming);
		try {
			// If signing throws IOException, only a log line is written and no request is made, so
			// the user sees no response.
			RequestParams params = UrlSignTools.getSignature(map);
			url = "http://203.0.113.10:18002/butieapp/publicity/report.do";
			LogTools.e("===>publicity/report= " + url);
			mRequestData.getData(url, params);
		} catch (IOException e) {
			LogTools.e("===>publicity/report = " + e);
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
				initPopupWindow("感谢您的举报信息，我们会认真审核，一经核实必将严肃处理！", "确定", "");
				break;

			default:
				break;
			}
		}
	}

	/** 对话框 **/
	public void initPopupWindow(String message, String sureText,
	                          String cancelText) {
		// The custom layout is set on the dialog window after show(), so it replaces the default
		// alert content.
		dialogs = new AlertDialog.Builder(this).create();
		dialogs.show();
		// Tapping outside only dismisses the dialog; the activity stays open.
		dialogs.setCanceledOnTouchOutside(true);

		Window window = dialogs.getWindow();
		window.setContentView(R.layout.show_dialog_notices);
		// 取消
		Button cancelButton = (Button) window.findViewById(R.id.cancelButton);
		// 确定
		Button sureButton = (Button) window.findViewById(R.id.sureButton);
		sureButton.setText(sureText);
		// cancelText is ignored and the cancel button hidden, so the dialog offers a single
		// button.
		cancelButton.setVisibility(View.GONE);
		TextView content = (TextView) window.findViewById(R.id.messageText);
		content.setText(message);

		sureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismiss first, then finish, so the dialog is not left attached to a finished
				// activity.
				dialogs.dismiss();
				finish();

			}
		});

	}
	/**
	 * onTextChanged saves the current text in temp and updates the counter; afterTextChanged reads
	 * temp, so it relies on onTextChanged having run first for the same edit.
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
				// Example: 37 characters show "37/200".
				tv_number.setText(number + "/200");
			} else {
				tv_number.setText("0/200");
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

			// Example: with 200 characters and the cursor at the end, typing one more gives length
			// 201 and cursor 201. The range 200..201 is deleted, leaving 200 characters, and the
			// cursor is placed at 200.
			if (temp.length() > 200) {
				ShowMessage.showToast(ReportActivity.this,
						"超过字数限制");
				s.delete(etStart - 1, etEndtext);
				int tempSelection = etStart - 1;
				// setText fires the watcher again, but the text is now at the limit, so the branch
				// does not run a second time.
				et_ticps.setText(s);
				et_ticps.setSelection(tempSelection);
			}
		}
	};
	/** 设置隐藏键盘 **/
	private void hideKeyboard() {
		// Uses the decor view's window token so the keyboard closes whichever view holds focus.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView()
				.getWindowToken(), 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity from the application group it joined in onCreate.
		CustomApplication.getInstance().remove(this);
	}

}
