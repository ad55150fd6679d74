/*
 * A stateless singleton that opens the platform DatePickerDialog and passes the chosen date to an
 * optional callback. The overload without a date starts the picker on today. Months are 0-11
 * throughout, as in Calendar and DatePicker.
 */
package com.talderix.yxcarloan.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 选择日期（如生日）：弹出系统的 DatePickerDialog，选定后回调 MyDatePickerDialogCB。
 */
public class MyDatePickerDialog {

    private static final MyDatePickerDialog INSTANCE = new MyDatePickerDialog();

    public interface MyDatePickerDialogCB {
        /**
         * @param monthOfYear 0-11
         */
        void onDateSet(int year, int monthOfYear, int dayOfMonth);
    }

    private MyDatePickerDialog() {
    }

    public static MyDatePickerDialog getInstance() {
        return INSTANCE;
    }

    /**
     * 以今天为初始日期弹出
     */
    public void showDatePickerDialog(Context context, MyDatePickerDialogCB cb) {
        // Calendar.MONTH is already 0-11, so it passes straight through; March is 2.
        Calendar today = Calendar.getInstance();
        showDatePickerDialog(context, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH), cb);
    }

    /**
     * @param month 0-11
     */
    public void showDatePickerDialog(Context context, int year, int month, int day, final MyDatePickerDialogCB cb) {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // A null callback is allowed: the dialog still opens, and the picked date is
                // simply dropped.
                if (cb != null) {
                    cb.onDateSet(year, monthOfYear, dayOfMonth);
                }
            }
        }, year, month, day);
        dialog.show();
    }
}
