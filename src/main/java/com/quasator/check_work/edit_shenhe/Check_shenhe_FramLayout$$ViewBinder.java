/*
 * Binds the two required views of a Check_shenhe_FramLayout: the header container with id
 * ll_activity_my_tag_linearLayout goes into ll_top and the panel ll_wifi into ll_wifi. unbind
 * nulls both, and bind fails with an error naming the field if either id is missing.
 */
package com.quasator.check_work.edit_shenhe;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quasator.R;

public class Check_shenhe_FramLayout$$ViewBinder<T extends Check_shenhe_FramLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_activity_my_tag_linearLayout, "field 'll_top'");
        target.ll_top = finder.castView(view, R.id.ll_activity_my_tag_linearLayout, "field 'll_top'");
        view = finder.findRequiredView(source, R.id.ll_wifi, "field 'll_wifi'");
        target.ll_wifi = finder.castView(view, R.id.ll_wifi, "field 'll_wifi'");
    }

    @Override
    public void unbind(T target) {
        target.ll_top = null;
        target.ll_wifi = null;
    }
}
