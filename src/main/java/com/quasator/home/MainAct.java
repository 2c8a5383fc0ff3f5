/*
 * Bottom-tab host activity in which four tab TextViews line up by index with four fragments.
 * showTab swaps pages inside one container by detaching the old fragment and then attaching or
 * adding the new one under the tag "tab" + index. After recreation, onCreate reuses the fragments
 * found under those tags and marks the still-attached one as current, so tab 0 is shown only when
 * no attached fragment was restored. Tabs 1 and 2 stay hidden unless their stored flags equal "1".
 * The dialog callback sure() clears the saved login values and rebuilds the fourth page.
 */
package com.quasator.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.custom.CustomDialog;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.quasator.R;
import com.quasator.zixun.ZiXunFragment;

/**
 * 主页：首页 / 资讯 / 消息 / 我的
 */
public class MainAct extends FragmentActivity implements View.OnClickListener, CustomDialog.MyDialog {

    /**
     * tabs[i] and fragments[i] describe the same page, so both arrays must keep the same order and
     * length.
     */
    private TextView[] tabs = null;
    private Fragment[] fragments = null;
    /**
     * Index of the tab now shown, or -1 before any tab has been shown.
     */
    private int current = -1;
    private PreferenceService mPreference = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        CustomApplication.getInstance().addGroupActivity(this);

        tabs = new TextView[]{(TextView) findViewById(R.id.tab_home), (TextView) findViewById(R.id.tab_news),
                (TextView) findViewById(R.id.tab_message), (TextView) findViewById(R.id.tab_personal)};
        fragments = new Fragment[]{new HomeFragment(), new ZiXunFragment(), new MessageFragment(), new PersonalFragment()};
        for (int i = 0; i < fragments.length; i++) {
            // The tags "tab0" to "tab3" match the ones showTab uses when it adds a fragment, so
            // fragments kept by the FragmentManager replace the fresh instances built just above.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
                // A restored fragment that is not detached is the one that was on screen, so it
                // becomes current without a new transaction.
                if (!restored.isDetached()) {
                    current = i;
                    tabs[i].setSelected(true);
                }
            }
        }
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }

        //资讯、消息模块开关（欢迎页保存）
        mPreference = new PreferenceService(this);
        mPreference.open("login_message");
        // Any stored value other than "1", including the empty default, hides the tab.
        if (!"1".equals(mPreference.getString(Constant.GONE_TWO, ""))) {
            tabs[1].setVisibility(View.GONE);
        }
        if (!"1".equals(mPreference.getString(Constant.GONE_THREE, ""))) {
            tabs[2].setVisibility(View.GONE);
        }
        // Skipped when a restored fragment is already attached and visible.
        if (current == -1) {
            showTab(0);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // Tapping the tab that is already current does nothing, so no empty transaction is
        // committed.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != -1) {
            transaction.detach(fragments[current]);
            tabs[current].setSelected(false);
        }
        // A fragment detached earlier still belongs to the manager and is re-attached; one that
        // was never added is added with its tag so a later restore can find it.
        if (fragments[index].isDetached()) {
            transaction.attach(fragments[index]);
        } else {
            transaction.add(R.id.main_container, fragments[index], "tab" + index);
        }
        transaction.commit();
        tabs[index].setSelected(true);
        current = index;
    }

    /**
     * 退出登录
     */
    @Override
    public void sure() {
        // Clears user_key and sets login_type and state to 0 in the login_message store, and
        // commits them before the detach-then-attach transaction below rebuilds the fourth
        // fragment's view.
        mPreference.open("login_message");
        mPreference.putString("user_key", "");
        mPreference.putInt("login_type", 0);
        mPreference.putInt("state", 0);
        mPreference.commit();
        //重建“我的”页面
        getSupportFragmentManager().beginTransaction().detach(fragments[3]).attach(fragments[3]).commit();
    }

    /**
     * Cancelling the dialog leaves the login values unchanged.
     */
    @Override
    public void cancel() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addGroupActivity call made in onCreate.
        CustomApplication.getInstance().remove(this);
    }
}
