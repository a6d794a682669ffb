/*
 * Tests the main screen after login. The tests cover picking a project and a date, the alerts
 * shown before a date is chosen, deleting the open session, the send badge, refreshing user data,
 * logging out, the licences screen, and what a worker account hides. Sessions are found through
 * the current-session id kept in Storage. Dialog and snackbar texts are read as the user would see
 * them.
 */
package com.bribeza.worktracker.ui;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.ScreenSupport;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.session.RequestWork;
import com.bribeza.worktracker.database.session.WorkSession;
import com.bribeza.worktracker.database.userdata.Worker;
import com.bribeza.worktracker.utilities.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainFlowTest extends ScreenSupport {

    /**
     * Returns the snackbar's text after checking that the snackbar sits above the bottom
     * navigation. That check only holds once the snackbar has finished appearing.
     */
    private static String snackbarText(MainFlowActivity main) {
        waitFor(() -> main.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView text = main.findViewById(com.google.android.material.R.id.snackbar_text);
        // This moves the looper clock ahead one second so the snackbar's show animation ends
        // before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The snackbar's text view is the grandchild of the snackbar view measured here.
        View snackbar = (View) text.getParent().getParent();
        int[] bar = new int[2], navigation = new int[2];
        snackbar.getLocationOnScreen(bar);
        main.findViewById(R.id.bottom_navigation).getLocationOnScreen(navigation);
        // Screen y grows downward, so the snackbar's bottom edge must not pass the navigation's
        // top edge.
        assertTrue("the snackbar shows above the bottom navigation",
                bar[1] + snackbar.getHeight() <= navigation[1]);
        return text.getText().toString();
    }

    @Test
    public void pickingAProjectOpensANormalSessionAndUnlocksTheDate() {
        logIn("supervisor", "super123");
        MainFlowActivity main = openMain();
        // The date button stays disabled until a project is chosen.
        assertFalse(main.findViewById(R.id.btn_select_date).isEnabled());

        click(main, R.id.btn_select_project);
        // Row 1 is the second project, so the new session must carry project id 2, type 0 for
        // Normal, and status 0 for open.
        pickListItem(1);

        long sessionId = Storage.get(Constants.SESSION_ID, 0L);
        WorkSession session = db().getWorkSessionDao().get(sessionId);
        assertEquals(Integer.valueOf(2), session.getProjectId());
        assertEquals(Integer.valueOf(0), session.getSessionType());
        assertEquals(Integer.valueOf(0), session.getStatus());
        assertTrue(main.findViewById(R.id.btn_select_date).isEnabled());
        assertEquals("North Depot", ((Button) main.findViewById(R.id.btn_select_project)).getText().toString());
    }

    @Test
    public void withoutProjectsThePickerShowsItsAlert() {
        logIn("supervisor", "super123");
        // With every project marked inactive, the picker has nothing to list.
        db().getProjectDao().inactiveAll();
        MainFlowActivity main = openMain();

        click(main, R.id.btn_select_project);

        assertEquals(main.getString(R.string.message_no_projects_assigned_to_this_account), latestDialogMessage());
        // No session is created, so the stored id keeps its default of 0.
        assertEquals(0L, Storage.get(Constants.SESSION_ID, 0L));
    }

    @Test
    public void pickingTheDateStoresItOnTheSession() {
        MainFlowActivity main = openSessionWithDate("supervisor", "super123");

        WorkSession session = db().getWorkSessionDao().get(Storage.get(Constants.SESSION_ID, 0L));
        Calendar startedAt = Calendar.getInstance();
        // startedAt is kept in seconds, so it is multiplied by 1000 for Calendar.
        startedAt.setTimeInMillis(session.getStartedAt() * 1000);
        assertEquals(2026, startedAt.get(Calendar.YEAR));
        // Calendar months are zero-based, so the 11 picked reads back as 11 here but shows as
        // month 12 in the createdAt text.
        assertEquals(11, startedAt.get(Calendar.MONTH));
        assertEquals(15, startedAt.get(Calendar.DAY_OF_MONTH));
        assertTrue(session.getCreatedAt().startsWith("2026-12-15"));
        assertFalse(((Button) main.findViewById(R.id.btn_select_date)).getText().toString()
                .equalsIgnoreCase(main.getString(R.string.select_date)));
    }

    @Test
    public void dateTimesAreReadOnTheTwentyFourHourClock() {
        Calendar noon = Calendar.getInstance();
        // convertToUnixTimeStamp reads day-month-year text and returns seconds. An hour past 12
        // must come back as the same hour of the day.
        noon.setTimeInMillis(Utils.convertToUnixTimeStamp("15-12-2026 12:30:00") * 1000);
        assertEquals(12, noon.get(Calendar.HOUR_OF_DAY));
        Calendar evening = Calendar.getInstance();
        evening.setTimeInMillis(Utils.convertToUnixTimeStamp("15-12-2026 18:05:00") * 1000);
        assertEquals(18, evening.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void sessionButtonsAskForADateFirst() {
        logIn("supervisor", "super123");
        MainFlowActivity main = openMain();
        click(main, R.id.btn_select_project);
        pickListItem(0);

        for (int button : new int[]{R.id.btn_select_activities, R.id.btn_add_comment, R.id.btn_materials_list,
                R.id.btn_select_view_tools, R.id.btn_view_workers_activities}) {
            // The dialog from the previous step is dismissed first, so latestDialog reads the
            // alert from this click.
            latestDialog().dismiss();
            click(main, button);
            assertEquals(main.getString(R.string.label_no_date_selected_msg), latestDialogMessage());
            // The alert stops navigation, so no screen opens for any of the five buttons.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void deletingTheOpenSessionAsksThenRemovesIt() {
        MainFlowActivity main = openSessionWithDate("supervisor", "super123");
        long sessionId = Storage.get(Constants.SESSION_ID, 0L);

        shadowOf(main).clickMenuItem(R.id.action_delete);
        // An unsent open session asks for confirmation first. Only the positive button deletes it.
        assertEquals(main.getString(R.string.message_work_session_has_not_been_sent), latestDialogMessage());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertNull(db().getWorkSessionDao().get(sessionId));
        assertEquals(0L, Storage.get(Constants.SESSION_ID, 0L));
        assertEquals(main.getString(R.string.message_remove_work_session), snackbarText(main));
        // With the session gone, a project can be picked again.
        assertTrue(main.findViewById(R.id.btn_select_project).isEnabled());
    }

    @Test
    public void deletingWithoutAnOpenSessionOnlyTellsSo() {
        logIn("supervisor", "super123");
        MainFlowActivity main = openMain();

        shadowOf(main).clickMenuItem(R.id.action_delete);

        assertEquals(main.getString(R.string.message_work_session_not_started), snackbarText(main));
    }

    @Test
    public void theSendBadgeCountsClosedUnsentSessions() {
        logIn("supervisor", "super123");
        MainFlowActivity main = openMain();
        // Ids 1 and 2 are closed but unsent (status 1), and id 3 is sent (status 2), so the badge
        // must show 2.
        for (long id = 1; id <= 3; id++) {
            WorkSession session = new WorkSession();
            session.setSessionId(id);
            session.setProjectId(1);
            session.setStatus(id == 3 ? 2 : 1);
            db().getWorkSessionDao().insert(session);
        }

        waitFor(() -> {
            TextView badge = main.findViewById(R.id.cart_badge);
            return badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("2");
        });
    }

    @Test
    public void refreshStoresTheBackendsCurrentDataAndKeepsWorkerTags() {
        logIn("supervisor", "super123");
        MainFlowActivity main = openMain();
        // Tools are deleted first, so tool 303 can only return through the refresh.
        db().getToolDao().delete();

        // This also checks that a reply message arriving during the refresh does not leave the
        // spinner running.
        refreshWhileAReplyArrives(main);
        waitFor(() -> "Scissor lift".equals(db().getToolDao().getToolName(303)));
        AtomicReference<List<Worker>> workers = new AtomicReference<>();
        db().getWorkerDao().getWorkers(1).observeForever(workers::set);
        waitFor(() -> workers.get() != null);
        assertEquals(3, workers.get().size());
        // Project 1's three workers come back with their tag ids after the refresh.
        assertEquals("W-11", workers.get().get(0).getTagId());
    }

    @Test
    public void logoutFromTheAccountDialogWipesTheDataAndReturnsToLogin() {
        logIn("supervisor", "super123");
        MainFlowActivity main = openMain();
        // An unsent work request is stored first, to show that logout wipes it too.
        RequestWork unsent = new RequestWork();
        unsent.setProjectId(1);
        unsent.setStatus(1);
        db().getRequestWorkDao().insert(unsent);

        shadowOf(main).clickMenuItem(R.id.action_account_info);
        // The account dialog shows the user name, a line break, then the user type.
        assertEquals("supervisor\n" + main.getString(R.string.user_type_supervisor), latestDialogMessage());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.message_are_you_sure_you_want_to_logout), latestDialogMessage());
        // The first positive button leads to a logout confirmation, and the second one confirms
        // it.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);

        waitFor(() -> db().getUserAccountEntityDao().getAccessToken() == null);
        assertEquals(0, db().getProjectDao().getAllProjects().size());
        assertTrue(db().getRequestWorkDao().get().isEmpty());
        // follow fails unless the login screen was the activity started next.
        follow(main, LoginActivity.class);
    }

    @Test
    public void theAccountDialogOpensTheLicencesScreen() {
        logIn("supervisor", "super123");
        MainFlowActivity main = openMain();

        shadowOf(main).clickMenuItem(R.id.action_account_info);
        // The neutral button of the account dialog leads to the licences screen.
        pressDialogButton(DialogInterface.BUTTON_NEUTRAL);

        LicenseActivity licenses = follow(main, LicenseActivity.class);
        // The licences layout must hold five child views.
        assertEquals(5, ((android.widget.LinearLayout) licenses.findViewById(R.id.llContent)).getChildCount());
    }

    @Test
    public void aWorkerHasNoWorkersButtonAndNoTimerTab() {
        logIn("worker", "work123");
        MainFlowActivity main = openMain();

        assertEquals(View.GONE, main.findViewById(R.id.btn_view_workers_activities).getVisibility());
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        // The second bottom navigation item is hidden for a worker account.
        assertFalse(navigation.getMenu().getItem(1).isVisible());
    }
}
