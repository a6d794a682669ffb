/*
 * Tests the comment sheet of the main screen, including photos taken by camera or picked from a
 * gallery. Native graphics mode lets Bitmap.compress write real JPEG bytes. installCamera
 * registers an activity for the image-capture intent. answerPictureRequest then plays the other
 * app: for the camera it writes a picture to the file named by the request's EXTRA_OUTPUT URI
 * under the public Pictures/WorkTracker directory, and for the gallery it registers a content
 * stream and returns its URI. After saving, the tests check the session's stored picture names and
 * the copies under Downloads/WorkTracker. List item 0 leads to the camera request and item 1 to
 * the gallery request.
 */
package com.bribeza.worktracker.ui.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.ScreenSupport;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.session.WorkSession;
import com.bribeza.worktracker.ui.MainFlowActivity;
import com.bribeza.worktracker.ui.main.comment.AddCommentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentPhotosTest extends ScreenSupport {

    /**
     * The parent directories are created first because the picture folders may not exist yet. The
     * file holds a 40x30 solid-blue JPEG at quality 90, and try-with-resources closes the stream
     * even if compress throws.
     */
    private static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Registers a resolve match for ACTION_IMAGE_CAPTURE in the shadow package manager, so a query
     * for the camera intent finds an activity.
     */
    private static void installCamera(MainFlowActivity main) {
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Camera";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
    }

    /**
     * Finds the sheet among the attached fragments; get() throws and fails the test if it was not
     * added.
     */
    private static AddCommentFragment openComment(MainFlowActivity main) {
        click(main, R.id.btn_add_comment);
        return (AddCommentFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AddCommentFragment).findFirst().get();
    }

    /** A picked picture's content, which tells whether the app closed it. */
    private static class PickedContent extends FileInputStream {
        /**
         * Set by close, so a test can check that the app released the stream it read.
         */
        boolean closed;

        PickedContent(File file) throws Exception {
            super(file);
        }

        @Override
        public void close() throws IOException {
            closed = true;
            super.close();
        }
    }

    /**
     * Holds the stream registered by the latest gallery answer, so its closed flag can be checked
     * after the comment is saved.
     */
    private static PickedContent picked;

    /** The platform's camera or gallery: answers the started intent as it would, a picture and OK. */
    private static void answerPictureRequest(MainFlowActivity main, boolean camera) throws Exception {
        // Takes the next intent the activity started for a result. Its action must match the
        // chosen source before it is answered.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        Intent result = null;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
            Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The file name is the last segment of the output URI, so the picture lands where the
            // app expects the camera to write it. The result intent stays null, as camera answers
            // here carry no data.
            writePicture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "WorkTracker/" + output.getLastPathSegment()));
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
            File file = new File(main.getCacheDir(), "gallery.jpg");
            writePicture(file);
            Uri content = Uri.parse("content://media/external/images/media/7");
            // The content URI is mapped to a PickedContent over the written file, so reading the
            // URI reads that file and records its close.
            shadowOf(main.getContentResolver()).registerInputStream(content, picked = new PickedContent(file));
            result = new Intent().setData(content);
        }
        // Delivers RESULT_OK and then advances the main looper by two seconds, so work posted to
        // the main thread, including delayed work, runs before the caller goes on.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Path of the copy of a saved picture, named as the session stores it.
     */
    private static File downloaded(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WorkTracker/" + name);
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsRecreatedIsKept() throws Exception {
        openSessionWithDate("supervisor", "super123");
        long sessionId = Storage.get(Constants.SESSION_ID, 0L);
        ActivityController<MainFlowActivity> controller = Robolectric.buildActivity(MainFlowActivity.class).setup();
        MainFlowActivity main = controller.get();
        installCamera(main);
        openComment(main).getView().findViewById(R.id.btn_add_photo_1).performClick();
        pickListItem(0);
        // The request and its output URI are captured before recreation, because the result is
        // later delivered to the new activity instance.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // The phone rotates while the camera is open.
        controller.recreate();
        // The camera writes its file while the activity is gone. The recreated activity then
        // receives the original request code with null data.
        writePicture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "WorkTracker/" + output.getLastPathSegment()));
        MainFlowActivity rotated = controller.get();
        shadowOf(rotated).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        rotated.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AddCommentFragment).findFirst().get()
                .getView().findViewById(R.id.btn_insert_comment).performClick();
        waitFor(() -> true);

        // The name chosen before recreation must still be the one saved as picture 1.
        assertEquals(output.getLastPathSegment(), db().getWorkSessionDao().get(sessionId).getPicture1Name());
    }

    @Test
    public void aCommentAndTwoPhotosAreStoredAndAPhotoCanBeDeleted() throws Exception {
        MainFlowActivity main = openSessionWithDate("supervisor", "super123");
        long sessionId = Storage.get(Constants.SESSION_ID, 0L);
        installCamera(main);

        AddCommentFragment sheet = openComment(main);
        ((EditText) sheet.getView().findViewById(R.id.input_comment_edit_txt)).setText("Poured the north wall");
        sheet.getView().findViewById(R.id.btn_add_photo_1).performClick();
        pickListItem(0);
        answerPictureRequest(main, true);
        // Picture names carry the wall clock's second, as a user takes them seconds apart.
        long second = System.currentTimeMillis() / 1000;
        // Polls every 50 ms until the second changes, which takes at most about one second.
        while (System.currentTimeMillis() / 1000 == second)
            Thread.sleep(50);
        sheet.getView().findViewById(R.id.btn_add_photo_2).performClick();
        pickListItem(1);
        answerPictureRequest(main, false);
        sheet.getView().findViewById(R.id.btn_insert_comment).performClick();
        waitFor(() -> true);

        WorkSession session = db().getWorkSessionDao().get(sessionId);
        assertEquals("Poured the north wall", session.getComment());
        assertNotNull(session.getPicture1Name());
        assertNotNull(session.getPicture2Name());
        // The two photos must get distinct names; the wait above keeps their seconds apart.
        assertNotEquals(session.getPicture1Name(), session.getPicture2Name());
        // Picture names start with the project name, with its space replaced by an underscore,
        // followed by a dash.
        assertTrue(session.getPicture1Name().startsWith("Riverside_Bridge-"));
        assertTrue(downloaded(session.getPicture1Name()).length() > 0);
        assertTrue(downloaded(session.getPicture2Name()).length() > 0);
        // The gallery stream must have been closed after its content was copied.
        assertTrue(picked.closed);

        AddCommentFragment again = openComment(main);
        // Reopening the sheet shows the saved comment again.
        assertEquals("Poured the north wall",
                ((EditText) again.getView().findViewById(R.id.input_comment_edit_txt)).getText().toString());
        // Deleting photo 1 and then saving clears its stored name and removes its downloaded copy,
        // while photo 2 keeps its name.
        again.getView().findViewById(R.id.fab_delete_photo_1).performClick();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        again.getView().findViewById(R.id.btn_insert_comment).performClick();
        waitFor(() -> true);

        WorkSession after = db().getWorkSessionDao().get(sessionId);
        assertNull(after.getPicture1Name());
        assertFalse(downloaded(session.getPicture1Name()).exists());
        assertEquals(session.getPicture2Name(), after.getPicture2Name());

        // Deleting a photo, then cancelling, keeps the stored names in step with the files.
        AddCommentFragment third = openComment(main);
        third.getView().findViewById(R.id.fab_delete_photo_2).performClick();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        third.getView().findViewById(R.id.btn_cancel_edit).performClick();
        waitFor(() -> true);
        assertNull(db().getWorkSessionDao().get(sessionId).getPicture2Name());
        assertFalse(downloaded(session.getPicture2Name()).exists());

        // A picked file that is no picture is reported.
        openComment(main).getView().findViewById(R.id.btn_add_photo_3).performClick();
        pickListItem(1);
        // A plain text file passed as a file URI cannot be read as a picture, so the save-failure
        // toast is expected.
        File notAPicture = new File(main.getCacheDir(), "notes.txt");
        Files.write(notAPicture.toPath(), "site notes".getBytes(StandardCharsets.UTF_8));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAPicture)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(main.getString(R.string.message_could_not_save_picture), ShadowToast.getTextOfLatestToast());
    }
}
