/*
 * Starts the app the way the phone's launcher would, with the network on, and saves a picture of
 * the first screen the user sees. The launch intent comes from the manifest. If that activity
 * starts another one at once, the test builds that one as well and takes its picture instead. The
 * window is drawn into a bitmap and written as a PNG.
 */
package com.bribeza.worktracker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as the phone would do it: the backend stand-in is up, the launcher activity of
 * the manifest opens, and a picture of its screen is saved under target/. Run it with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        setNetwork(true);
        // The package manager resolves the manifest's launcher activity. If there is none, this is
        // null and the next lines throw.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The condition holds at once, so this idles the main looper a single time and lets posted
        // work finish.
        waitFor(() -> true);

        Activity shown = activity;
        // Only one hop is followed. A chain of several started activities would leave the picture
        // on the second one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            shown = Robolectric.buildActivity(nextClass, next).setup().get();
            waitFor(() -> true);
        }
        View root = shown.getWindow().getDecorView();
        // The config asks for a 360 by 640 dp screen at xhdpi (2x), so the bitmap is normally 720
        // by 1280 pixels. A zero-sized decor view would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The target folder must already exist, or
        // FileOutputStream throws.
        File picture = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + shown.getClass().getName() + "; screen saved to " + picture);
    }
}
