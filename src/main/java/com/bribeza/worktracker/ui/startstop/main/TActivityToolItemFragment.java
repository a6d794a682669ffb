/*
 * Shows one saved activity or tool record as a card with a clock, a name, notes and four action
 * buttons. onCreateView inflates the card, binds its views and routes all four buttons to onClick.
 * onViewCreated then reads the parcelable "item" argument, looks up names in the database, and
 * either runs a live clock (end time 0) or prints the fixed elapsed time. onClick deletes, stops,
 * edits notes or shows details, and onNoteAdded saves a new note. Each database write picks the
 * session activity or session tool DAO from the item's type, keyed by getAid. The isStarted flag
 * is set in onViewCreated and cleared on stop, and it blocks deletion while the clock runs.
 */
package com.bribeza.worktracker.ui.startstop.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.ui.dialogs.AddNoteDialog;
import com.bribeza.worktracker.ui.dialogs.AddNoteListener;
import com.bribeza.worktracker.ui.dialogs.TimerStartStopDialog;
import com.bribeza.worktracker.ui.history.main.HistoryItem;
import com.bribeza.worktracker.utilities.Utils;

import java.util.Date;

public class TActivityToolItemFragment extends Fragment implements View.OnClickListener, AddNoteListener {
    private String TAG = "TActivityToolItemFragment";

    /**
     * Read from the "item" argument in onViewCreated and stays null if that argument is absent;
     * stop and note edits update it in place.
     */
    private TActivityToolItem tActivityToolItem;

    /**
     * These view fields are null until ButterKnife.bind in onCreateView fills them, and unbind
     * nulls them again.
     */
    @BindView(R.id.chronometer)
    Chronometer mChronometer;
    @BindView(R.id.text_view_tool_name)
    TextView mActivityToolName;
    @BindView(R.id.text_view_tool_note)
    TextView mActivityToolNotes;
    @BindView(R.id.img_btn_note)
    ImageButton mEditNotes;
    @BindView(R.id.img_btn_view_details)
    ImageButton mActivityToolDetails;
    @BindView(R.id.img_btn_timer)
    ImageButton mActivityToolTimer;
    @BindView(R.id.img_btn_delete)
    ImageButton mActivityToolDelete;

    /**
     * Only the supervisor access level triggers the worker name lookup.
     */
    private int userType = 0;
    /**
     * Stays empty for non-supervisors, and an empty value means the name is shown without a worker
     * prefix.
     */
    private String workerName = "";
    /**
     * Activity or tool name looked up by id, reused for the title of the details dialog.
     */
    private String activityName = "";
    /**
     * True while the record has no end time and its clock runs; delete is refused while it is
     * true.
     */
    private boolean isStarted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.cardview_saved_activity_tool_item, container, false);
        // Must come before the listener calls below, since the view fields are null until bound.
        ButterKnife.bind(this, v);

        // Have the menu item
        setHasOptionsMenu(true);

        // On click listeners
        mEditNotes.setOnClickListener(this);
        mActivityToolDetails.setOnClickListener(this);
        mActivityToolTimer.setOnClickListener(this);
        mActivityToolDelete.setOnClickListener(this);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Bundle args = getArguments();
        // Without an item argument the card keeps its layout defaults and shows no record data.
        if (args != null && args.getParcelable("item") != null) {
            tActivityToolItem = args.getParcelable("item");

            userType = MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getUserType();
            // Team accounts show the worker name
            if (userType == Constants.SUPERVISOR_ACCESS_LEVEL) {
                workerName = MainApplication.get().getDatabaseManager().getWorkerDao().getWorkerName(tActivityToolItem.getWorkerId());
            }

            // Type 0 is an activity, type 1 a tool
            if (tActivityToolItem.getType() == 0) {
                // getId feeds only this name lookup, while getAid keys the session-row writes in
                // onClick and onNoteAdded.
                activityName = MainApplication.get().getDatabaseManager().getActivityDao().getActivityName(tActivityToolItem.getId());
                mActivityToolName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select_all_amber_700_24dp, 0, 0, 0);
            } else {
                activityName = MainApplication.get().getDatabaseManager().getToolDao().getToolName(tActivityToolItem.getId());
                mActivityToolName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tools_materials, 0, 0, 0);
            }

            // An empty worker name shows the bare name, and tools never get a prefix; e.g. worker
            // W with activity Painting reads "W - Painting". A null name falls to the else branch.
            if (workerName != null && workerName.equalsIgnoreCase("")) {
                mActivityToolName.setText(activityName);
            } else {
                if (tActivityToolItem.getType() == 0) {
                    mActivityToolName.setText(String.format("%s - %s", workerName, activityName));
                } else {
                    mActivityToolName.setText(activityName);
                }
            }

            // getNotes must be non-null here; an empty note hides the line so the card collapses.
            if (tActivityToolItem.getNotes().equalsIgnoreCase("")) {
                mActivityToolNotes.setVisibility(View.GONE);
            } else {
                mActivityToolNotes.setVisibility(View.VISIBLE);
                mActivityToolNotes.setText(tActivityToolItem.getNotes());
            }

            // Times are Unix seconds, hence the * 1000L conversions, and an end time of 0 marks a
            // record still running.
            if (tActivityToolItem.getEndTime() == 0) {

                isStarted = true;

                mChronometer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorStartTimer));
                // Set start time : must be in milliseconds
                mChronometer.setBase(tActivityToolItem.getStartTime() * 1000L);
                // Set on chronometer tick
                mChronometer.setOnChronometerTickListener(chronometer -> {
                    // E.g. 3,725,000 ms elapsed gives hours 1, min (3,725,000 - 3,600,000) /
                    // 60,000 = 2, sec (125,000 - 120,000) / 1000 = 5, shown as "01:02:05".
                    long elapsedMillis = new Date().getTime() - chronometer.getBase();
                    int hours = (int) (elapsedMillis / (3600 * 1000));
                    int min = (int) (elapsedMillis - (3600 * 1000 * hours)) / (60 * 1000);
                    int sec = (int) (elapsedMillis - (3600 * 1000 * hours) - (60 * 1000 * min)) / 1000;
                    // Values under 10 get a leading zero, and 100 or more hours print in full, as
                    // in "123:04:05".
                    String hourText = (hours < 10) ? "0" + hours : String.valueOf(hours);
                    String minText = (min < 10) ? "0" + min : String.valueOf(min);
                    String secText = (sec < 10) ? "0" + sec : String.valueOf(sec);
                    String text = hourText + ":" + minText + ":" + secText;
                    chronometer.setText(text);
                });
                // Start chronometer
                mChronometer.start();


                mActivityToolTimer.setBackgroundResource(R.drawable.ic_timer_off_red_a400_24dp);
            } else {

                isStarted = false;

                // Stopped
                mChronometer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorStopTimer));
                // Set start time : must be in milliseconds
                mChronometer.setBase(tActivityToolItem.getStartTime() * 1000L);

                // Elapsed time
                long elapsedMillis = (tActivityToolItem.getEndTime() * 1000L) - mChronometer.getBase();
                // Calculate hours, minutes, seconds from elapsed time
                int hours = (int) (elapsedMillis / (3600 * 1000));
                int min = (int) (elapsedMillis - (3600 * 1000 * hours)) / (60 * 1000);
                int sec = (int) (elapsedMillis - (3600 * 1000 * hours) - (60 * 1000 * min)) / 1000;
                // Format hour, min, sec
                String hourText = (hours < 10) ? "0" + hours : String.valueOf(hours);
                String minText = (min < 10) ? "0" + min : String.valueOf(min);
                String secText = (sec < 10) ? "0" + sec : String.valueOf(sec);
                String text = hourText + ":" + minText + ":" + secText;
                mChronometer.setText(text);

                // This must run after onCreateView, whose setOnClickListener made the button
                // clickable; a finished record cannot be stopped again.
                mActivityToolTimer.setBackgroundResource(R.drawable.ic_alarm_off_grey600_24dp);
                mActivityToolTimer.setClickable(false);
                mActivityToolTimer.setFocusable(false);
            }
        }
    }

    /**
     * Returns null until onViewCreated has read the argument.
     */
    public TActivityToolItem getItem(){
        return tActivityToolItem;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_btn_delete:

                // A running record cannot be deleted, and the user is told to stop it first.
                if (!isStarted) {
                    Utils.getYesNoAlertDialog(getActivity(), getString(R.string.label_are_you_sure_you_want_to_delete),
                            getString(R.string.label_dialog_title_work_session))
                            .setPositiveButton("OK", (dialog, which) -> {

                                // Remove from container
                                getFragmentManager().beginTransaction()
                                        .remove(this)
                                        .commit();

                                if (tActivityToolItem.getType() == 0) {
                                    MainApplication.get().getDatabaseManager().getSessionActivityDao().delete(tActivityToolItem.getAid());
                                }

                                if (tActivityToolItem.getType() == 1) {
                                    MainApplication.get().getDatabaseManager().getSessionToolDao().delete(tActivityToolItem.getAid());
                                }
                            })
                            .create()
                            .show();
                } else {
                    Utils.showOkAlertDialog(getActivity(), getString(R.string.label_dialog_title_work_session),
                            getString(R.string.message_please_stop_all_activities_tools));
                }

                break;

            case R.id.img_btn_note:
                // Hands this fragment to the dialog as its AddNoteListener, together with the
                // current note.
                new AddNoteDialog(getActivity(), this, tActivityToolItem.getNotes());
                break;

            case R.id.img_btn_timer:
                // Reachable only while running, because stopped cards turn the button's
                // clickability off.
                Utils.getYesNoAlertDialog(getActivity(), getString(R.string.label_are_you_sure_you_want_to_stop_activity),
                        getString(R.string.label_dialog_title_work_session))
                        .setPositiveButton("OK", (dialog, which) -> {

                            // One timestamp in Unix seconds serves the database row, the in-memory
                            // item and a later details dialog.
                            long now = Utils.convertToUnixTimeStamp(new Date());

                            if (tActivityToolItem.getType() == 0) {
                                MainApplication.get().getDatabaseManager().getSessionActivityDao().stop(tActivityToolItem.getAid(), now);
                            }

                            if (tActivityToolItem.getType() == 1) {
                                MainApplication.get().getDatabaseManager().getSessionToolDao().stop(tActivityToolItem.getAid(), now);
                            }

                            // Keeps the item in step with the database so that getItem and the
                            // details dialog see the end time.
                            tActivityToolItem.setEndTime(now);

                            // Stopping freezes the last ticked text; it is not recomputed from
                            // now.
                            mChronometer.stop();

                            mChronometer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorStopTimer));

                            // Clearing the flag lets delete work at once without recreating the
                            // card.
                            isStarted = false;

                            mActivityToolTimer.setBackgroundResource(R.drawable.ic_alarm_off_grey600_24dp);
                            mActivityToolTimer.setClickable(false);
                            mActivityToolTimer.setFocusable(false);
                        })
                        .create()
                        .show();
                break;

            case R.id.img_btn_view_details:

                // The title follows the same rules as the card name in onViewCreated.
                HistoryItem historyItem = new HistoryItem();
                // Set activity name
                if (workerName != null && workerName.equalsIgnoreCase("")) {
                    historyItem.setName(activityName);
                } else {
                    if (tActivityToolItem.getType() == 0) {
                        historyItem.setName(String.format("%s - %s", workerName, activityName));
                    } else {
                        historyItem.setName(activityName);
                    }
                }
                // Set times
                historyItem.setStartTime(tActivityToolItem.getStartTime());
                // A running record passes an end time of 0.
                historyItem.setEndTime(tActivityToolItem.getEndTime());
                // Set note to be used as type
                historyItem.setNote(String.valueOf(tActivityToolItem.getType()));

                new TimerStartStopDialog(getActivity(), historyItem);
                break;

            default:
                break;
        }
    }

    @Override
    public void onNoteAdded(String note) {
        // Visibility follows the trimmed note, but the untrimmed text is the one saved and shown.
        if (note.trim().equalsIgnoreCase("")) {
            mActivityToolNotes.setVisibility(View.GONE);
        } else {
            mActivityToolNotes.setVisibility(View.VISIBLE);
        }

        // The write goes through the type-matching DAO first, then the item is updated so that
        // reopening the dialog starts from the new note.
        if (tActivityToolItem.getType() == 0) {
            MainApplication.get().getDatabaseManager().getSessionActivityDao().saveNotes(tActivityToolItem.getAid(), note);
        }

        if (tActivityToolItem.getType() == 1) {
            MainApplication.get().getDatabaseManager().getSessionToolDao().saveNotes(tActivityToolItem.getAid(), note);
        }

        tActivityToolItem.setNotes(note);
        mActivityToolNotes.setText(note);
    }
}
