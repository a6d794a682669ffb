/*
 * Drives the history screen under Robolectric against a seeded database. openHistory logs in and
 * inserts two sent sessions and one open session through the DAOs, stores the open one as the
 * current session id, and then reaches the history activity by selecting the history tab on the
 * main screen. The rows, projectOfRow and dialogRows helpers read counts and texts back from the
 * session list and from the latest dialog. Each test starts from openHistory and then checks
 * ordering and status tags, the per-session dialogs, search filtering, or deletion.
 */
package com.bribeza.worktracker.ui.history;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.ScreenSupport;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.session.SessionActivity;
import com.bribeza.worktracker.database.session.SessionMaterial;
import com.bribeza.worktracker.database.session.SessionTool;
import com.bribeza.worktracker.database.session.SessionWorker;
import com.bribeza.worktracker.database.session.WorkSession;
import com.bribeza.worktracker.ui.MainFlowActivity;
import com.bribeza.worktracker.ui.history.main.MainHistoryActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryTest extends ScreenSupport {

    /**
     * Session ids for the seeded rows: NORMAL is a sent type-0 session, TIMER is a sent type-1
     * session and OPEN is a type-0 session still at status 0.
     */
    private static final long NORMAL = 100, TIMER = 200, OPEN = 300;

    /**
     * The project id is 1 for type 0 and 2 for any other type, so NORMAL and OPEN share project 1
     * and TIMER gets project 2. Only status 2 gets a sent time, 60 seconds after the start; any
     * other status leaves it null.
     */
    private static void session(long id, int type, int status, long startedAt, String comment) {
        WorkSession session = new WorkSession();
        session.setSessionId(id);
        session.setProjectId(type == 0 ? 1 : 2);
        session.setSessionType(type);
        session.setStatus(status);
        session.setStartedAt(startedAt);
        session.setSentAt(status == 2 ? startedAt + 60 : null);
        session.setComment(comment);
        db().getWorkSessionDao().insert(session);
    }

    /**
     * Links the worker to the session and then adds one activity for that worker. When hours are
     * given, minutes are fixed at 15. When hours are null, minutes stay null too, and the start
     * and end times carry the span instead.
     */
    private static void activity(long sessionId, int workerId, int activityId, Integer hours, Long start, Long end) {
        SessionWorker worker = new SessionWorker();
        worker.setSessionId(sessionId);
        worker.setWorkerId(workerId);
        db().getSessionWorkerDao().insert(worker);
        SessionActivity activity = new SessionActivity();
        activity.setSessionId(sessionId);
        activity.setWorkerId(workerId);
        activity.setActivityId(activityId);
        activity.setHours(hours);
        activity.setMinutes(hours == null ? null : 15);
        activity.setStartTime(start);
        activity.setEndTime(end);
        activity.setNotes("note " + workerId);
        db().getSessionActivityDao().insert(activity);
    }

    /** Two sent sessions (Normal, Timer) and an open one, then the history tab from the main screen. */
    private MainHistoryActivity openHistory() {
        logIn("supervisor", "super123");
        session(NORMAL, 0, 2, 1_700_000_000L, "Poured the north wall");
        // NORMAL gets two worker activities, one material and one tool; later, the activities
        // dialog for this session shows 4 items.
        activity(NORMAL, 11, 101, 2, null, null);
        activity(NORMAL, 12, 102, 1, null, null);
        SessionMaterial material = new SessionMaterial();
        material.setSessionId(NORMAL);
        material.setMaterialId(201);
        material.setQuantity(12.5);
        db().getSessionMaterialDao().insert(material);
        SessionTool tool = new SessionTool();
        tool.setSessionId(NORMAL);
        tool.setToolId(301);
        tool.setHours(1);
        tool.setMinutes(30);
        tool.setNotes("mixer A");
        db().getSessionToolDao().insert(tool);
        session(TIMER, 1, 2, 1_700_100_000L, null);
        // TIMER's one activity runs from the session start to 3600 seconds later and has no hours
        // or minutes.
        activity(TIMER, 14, 104, null, 1_700_100_000L, 1_700_103_600L);
        session(OPEN, 0, 0, 1_700_200_000L, null);
        // Saving OPEN as the current session id is what the delete-all test later expects to see
        // reset.
        Storage.save(Constants.SESSION_ID, OPEN);

        // Selecting the history tab starts the history activity, which follow then returns.
        MainFlowActivity main = openMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_history);
        return follow(main, MainHistoryActivity.class);
    }

    /**
     * Yields 0 while no adapter is attached, so a waitFor poll or the empty-history check can call
     * it before the list is filled.
     */
    private static int rows(MainHistoryActivity history) {
        RecyclerView list = history.findViewById(R.id.recycler_view_history_session_list);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String projectOfRow(MainHistoryActivity history, int position) {
        return ((TextView) row(history, R.id.recycler_view_history_session_list, position)
                .findViewById(R.id.projectName)).getText().toString();
    }

    /**
     * Unlike rows, this assumes the latest dialog's list already has an adapter.
     */
    private static int dialogRows() {
        RecyclerView list = latestDialog().findViewById(R.id.recycler_history_items);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void theHistoryListsStartedSessionsNewestFirstWithTheirDialogs() {
        MainHistoryActivity history = openHistory();

        // Rows come newest start first: OPEN (project 1), TIMER (project 2), then NORMAL.
        assertEquals(3, rows(history));
        assertEquals("Riverside Bridge", projectOfRow(history, 0));
        assertEquals("North Depot", projectOfRow(history, 1));
        // The sent TIMER row carries status tag "1", and the open OPEN row carries "-1".
        assertEquals("1", row(history, R.id.recycler_view_history_session_list, 1).findViewById(R.id.img_btn_status).getTag());
        assertEquals("-1", row(history, R.id.recycler_view_history_session_list, 0).findViewById(R.id.img_btn_status).getTag());

        // Row 2 is NORMAL. Its two activities show as 4 dialog items, and each dialog is dismissed
        // before the next button is clicked.
        clickRow(history, R.id.recycler_view_history_session_list, 2, R.id.img_btn_activities);
        assertEquals(4, dialogRows());
        latestDialog().dismiss();
        clickRow(history, R.id.recycler_view_history_session_list, 2, R.id.img_btn_materials);
        assertEquals(1, dialogRows());
        latestDialog().dismiss();
        clickRow(history, R.id.recycler_view_history_session_list, 2, R.id.img_btn_tools);
        assertEquals(1, dialogRows());
        latestDialog().dismiss();
        clickRow(history, R.id.recycler_view_history_session_list, 2, R.id.img_btn_comments);
        assertEquals("Poured the north wall", ((TextView) latestDialog().findViewById(R.id.comment_text)).getText().toString());
        latestDialog().dismiss();
        // Row 1 is TIMER. The dialog list gets no layout pass on its own here, so it is measured
        // and laid out first to create the view holders that findViewHolderForAdapterPosition
        // needs.
        clickRow(history, R.id.recycler_view_history_session_list, 1, R.id.img_btn_activities);
        RecyclerView timed = latestDialog().findViewById(R.id.recycler_history_items);
        timed.measure(0, 0);
        timed.layout(0, 0, 1000, 1000);
        TextView stop = timed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_view_stop);
        // The stop time must be shown as three two-digit date fields followed by hours:minutes.
        assertTrue(stop.getText().toString().matches("\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void searchFiltersTheListAndWorksOnAnEmptyHistory() {
        MainHistoryActivity history = openHistory();
        SearchView search = (SearchView) ((Toolbar) history.findViewById(R.id.toolbar_selection)).getMenu()
                .findItem(R.id.action_search).getActionView();

        // The lowercase "depot" still matches "North Depot", so filtering ignores case. The count
        // is polled because the list may update after the query.
        search.setQuery("depot", false);
        waitFor(() -> rows(history) == 1);
        assertEquals("North Depot", projectOfRow(history, 0));

        // The query is cleared before the delete-all action is confirmed.
        search.setQuery("", false);
        shadowOf(history).clickMenuItem(R.id.action_delete);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // A new history activity is built over the now-empty database, and the search on it must
        // still leave zero rows.
        MainHistoryActivity empty = Robolectric.buildActivity(MainHistoryActivity.class).setup().get();
        waitFor(() -> true);
        assertEquals(0, rows(empty));
        ((SearchView) ((Toolbar) empty.findViewById(R.id.toolbar_selection)).getMenu()
                .findItem(R.id.action_search).getActionView()).setQuery("bridge", false);
        waitFor(() -> true);
        assertEquals(0, rows(empty));
    }

    @Test
    public void deletingOneSessionThenAllHistoryKeepsTheMainScreenWorking() {
        MainHistoryActivity history = openHistory();

        clickRow(history, R.id.recycler_view_history_session_list, 2, R.id.img_btn_delete);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Deleting a session also removes its activities; getSavedActivities returns a count here.
        assertNull(db().getWorkSessionDao().get(NORMAL));
        assertEquals(0, db().getSessionActivityDao().getSavedActivities(NORMAL));
        waitFor(() -> rows(history) == 2);

        shadowOf(history).clickMenuItem(R.id.action_delete);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Delete-all also removes OPEN. Because 0 is also the default passed to Storage.get, the
        // next check holds whether the key is reset to 0 or removed.
        waitFor(() -> rows(history) == 0);
        assertEquals(0L, Storage.get(Constants.SESSION_ID, 0L));

        ((BottomNavigationView) history.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_home);
        MainFlowActivity main = follow(history, MainFlowActivity.class);
        // With no session left open, the main screen's project selection button must be enabled
        // again.
        assertTrue(main.findViewById(R.id.btn_select_project).isEnabled());
    }
}
