/*
 * Binds the two `LinearLayout` fields of `Check_FramLayout`, `ll_top` and `ll_wifi`, to views
 * looked up by id in the source. `unbind` sets both to null. `findRequiredView` gets a field
 * description so that a missing view can be reported by field name.
 */
package com.quasator.check_work;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quasator.R;

public class Check_FramLayout$$ViewBinder<T extends Check_FramLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_activity_my_tag_linearLayout, "field 'll_top'");
    target.ll_top = (LinearLayout) finder.castView(view, R.id.ll_activity_my_tag_linearLayout, "field 'll_top'");
    view = (View) finder.findRequiredView(source, R.id.ll_wifi, "field 'll_wifi'");
    target.ll_wifi = (LinearLayout) finder.castView(view, R.id.ll_wifi, "field 'll_wifi'");
  }

  @Override public void unbind(T target) {
    target.ll_top = null;
    target.ll_wifi = null;
  }
}
