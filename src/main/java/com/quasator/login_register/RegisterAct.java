/*
 * One screen serves three flows chosen by the "flag" extra: "find" resets a password, "find_two"
 * changes it for a logged-in user, and any other value signs up. The code button sends a
 * verification code to the typed mobile number, and the submit button checks the password and
 * posts to the endpoint for the current flow. Both go through request(), which signs the
 * parameters and sends them to Constant.baseUrl plus a path. Replies arrive in success(). Because
 * one callback serves both requests, isCode records which request is in flight, so only a
 * successful submit closes the screen.
 */
package com.quasator.login_register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.quasator.R;
import com.quasator.setting.bean.Date_bean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 注册（reg）/ 找回密码（find）/ 修改密码（find_two）
 */
public class RegisterAct extends BaseActivity implements RequestData.MyCallBack, View.OnClickListener {

    private EditText mTelEdit = null;
    private EditText mCodeEdit = null;
    private EditText mOldPassEdit = null;
    private EditText mPassEdit = null;

    /**
     * Null when the Intent has no "flag" extra; the checks put the constant first, so null takes
     * the sign-up title and endpoint without throwing.
     */
    private String flag = "";
    /**
     * Mobile number of the last request; after a successful sign-up, success() passes it back to
     * the login screen.
     */
    private String mobile = "";
    private boolean isCode = false;//当前请求是否为发送验证码
    private RequestData mRequestData = null;
    private PreferenceService mPreference = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before setContentView, because the title depends on it.
        flag = getIntent().getStringExtra("flag");
        int title = R.string.title_register;
        if ("find".equals(flag)) {
            title = R.string.title_find;
        } else if ("find_two".equals(flag)) {
            title = R.string.title_change_pwd;
        }
        setContentView(R.layout.activity_register, title);
        CustomApplication.getInstance().addGroupActivity(this);
        setUpView();
    }

    @Override
    protected void setUpView() {
        mPreference = new PreferenceService(this);
        mPreference.open("login_message");

        mTelEdit = (EditText) findViewById(R.id.telEdit);
        mCodeEdit = (EditText) findViewById(R.id.codeEdit);
        mOldPassEdit = (EditText) findViewById(R.id.oldPassEdit);
        mPassEdit = (EditText) findViewById(R.id.passEdit);
        Button codeBtn = (Button) findViewById(R.id.codeBtn);
        Button submitBtn = (Button) findViewById(R.id.bt_submit);
        codeBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        // Change-password hides the phone and code rows, and the other flows hide the old-password
        // row.
        if ("find_two".equals(flag)) {
            //修改密码：登录后输入原密码
            findViewById(R.id.ll_tel).setVisibility(View.GONE);
            findViewById(R.id.ll_code).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_oldpass).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.codeBtn:
                mobile = mTelEdit.getText().toString().trim();
                // Only the length is checked, so any 11 characters pass, while a 10-digit entry
                // gets a toast and no request.
                if (mobile.length() != 11) {
                    ShowMessage.showToast(this, "请输入正确的手机号");
                    break;
                }
                Map<String, String> map = new HashMap<>();
                map.put("mobile", mobile);
                // Set before the request, so success() treats the reply as a code-send result and
                // keeps the screen open.
                isCode = true;
                request("user/send_code.do", map);
                break;
            case R.id.bt_submit:
                String password = mPassEdit.getText().toString().trim();
                // The trimmed length must be at least 6, so "12345" is rejected and "123456"
                // passes.
                if (password.length() < 6) {
                    ShowMessage.showToast(this, "密码至少6位");
                    break;
                }
                Map<String, String> params = new HashMap<>();
                params.put("password", password);
                isCode = false;
                if ("find_two".equals(flag)) {
                    // Change-password sends no mobile or code; it identifies the user by the saved
                    // user_key, which is empty if none is stored.
                    params.put("user_key", mPreference.getString("user_key", ""));
                    params.put("old_password", mOldPassEdit.getText().toString().trim());
                    request("user/change_password.do", params);
                } else {
                    // Mobile is read again here because the field may have been edited after the
                    // code was sent.
                    mobile = mTelEdit.getText().toString().trim();
                    params.put("mobile", mobile);
                    params.put("code", mCodeEdit.getText().toString().trim());
                    // Every flag except "find", including "reg" and null, posts to signup.
                    request("find".equals(flag) ? "user/reset_password.do" : "user/signup.do", params);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the RequestData once and reuses it for later calls, and its replies come back to this
     * activity's success().
     */
    private void request(String path, Map<String, String> map) {
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        try {
            // If signing throws IOException, the request is not sent and the error is only logged,
            // with nothing shown to the user.
            RequestParams mParams = UrlSignTools.getSignature(map);
            mRequestData.getData(Constant.baseUrl + path, mParams);
            LogTools.e("===>" + path);
        } catch (IOException e) {
            LogTools.e("===>" + path + " = " + e);
        }
    }

    @Override
    public void success(String json) {
        // A reply that cannot be parsed gives null and is ignored without any message.
        Date_bean mResult = FastJsonTools.getBean(json, Date_bean.class);
        if (mResult != null) {
            ShowMessage.showToast(this, mResult.getMsg());
            // The server's msg is shown for every parsed reply, but only code 111111 on a submit
            // request leads on.
            if (mResult.getCode() == 111111 && !isCode) {
                if ("reg".equals(flag)) {
                    //注册成功：回到登录页并带上手机号
                    Intent intent = new Intent(this, LoginAct.class);
                    intent.putExtra("tel", mobile);
                    // CLEAR_TOP removes the activities above an existing LoginAct in the task,
                    // this one included.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                // For find and find_two, a successful submit just closes this screen.
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addGroupActivity call made in onCreate.
        CustomApplication.getInstance().remove(this);
    }
}
