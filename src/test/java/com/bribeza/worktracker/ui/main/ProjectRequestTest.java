/*
 * Tests the project request sheet, which is opened from the main screen's menu. The sheet takes a
 * project, a start and end date, a worker count and free-text tool and material descriptions. The
 * send test runs the job scheduled under "Request_Work", then checks the JSON body recorded by
 * ScreenSupport's backend, the success dialog, and that no RequestWork rows are left. The other
 * test checks that the date alert blocks a send without a project or with the end date before the
 * start.
 */
package com.bribeza.worktracker.ui.main;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bribeza.worktracker.R;
import com.bribeza.worktracker.ScreenSupport;
import com.bribeza.worktracker.database.session.RequestWork;
import com.bribeza.worktracker.ui.MainFlowActivity;
import com.bribeza.worktracker.ui.main.request.ProjectRequestFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProjectRequestTest extends ScreenSupport {

    /**
     * Picks the menu item and then finds the request fragment's view; get() fails the test if the
     * fragment was not added.
     */
    private static View openRequest(MainFlowActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_request_materials);
        waitFor(() -> true);
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProjectRequestFragment).findFirst().get().getView();
    }

    private static void tap(View sheet, int id) {
        sheet.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /**
     * Opens the description dialog with the given button, fills in its field and confirms it.
     */
    private static void describe(View sheet, int id, String text) {
        tap(sheet, id);
        ((EditText) latestDialog().findViewById(R.id.description_input)).setText(text);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    private static List<RequestWork> requests() {
        return db().getRequestWorkDao().get();
    }

    @Test
    public void aRequestReachesTheBackendAndIsMarkedSent() throws Exception {
        logIn("supervisor", "super123");
        MainFlowActivity main = openMain();
        View sheet = openRequest(main);
        // The earlier count lets the new request be found by its index, whatever the backend has
        // already recorded.
        int before = backend.requests().size();

        tap(sheet, R.id.btn_select_order_project);
        // List item 1 is the project whose id is sent as 2.
        pickListItem(1);
        tap(sheet, R.id.btn_select_from_date);
        pickDate(2026, 11, 20);
        tap(sheet, R.id.btn_select_end_date);
        pickDate(2026, 11, 22);
        // The third child of the workers control is its plus button; three clicks send a count of
        // 3.
        View plus = ((ViewGroup) sheet.findViewById(R.id.ebtnWorkers)).getChildAt(2);
        for (int i = 0; i < 3; i++)
            plus.performClick();
        describe(sheet, R.id.btn_select_order_tools, "2 scissor lifts");
        describe(sheet, R.id.btn_select_order_materials, "40 l primer");
        tap(sheet, R.id.fab_send_order);
        // Sending schedules a job; it is run here by its tag so that the backend receives the
        // request.
        runScheduledJobs("Request_Work");

        waitFor(() -> backend.requests().size() > before);
        JsonObject request = backend.requests().get(before);
        assertEquals(2, request.get("projectId").getAsInt());
        assertEquals(3, request.get("workersCount").getAsInt());
        assertEquals("2 scissor lifts", request.get("tools").getAsString());
        assertEquals("40 l primer", request.get("materials").getAsString());
        // From the 20th to the 22nd is 2 × 86400 = 172800 seconds between the dates, with up to
        // 3600 seconds of difference allowed.
        assertEquals(2 * 24 * 3600, request.get("toDate").getAsLong() - request.get("fromDate").getAsLong(), 3600);
        waitFor(() -> main.getString(R.string.message_order_saved_success).equals(latestDialogMessage()));
        // After a successful send, no RequestWork rows remain.
        assertTrue(requests().isEmpty());
    }

    @Test
    public void sendingWithoutAProjectOrWithTheEndBeforeTheStartShowsTheAlert() {
        logIn("supervisor", "super123");
        MainFlowActivity main = openMain();
        View sheet = openRequest(main);

        tap(sheet, R.id.btn_select_from_date);
        pickDate(2026, 11, 20);
        tap(sheet, R.id.btn_select_end_date);
        pickDate(2026, 11, 22);
        // Dates are set but no project is chosen, and the date alert is shown.
        tap(sheet, R.id.fab_send_order);
        assertEquals(main.getString(R.string.message_please_select_start_end_date), latestDialogMessage());

        tap(sheet, R.id.btn_select_order_project);
        pickListItem(0);
        // With a project chosen, an end date of the 18th before a start of the 20th brings up the
        // same alert, and nothing is queued.
        tap(sheet, R.id.btn_select_end_date);
        pickDate(2026, 11, 18);
        tap(sheet, R.id.fab_send_order);
        assertEquals(main.getString(R.string.message_please_select_start_end_date), latestDialogMessage());
        assertTrue(requests().isEmpty());
    }
}
