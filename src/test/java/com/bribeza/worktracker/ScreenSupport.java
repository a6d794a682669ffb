package com.bribeza.worktracker;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.worktracker.database.DBManager;
import com.bribeza.worktracker.database.userdata.ResponseMessage;
import com.bribeza.worktracker.ui.LoginActivity;
import com.bribeza.worktracker.ui.MainFlowActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps a user takes on the screens, shared by the screen tests.
 */
public abstract class ScreenSupport extends AppTestSupport {

    /**
     * The phone is online, the user has granted the app's permissions, and its shared storage
     * holds the public folders, as on a device.
     */
    @Before
    public void phone() {
        setNetwork(true);
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    protected static DBManager db() {
        return MainApplication.get().getDatabaseManager();
    }

    /** Types the credentials on the login screen and taps its button. */
    protected static LoginActivity submitLogin(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.input_user_name)).setText(user);
        ((TextView) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * Logs in on the login screen and waits until the user's data is stored down to the last
     * project's workers, as the main screen then reads it.
     */
    protected static void logIn(String user, String password) {
        submitLogin(user, password);
        int lastWorker = user.equals("worker") ? 12 : 14;
        waitFor(() -> db().getWorkerDao().getWorkerName(lastWorker) != null);
        shadowOf(app()).clearNextStartedActivities();
    }

    protected static MainFlowActivity openMain() {
        MainFlowActivity main = Robolectric.buildActivity(MainFlowActivity.class).setup().get();
        waitFor(() -> true);
        return main;
    }

    /** Starts the activity that this one asked for, as the phone would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        waitFor(() -> true);
        return activity;
    }

    protected static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        waitFor(() -> true);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String latestDialogMessage() {
        TextView message = latestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Taps row `index` of the list in the latest dialog (project picker, file source...). */
    protected static void pickListItem(int index) {
        Dialog dialog = latestDialog();
        ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        shadowOf(list).performItemClick(index);
        waitFor(() -> true);
    }

    protected static void pressDialogButton(int which) {
        Dialog dialog = latestDialog();
        View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        waitFor(() -> true);
    }

    /** The item view at `position` of a list, after laying the list out. */
    protected static View row(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void clickRow(Activity activity, int recyclerId, int position, int viewId) {
        View row = row(activity, recyclerId, position);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        waitFor(() -> true);
    }

    /**
     * Taps refresh, and while the user data is still on its way (the stand-in answers a second
     * later), a reply message of the sending job arrives and ends the spinner.
     */
    protected static void refreshWhileAReplyArrives(Activity screen) {
        backend.delay(1000);
        shadowOf(screen).clickMenuItem(R.id.action_refresh_user_data);
        ResponseMessage reply = new ResponseMessage();
        reply.setTitle("Work session");
        reply.setMessage("Saved earlier");
        reply.setShown(0);
        db().getResponseMessageDao().insert(reply);
        waitFor(() -> "Saved earlier".equals(latestDialogMessage()));
        backend.delay(0);
    }

    /** Types in the search field of the screen's toolbar and waits until the list shows `rows` rows. */
    protected static void search(Activity screen, int listId, String query, int rows) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar_selection);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
        RecyclerView list = screen.findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    /** Picks hours and a quarter of an hour (index 0-3) in the open time picker, then OK. */
    protected static void pickTime(int hours, int quarter) {
        Dialog dialog = latestDialog();
        ((NumberPicker) dialog.findViewById(R.id.hourPicker)).setValue(hours);
        ((NumberPicker) dialog.findViewById(R.id.minutePicker)).setValue(quarter);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Types a note in the open note dialog, then OK. */
    protected static void writeNote(String note) {
        ((EditText) latestDialog().findViewById(R.id.description_input)).setText(note);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Picks a date in the date picker dialog that is open. */
    protected static void pickDate(int year, int month0, int day) {
        DatePickerDialog dialog = (DatePickerDialog) latestDialog();
        dialog.updateDate(year, month0, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** Logs in, opens the main screen, picks the first project and a date. */
    protected static MainFlowActivity openSessionWithDate(String user, String password) {
        logIn(user, password);
        MainFlowActivity main = openMain();
        click(main, R.id.btn_select_project);
        pickListItem(0);
        click(main, R.id.btn_select_date);
        pickDate(2026, 11, 15);
        return main;
    }
}
