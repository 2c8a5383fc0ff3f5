/*
 * Provides a pop-up window with year, month and day NumberPickers and a confirm button. Changing
 * the year or month recalculates how many days the day picker offers, and the confirm button hands
 * the three values to the registered OnBirthListener as strings, then closes the window. Callers
 * normally call setDate before showing it, because the day picker's maximum is only set by
 * updateDays.
 */
package com.alvetia.mylibrary.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.alvetia.mylibrary.R;

import java.util.Calendar;

/**
 * 年月日选择弹出框
 */
public class ChangeDatePopwindow extends PopupWindow implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    private NumberPicker mYearPicker, mMonthPicker, mDayPicker;
    private OnBirthListener onBirthListener;

    public ChangeDatePopwindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_change_date, null);
        mYearPicker = (NumberPicker) view.findViewById(R.id.yearPicker);
        mMonthPicker = (NumberPicker) view.findViewById(R.id.monthPicker);
        mDayPicker = (NumberPicker) view.findViewById(R.id.dayPicker);
        Button sureBtn = (Button) view.findViewById(R.id.sureBtn);
        // Years are limited to 1950 through 2100; months are 1 through 12, not zero-based like
        // Calendar.
        mYearPicker.setMinValue(1950);
        mYearPicker.setMaxValue(2100);
        mMonthPicker.setMinValue(1);
        mMonthPicker.setMaxValue(12);
        mDayPicker.setMinValue(1);
        mYearPicker.setOnValueChangedListener(this);
        mMonthPicker.setOnValueChangedListener(this);
        sureBtn.setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    /**
     * Each string must parse as an int, or Integer.parseInt throws NumberFormatException. Year and
     * month are set first so updateDays can size the day range before the day is applied; February
     * then allows 29 days in a leap year and 28 otherwise.
     */
    public void setDate(String year, String month, String day) {
        mYearPicker.setValue(Integer.parseInt(year));
        mMonthPicker.setValue(Integer.parseInt(month));
        updateDays();
        mDayPicker.setValue(Integer.parseInt(day));
    }

    /**
     * Day 1 is set explicitly so the Calendar cannot roll into the next month from today's day
     * number, and Calendar months are zero-based, hence the minus one.
     */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, 1);
        mDayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Only the year and month pickers register this listener, so turning the day picker never
     * triggers a recount.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        updateDays();
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    /**
     * Only the confirm button uses this listener. Values are sent without zero padding (month 3 is
     * "3"), and the window closes even when no listener is set.
     */
    @Override
    public void onClick(View v) {
        if (onBirthListener != null) {
            onBirthListener.onClick(mYearPicker.getValue() + "", mMonthPicker.getValue() + "", mDayPicker.getValue() + "");
        }
        dismiss();
    }

    public interface OnBirthListener {
        void onClick(String year, String month, String day);
    }
}
