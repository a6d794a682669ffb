/*
 * Drives the login screen against the backend stub. The tests cover a supervisor login that stores
 * the account and all reference data and then opens the main screen once, a worker login that
 * stores fewer projects, the alerts for empty fields and a wrong password, and skipping the login
 * screen when an account is already stored.
 */
package com.bribeza.worktracker.ui;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;

import com.bribeza.worktracker.R;
import com.bribeza.worktracker.ScreenSupport;
import com.bribeza.worktracker.database.DBManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends ScreenSupport {

    /**
     * The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
     * removes the intent from the queue, so this copy is the only one left.
     */
    private static Intent waitForStart(LoginActivity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void loginStoresTheAccountAndTheUsersDataThenOpensTheMainScreen() {
        LoginActivity login = submitLogin("supervisor", "super123");
        Dialog progress = latestDialog();
        waitFor(() -> db().getUserAccountEntityDao().getAccessToken() != null);
        // The spinner stays up until the user's data is stored, then the main screen opens once.
        assertTrue(progress.isShowing() || db().getWorkerDao().getWorkerName(14) != null);
        Intent next = waitForStart(login);
        assertNotNull(db().getWorkerDao().getWorkerName(14));
        assertFalse(progress.isShowing());
        // After one more looper pass, a second started activity would show up here, so this checks
        // that the main screen is opened only once.
        waitFor(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());

        assertEquals(MainFlowActivity.class.getName(), next.getComponent().getClassName());
        DBManager db = db();
        // The raw query checks that the password column stays null after login.
        try (Cursor account = db.query("SELECT password FROM user_account", null)) {
            assertTrue(account.moveToFirst());
            assertNull(account.getString(0));
        }
        assertEquals("supervisor", db.getUserAccountEntityDao().getUsername());
        assertEquals(1, db.getUserAccountEntityDao().getUserType());
        assertEquals(1, db.getUserAccountEntityDao().getWorkTimer());
        // The supervisor gets two active projects, while the worker login below gets one.
        assertEquals(2, db.getProjectDao().getAllActiveProjects().size());
        assertEquals("Rebar tying", db.getActivityDao().getActivityName(103));
        assertEquals("Concrete", db.getActivityCategoryDao().getCategoryName(1));
        assertEquals("Primer", db.getMaterialDao().getMaterialName(203));
        assertEquals("Scissor lift", db.getToolDao().getToolName(303));
        assertEquals("Chen Wei", db.getWorkerDao().getWorkerName(13));
    }

    @Test
    public void workerLoginStoresOnlyHisProjects() {
        logIn("worker", "work123");

        assertEquals(2, db().getUserAccountEntityDao().getUserType());
        assertEquals(12, db().getUserAccountEntityDao().getWorkerId());
        assertEquals(1, db().getProjectDao().getAllActiveProjects().size());
    }

    @Test
    public void emptyFieldsAndWrongPasswordShowTheirAlerts() {
        LoginActivity activity = submitLogin("", "x");
        // The empty user name is reported even though a password was given.
        assertEquals(activity.getString(R.string.label_login_error_no_user), latestDialogMessage());

        submitLogin("supervisor", "");
        assertEquals(activity.getString(R.string.label_login_error_no_pass), latestDialogMessage());

        LoginActivity refused = submitLogin("supervisor", "wrong");
        // A wrong password only fails once the backend answers, so the test waits for the alert.
        waitFor(() -> refused.getString(R.string.label_login_error_invalid_user_or_pass).equals(latestDialogMessage()));
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertNull(db().getUserAccountEntityDao().getAccessToken());
    }

    @Test
    public void storedAccountSkipsTheLoginScreen() {
        logIn("supervisor", "super123");

        // A fresh login screen with an account already stored must forward to the main screen by
        // itself.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(MainFlowActivity.class.getName(), waitForStart(again).getComponent().getClassName());
    }
}
