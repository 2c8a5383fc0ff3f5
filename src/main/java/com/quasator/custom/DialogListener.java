/*
 * Contract for passing any object to a listener that refreshes an activity.
 */
package com.quasator.custom;

/**
 * 刷新Activity监听
 */
public interface DialogListener {
    void refreshActivity(Object obj);
}
