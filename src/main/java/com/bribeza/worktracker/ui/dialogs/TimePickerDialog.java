/*
 * Shows a duration-style picker with an hour wheel and a quarter-hour minute wheel, and returns
 * the chosen pair to an OnTimeSetListener. Unlike the other dialogs here, it configures and shows
 * itself. The constructors store the start values and minute labels, then buildTimePickerDialog
 * inflates the layout, sets up both pickers, adds OK and Cancel and shows it. Both buttons route
 * to onClick, which reports only for OK and then dismisses.
 */
package com.bribeza.worktracker.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.bribeza.worktracker.R;

/**
 * Class created to show a custom time picker dialog
 */
public class TimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener{

    private static final String TAG = TimePickerDialog.class.getSimpleName();
    private static final int HOUR_PICKER_MIN_VALUE = 0;
    /**
     * The hour wheel runs from 0 to 24 inclusive, 25 values, so 24 can be chosen.
     */
    private static final int HOUR_PICKER_MAX_VALUE = 24;
    private static final int MINUTE_PICKER_MIN_VALUE = 0;
    /**
     * Minute picker values are indexes 0 to 3 into mMinutesArray, not minutes, so the array needs
     * at least four entries.
     */
    private static final int MINUTE_PICKER_MAX_VALUE = 3;

    private Context mContext;
    private View mTimeDialogView;
    private NumberPicker mHourPicker, mMinutePicker;
    private String mMinutesArray[];
    private OnTimeSetListener mTimeSetListener;
    private int mHour, mMinute;


    public TimePickerDialog(Context context, OnTimeSetListener listener) {
        super(context);

        mContext = context;
        mTimeSetListener = listener;
        mMinutesArray = mContext.getResources().getStringArray(R.array.activities_activity_number_picker_minutes);
        mHour = 0;
        mMinute = 0;

        buildTimePickerDialog();
    }

    public TimePickerDialog(Context context, OnTimeSetListener listener, int hour, int minute) {
        super(context);

        mContext = context;
        mTimeSetListener = listener;
        mMinutesArray = mContext.getResources().getStringArray(R.array.activities_activity_number_picker_minutes);
        mHour = hour;
        mMinute = minute;

        buildTimePickerDialog();
    }

    private void buildTimePickerDialog() {

        // Get layout inflater
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Get layout from the XML file
        mTimeDialogView = inflater.inflate(R.layout.dialog_time_layout, null);

        // Add layout to the view and initialize number pikers
        setView(mTimeDialogView);
        initializeNumberPickers();

        // Set specific properties to the dialog built
        setTitle(mContext.getString(R.string.pick_time_dialog_title));

        // Set the buttons to the dialog
        setButton(DialogInterface.BUTTON_POSITIVE, mContext.getString(R.string.label_btn_ok), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getString(R.string.label_btn_cancel), this);

        // Show the time picker dialog to the user.
        show();
        // getButton returns the buttons only once show() has created them, so the colouring must
        // come after it.
        getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        // Back press and outside touch then do nothing, leaving OK or Cancel as the only way to
        // close the dialog.
        setCancelable(false);
    }


    private void initializeNumberPickers() {

        // Hour number picker properties
        mHourPicker = mTimeDialogView.findViewById(R.id.hourPicker);
        mHourPicker.setMinValue(HOUR_PICKER_MIN_VALUE);
        mHourPicker.setMaxValue(HOUR_PICKER_MAX_VALUE);

        mHourPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                // Pads hours to two digits, e.g. 7 shows as 07.
                return String.format("%02d", i);
            }
        });

        // Minute number picker properties
        mMinutePicker = mTimeDialogView.findViewById(R.id.minutePicker);
        mMinutePicker.setMinValue(MINUTE_PICKER_MIN_VALUE);
        mMinutePicker.setMaxValue(MINUTE_PICKER_MAX_VALUE);

        // Minute values.
        mMinutePicker.setDisplayedValues(mMinutesArray);

        mHourPicker.setValue(mHour);
        // Turns a start minute into a picker index by integer division: 45 gives 3, 20 gives 1
        // (rounded down to the 15 slot), and zero or negative gives 0.
        mMinutePicker.setValue(mMinute > 0 ? (mMinute/15) : 0);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (mTimeSetListener != null) {
                    // The reported minute is the selected label parsed as an integer, so every
                    // array entry must be numeric or parseInt throws NumberFormatException.
                    mTimeSetListener.onTimeSet(mHourPicker.getValue(),
                            (Integer.parseInt(mMinutesArray[mMinutePicker.getValue()])));
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
            default:
                break;
        }
        // Runs for every button, so Cancel closes the dialog without calling the listener.
        dismiss();
    }


    /**
     * The callback interface used to indicate the time that has been set.
     */
    public interface OnTimeSetListener {
        /**
         * @param hour   The selected hour.
         * @param minute The selected minute.
         */
        void onTimeSet(int hour, int minute);
    }
}
