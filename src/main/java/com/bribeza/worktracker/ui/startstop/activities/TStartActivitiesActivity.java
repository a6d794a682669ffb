/*
 * Shows the activities of the project tied to the current timer session and lets the user start
 * one for a set of workers. onCreate reads the session id from Storage, looks up that session's
 * project, and takes worker ids from the "workers" intent extra. It then observes the view model's
 * project activities: an empty list shows a dialog, and any other list builds a fresh adapter and
 * filter. The search view in the options menu passes typed text to that filter. When the adapter
 * reports a start through ActivityStartListener, onActivityStarted writes session rows to the
 * database and returns to TimedMainFlowActivity.
 */
package com.bribeza.worktracker.ui.startstop.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Filter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.session.SessionActivity;
import com.bribeza.worktracker.database.session.SessionWorker;
import com.bribeza.worktracker.database.userdata.Activity;
import com.bribeza.worktracker.ui.MainViewModel;
import com.bribeza.worktracker.ui.startstop.interfaces.ActivityStartListener;
import com.bribeza.worktracker.ui.startstop.main.TimedMainFlowActivity;
import com.bribeza.worktracker.utilities.Utils;

import java.util.Date;
import java.util.List;

public class TStartActivitiesActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, ActivityStartListener {
    private static final int LOCATION_PERMISSIONS_REQUEST_CODE = 34;

    private MainViewModel mViewModel;

    private String TAG = "SelectActivitiesFragment";

    @BindView(R.id.recycler_activities_list)
    RecyclerView mRecyclerViewActivities;
    private TStartActivitiesAdapter mSelectActivitiesAdapter;
    private SearchView mSearchView;
    private Filter mFilterActivities;

    private Location mCurrentLocation;
    private ProgressDialog mUpdatingLocationProgressDialog;
    /**
     * Project of the current timer session, resolved once in onCreate and used to pick which
     * activities are listed.
     */
    private int projectId;
    private long sessionId;
    /**
     * Worker ids from the "workers" extra; it keeps its null default when there are no extras or
     * the extra is absent, and it is passed to the adapter and looped over in onActivityStarted.
     */
    private List<Integer> workerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timed_select_activities);
        ButterKnife.bind(this);
        setupToolbar();
        mViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        // The id falls back to 0 when nothing is stored; the next line dereferences the session
        // found for it, so a session must already exist for this id.
        sessionId = Storage.get(Constants.TIMER_SESSION_ID, 0L);
        projectId = MainApplication.get().getDatabaseManager().getWorkSessionDao().get(sessionId).getProjectId();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getIntegerArrayList("workers") != null) {
                workerList = bundle.getIntegerArrayList("workers");
            }
        }

        // Runs after projectId and workerList are set, because the query uses projectId and each
        // new adapter receives workerList.
        initRecyclerView();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_selection);
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_layout);
        collapsingToolbar.setTitleEnabled(false);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.label_activity_start_activities));
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerViewActivities.setLayoutManager(linearLayoutManager);
        // The observer is tied to this screen's lifecycle. Each non-empty emission replaces the
        // adapter and its filter, so the new list appears unfiltered until the search text changes
        // again.
        mViewModel.getProjectActivities(projectId).observe(this, new Observer<List<Activity>>() {
            @Override
            public void onChanged(List<Activity> activities) {
                if (activities != null) {

                    // A null emission is ignored and leaves the current adapter in place; an empty
                    // one opens a dialog that closes the screen.
                    if (activities.size() == 0) {
                        displayNoActivitiesAvailable();
                    } else {

                        mSelectActivitiesAdapter =
                                new TStartActivitiesAdapter(activities, TStartActivitiesActivity.this, workerList);
                        mRecyclerViewActivities.setAdapter(mSelectActivitiesAdapter);
                        // Kept so onQueryTextChange can reach the current adapter's filter; it
                        // stays null until the first non-empty list arrives.
                        mFilterActivities = mSelectActivitiesAdapter.getFilter();
                    }
                }
            }
        });
    }

    /**
     * Removes the first activity whose id matches. The break right after remove stops the for-each
     * loop before its iterator can throw ConcurrentModificationException.
     */
    private void deleteStartedActivity(List<Activity> activities, int startedActivityId) {
        for (Activity activity : activities) {
            if (activity.getId() == startedActivityId) {
                activities.remove(activity);
                break;
            }
        }
    }

    private void displayNoActivitiesAvailable() {
        // The dialog's OK button finishes this screen, since no activity can be started.
        Utils.getOkAlertDialogNoCancel(this,
                getString(R.string.message_no_timed_activities_available),
                getString(R.string.label_activities))
                .setPositiveButton(getString(R.string.label_btn_ok),
                        (dialogInterface, i) -> finish())
                .create()
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared main menu, hides the listed actions and routes the search view's
        // text events to this activity.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_delete).setVisible(false);
        menu.findItem(R.id.action_refresh_user_data).setVisible(false);
        menu.findItem(R.id.action_send_work_session).setVisible(false);
        menu.findItem(R.id.action_request_materials).setVisible(false);
        menu.findItem(R.id.action_scan_qr).setVisible(false);
        menu.findItem(R.id.action_account_info).setVisible(false);
        MenuItem item = menu.findItem(R.id.action_search);
        mSearchView = (SearchView) item.getActionView();
        mSearchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the home (up) item is handled here; navigateUpTo with an explicit
        // TimedMainFlowActivity intent brings that screen forward and finishes this one.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        Intent parentIntent = new Intent(this, TimedMainFlowActivity.class);
        NavUtils.navigateUpTo(this, parentIntent);
        return true;
    }


    @Override
    public boolean onQueryTextChange(String newText) {
        Log.e(TAG, "Searching for .. " + newText);
        // no activities loaded yet, nothing to filter
        if (mFilterActivities == null)
            return true;
        // Empty text is filtered with "", which every name contains, so the full list comes back.
        if (TextUtils.isEmpty(newText))
            mFilterActivities.filter("");
        else
            mFilterActivities.filter(newText);
        return true;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The session id is read again into a local Long that shadows the field.
        Long sessionId = Storage.get(Constants.TIMER_SESSION_ID, 0L);

        // For each worker, a SessionWorker row is inserted only when none exists for this session
        // and worker, then one SessionActivity row is added with the current time as start, end
        // time 0, and the activity's cost and price. With workers [3, 7] this inserts two
        // SessionActivity rows, each stamped with the time of its own iteration.
        for (int workerId : workerList) {
            SessionWorker worker = MainApplication.get().getDatabaseManager().getSessionWorkerDao().getWorker(sessionId, workerId);
            if (worker == null) {
                SessionWorker sessionWorker = new SessionWorker();
                sessionWorker.setSessionId(sessionId);
                sessionWorker.setWorkerId(workerId);
                MainApplication.get().getDatabaseManager().getSessionWorkerDao().insert(sessionWorker);
            }
            SessionActivity sessionActivityItem = new SessionActivity();
            sessionActivityItem.setWorkerId(workerId);
            sessionActivityItem.setSessionId(sessionId);
            sessionActivityItem.setActivityId(activity.getId());
            sessionActivityItem.setCategoryId(activity.getCategoryId());
            sessionActivityItem.setStartTime(Utils.convertToUnixTimeStamp(new Date()));
            sessionActivityItem.setEndTime(0L);
            sessionActivityItem.setCost(activity.getCost());
            sessionActivityItem.setPrice(activity.getPrice());
            MainApplication.get().getDatabaseManager().getSessionActivityDao().insert(sessionActivityItem);
        }

        // Once every row is written, this screen opens the main timed flow and finishes itself, so
        // going back does not return to the picker.
        Intent intent = new Intent(this, TimedMainFlowActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the search view's default handling; filtering already
        // happens on every text change.
        return false;
    }
}
