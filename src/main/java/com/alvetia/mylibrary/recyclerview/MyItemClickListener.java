/*
 * Callback for a tap on a list row, given the tapped view and its adapter position.
 */
package com.alvetia.mylibrary.recyclerview;

import android.view.View;

/**
 * 列表条目点击
 */
public interface MyItemClickListener {
    void onItemClick(View view, int position);
}
