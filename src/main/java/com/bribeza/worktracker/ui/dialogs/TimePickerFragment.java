/*
 * Wraps TimePickerDialog in a DialogFragment. The fragment holds the start hour, minute and
 * callback, creates the dialog with itself as the listener, and relays the chosen time to
 * TimeSelectedListener.
 */
package com.bribeza.worktracker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

/**
 * Class created to display a time picker dialog and pass the time selected to a listener
 */
public class TimePickerFragment extends DialogFragment
        implements TimePickerDialog.OnTimeSetListener {

    private static final String TAG = "TimePickerFragment";

    private TimeSelectedListener mCallback;
    private int mHour, mMinutes;

    /**
     * The framework uses the no-argument form when it re-creates the fragment; it leaves the
     * callback null and starts at 00:00, so a time picked then is only logged.
     */
    public TimePickerFragment() {
        super();
        mHour=0;
        mMinutes=0;
    }

    public TimePickerFragment(TimeSelectedListener callback) {
        mHour=0;
        mMinutes=0;
        mCallback = callback;
    }

    public TimePickerFragment(TimeSelectedListener callback, int hour, int minutes) {
        mCallback = callback;
        mHour = hour;
        mMinutes = minutes;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TimePickerDialog(getActivity(), this, mHour, mMinutes);
    }

    @Override
    public void onTimeSet(int hourOfDay, int minute) {
        Log.v(TAG, "The time was set to" + hourOfDay + " - " +minute);
        if (mCallback != null)
            mCallback.onTimeSelected(hourOfDay, minute);
    }
}
