/*
 * Base screen that places each subclass layout under a shared title bar and routes the bar's back
 * button to an overridable hook. It can also report page views to Umeng analytics. Subclasses call
 * setContentView with a layout and a title string; this inflates the bar frame first and drops
 * their layout into its content area. Statistics run only after initStatistics has stored a page
 * name, and are paired across onResume and onPause.
 */
package com.alvetia.mylibrary.application;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alvetia.mylibrary.R;
import com.alvetia.mylibrary.recyclerview.PullLoadMoreRecyclerView;
import com.umeng.analytics.MobclickAgent;

/**
 * 带标题栏的Activity基类：setContentView(布局, 标题) 把布局放在标题栏下面
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    private String mPageName = null;// 友盟统计页面名称

    /**
     * 初始化控件
     */
    protected abstract void setUpView();

    /**
     * @param layoutResId       内容布局
     * @param titleStringResId 标题文字，0 为不显示标题
     */
    public void setContentView(int layoutResId, int titleStringResId) {
        // The bar layout becomes the window content and the caller's layout goes into baseContent
        // below it. removeAllViews clears whatever that container held, so a second call does not
        // stack layouts.
        super.setContentView(R.layout.base_title_bar);
        ViewGroup content = (ViewGroup) findViewById(R.id.baseContent);
        content.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResId, content, true);
        if (titleStringResId != 0) {
            ((TextView) findViewById(R.id.titleBarText)).setText(titleStringResId);
        }
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the hook rather than calling finish directly, so subclasses
                // can change what back does.
                onNavigationBtnClicked();
            }
        });
    }

    /**
     * 标题栏返回键
     */
    protected void onNavigationBtnClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // A subclass that registers this activity as a click listener and calls super still gets
        // back-button handling.
        if (v.getId() == R.id.backBtn) {
            onNavigationBtnClicked();
        }
    }

    /**
     * 列表的通用设置：线性布局、可下拉刷新、进入时显示刷新
     */
    protected void initRecyView(PullLoadMoreRecyclerView recyclerView) {
        recyclerView.setLinearLayout();
        recyclerView.setPullRefreshEnable(true);
        recyclerView.setFooterViewBackgroundColor(R.color.transparent);
        // Shows the refresh indicator as soon as the list is set up.
        recyclerView.setRefreshing(true);
    }

    /**
     * 友盟页面统计
     */
    protected void initStatistics(String pageName) {
        mPageName = pageName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name stays null until initStatistics runs. Call it before the first onResume,
        // or the first visit is not counted.
        if (mPageName != null) {
            MobclickAgent.onPageStart(mPageName);
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPageName != null) {
            // onPageEnd comes before onPause, mirroring the start order used in onResume.
            MobclickAgent.onPageEnd(mPageName);
            MobclickAgent.onPause(this);
        }
    }

    /**
     * 列表滚动条
     */
    protected void changeListViewScrollbar(ListView listView) {
        listView.setVerticalScrollBarEnabled(true);
        listView.setFastScrollEnabled(true);
        listView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }
}
