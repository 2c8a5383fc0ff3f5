/*
 * Shows a swipeable gallery of the PhotoContentBean list passed in the intent, starting at a given
 * index. Each page loads the local path if it is non-empty, otherwise the compressed address,
 * through NetWork.route and Glide. Tapping an image closes the screen. showPage updates the index
 * label, and in factory-number mode the info text, at start and on every page change.
 */
package com.alvetia.mylibrary.photoutils.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetia.mylibrary.R;
import com.alvetia.mylibrary.photoutils.bean.PhotoContentBean;
import com.alvetia.mylibrary.network.NetWork;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 大图浏览：左右滑动查看，点击图片关闭；出厂编号模式（if_chuc=1）下显示出厂编号和发动机号
 */
public class BigPhotoAct extends Activity {

    /**
     * Filled from the "list" extra and never changed afterwards. The adapter and showPage both
     * index into it.
     */
    private List<PhotoContentBean> mList;
    private TextView mIndexText, mInfoText;
    private boolean isChuc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_big_photo);
        // The list extra is required: getCount and showPage use it without a null check.
        mList = (List<PhotoContentBean>) getIntent().getSerializableExtra("list");
        // 起始位置：多数调用方传 "position"，两个适配器传 "index"
        int position = getIntent().getIntExtra("position", getIntent().getIntExtra("index", 0));
        // Only the value 1 turns factory-number mode on. A missing extra or any other value leaves
        // it off.
        isChuc = getIntent().getIntExtra("if_chuc", 0) == 1;
        mIndexText = (TextView) findViewById(R.id.bigPhotoIndexText);
        mInfoText = (TextView) findViewById(R.id.bigPhotoInfoText);
        ViewPager pager = (ViewPager) findViewById(R.id.bigPhotoPager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(BigPhotoAct.this);
                PhotoContentBean bean = mList.get(position);
                // A null or empty local path falls back to the compressed path. Paths without
                // "://" pass through route unchanged.
                String path = bean.getLocalPath() != null && !"".equals(bean.getLocalPath())
                        ? bean.getLocalPath() : bean.getCompressPath();
                // fitCenter scales the whole image into the page without cropping.
                Glide.with(BigPhotoAct.this).load(NetWork.route(path)).fitCenter().into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The page view is both added to the container and returned as the key, which is
                // why isViewFromObject compares them directly.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // showPage is called directly because onPageSelected does not fire when the start position
        // is already the current item, such as 0.
        pager.setCurrentItem(position);
        showPage(position);
    }

    private void showPage(int position) {
        // The label is one-based: position 0 of 5 items shows 1/5.
        mIndexText.setText((position + 1) + "/" + mList.size());
        // The info text is made visible only in factory-number mode. Otherwise it keeps the
        // visibility it has in the layout.
        if (isChuc) {
            mInfoText.setVisibility(View.VISIBLE);
            // Null numbers are shown as empty text rather than the word null.
            mInfoText.setText("出厂编号：" + (mList.get(position).getChucbh() == null ? "" : mList.get(position).getChucbh())
                    + "\n发动机号：" + (mList.get(position).getFadjh() == null ? "" : mList.get(position).getFadjh()));
        }
    }
}
