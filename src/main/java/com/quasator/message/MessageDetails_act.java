/*
 * Shows one message passed in through Intent extras and then reports to the server that it was
 * viewed. onCreate first runs setUpView, which fills the title, body and time from the extras and
 * reads the saved user_key from the "login_message" preferences. Only then does it call postData,
 * because the request needs both user_key and application_id to be set. postData sends user_key
 * and message_id as signed parameters, with this activity as the callback.
 */
package com.quasator.message;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.quasator.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MessageDetails_act extends BaseActivity implements RequestData.MyCallBack {

    private TextView titleText;
    private TextView contentText;
    private Intent mBundle;
    private TextView timeText = null;
    private String title = "";
    private String time = "";
    private String context = "";
    private String application_id = "";

    private RequestData mRequestData = null;
    private RequestParams mParams = null;
    private String user_key = "";

    private PreferenceService mPreference = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_item, R.string.title_xiaoxi);
        // Joins the application's activity group here and leaves it in onDestroy, so the two calls
        // must stay paired.
        CustomApplication.getInstance().addGroupActivity(this);
        setUpView();
        postData();
    }

    @Override
    protected void setUpView() {
        try {
            mBundle = getIntent();
            // Each extra the Intent lacks leaves its field null.
            title = mBundle.getStringExtra("title");
            time = mBundle.getStringExtra("time");
            context = mBundle.getStringExtra("context");
            application_id = mBundle.getStringExtra("application_id");
        } catch (NullPointerException e) {

        }

        mPreference = new PreferenceService(this);
        mPreference.open("login_message");
        // Falls back to an empty string when no login is stored, which postData treats as no user.
        user_key = mPreference.getString("user_key", "");

        titleText = (TextView) findViewById(R.id.titleText);
        contentText = (TextView) findViewById(R.id.contentText);
        timeText = (TextView) findViewById(R.id.timeText);
        titleText.setText("" + title);
        contentText.setText("" + context);
        if (!"".equals(time)) {
            timeText.setText(time);
        }

    }

    private void postData() {
        // The RequestData is created once and reused if postData runs again.
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        mRequestData.setFlag(false, false);
        Map<String, String> map = new HashMap<String, String>();
        // A parameter is sent only when it has a value, so a visitor who is not logged in sends no
        // user_key.
        if (!"".equals(user_key)) {
            map.put("user_key", user_key);
        }
        if (!"".equals("" + application_id)) {
            map.put("message_id", application_id);
        }


        try {
            // The map is signed into RequestParams before sending; an IOException from signing or
            // from getData is only logged, and the screen keeps showing the extras.
            mParams = UrlSignTools.getSignature(map);
            String url = "http://203.0.113.1:18002/butieapp/message/view.do";
            mRequestData.getData(url, mParams);

            LogTools.e("===>message/view.do");
        } catch (IOException e) {
            LogTools.e("===>message/view.do = " + e);
        }

    }

    @Override
    public void success(String json) {


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomApplication.getInstance().remove(this);
    }
}
