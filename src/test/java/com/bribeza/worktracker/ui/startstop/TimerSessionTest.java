package com.bribeza.worktracker.ui.startstop;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.ScreenSupport;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.session.SessionActivity;
import com.bribeza.worktracker.database.session.WorkSession;
import com.bribeza.worktracker.stub.BackendStub;
import com.bribeza.worktracker.ui.MainFlowActivity;
import com.bribeza.worktracker.ui.startstop.activities.TSelectWorkersActivity;
import com.bribeza.worktracker.ui.startstop.activities.TStartActivitiesActivity;
import com.bribeza.worktracker.ui.startstop.main.TActivityToolItemFragment;
import com.bribeza.worktracker.ui.startstop.main.TimedMainFlowActivity;
import com.bribeza.worktracker.ui.startstop.tools.StartToolsActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TimerSessionTest extends ScreenSupport {

    private static View card(TimedMainFlowActivity timer, int type, int workerId) {
        return timer.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TActivityToolItemFragment)
                .map(f -> (TActivityToolItemFragment) f)
                .filter(f -> f.getItem().getType() == type && (type == 1 || f.getItem().getWorkerId() == workerId))
                .findFirst().get().getView();
    }

    private static void stop(View card) {
        card.findViewById(R.id.img_btn_timer).performClick();
        waitFor(() -> true);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void aTimerSessionTimesWorkersAndAToolAndIsSent() throws Exception {
        logIn("supervisor", "super123");
        MainFlowActivity main = openMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_timer_start_stop);
        TimedMainFlowActivity timer = follow(main, TimedMainFlowActivity.class);

        click(timer, R.id.btn_select_project_start_stop);
        pickListItem(0);
        long sessionId = Storage.get(Constants.TIMER_SESSION_ID, 0L);
        assertEquals(Integer.valueOf(1), db().getWorkSessionDao().get(sessionId).getSessionType());

        click(timer, R.id.btn_select_workers_start_stop);
        TSelectWorkersActivity workers = follow(timer, TSelectWorkersActivity.class);
        shadowOf(workers).clickMenuItem(R.id.action_scan_qr);
        waitFor(() -> true);
        assertEquals(workers.getString(R.string.message_please_scan_a_qr_code),
                ((TextView) latestDialog().findViewById(R.id.code_info)).getText().toString());
        latestDialog().dismiss();
        clickRow(workers, R.id.recycler_worker_list, 0, R.id.worker_name);
        clickRow(workers, R.id.recycler_worker_list, 1, R.id.worker_name);
        click(workers, R.id.fab_switch_to_next);
        TStartActivitiesActivity activities = follow(workers, TStartActivitiesActivity.class);
        clickRow(activities, R.id.recycler_activities_list, 0, R.id.button_start_activity);
        timer = follow(activities, TimedMainFlowActivity.class);

        click(timer, R.id.btn_select_view_tools_start_stop);
        StartToolsActivity tools = follow(timer, StartToolsActivity.class);
        clickRow(tools, R.id.recycler_list_tools, 0, R.id.button_start_tool);
        timer = follow(tools, TimedMainFlowActivity.class);
        assertEquals(3, timer.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TActivityToolItemFragment).count());

        stop(card(timer, 0, 11));
        card(timer, 0, 11).findViewById(R.id.img_btn_note).performClick();
        writeNote("north wall");
        SessionActivity stopped = db().getSessionActivityDao().getSavedActivity(sessionId, 101, 11);
        assertTrue(stopped.getStartTime() > 0);
        assertTrue(stopped.getEndTime() >= stopped.getStartTime());
        assertEquals("north wall", stopped.getNotes());
        assertEquals(Long.valueOf(0), db().getSessionActivityDao().getSavedActivity(sessionId, 101, 12).getEndTime());

        View toolCard = card(timer, 1, 0);
        stop(toolCard);
        toolCard.findViewById(R.id.img_btn_delete).performClick();
        waitFor(() -> true);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(db().getSessionToolDao().getSavedTool(sessionId, 301));

        stop(card(timer, 0, 12));
        int before = backend.sessions().size();
        shadowOf(timer).clickMenuItem(R.id.action_send_work_session);
        runScheduledJobs("WorkingSession");

        waitFor(() -> db().getWorkSessionDao().get(sessionId).getStatus() == 2);
        BackendStub.Session received = backend.sessions().get(before);
        JsonObject json = received.json;
        assertEquals(sessionId, json.get("sessionId").getAsLong());
        JsonArray sentWorkers = json.getAsJsonArray("workers");
        assertEquals(2, sentWorkers.size());
        JsonObject first = sentWorkers.get(0).getAsJsonObject().getAsJsonArray("activities").get(0).getAsJsonObject();
        assertEquals("Pouring", first.get("name").getAsString());
        assertEquals(0, first.get("hours").getAsInt());
        assertTrue(first.has("minutes"));
        assertEquals("north wall", first.get("notes").getAsString());
        assertEquals(0, json.getAsJsonArray("tools").size());
        assertTrue(!json.has("materials") && !json.has("comment"));
        WorkSession sent = db().getWorkSessionDao().get(sessionId);
        assertEquals(Integer.valueOf(2), sent.getStatus());
    }
}
