package com.bribeza.worktracker;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;


import com.bribeza.worktracker.database.DBManager;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.stub.BackendStub;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.v14.PlatformAlarmService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of every test: the backend stand-in on this machine, a validated network, the
 * platform's running of scheduled jobs, a crash on an uncaught exception, and the reset of the singletons that Robolectric keeps
 * between tests of one sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected static BackendStub backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStub(System.getProperty("backend.data", "stubs/backend/data.json"), System.out);
        System.setProperty("backend.url", backend.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** An exception that reaches the main thread's handler ends the app on a phone; here it fails the test. */
    @Before
    public void crashOnUncaughtException() {
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("the app crashed", e);
        });
    }

    @After
    public void resetSingletons() throws Exception {
        DBManager db = MainApplication.get().getDatabaseManager();
        if (db != null && db.isOpen())
            db.close();
        setStatic(DBManager.class, "instance", null);
        setStatic(Storage.class, "preferences", null);
        setStatic(JobManager.class, "instance", null);
        setStatic(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // Its roots point into this test's storage folder.
        setStatic(FileProvider.class, "sCache", new HashMap<>());
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The phone's validated internet connection, which Utils.isNetworkConnectionOn asks for. */
    protected static void setNetwork(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (on) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** Runs the main looper until the condition holds; background threads work meanwhile. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not reached in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Does the platform's part for the scheduled jobs of this tag: runs each of them. */
    protected static void runScheduledJobs(String tag) throws Exception {
        PlatformAlarmService service = Robolectric.setupService(PlatformAlarmService.class);
        Method onHandleWork = PlatformAlarmService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        for (JobRequest request : JobManager.instance().getAllJobRequestsForTag(tag)) {
            onHandleWork.invoke(service, new Intent().putExtra("EXTRA_JOB_ID", request.getJobId()));
        }
    }
}
