/*
 * Looks up each required view of an IdCheckAct by its resource id, casts it to the field's type
 * and stores it in the matching package-visible field; unbind sets the same fields back to null.
 * bind must run before the activity reads any of these fields. Both methods list the same fields
 * as the @Bind annotations in IdCheckAct and must be kept in step with them.
 */
package com.quasator.check_work;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quasator.R;

public class IdCheckAct$$ViewBinder<T extends IdCheckAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each value is stored in its field
        // straight away.
        View view;
        // If the id is missing from the layout, findRequiredView fails with an error that quotes
        // this description string, so the string names the field rather than the id.
        view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
        target.tv_result = finder.castView(view, R.id.tv_result, "field 'tv_result'");
        view = finder.findRequiredView(source, R.id.ll_name, "field 'll_name'");
        target.ll_name = finder.castView(view, R.id.ll_name, "field 'll_name'");
        view = finder.findRequiredView(source, R.id.ll_gender, "field 'll_gender'");
        target.ll_gender = finder.castView(view, R.id.ll_gender, "field 'll_gender'");
        view = finder.findRequiredView(source, R.id.ll_id_number, "field 'll_id_number'");
        target.ll_id_number = finder.castView(view, R.id.ll_id_number, "field 'll_id_number'");
        view = finder.findRequiredView(source, R.id.ll_address, "field 'll_address'");
        target.ll_address = finder.castView(view, R.id.ll_address, "field 'll_address'");
        view = finder.findRequiredView(source, R.id.ll_before_name, "field 'll_before_name'");
        target.ll_before_name = finder.castView(view, R.id.ll_before_name, "field 'll_before_name'");
        // The field is ll_true_nume while the id is ll_true_name, so the description follows the
        // field name.
        view = finder.findRequiredView(source, R.id.ll_true_name, "field 'll_true_nume'");
        target.ll_true_nume = finder.castView(view, R.id.ll_true_name, "field 'll_true_nume'");
        view = finder.findRequiredView(source, R.id.ll_before_gender, "field 'll_before_gender'");
        target.ll_before_gender = finder.castView(view, R.id.ll_before_gender, "field 'll_before_gender'");
        view = finder.findRequiredView(source, R.id.ll_true_gender, "field 'll_true_gender'");
        target.ll_true_gender = finder.castView(view, R.id.ll_true_gender, "field 'll_true_gender'");
        view = finder.findRequiredView(source, R.id.ll_before_id_number, "field 'll_before_id_number'");
        target.ll_before_id_number = finder.castView(view, R.id.ll_before_id_number, "field 'll_before_id_number'");
        view = finder.findRequiredView(source, R.id.ll_true_id_number, "field 'll_true_id_number'");
        target.ll_true_id_number = finder.castView(view, R.id.ll_true_id_number, "field 'll_true_id_number'");
        view = finder.findRequiredView(source, R.id.ll_before_address, "field 'll_before_address'");
        target.ll_before_address = finder.castView(view, R.id.ll_before_address, "field 'll_before_address'");
        view = finder.findRequiredView(source, R.id.ll_true_address, "field 'll_true_address'");
        target.ll_true_address = finder.castView(view, R.id.ll_true_address, "field 'll_true_address'");
        // The id is btn_konw and the field is btn_know; both spellings must match the resource and
        // the activity exactly as written.
        view = finder.findRequiredView(source, R.id.btn_konw, "field 'btn_know'");
        target.btn_know = finder.castView(view, R.id.btn_konw, "field 'btn_know'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears all 14 fields that bind sets, so the activity keeps no view references
        // after unbinding.
        target.tv_result = null;
        target.ll_name = null;
        target.ll_gender = null;
        target.ll_id_number = null;
        target.ll_address = null;
        target.ll_before_name = null;
        target.ll_true_nume = null;
        target.ll_before_gender = null;
        target.ll_true_gender = null;
        target.ll_before_id_number = null;
        target.ll_true_id_number = null;
        target.ll_before_address = null;
        target.ll_true_address = null;
        target.btn_know = null;
    }
}
