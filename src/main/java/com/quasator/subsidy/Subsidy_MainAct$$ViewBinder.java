/*
 * Fills btn_query and gv_view on a Subsidy_MainAct from a view tree and clears them again on
 * unbind.
 */
package com.quasator.subsidy;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvetia.mylibrary.custom.NoScrollViewGridView;
import com.quasator.R;

public class Subsidy_MainAct$$ViewBinder<T extends Subsidy_MainAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // queryBtn is required, so binding fails if the layout lacks it.
    view = finder.findRequiredView(source, R.id.queryBtn, "field 'btn_query' and method 'onClick'");
    target.btn_query = finder.castView(view, R.id.queryBtn, "field 'btn_query'");
    // Taps on the button go through a debouncing listener to target.onClick, the same handler that
    // serves the category rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gridView, "field 'gv_view'");
    target.gv_view = finder.castView(view, R.id.gridView, "field 'gv_view'");
  }

  /**
   * Drops both view references so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.btn_query = null;
    target.gv_view = null;
  }
}
