/*
 * Connects the fields of ProgressDetailsAct to the views of its layout. bind asks the Finder for
 * each of the seven views by resource id, casts it to the field's widget type and stores it on the
 * target; unbind sets the same seven fields back to null. The description strings passed with each
 * lookup name the field in any error the Finder raises for a missing or mistyped view.
 */
package com.quasator.Progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quasator.R;

public class ProgressDetailsAct$$ViewBinder<T extends ProgressDetailsAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each find is followed at once by a cast into
        // the field that matches that id.
        View view;
        view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
        target.titleText = (TextView) finder.castView(view, R.id.titleText, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.titleText4, "field 'titleText4'");
        target.titleText4 = (TextView) finder.castView(view, R.id.titleText4, "field 'titleText4'");
        view = finder.findRequiredView(source, R.id.rl_zuzhi, "field 'rl_zuzhi'");
        target.rl_zuzhi = (RelativeLayout) finder.castView(view, R.id.rl_zuzhi, "field 'rl_zuzhi'");
        view = finder.findRequiredView(source, R.id.rl_geren, "field 'rl_geren'");
        target.rl_geren = (RelativeLayout) finder.castView(view, R.id.rl_geren, "field 'rl_geren'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.rl_jindu, "field 'rl_jindu'");
        target.rl_jindu = (RelativeLayout) finder.castView(view, R.id.rl_jindu, "field 'rl_jindu'");
        view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
        target.iv_image = (ImageView) finder.castView(view, R.id.iv_image, "field 'iv_image'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind assigned, so the target no longer holds its views; code
        // that reads one of these fields after unbinding gets null.
        target.titleText = null;
        target.titleText4 = null;
        target.rl_zuzhi = null;
        target.rl_geren = null;
        target.tv_title = null;
        target.rl_jindu = null;
        target.iv_image = null;
    }
}
