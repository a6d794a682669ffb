/*
 * The picker opens on today's date and converts the dialog's 0-based month before reporting. The
 * side of onDateSet that was not picked is filled with zeros.
 */
package com.bribeza.worktracker.ui.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.bribeza.worktracker.R;

import java.util.Calendar;

/**
 * Picks the start date (flag 0) or the end date (flag 1) of a request and reports it on that
 * side of DateSelectedListener.onDateSet, with the month 1-12.
 */
public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Any flag other than 1, including the default 0, reports a start date.
     */
    private static final int FLAG_END_DATE = 1;

    private DateSelectedListener mCallback;
    private int mFlag;

    public DatePickerDialogFragment() {
        super();
    }

    /**
     * The no-argument constructor leaves the callback null, and a date chosen then is ignored in
     * onDateSet.
     */
    public DatePickerDialogFragment(DateSelectedListener callback) {
        mCallback = callback;
    }

    public void setFlag(int flag) {
        mFlag = flag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), R.style.DialogTheme, this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (mCallback == null)
            return;
        // Example: picking 5 March gives month 2 from the dialog, reported as 3, so an end date
        // arrives as (0, 0, 0, year, 3, 5).
        if (mFlag == FLAG_END_DATE)
            mCallback.onDateSet(0, 0, 0, year, month + 1, dayOfMonth);
        else
            mCallback.onDateSet(year, month + 1, dayOfMonth, 0, 0, 0);
    }
}
