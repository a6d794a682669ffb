package com.bribeza.worktracker.ui.main;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.ScreenSupport;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.session.SessionActivity;
import com.bribeza.worktracker.ui.MainFlowActivity;
import com.bribeza.worktracker.ui.main.activities.edit.main.EditAssignedWorkersActivities;
import com.bribeza.worktracker.ui.main.activities.select.main.SelectActivitiesWorkersActivity;

import com.google.gson.JsonArray;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class WorkersActivitiesTest extends ScreenSupport {

    /**
     * Set only by the supervisor helper, so only tests that call it may read it.
     */
    private long sessionId;

    /** Picks two workers, then gives activity 0 2h30 and a note and activity 1 1h15. */
    private MainFlowActivity pickTwoWorkersWithTwoActivities() {
        MainFlowActivity main = openSessionWithDate("supervisor", "super123");
        // Picking the project and date stores the session id; 0 is read back if none was stored.
        sessionId = Storage.get(Constants.SESSION_ID, 0L);
        click(main, R.id.btn_select_activities);
        SelectActivitiesWorkersActivity pick = follow(main, SelectActivitiesWorkersActivity.class);
        // A view id of 0 taps the whole row, not a view inside it.
        clickRow(pick, R.id.recycler_worker_list, 0, 0);
        // A filtered row is picked by its worker, whatever row the worker had before.
        search(pick, R.id.recycler_worker_list, "ben", 1);
        clickRow(pick, R.id.recycler_worker_list, 0, 0);
        // The empty query brings back all three workers before moving on.
        search(pick, R.id.recycler_worker_list, "", 3);
        // Moves from the workers list to the activities list of the same screen.
        click(pick, R.id.fab_switch_to_next);
        // Back on the workers list, the picked workers still show as picked.
        pick.onBackPressed();
        waitFor(() -> true);
        TextView ana = row(pick, R.id.recycler_worker_list, 0).findViewById(R.id.worker_name);
        // A picked worker's name is drawn in the accent colour.
        assertEquals(pick.getResources().getColor(R.color.colorAccent), ana.getCurrentTextColor());
        click(pick, R.id.fab_switch_to_next);

        clickRow(pick, R.id.recycler_activities_list, 0, R.id.activity_time_text_view);
        // The quarter index times 15 gives the minutes: hour 2 and index 2 store 2h30. Below, hour
        // 1 and index 1 store 1h15.
        pickTime(2, 2);
        clickRow(pick, R.id.recycler_activities_list, 0, R.id.input_note);
        writeNote("north wall");
        clickRow(pick, R.id.recycler_activities_list, 1, R.id.activity_time_text_view);
        pickTime(1, 1);
        return main;
    }

    @Test
    public void aSupervisorGivesTwoWorkersTheirActivitiesWithTimesAndANote() {
        MainFlowActivity main = pickTwoWorkersWithTwoActivities();

        // Two workers, each with two timed activities, give four saved activity rows.
        assertEquals(2, db().getSessionWorkerDao().getWorkersInSession(sessionId).size());
        assertEquals(4, db().getSessionActivityDao().getSavedActivities(sessionId));
        // The time and note set once are stored for each picked worker, ids 11 and 12, under
        // activities 101 and 102.
        for (int workerId : new int[]{11, 12}) {
            SessionActivity pouring = db().getSessionActivityDao().getSavedActivity(sessionId, 101, workerId);
            assertEquals(Integer.valueOf(2), pouring.getHours());
            assertEquals(Integer.valueOf(30), pouring.getMinutes());
            assertEquals("north wall", pouring.getNotes());
            assertEquals(Float.valueOf(20f), pouring.getCost());
            SessionActivity formwork = db().getSessionActivityDao().getSavedActivity(sessionId, 102, workerId);
            assertEquals(Integer.valueOf(1), formwork.getHours());
            assertEquals(Integer.valueOf(15), formwork.getMinutes());
        }

        click(main, R.id.btn_select_activities);
        SelectActivitiesWorkersActivity again = follow(main, SelectActivitiesWorkersActivity.class);
        TextView name = row(again, R.id.recycler_worker_list, 0).findViewById(R.id.worker_name);
        // Masking keeps only the strike-through bit, so other paint flags don't affect the check.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, name.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        row(again, R.id.recycler_worker_list, 2);
        // An unassigned worker, found by search, must not be struck through.
        search(again, R.id.recycler_worker_list, "chen", 1);
        TextView chen = row(again, R.id.recycler_worker_list, 0).findViewById(R.id.worker_name);
        assertEquals("Chen Wei", chen.getText().toString());
        assertEquals(0, chen.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Test
    public void aWorkerGoesStraightToHisOwnActivities() throws Exception {
        // The worker login shows no worker list on this screen, only the activities.
        MainFlowActivity main = openSessionWithDate("worker", "work123");
        long session = Storage.get(Constants.SESSION_ID, 0L);
        click(main, R.id.btn_select_activities);
        SelectActivitiesWorkersActivity pick = follow(main, SelectActivitiesWorkersActivity.class);

        // Row 2 is activity 103, timed at 3h00 for the user's own worker id, 12.
        clickRow(pick, R.id.recycler_activities_list, 2, R.id.activity_time_text_view);
        pickTime(3, 0);

        SessionActivity rebar = db().getSessionActivityDao().getSavedActivity(session, 103, 12);
        assertEquals(Integer.valueOf(3), rebar.getHours());
        assertEquals(1, db().getSessionWorkerDao().getWorkersInSession(session).size());

        int before = backend.sessions().size();
        shadowOf(main).clickMenuItem(R.id.action_send_work_session);
        // Sending schedules a job under this tag; running it here does the platform's part.
        runScheduledJobs("WorkingSession");
        waitFor(() -> backend.sessions().size() > before);
        JsonArray workers = backend.sessions().get(before).json.getAsJsonArray("workers");
        assertEquals(1, workers.size());
        // Only the logged-in worker is sent.
        assertEquals(12, workers.get(0).getAsJsonObject().get("workerId").getAsInt());
    }

    @Test
    public void theEditScreenRemovesAWorkerAndChangesAnothersTime() {
        MainFlowActivity main = pickTwoWorkersWithTwoActivities();
        click(main, R.id.btn_view_workers_activities);
        EditAssignedWorkersActivities edit = follow(main, EditAssignedWorkersActivities.class);

        search(edit, R.id.recycler_worker_list, "ana", 1);
        // Row 0 is the searched worker; its delete button asks for confirmation.
        clickRow(edit, R.id.recycler_worker_list, 0, R.id.fab_delete_assigned_worker);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs exactly one main-looper task, so the list is seen before the stored list is
        // reloaded.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The deleted worker leaves the searched list at once, before the stored list is read again.
        RecyclerView workers = edit.findViewById(R.id.recycler_worker_list);
        assertEquals(0, workers.getAdapter().getItemCount());
        // Then the stored list, read again, shows the other worker.
        waitFor(() -> workers.getAdapter().getItemCount() == 1);
        // Removing a worker deletes both the session-worker row and that worker's activities.
        assertNull(db().getSessionWorkerDao().getWorker(sessionId, 11));
        assertNull(db().getSessionActivityDao().getSavedActivity(sessionId, 101, 11));

        // Tapping the remaining worker's card lists that worker's activities.
        clickRow(edit, R.id.recycler_worker_list, 0, R.id.cv);
        TextView time = row(edit, R.id.recycler_activities_list, 0).findViewById(R.id.activity_time_text_view);
        assertEquals("2h : 30m", time.getText().toString());
        clickRow(edit, R.id.recycler_activities_list, 0, R.id.activity_time_text_view);
        // Hour 4 and quarter index 3 make 4h45, and the earlier note is kept.
        pickTime(4, 3);
        SessionActivity pouring = db().getSessionActivityDao().getSavedActivity(sessionId, 101, 12);
        assertEquals(Integer.valueOf(4), pouring.getHours());
        assertEquals(Integer.valueOf(45), pouring.getMinutes());
        assertEquals("north wall", pouring.getNotes());
    }
}
