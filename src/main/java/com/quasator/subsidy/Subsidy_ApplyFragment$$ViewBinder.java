/*
 * Binds the views of Subsidy_ApplyFragment's layout to its fields for ButterKnife, and later
 * releases them. bind finds each required view by resource id through the Finder and casts it to
 * the field's declared type; the quoted field text is the description the Finder gives when an id
 * cannot be found. unbind sets the same nine fields back to null.
 */
package com.quasator.subsidy;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quasator.R;

public class Subsidy_ApplyFragment$$ViewBinder<T extends Subsidy_ApplyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One view variable is reused for every lookup, so each result is cast and stored in its
        // field before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.iv_geren, "field 'iv_geren'");
        target.iv_geren = finder.castView(view, R.id.iv_geren, "field 'iv_geren'");
        view = finder.findRequiredView(source, R.id.iv_jiju, "field 'iv_jiju'");
        target.iv_jiju = finder.castView(view, R.id.iv_jiju, "field 'iv_jiju'");
        view = finder.findRequiredView(source, R.id.tv_geren, "field 'tv_geren'");
        target.tv_geren = finder.castView(view, R.id.tv_geren, "field 'tv_geren'");
        view = finder.findRequiredView(source, R.id.tv_jiju, "field 'tv_jiju'");
        target.tv_jiju = finder.castView(view, R.id.tv_jiju, "field 'tv_jiju'");
        view = finder.findRequiredView(source, R.id.bt_back, "field 'bt_back'");
        target.bt_back = finder.castView(view, R.id.bt_back, "field 'bt_back'");
        view = finder.findRequiredView(source, R.id.ll_button, "field 'll_button'");
        target.ll_button = finder.castView(view, R.id.ll_button, "field 'll_button'");
        view = finder.findRequiredView(source, R.id.bt_upnext, "field 'bt_upnext'");
        target.bt_upnext = finder.castView(view, R.id.bt_upnext, "field 'bt_upnext'");
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit'");
        target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind filled, so the target holds no view references after
        // unbinding; bind must run again before these fields are used.
        target.iv_geren = null;
        target.iv_jiju = null;
        target.tv_geren = null;
        target.tv_jiju = null;
        target.bt_back = null;
        target.ll_button = null;
        target.bt_upnext = null;
        target.bt_submit = null;
        target.toolbar = null;
    }
}
