package com.bribeza.worktracker.ui.startstop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.ScreenSupport;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.session.SessionActivity;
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

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TimerSessionTest extends ScreenSupport {

    /**
     * Type 0 is matched by worker id, while type 1 is matched by type alone, so the worker id is
     * ignored. get() throws when no card matches, which fails the test.
     */
    private static View card(TimedMainFlowActivity timer, int type, int workerId) {
        return timer.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TActivityToolItemFragment)
                .map(f -> (TActivityToolItemFragment) f)
                .filter(f -> f.getItem().getType() == type && (type == 1 || f.getItem().getWorkerId() == workerId))
                .findFirst().get().getView();
    }

    /**
     * Tapping the timer button asks to stop, and the positive button confirms.
     */
    private static void stop(View card) {
        card.findViewById(R.id.img_btn_timer).performClick();
        waitFor(() -> true);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    private static long cards(TimedMainFlowActivity timer) {
        return timer.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TActivityToolItemFragment).count();
    }

    /**
     * Selecting the tab starts the timer screen, which follow then builds.
     */
    private static TimedMainFlowActivity openTimerTab(MainFlowActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_timer_start_stop);
        return follow(main, TimedMainFlowActivity.class);
    }

    private static StartToolsActivity searchTools(TimedMainFlowActivity timer, String query, int rows) {
        click(timer, R.id.btn_select_view_tools_start_stop);
        StartToolsActivity tools = follow(timer, StartToolsActivity.class);
        search(tools, R.id.recycler_list_tools, query, rows);
        return tools;
    }

    /**
     * Saved when the test object is created, before the test changes the default zone. It is
     * restored after each test so other tests see the original zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void aTimerSessionTimesWorkersAndAToolAndIsSent() throws Exception {
        // The phone's clock shows an afternoon hour, where the 12 and 24-hour fields differ.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(14 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        logIn("supervisor", "super123");
        TimedMainFlowActivity timer = openTimerTab(openMain());
        // With the tools deleted, the wait for tool 304 shows that the refresh stored them again.
        db().getToolDao().delete();
        refreshWhileAReplyArrives(timer);
        // Kept before waiting, so a later dialog cannot take the place of this one.
        Dialog message = latestDialog();
        waitFor(() -> db().getToolDao().getToolName(304) != null);
        message.dismiss();

        click(timer, R.id.btn_select_project_start_stop);
        pickListItem(0);
        long sessionId = Storage.get(Constants.TIMER_SESSION_ID, 0L);
        // Picking a project creates the timer session stored under TIMER_SESSION_ID, with session
        // type 1.
        assertEquals(Integer.valueOf(1), db().getWorkSessionDao().get(sessionId).getSessionType());

        click(timer, R.id.btn_select_workers_start_stop);
        TSelectWorkersActivity workers = follow(timer, TSelectWorkersActivity.class);
        // The scan action opens a dialog that asks for a QR code.
        shadowOf(workers).clickMenuItem(R.id.action_scan_qr);
        waitFor(() -> true);
        assertEquals(workers.getString(R.string.message_please_scan_a_qr_code),
                ((TextView) latestDialog().findViewById(R.id.code_info)).getText().toString());
        latestDialog().dismiss();
        clickRow(workers, R.id.recycler_worker_list, 0, R.id.worker_name);
        // A filtered row is picked by its worker, whatever row the worker had before.
        search(workers, R.id.recycler_worker_list, "chen", 1);
        clickRow(workers, R.id.recycler_worker_list, 0, R.id.worker_name);
        search(workers, R.id.recycler_worker_list, "", 3);
        // After the search, row 1 of the full list is the third picked worker.
        clickRow(workers, R.id.recycler_worker_list, 1, R.id.worker_name);
        click(workers, R.id.fab_switch_to_next);
        TStartActivitiesActivity activities = follow(workers, TStartActivitiesActivity.class);
        // Starting activity row 0 starts it for all picked workers and returns to the timer
        // screen.
        clickRow(activities, R.id.recycler_activities_list, 0, R.id.button_start_activity);
        timer = follow(activities, TimedMainFlowActivity.class);

        StartToolsActivity tools = searchTools(timer, "compactor", 1);
        assertEquals("Plate compactor", ((TextView) row(tools, R.id.recycler_list_tools, 0).findViewById(R.id.tool_name_text_view)).getText().toString());
        // Clearing and then repeating the search shows the filter can be applied again.
        search(tools, R.id.recycler_list_tools, "", 3);
        search(tools, R.id.recycler_list_tools, "compactor", 1);
        clickRow(tools, R.id.recycler_list_tools, 0, R.id.button_start_tool);
        timer = follow(tools, TimedMainFlowActivity.class);
        // Three worker activity cards plus one tool card.
        assertEquals(4, cards(timer));

        stop(card(timer, 0, 13));
        card(timer, 0, 13).findViewById(R.id.img_btn_note).performClick();
        writeNote("north wall");
        SessionActivity stopped = db().getSessionActivityDao().getSavedActivity(sessionId, 101, 13);
        // Times are in seconds, as the multiplication by 1000 below shows. The end may equal the
        // start when the stop falls in the same second.
        assertTrue(stopped.getStartTime() > 0);
        assertTrue(stopped.getEndTime() >= stopped.getStartTime());
        assertEquals("north wall", stopped.getNotes());
        // A running activity keeps an end time of 0.
        assertEquals(Long.valueOf(0), db().getSessionActivityDao().getSavedActivity(sessionId, 101, 12).getEndTime());
        card(timer, 0, 13).findViewById(R.id.img_btn_view_details).performClick();
        waitFor(() -> true);
        // A stopped activity shows a stop time instead of the placeholder.
        assertNotEquals("----", ((TextView) latestDialog().findViewById(R.id.text_view_stop)).getText().toString());
        // HH is the 24-hour field, which differs from the 12-hour one at the afternoon hour set
        // above.
        assertEquals(new SimpleDateFormat("dd-MM-yy HH:mm", Locale.getDefault()).format(new Date(stopped.getStartTime() * 1000)),
                ((TextView) latestDialog().findViewById(R.id.text_view_start)).getText().toString());
        latestDialog().dismiss();

        // Chen's activity is stopped, so he can start another: his row is not struck through.
        click(timer, R.id.btn_select_workers_start_stop);
        workers = follow(timer, TSelectWorkersActivity.class);
        row(workers, R.id.recycler_worker_list, 2);
        search(workers, R.id.recycler_worker_list, "chen", 1);
        TextView chenRow = row(workers, R.id.recycler_worker_list, 0).findViewById(R.id.worker_name);
        assertEquals("Chen Wei", chenRow.getText().toString());
        assertEquals(0, chenRow.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        // Up leaves the list for the timer screen.
        workers.finish();
        // Builds the timer screen that up would return to.
        timer = Robolectric.buildActivity(TimedMainFlowActivity.class).setup().get();
        waitFor(() -> true);

        ((BottomNavigationView) timer.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_home);
        // Leaving for home and reopening the tab rebuilds the cards from storage.
        timer = openTimerTab(follow(timer, MainFlowActivity.class));
        ViewGroup shown = timer.findViewById(R.id.active_tools_activities_view);
        assertEquals(4, shown.getChildCount());
        View last = shown.getChildAt(3);
        // The stopped card comes last among the four.
        assertEquals(last, card(timer, 0, 13));

        View toolCard = card(timer, 1, 0);
        stop(toolCard);
        // Deleting a stopped tool, once confirmed, removes its saved row.
        toolCard.findViewById(R.id.img_btn_delete).performClick();
        waitFor(() -> true);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(db().getSessionToolDao().getSavedTool(sessionId, 304));

        // The remaining workers are stopped before the session is sent.
        stop(card(timer, 0, 11));
        stop(card(timer, 0, 12));
        int before = backend.sessions().size();
        shadowOf(timer).clickMenuItem(R.id.action_send_work_session);
        runScheduledJobs("WorkingSession");

        // An effectively final copy for the lambda, since timer is reassigned.
        TimedMainFlowActivity sending = timer;
        waitFor(() -> sending.getString(R.string.message_session_saved_success).equals(latestDialogMessage()));
        // After sending, the session's status is 2 and its cards are gone.
        assertEquals(Integer.valueOf(2), db().getWorkSessionDao().get(sessionId).getStatus());
        assertEquals(0, cards(timer));
        BackendStub.Session received = backend.sessions().get(before);
        JsonObject json = received.json;
        assertEquals(sessionId, json.get("sessionId").getAsLong());
        JsonArray sentWorkers = json.getAsJsonArray("workers");
        // Three workers are sent, and the one at index 1 is worker 13.
        assertEquals(3, sentWorkers.size());
        JsonObject chen = sentWorkers.get(1).getAsJsonObject();
        assertEquals(13, chen.get("workerId").getAsInt());
        JsonObject pouring = chen.getAsJsonArray("activities").get(0).getAsJsonObject();
        assertEquals("Pouring", pouring.get("name").getAsString());
        // The activity was stopped at once, so it counts 0 hours.
        assertEquals(0, pouring.get("hours").getAsInt());
        assertTrue(pouring.has("minutes"));
        assertEquals("north wall", pouring.get("notes").getAsString());
        // The deleted tool is not sent, and a session with no materials or comment sends neither
        // key.
        assertEquals(0, json.getAsJsonArray("tools").size());
        assertTrue(!json.has("materials") && !json.has("comment"));

        // After sending, picking a project again starts a new session.
        click(timer, R.id.btn_select_project_start_stop);
        pickListItem(0);
        tools = searchTools(timer, "", 3);
        clickRow(tools, R.id.recycler_list_tools, 0, R.id.button_start_tool);
        timer = follow(tools, TimedMainFlowActivity.class);
        assertEquals(1, cards(timer));
        // Deleting the session, once confirmed, clears its only card.
        shadowOf(timer).clickMenuItem(R.id.action_delete);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> true);
        assertEquals(0, cards(timer));
    }
}
