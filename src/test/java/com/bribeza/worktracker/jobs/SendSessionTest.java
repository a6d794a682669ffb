/*
 * Runs the send path end to end. A supervisor's open session is filled with workers, activities, a
 * material, a tool, a comment and a photo file. The send menu item schedules a job tagged
 * WorkingSession, and the test runs it the way the platform would. The backend stub records what
 * arrives. One test checks a successful upload and what the screen then shows. The other forces a
 * server error, then switches the network off, and checks that the session stays unsent both
 * times.
 */
package com.bribeza.worktracker.jobs;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.ScreenSupport;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.session.SessionActivity;
import com.bribeza.worktracker.database.session.SessionMaterial;
import com.bribeza.worktracker.database.session.SessionTool;
import com.bribeza.worktracker.database.session.SessionWorker;
import com.bribeza.worktracker.database.session.WorkSession;
import com.bribeza.worktracker.stub.BackendStub;
import com.bribeza.worktracker.ui.MainFlowActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SendSessionTest extends ScreenSupport {

    /**
     * Set by recordSession and read by the assertions that follow it.
     */
    private long sessionId;

    /**
     * The backend stub is static and lives for the whole class, so the error code set by one test
     * is cleared for the next.
     */
    @After
    public void serveAgain() {
        backend.failWith(0);
    }

    /** An open Normal session with two workers' activities, a material, a tool, a comment and a photo. */
    private MainFlowActivity recordSession() throws Exception {
        MainFlowActivity main = openSessionWithDate("supervisor", "super123");
        // Picking a project in openSessionWithDate stored this id. A value of 0 would mean no
        // session was opened.
        sessionId = Storage.get(Constants.SESSION_ID, 0L);
        for (int workerId : new int[]{11, 12}) {
            SessionWorker worker = new SessionWorker();
            worker.setSessionId(sessionId);
            worker.setWorkerId(workerId);
            db().getSessionWorkerDao().insert(worker);
            SessionActivity activity = new SessionActivity();
            activity.setSessionId(sessionId);
            activity.setWorkerId(workerId);
            activity.setActivityId(101);
            activity.setCategoryId(1);
            activity.setCost(20f);
            activity.setPrice(35f);
            // Worker 11 gets 2h30 and worker 12 gets 1h30. The upload test expects worker 11's
            // activity first, with 2 and 30.
            activity.setHours(workerId == 11 ? 2 : 1);
            activity.setMinutes(30);
            activity.setNotes("wall " + workerId);
            db().getSessionActivityDao().insert(activity);
        }
        SessionMaterial material = new SessionMaterial();
        material.setSessionId(sessionId);
        material.setMaterialId(201);
        material.setCategoryId(1);
        material.setCost(5f);
        material.setPrice(8f);
        // A fractional quantity, compared later with a delta of 0, so it must reach the JSON
        // unchanged.
        material.setQuantity(12.5);
        db().getSessionMaterialDao().insert(material);
        SessionTool tool = new SessionTool();
        tool.setSessionId(sessionId);
        tool.setToolId(301);
        tool.setCategoryId(1);
        tool.setCost(12f);
        tool.setPrice(20f);
        tool.setHours(1);
        tool.setMinutes(15);
        tool.setNotes("mixer A");
        db().getSessionToolDao().insert(tool);

        // The file name matches picture1Name below. The upload test expects this file's five bytes
        // as the single image received.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WorkTracker/site.jpeg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // The session is read back and updated so the comment and picture name are saved on the
        // stored row.
        WorkSession session = db().getWorkSessionDao().get(sessionId);
        session.setComment("Poured the north wall");
        session.setPicture1Name("site.jpeg");
        db().getWorkSessionDao().update(session);
        return main;
    }

    private static void send(MainFlowActivity main) throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_send_work_session);
        // Clicking only schedules the job. Nothing is uploaded until runScheduledJobs runs it.
        runScheduledJobs("WorkingSession");
    }

    @Test
    public void aClosedNormalSessionIsUploadedWithItsPhotoAndMarkedSent() throws Exception {
        MainFlowActivity main = recordSession();
        // Uploads from earlier tests stay in the stub's list, so the index before sending points
        // at this test's upload.
        int before = backend.sessions().size();

        send(main);

        // Status 2 marks the session as sent.
        waitFor(() -> db().getWorkSessionDao().get(sessionId).getStatus() == 2);
        BackendStub.Session received = backend.sessions().get(before);
        JsonObject json = received.json;
        assertEquals(sessionId, json.get("sessionId").getAsLong());
        assertEquals("Poured the north wall", json.get("comment").getAsString());
        // The session row holds only project id 1, so the project's name must come from the stored
        // project data.
        assertEquals("Riverside Bridge", json.getAsJsonObject("project").get("name").getAsString());
        JsonArray workers = json.getAsJsonArray("workers");
        assertEquals(2, workers.size());
        JsonObject firstActivity = workers.get(0).getAsJsonObject().getAsJsonArray("activities").get(0).getAsJsonObject();
        assertEquals("Pouring", firstActivity.get("name").getAsString());
        assertEquals(2, firstActivity.get("hours").getAsInt());
        assertEquals(30, firstActivity.get("minutes").getAsInt());
        assertEquals(12.5, json.getAsJsonArray("materials").get(0).getAsJsonObject().get("quantity").getAsDouble(), 0);
        assertEquals("mixer A", json.getAsJsonArray("tools").get(0).getAsJsonObject().get("notes").getAsString());
        assertEquals(1, received.images.size());
        assertEquals("site.jpeg", received.images.get(0).fileName);
        assertEquals(5, received.images.get(0).content.length);

        // After a successful send, the stored current-session id is reset to 0, so no session is
        // open.
        assertEquals(0L, Storage.get(Constants.SESSION_ID, 0L));
        waitFor(() -> main.getString(R.string.message_session_saved_success).equals(latestDialogMessage()));
        // No closed, unsent session remains, so the badge hides.
        assertEquals(View.GONE, ((TextView) main.findViewById(R.id.cart_badge)).getVisibility());
    }

    @Test
    public void aBackendErrorOrNoNetworkLeavesTheSessionUnsentWithItsMessage() throws Exception {
        MainFlowActivity main = recordSession();
        // The stub now answers with a 503 error.
        backend.failWith(503);

        send(main);

        waitFor(() -> main.getString(R.string.message_server_unavailable).equals(latestDialogMessage()));
        // Status stays 1, closed but unsent, and the badge counts it.
        assertEquals(Integer.valueOf(1), db().getWorkSessionDao().get(sessionId).getStatus());
        waitFor(() -> "1".equals(((TextView) main.findViewById(R.id.cart_badge)).getText().toString()));

        // Without a validated network, upload is started directly rather than through a job run.
        // It must show the no-internet message.
        setNetwork(false);
        new WorkingSessionScheduler(main).upload();

        waitFor(() -> main.getString(R.string.label_error_no_internet).equals(latestDialogMessage()));
        assertEquals(Integer.valueOf(1), db().getWorkSessionDao().get(sessionId).getStatus());
        // Neither attempt may have delivered this session to the backend.
        assertTrue(backend.sessions().stream().noneMatch(s -> s.json.get("sessionId").getAsLong() == sessionId));
    }
}
