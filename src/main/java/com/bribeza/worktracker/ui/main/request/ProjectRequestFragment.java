/*
 * Collects a work request in a bottom sheet: worker count, start and end dates, a project, and
 * free-text tools and materials descriptions. Every button click goes through onClick, which opens
 * a date picker, a project picker or a text dialog; their results come back through onDateSet,
 * onProjectSelected or the dialog's OK handler and are written into one shared RequestWork object.
 * On send, save checks that both dates and a project are set and that the end date is not before
 * the start date. It then inserts the record, replaces any pending "Request_Work" job with one
 * started now, and dismisses the sheet.
 */
package com.bribeza.worktracker.ui.main.request;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.session.RequestWork;
import com.bribeza.worktracker.database.userdata.Project;
import com.bribeza.worktracker.ui.LoginActivity;
import com.bribeza.worktracker.ui.dialogs.DatePickerDialogFragment;
import com.bribeza.worktracker.ui.dialogs.DateSelectedListener;
import com.bribeza.worktracker.ui.dialogs.ProjectPickerDialog;
import com.bribeza.worktracker.ui.dialogs.ProjectSelectedListener;
import com.bribeza.worktracker.utilities.UIUtil;
import com.bribeza.worktracker.utilities.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class ProjectRequestFragment extends BottomSheetDialogFragment implements View.OnClickListener, DateSelectedListener, ProjectSelectedListener {
    /**
     * Flags handed to the shared date picker so it knows which of the two dates the user is
     * choosing.
     */
    public static final int FLAG_START_DATE = 0;
    public static final int FLAG_END_DATE = 1;
    private String TAG = "ProjectRequestFragment";

    @BindView(R.id.ebtnWorkers)
    ElegantNumberButton mBtnWorkers;

    @BindView(R.id.btn_select_from_date)
    Button mStartTime;

    @BindView(R.id.btn_select_end_date)
    Button mEndTime;

    @BindView(R.id.btn_select_order_project)
    Button mSelectOrderProject;

    @BindView(R.id.btn_select_order_tools)
    Button mOrderTools;

    @BindView(R.id.btn_select_order_materials)
    Button mOrderMaterials;

    @BindView(R.id.fab_send_order)
    FloatingActionButton mSendOrder;

    @BindView(R.id.fab_cancel_order)
    FloatingActionButton mCancelOrder;

    @BindString(R.string.label_alert)
    String mAlertLabel;

    @BindString(R.string.message_please_select_start_end_date)
    String mMessagePleaseSelectStartEndDate;

    private DatePickerDialogFragment mDatePickerDialogFragment;

    /**
     * Start date parts with a 1-based month, matching the day-month-year strings built in
     * onDateSet and isDateProjectSelected.
     */
    private int mDay, mMonth, mYear;
    private int mDay2, mMonth2, mYear2;
    /**
     * Set only by the number button's change listener, so it stays 0 if the user never touches the
     * button.
     */
    private int mWorkerNumber = 0;

    /**
     * Filled in step by step by the pickers and dialogs, and inserted as-is by save.
     */
    private RequestWork mRequestWork = new RequestWork();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The show listener forces the sheet fully expanded when it appears, instead of leaving it
        // at the partly collapsed height.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;

            FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_fragment_project_request, container, false);
        // Must run before initListeners, which dereferences the bound button fields.
        ButterKnife.bind(this, view);

        // One picker instance serves both dates; onClick sets its flag before each show.
        mDatePickerDialogFragment = new DatePickerDialogFragment(this);

        initListeners();
        return view;
    }

    private void initListeners() {
        mSendOrder.setOnClickListener(this);
        mOrderTools.setOnClickListener(this);
        mOrderMaterials.setOnClickListener(this);
        mSelectOrderProject.setOnClickListener(this);
        mStartTime.setOnClickListener(this);
        mEndTime.setOnClickListener(this);
        mCancelOrder.setOnClickListener(this);

        // Get worker number
        mBtnWorkers.setOnValueChangeListener((view1, oldValue, newValue) -> mWorkerNumber = newValue);

        // Setup default dates
        // today's date
        Calendar calendar = new GregorianCalendar();
        // Both dates default to today. Only these day fields are set here; the RequestWork dates
        // stay unset until onDateSet runs, so save still requires both pickers to be used.
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mYear = calendar.get(Calendar.YEAR);

        // today's date
        mDay2 = calendar.get(Calendar.DAY_OF_MONTH);
        mMonth2 = calendar.get(Calendar.MONTH) + 1;
        mYear2 = calendar.get(Calendar.YEAR);
    }

    @Override
    public void onClick(View v) {
        // Tools and materials share one dialog, which uses the clicked view id to decide which
        // field to fill.
        switch (v.getId()) {
            case R.id.fab_send_order:
                save();
                break;
            case R.id.btn_select_order_materials:
            case R.id.btn_select_order_tools:
                showPickerDialog(v.getId());
                break;

            case R.id.btn_select_order_project:
                List<Project> projects = MainApplication.get().getDatabaseManager().getProjectDao().getAllActiveProjects();
                // This fragment is passed as the listener, so a chosen project arrives in
                // onProjectSelected.
                ProjectPickerDialog projectPickerDialog = new ProjectPickerDialog(getContext(), projects, this);
                break;
            case R.id.btn_select_from_date:
                mDatePickerDialogFragment.setFlag(FLAG_START_DATE);
                mDatePickerDialogFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
                break;
            case R.id.btn_select_end_date:
                mDatePickerDialogFragment.setFlag(FLAG_END_DATE);
                mDatePickerDialogFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
                break;
            case R.id.fab_cancel_order:
                // Cancelling needs confirmation, and only the positive button dismisses the sheet.
                Utils.getYesNoAlertDialog(getActivity(), getString(R.string.label_are_you_sure_you_want_to_cancel),
                        getString(R.string.label_alert)).setPositiveButton(getString(R.string.label_btn_ok),
                        (dialogInterface, i) -> dismiss()).create().show();
                break;
        }
    }

    private void showPickerDialog(int viewId) {

        // Ask for a tools or materials description
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("");
        View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_project_request_description, null);
        final EditText input = rowView.findViewById(R.id.description_input);
        alert.setView(rowView);
        // The OK handler writes the text to the RequestWork field that matches viewId and hides
        // the keyboard. An empty entry is stored as an empty string.
        alert.setPositiveButton(android.R.string.ok, (dialog, whichButton) -> {
            String label = input.getText().toString();

            switch (viewId) {
                case R.id.btn_select_order_tools:
                    mRequestWork.setTools(label);
                    UIUtil.hideKeyboard(getActivity(), input);
                    break;
                case R.id.btn_select_order_materials:
                    mRequestWork.setMaterials(label);
                    UIUtil.hideKeyboard(getActivity(), input);
                    break;
                default:

            }
            dialog.dismiss();
        });

        // Posted so it runs after the input is attached. It pre-fills any earlier entry, puts the
        // cursor at its end and opens the keyboard.
        input.post(new Runnable() {
            @Override
            public void run() {

                if (viewId == R.id.btn_select_order_tools && mRequestWork.getTools() != null) {
                    input.setText(mRequestWork.getTools());
                }
                if (viewId == R.id.btn_select_order_materials && mRequestWork.getMaterials() != null) {
                    input.setText(mRequestWork.getMaterials());
                }

                input.requestFocus();

                if (input.length() > 0)
                    input.setSelection(input.length());

                UIUtil.showKeyboard(getActivity(), input);
            }
        });

        alert.setNegativeButton(android.R.string.cancel, (dialog, whichButton) -> {
            dialog.cancel();
            UIUtil.hideKeyboard(getActivity(), input);
        });

        AlertDialog dialog1 = alert.create();
        dialog1.show();

        // The buttons are looked up only after show(), because the dialog builds them when it is
        // shown.
        Button b = dialog1.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));

        b = dialog1.getButton(DialogInterface.BUTTON_NEGATIVE);
        b.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
    }

    @Override
    public void onDateSet(int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay) {
        Log.e(TAG, String.valueOf(fromYear+fromMonth+fromDay));

        int mHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int mMinute = Calendar.getInstance().get(Calendar.MINUTE);
        int mSecond = Calendar.getInstance().get(Calendar.SECOND);

        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd, MMMM yyyy", Locale.getDefault());

        // Exactly one date is updated per call. If all three start parts are positive, the end
        // parts are ignored. For example, all-zero start parts with positive end parts update only
        // the end date.
        if (fromYear > 0 && fromMonth > 0 && fromDay > 0) {
            // dates
            mDay = fromDay;
            mMonth = fromMonth;
            mYear = fromYear;

            String _fromDate = String.format(Locale.getDefault(), "%d-%d-%d", fromDay, fromMonth, fromYear);
            Date convertedDate = Utils.convertToDate(_fromDate);
            mStartTime.setText(dateFormat.format(convertedDate));

            // The stored timestamp combines the chosen day with the current hour, minute and
            // second, so picking the same day at different times gives different values.
            Long tsLong = Utils.convertToUnixTimeStamp(fromDay + "-" + fromMonth + "-" + fromYear + " "+mHour+":"+mMinute+":"+mSecond);
            mRequestWork.setFromDate(tsLong);
        } else
        if (toYear > 0 && toMonth > 0 && toDay > 0) {
            // dates
            mDay2 = toDay;
            mMonth2 = toMonth;
            mYear2 = toYear;

            String _toDate = String.format(Locale.getDefault(), "%d-%d-%d", toDay, toMonth, toYear);
            Date convertedDate = Utils.convertToDate(_toDate);
            mEndTime.setText(dateFormat.format(convertedDate));

            Long tsToLong = Utils.convertToUnixTimeStamp(toDay + "-" + toMonth + "-" + toYear + " "+mHour+":"+mMinute+":"+mSecond);
            mRequestWork.setToDate(tsToLong);
        }
    }

    private void save() {
        // check if project dates or project has been selected
        if (isDateProjectSelected()) {
            mRequestWork.setWorkersCount(mWorkerNumber);
            // Status is set to 1 and startedAt to the moment of saving, just before the insert.
            mRequestWork.setStatus(1);
            mRequestWork.setStartedAt(Utils.convertToUnixTimeStamp(new Date()));
            // save
            MainApplication.get().getDatabaseManager().getRequestWorkDao().insert(mRequestWork);

            // trigger job scheduler
            JobManager.instance().cancelAllForTag("Request_Work");
            // Cancelling by tag first leaves at most one pending "Request_Work" job. It is
            // scheduled to run immediately after the insert.
            new JobRequest.Builder("Request_Work").startNow().build().schedule();

            // Dismiss dialog
            dismiss();
        } else {
            // A failed check keeps the sheet open and leaves every collected value in place.
            Utils.showOkAlertDialog(getActivity(), getString(R.string.label_alert), mMessagePleaseSelectStartEndDate);
        }
    }

    @Override
    public void onProjectSelected(Project selectedProject) {
        mSelectOrderProject.setText(selectedProject.getProjectName());
        // Stores only the project id; the button shows the project's name.
        mRequestWork.setProjectId(selectedProject.getId());
    }

    /**
     * Returns true only when both timestamps and the project id are non-null and non-zero, and the
     * end day is on or after the start day. The comparison uses the day fields, not the stored
     * timestamps, so time of day is ignored and the same day passes because compareTo returns 0.
     */
    public Boolean isDateProjectSelected() {
        if (mRequestWork.getFromDate() != null && mRequestWork.getToDate() != null && mRequestWork.getProjectId() != null)
            if (mRequestWork.getFromDate() != 0 && mRequestWork.getToDate() != 0 && mRequestWork.getProjectId() != 0) {
                String date1 = String.format(Locale.getDefault(), "%d-%d-%d", mDay, mMonth, mYear);
                String date2 = String.format(Locale.getDefault(), "%d-%d-%d", mDay2, mMonth2, mYear2);
                Date d1 = Utils.convertToDate(date1);
                Date d2 = Utils.convertToDate(date2);
                if (d2.compareTo(d1) >= 0) {
                    return true;
                }
            }

        return false;
    }


    private void switchToLoginActivity() {
        // Finishes the host activity after starting the login screen, so back navigation does not
        // return to it.
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }
}
