package com.bribeza.worktracker.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bribeza.worktracker.AppTestSupport;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestSupport {

    @Before
    public void network() {
        setNetwork(true);
    }

    /** Types the credentials on the login screen and taps the button. */
    static LoginActivity logIn(String user, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.input_user_name)).setText(user);
        ((EditText) activity.findViewById(R.id.input_password)).setText(password);
        ((Button) activity.findViewById(R.id.btn_login)).performClick();
        return activity;
    }

    static Intent waitForStart(LoginActivity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Logs in and waits until the user's data is stored down to the last project's workers, as the
     * main screen then reads it.
     */
    static Intent logInAndLoad(String user, String password) {
        LoginActivity activity = logIn(user, password);
        Intent next = waitForStart(activity);
        int lastWorker = user.equals("worker") ? 13 : 14;
        waitFor(() -> MainApplication.get().getDatabaseManager().getWorkerDao().getWorkerName(lastWorker) != null);
        return next;
    }

    private static String latestDialogMessage() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void loginStoresTheAccountAndTheUsersDataThenOpensTheMainScreen() {
        Intent next = logInAndLoad("supervisor", "super123");

        assertEquals(MainFlowActivity.class.getName(), next.getComponent().getClassName());
        DBManager db = MainApplication.get().getDatabaseManager();
        assertEquals("supervisor", db.getUserAccountEntityDao().getUsername());
        assertEquals(1, db.getUserAccountEntityDao().getUserType());
        assertEquals(1, db.getUserAccountEntityDao().getWorkTimer());
        assertEquals(2, db.getProjectDao().getAllActiveProjects().size());
        assertEquals("Rebar tying", db.getActivityDao().getActivityName(103));
        assertEquals("Concrete", db.getActivityCategoryDao().getCategoryName(1));
        assertEquals("Primer", db.getMaterialDao().getMaterialName(203));
        assertEquals("Scissor lift", db.getToolDao().getToolName(303));
        assertEquals("Chen Wei", db.getWorkerDao().getWorkerName(13));
    }

    @Test
    public void workerLoginStoresOnlyHisProjects() {
        Intent next = logInAndLoad("worker", "work123");

        assertEquals(MainFlowActivity.class.getName(), next.getComponent().getClassName());
        DBManager db = MainApplication.get().getDatabaseManager();
        assertEquals(2, db.getUserAccountEntityDao().getUserType());
        assertEquals(11, db.getUserAccountEntityDao().getWorkerId());
        assertEquals(1, db.getProjectDao().getAllActiveProjects().size());
    }

    @Test
    public void emptyFieldsAndWrongPasswordShowTheirAlerts() {
        LoginActivity activity = logIn("", "x");
        assertEquals(activity.getString(R.string.label_login_error_no_user), latestDialogMessage());

        logIn("supervisor", "");
        assertEquals(activity.getString(R.string.label_login_error_no_pass), latestDialogMessage());

        LoginActivity refused = logIn("supervisor", "wrong");
        waitFor(() -> latestDialogMessage().equals(refused.getString(R.string.label_login_error_invalid_user_or_pass)));
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertNull(MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getAccessToken());
    }

    @Test
    public void storedAccountSkipsTheLoginScreen() {
        waitForStart(logIn("supervisor", "super123"));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(MainFlowActivity.class.getName(), waitForStart(again).getComponent().getClassName());
    }
}
