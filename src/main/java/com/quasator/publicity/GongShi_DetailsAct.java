/*
 * Shows the details of one publicity application and lets a logged-in user open a report screen
 * for it. onCreate builds eleven labelled rows in setUpView, reading application_id from the
 * extras and user_key from the "login_message" preferences, and then RequestData2 sends a signed
 * detail request. success parses the JSON into GongShi_Details_bean and keeps it in regionsResult;
 * a code of 111111 fills the rows and 100000 shows the server message as a toast. The submit
 * button opens the report screen with fields from regionsResult, first sending the user to
 * LoginAct when no user_key is stored and continuing once a login comes back.
 */
package com.quasator.publicity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.alvetia.mylibrary.tools.UrlSignTools_Sel;
import com.quasator.R;
import com.quasator.Report.ReportActivity;
import com.quasator.login_register.LoginAct;
import com.quasator.publicity.bean.GongShi_Details_bean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GongShi_DetailsAct extends BaseActivity implements View.OnClickListener, RequestData.MyCallBack {

    private TextView tes1;//申请人姓名
    private TextView tes2;//地区
    private TextView tes3;//机具品目
    private TextView tes4;//产品名称
    private TextView tes5;//机具型号
    private TextView tes6;//生产厂家
    private TextView tes7;//经销商
    private TextView tes8;//购买数量
    private TextView tes9;//单台售价
    private TextView tes10;//单台补贴
    /**
     * tes1 to tes11 are the value TextViews of the eleven rows; setUpView finds them and initDate
     * fills them.
     */
    private TextView tes11 = null;//总补贴

    private RequestData mRequestData = null;
    /**
     * Read from the "application_id" extra and sent to the server under the name apply_id.
     */
    public String apply_id = "";
    private String url = "";
    private String user_key = "";

    private Button bt_submit = null;
    /**
     * Request code 0 marks the login round trip, so onActivityResult can tell it apart.
     */
    private final int REQUEST_LOGIN_CODE = 0;
    private PreferenceService mPreference = null;
    private Bundle mBundle = null;
    /**
     * Holds the last parsed detail response; it stays null until success parses one, and intent()
     * does nothing while it is null.
     */
    private GongShi_Details_bean regionsResult = null;
    private TextView tv_title = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gongshi_detail, R.string.title_gongshi);
        CustomApplication.getInstance().addGroupActivity(this);
        setUpView();
        RequestData2();
    }

    @Override
    protected void setUpView() {
        // getExtras gives null when the Intent carries no extras, so the caller must pass
        // application_id in a Bundle.
        mBundle = getIntent().getExtras();
        apply_id = mBundle.getString("application_id");

        mPreference = new PreferenceService(this);
        mPreference.open("login_message");
        user_key = mPreference.getString("user_key", "");

        // Shows the subsidy state once the detail response arrives.
        tv_title = (TextView) findViewById(R.id.tv_title);

        // Every row is an included layout with the same child ids, so each lookup starts from the
        // row's own LinearLayout; searching from the activity would return the first match in any
        // row.
        LinearLayout il_name1 = (LinearLayout) findViewById(R.id.il_name1);
        TextView t1 = (TextView) il_name1.findViewById(R.id.titleText);//姓名
        t1.setText("姓名");
        tes1 = (TextView) il_name1.findViewById(R.id.rightResultText11);
        // The arrow and the star are made INVISIBLE rather than GONE, so they keep their space and
        // the values stay lined up from row to row.
        il_name1.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_name1.findViewById(R.id.starText).setVisibility(View.INVISIBLE);

        LinearLayout il_shenfen2 = (LinearLayout) findViewById(R.id.il_name2);
        TextView t2 = (TextView) il_shenfen2.findViewById(R.id.titleText);//地区
        t2.setText("地区");
        tes2 = (TextView) il_shenfen2.findViewById(R.id.rightResultText11);
        il_shenfen2.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_shenfen2.findViewById(R.id.starText).setVisibility(View.INVISIBLE);

        LinearLayout il_shenfen3 = (LinearLayout) findViewById(R.id.il_name3);
        TextView t3 = (TextView) il_shenfen3.findViewById(R.id.titleText);//机具品目
        t3.setText("机具品目");
        tes3 = (TextView) il_shenfen3.findViewById(R.id.rightResultText11);
        il_shenfen3.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_shenfen3.findViewById(R.id.starText).setVisibility(View.INVISIBLE);

        LinearLayout il_shenfen4 = (LinearLayout) findViewById(R.id.il_name4);
        TextView t4 = (TextView) il_shenfen4.findViewById(R.id.titleText);//产品名称
        t4.setText("产品名称");
        tes4 = (TextView) il_shenfen4.findViewById(R.id.rightResultText11);
        il_shenfen4.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_shenfen4.findViewById(R.id.starText).setVisibility(View.INVISIBLE);

        LinearLayout il_shenfen5 = (LinearLayout) findViewById(R.id.il_name5);
        TextView t5 = (TextView) il_shenfen5.findViewById(R.id.titleText);//机具型号
        t5.setText("购买机型");
        tes5 = (TextView) il_shenfen5.findViewById(R.id.rightResultText11);
        il_shenfen5.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_shenfen5.findViewById(R.id.starText).setVisibility(View.INVISIBLE);

        LinearLayout il_shenfen6 = (LinearLayout) findViewById(R.id.il_name6);
        TextView t6 = (TextView) il_shenfen6.findViewById(R.id.titleText);//生产厂家
        t6.setText("生产厂家");
        tes6 = (TextView) il_shenfen6.findViewById(R.id.rightResultText11);
        il_shenfen6.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_shenfen6.findViewById(R.id.starText).setVisibility(View.INVISIBLE);

        LinearLayout il_shenfen7 = (LinearLayout) findViewById(R.id.il_name7);
        TextView t7 = (TextView) il_shenfen7.findViewById(R.id.titleText);//经销商
        t7.setText("经销商");
        tes7 = (TextView) il_shenfen7.findViewById(R.id.rightResultText11);
        il_shenfen7.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);//隐藏这三个控件
        il_shenfen7.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        // Rows 7 and 11 also hide the divider with the id driver.
        il_shenfen7.findViewById(R.id.driver).setVisibility(View.INVISIBLE);

        LinearLayout il_shenfen8 = (LinearLayout) findViewById(R.id.il_name8);
        TextView t8 = (TextView) il_shenfen8.findViewById(R.id.titleText);//购买数量
        t8.setText("购买数量");
        tes8 = (TextView) il_shenfen8.findViewById(R.id.rightResultText11);
        il_shenfen8.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_shenfen8.findViewById(R.id.starText).setVisibility(View.INVISIBLE);

        LinearLayout il_shenfen9 = (LinearLayout) findViewById(R.id.il_name9);
        TextView t9 = (TextView) il_shenfen9.findViewById(R.id.titleText);//单台销售价格
        t9.setText("单台售价");
        tes9 = (TextView) il_shenfen9.findViewById(R.id.rightResultText11);
        il_shenfen9.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_shenfen9.findViewById(R.id.starText).setVisibility(View.INVISIBLE);

        LinearLayout il_shenfen10 = (LinearLayout) findViewById(R.id.il_name10);
        TextView t10 = (TextView) il_shenfen10.findViewById(R.id.titleText);//单台补贴金额
        t10.setText("单台补贴");
        tes10 = (TextView) il_shenfen10.findViewById(R.id.rightResultText11);
        il_shenfen10.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
        il_shenfen10.findViewById(R.id.starText).setVisibility(View.INVISIBLE);

        LinearLayout il_shenfen11 = (LinearLayout) findViewById(R.id.il_name11);
        TextView t11 = (TextView) il_shenfen11.findViewById(R.id.titleText);//总补贴金额
        t11.setText("总补贴");
        tes11 = (TextView) il_shenfen11.findViewById(R.id.rightResultText11);
        il_shenfen11.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);//隐藏这三个控件
        il_shenfen11.findViewById(R.id.starText).setVisibility(View.INVISIBLE);
        il_shenfen11.findViewById(R.id.driver).setVisibility(View.INVISIBLE);

        bt_submit = (Button) findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's own click handling runs before the submit case is checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_submit:
                // The key is read again on every click, because a login may have been stored since
                // setUpView ran.
                mPreference.open("login_message");
                user_key = mPreference.getString("user_key", "");
                if ("".equals(user_key)) {
                    // With no key the login screen opens for a result, and onActivityResult
                    // continues to the report screen once a key exists.
                    startActivityForResult(new Intent().setClass(GongShi_DetailsAct.this, LoginAct.class), REQUEST_LOGIN_CODE);
                } else {
                    intent();
                }
                break;
        }
    }

    private void intent() {
        // Before the detail response arrives, or when parsing gave null, a click opens nothing.
        if (regionsResult == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The report screen gets every value as a string; the "" + prefix turns numbers into text,
        // so a quantity of 3 becomes "3".
        bundle.putString("application_id", regionsResult.getApply_id());//申请ID
        bundle.putString("pinmu", "" + regionsResult.getPinmu());//机具品目
        bundle.putString("model", "" + regionsResult.getModel());//型号
        bundle.putString("applicant", "" + regionsResult.getName());//申请人
        bundle.putString("quantity", "" + regionsResult.getShul());//购买数量
        bundle.putString("butie_total", "" + regionsResult.getZongbt());//总补贴金额
        bundle.putString("bianhao", "" + regionsResult.getXieybh());//协议编号

        // ReportActivity receives the application's id, item, model, applicant, quantity, total
        // subsidy and agreement number in this Bundle.
        IntentTools.getInstance().openActivity(this, ReportActivity.class, bundle);
    }

    private void RequestData2() {
        // The RequestData is created once and reused on later requests.
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }

        Map<String, String> map = new HashMap<String, String>();
        // A parameter is added only when it has a value, so a visitor who is not logged in sends
        // apply_id alone.
        if (!"".equals("" + user_key)) {
            map.put("user_key", "" + user_key);
        }
        if (!"".equals("" + apply_id)) {
            map.put("apply_id", "" + apply_id);
        }

        try {
            // Signed with UrlSignTools_Sel, not the UrlSignTools used by the message detail
            // screen; an IOException is only logged and leaves the rows empty.
            RequestParams params = UrlSignTools_Sel.getSignature(map);
            url = "http://203.0.113.1:18002/butieapp/publicity/detail.do";
            mRequestData.getData(url, params);
        } catch (IOException e) {
            LogTools.e("===>publicity/detail.do = " + e);
        }
    }

    @Override
    public void success(String json) {

        // The field takes whatever the parser returns, so a failed parse sets it to null and the
        // submit button then does nothing.
        regionsResult = FastJsonTools.getBean(json, GongShi_Details_bean.class);
        if (regionsResult != null) {
            // Any code other than 111111 and 100000 leaves the screen unchanged with no message.
            switch (regionsResult.getCode()) {
                case 111111:
                    initDate(regionsResult);
                    break;
                case 100000:
                    ShowMessage.showToast(GongShi_DetailsAct.this, regionsResult.getMsg());
                    break;
            }

        }

    }

    /**
     * Adds units to the numbers: a quantity of 2 shows as "2(套)", and a price of 15000 as
     * "15000元".
     */
    private void initDate(GongShi_Details_bean mlist) {
        tv_title.setText("" + mlist.getState());//补贴状态
        tes1.setText("" + mlist.getName());//姓名
        tes2.setText("" + mlist.getRegion());//地区
        tes3.setText("" + mlist.getPinmu());//机具品目
        tes4.setText("" + mlist.getProduct());//产品名称
        tes5.setText("" + mlist.getModel());//型号
        tes6.setText("" + mlist.getFactory());//生产厂家
        tes7.setText("" + mlist.getBusiness());//经销商
        tes8.setText("" + mlist.getShul() + "(套)");//购买数量
        tes9.setText("" + mlist.getOne_price() + "元");//单台售价
        tes10.setText("" + mlist.getOne_butie() + "元");//单台补贴
        tes11.setText("" + mlist.getZongbt() + "元");//总补贴
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not read; only a stored user_key decides, so returning from the login
        // screen without logging in leaves the key empty and nothing opens.
        if (requestCode == REQUEST_LOGIN_CODE && !"".equals(mPreference.getString("user_key", ""))) {
            intent();
        }
    }
}
