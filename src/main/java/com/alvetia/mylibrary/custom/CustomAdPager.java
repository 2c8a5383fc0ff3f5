/*
 * Builds an image carousel inside a given container: a ViewPager of remote images with a row of
 * dot indicators laid over its bottom edge. setUrl stores the item list and the address prefix.
 * initViews then creates the pager, one dot per item, and an adapter that loads each page's image
 * with Glide. Page changes repaint the dots so that only the current one is highlighted.
 */
package com.alvetia.mylibrary.custom;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvetia.mylibrary.network.NetWork;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Map;

/**
 * 图片轮播：ViewPager显示图片，底部圆点指示当前页
 */
public class CustomAdPager {

    /**
     * Each map's "url" value is appended to mBaseUrl. The adapter reads this list every time it is
     * asked for the count or an item.
     */
    private ArrayList<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
    private String mBaseUrl = "";
    private LinearLayout mDots;

    /**
     * @param list    图片列表，每项的 "url" 为图片地址
     * @param baseUrl 图片地址前缀
     */
    public void setUrl(ArrayList<Map<String, Object>> list, String baseUrl) {
        // Call this before initViews, because the dots are created from the list size there and
        // are not rebuilt later.
        mList = list;
        mBaseUrl = baseUrl;
    }

    public void initViews(final Activity activity, LinearLayout container) {
        container.removeAllViews();
        FrameLayout frame = new FrameLayout(activity);
        ViewPager pager = new ViewPager(activity);
        frame.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (180 * activity.getResources().getDisplayMetrics().density)));
        mDots = new LinearLayout(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // This margin and the dot sizes below are raw pixels, not dp, so they look smaller on
        // dense screens.
        lp.bottomMargin = 10;
        frame.addView(mDots, lp);
        container.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // One dot is added per item. With an empty list no dots are added and the pager shows no
        // pages.
        for (int i = 0; i < mList.size(); i++) {
            View dot = new View(activity);
            dot.setBackgroundResource(android.R.drawable.presence_invisible);
            LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(16, 16);
            dlp.setMargins(6, 0, 6, 0);
            mDots.addView(dot, dlp);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its ImageView itself, so comparing identities is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int position) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A fresh ImageView is made for each page and destroyItem removes it, so no view
                // is reused across pages.
                Glide.with(activity).load(NetWork.route(mBaseUrl + mList.get(position).get("url"))).into(image);
                parent.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup parent, int position, Object object) {
                parent.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        // The first dot is highlighted at start, because onPageSelected does not fire for the
        // initial page.
        selectDot(0);
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            // Every dot is repainted. Exactly one is highlighted when position is in range, and
            // none when it is not.
            mDots.getChildAt(i).setBackgroundResource(i == position
                    ? android.R.drawable.presence_online : android.R.drawable.presence_invisible);
        }
    }
}
