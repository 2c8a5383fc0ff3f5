/*
 * Vertical layout with a text block limited to three lines and a toggle label below it that
 * expands or collapses the text. setDesc resets to the collapsed state and shows the toggle only
 * if the text needs more than three lines. Clicking the toggle flips the line limit and the label.
 */
package com.alvetia.mylibrary.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可收缩展开的文字：超过行数时显示“展开”，点击切换
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_LINES = 3;
    private TextView mDescText;
    private TextView mOpText;
    private boolean isOpen = false;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDescText = new TextView(context);
        mOpText = new TextView(context);
        mOpText.setText("展开");
        mOpText.setVisibility(GONE);
        mOpText.setOnClickListener(this);
        addView(mDescText);
        addView(mOpText);
    }

    public void setDesc(CharSequence desc, TextView.BufferType bufferType) {
        mDescText.setText(desc, bufferType);
        isOpen = false;
        mDescText.setMaxLines(MAX_LINES);
        // The line count is only known after layout, so the check is posted to run once the text
        // has been laid out.
        mDescText.post(new Runnable() {
            @Override
            public void run() {
                mOpText.setVisibility(mDescText.getLineCount() > MAX_LINES ? VISIBLE : GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        isOpen = !isOpen;
        // Integer.MAX_VALUE removes the line limit while expanded.
        mDescText.setMaxLines(isOpen ? Integer.MAX_VALUE : MAX_LINES);
        mOpText.setText(isOpen ? "收起" : "展开");
    }
}
