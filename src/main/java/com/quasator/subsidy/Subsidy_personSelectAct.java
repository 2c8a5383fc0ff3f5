/*
 * Lets the user choose one of two applicant kinds by tapping one of two rows. The choice is stored
 * as the integer "subsidy_type" in the "login_message" preference store: 0 for the first row and 1
 * for the second. Subsidy_ApplyFragment is then opened. The activity joins the application's
 * activity group in onCreate and leaves it in onDestroy.
 */
package com.quasator.subsidy;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.tools.IntentTools;
import com.quasator.R;

public class Subsidy_personSelectAct extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_1 , rl_2 = null;

    private PreferenceService mPreference = null;//数据存储

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomApplication.getInstance().addGroupActivity(this);//添加到Activity栈集合管理
        setContentView(R.layout.activity_dd_identity_choice, R.string.title_person_sel);//布局和标题
        CustomApplication.getInstance().addGroupActivity(this);
        // Both rows must be bound before any click can arrive, because onClick dispatches on their
        // view ids.
        setUpView();//初始化控件和点击事件
    }

    @Override
    protected void setUpView() {
        rl_1 = (RelativeLayout) findViewById(R.id.rl_1);
        rl_2 = (RelativeLayout) findViewById(R.id.rl_2);
        rl_1.setOnClickListener(this);
        rl_2.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomApplication.getInstance().remove(this);//从Activity组管理中移除
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the two row ids are acted on below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_1:// 购机户
                // A fresh PreferenceService is opened on each tap. The value written below is held
                // until commit runs at the end of the method.
                mPreference = new PreferenceService(this);
                mPreference.open("login_message");
                mPreference.putInt("subsidy_type", 0);//记录键
                IntentTools.getInstance().openActivity(Subsidy_ApplyFragment.class, this);
                break;
            case R.id.rl_2:// 基层劳动者
                mPreference = new PreferenceService(this);
                mPreference.open("login_message");
                // The second row records 1 and the first row records 0, so any screen that reads
                // "subsidy_type" sees one of these two values.
                mPreference.putInt("subsidy_type", 1);//记录键
                IntentTools.getInstance().openActivity(Subsidy_ApplyFragment.class, this);
                break;
            default:
                break;
        }
        // Both branches share this commit, so neither putInt is stored until this line runs.
        mPreference.commit();
    }
}
