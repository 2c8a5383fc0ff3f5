/*
 * Shows the signed-in user's subsidy progress records on a single screen. onCreate inflates the
 * layout, registers the activity in the application's activity group and calls setUpView, which
 * reads user_key from the "login_message" preferences. It then sends one signed query, and the
 * success callback uses the response code to choose between the blank-page placeholders and the
 * record list. Tapping a row hands the chosen application_id to the detail screen through the same
 * preferences file. Leaving by the back key or the navigation button always opens MainAct rather
 * than the previous screen.
 */
package com.quasator.Progress;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.quasator.Progress.bean.progress_querylist_bean;
import com.quasator.R;
import com.quasator.home.MainAct;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//  补贴进度查询

public class Select_Progress extends BaseActivity implements View.OnClickListener, RequestData.MyCallBack {
    private ListView rv_RecyclerView = null;
    private PreferenceService mPreference = null;
    private RequestData mRequestData = null;
    private String url = "";
    private String user_key = "";

    private progress_querylist_bean regionsResult = null;
    /**
     * Holds the records from the last code-111111 response; the item click listener indexes into
     * it by row position, so it must match what the list shows.
     */
    private List<progress_querylist_bean.Applys> mList = null;
    private Select_Progress_Adapter mAdapter = null;
    private ImageView iv_ifgone = null;   //   空白页
    private TextView tv_gone = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publicity_list, R.string.title_progress);
        CustomApplication.getInstance().addGroupActivity(this);
        setUpView();
        RequestData();
    }

    /**
     * Behaves like the back key: it opens MainAct, closes the grouped activities with
     * exitLsActivity, then finishes this one.
     */
    @Override
    protected void onNavigationBtnClicked() {
        super.onNavigationBtnClicked();
        Intent mIntent = new Intent(this, MainAct.class);
        startActivity(mIntent);
        CustomApplication.getInstance().exitLsActivity();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the home screen is started before the event reaches super, so the user
        // lands on MainAct instead of the previous activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent mIntent = new Intent(this, MainAct.class);
            startActivity(mIntent);
            CustomApplication.getInstance().exitLsActivity();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the parameter map, signs it and sends it to the progress query endpoint; the reply
     * arrives in success through the RequestData.MyCallBack interface.
     */
    private void RequestData() {
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        Map<String, String> map = new HashMap<>();
        // user_key is only added when it is non-empty; with no stored key an empty map is signed
        // and sent.
        if (!"".equals("" + user_key)) {
            map.put("user_key", "" + user_key);
        }
        try {
            // If signing throws IOException, no request is sent and only a log line is written, so
            // the screen stays in its initial state.
            RequestParams params = UrlSignTools.getSignature(map);
            url = "http://203.0.113.10:18002/butieapp/progress/query.do";
            LogTools.e("===>progress/query = " + url);
            mRequestData.getData(url, params);
        } catch (IOException e) {
            LogTools.e("===>progress/query = " + e);
        }
    }

    @Override
    public void success(String json) {
        // If the JSON cannot be turned into a bean the result is null and nothing on screen
        // changes.
        regionsResult = FastJsonTools.getBean(json, progress_querylist_bean.class);
        if (regionsResult != null) {
            int cod = regionsResult.getCode();
            switch (cod) {
                case 100000:
                    // Code 100000 shows the blank-page image and text and toasts the server's
                    // message.
                    iv_ifgone.setVisibility(View.VISIBLE);
                    tv_gone.setVisibility(View.VISIBLE);
                    ShowMessage.showToast(this, regionsResult.getMsg());
                    break;
                case 111111:
                    mList = regionsResult.getApplys();
                    // A null list and an empty list are both treated as no data and show the
                    // placeholders.
                    if(null==mList || mList.size()==0){
                        iv_ifgone.setVisibility(View.VISIBLE);
                        tv_gone.setVisibility(View.VISIBLE);
                        break;
                    }else {
                        iv_ifgone.setVisibility(View.GONE);
                        tv_gone.setVisibility(View.GONE);
                        setadapters();
                        break;
                    }
            }
        }
    }

    @Override
    protected void setUpView() {
        mPreference = new PreferenceService(this);
        // The same "login_message" file is written by the item click listener below, so the key
        // and the selected record share one store.
        mPreference.open("login_message");
        findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
        // Read before RequestData runs, because onCreate calls setUpView first; the default ""
        // means no key is sent.
        user_key = mPreference.getString("user_key", "");

        rv_RecyclerView = (ListView) findViewById(R.id.rv_RecyclerView);
        rv_RecyclerView.setDivider(null);
        iv_ifgone = (ImageView) findViewById(R.id.iv_ifgone);
        tv_gone = (TextView) findViewById(R.id.tv_gone);
        rv_RecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                // application_id and if_gs "jindu" are committed before the activity starts, so
                // MessageDetails can read them when it opens.
                Intent mIntent = new Intent(Select_Progress.this,MessageDetails.class);
                mPreference.putString("application_id",""+mList.get(position).getApplication_id());
                mPreference.putString("if_gs","jindu");
                mPreference.commit();
                startActivity(mIntent);
            }
        });
    }

    private void setadapters() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addGroupActivity registration made in onCreate.
        CustomApplication.getInstance().remove(this);
    }
}
