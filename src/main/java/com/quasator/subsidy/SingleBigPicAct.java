/*
 * Shows one image that Glide loads from the path extra, uses the default_chaxu_pic image when
 * loading fails, and closes when the image is tapped.
 */
package com.quasator.subsidy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvetia.mylibrary.application.BaseActivity;
import com.quasator.R;

/**
 * 查看单张大图，extra "path"
 */
public class SingleBigPicAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_big_pic, R.string.title_big_pic);
        setUpView();
    }

    @Override
    protected void setUpView() {
        ImageView iv_pic = (ImageView) findViewById(R.id.iv_pic);
        Glide.with(this).load(getIntent().getStringExtra("path")).error(R.mipmap.default_chaxu_pic).into(iv_pic);
        iv_pic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the BaseActivity handling is kept; only a tap on the picture
        // finishes the screen.
        super.onClick(v);
        if (v.getId() == R.id.iv_pic) {
            finish();
        }
    }
}
