/*
 * Lets the user pick the workers for the current timed work session, then opens
 * TStartActivitiesActivity with their ids under the "workers" extra. onCreate loads the stored
 * session's project and branches on the account's user type. A worker skips the list and is sent
 * on with one id, while a supervisor gets an observed, searchable worker list. The adapter reports
 * taps through onWorkerSelection into the selected list, the search view's text drives the
 * adapter's filter, and the floating button checks selected before moving on. The filter and the
 * adapter exist only after the first non-empty worker list arrives.
 */
package com.bribeza.worktracker.ui.startstop.activities;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.session.WorkSession;
import com.bribeza.worktracker.database.userdata.Worker;
import com.bribeza.worktracker.ui.MainViewModel;
import com.bribeza.worktracker.ui.dialogs.QRCodeScanListener;
import com.bribeza.worktracker.ui.dialogs.QRScanDialogFragment;
import com.bribeza.worktracker.ui.main.activities.select.WorkerSelectedListener;
import com.bribeza.worktracker.ui.startstop.main.TimedMainFlowActivity;
import com.bribeza.worktracker.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class TSelectWorkersActivity extends AppCompatActivity implements View.OnClickListener,
        WorkerSelectedListener, SearchView.OnQueryTextListener, QRCodeScanListener {

    @BindView(R.id.recycler_worker_list)
    RecyclerView mRecyclerViewWorkers;
    @BindView(R.id.fab_switch_to_next)
    FloatingActionButton mFabSwitchToNext;
    @BindView(R.id.main_activity_coordinator_layout)
    CoordinatorLayout mMainCoordinatorLayout;


    private NfcAdapter mNfcAdapter;
    private MainViewModel mViewModel;

    private TSelectWorkersAdapter mTSelectWorkersAdapter;
    private Filter mFilterWorkers;
    private SearchView mSearchView;
    private long sessionId;
    private int projectId;

    /**
     * Ids of the workers currently ticked in the list, in the order they were ticked; this is the
     * list handed to the next screen.
     */
    ArrayList<Integer> selected = new ArrayList<>();

    private String TAG = "TSelectWorkersActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timed_select_workers);

        ButterKnife.bind(this);

        // setNavigationBarColor exists only from Lollipop on, so older devices keep their default
        // navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));

        setupToolbar();

        mViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        // The stored timer session id names the session this screen adds workers to, and that
        // session's project scopes the worker list.
        sessionId = Storage.get(Constants.TIMER_SESSION_ID, 0L);

        projectId = MainApplication.get().getDatabaseManager().getWorkSessionDao().get(sessionId).getProjectId();

        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);

        switchAsWorkerOrSupervisor();
    }


    private void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar_selection);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_layout);
        // With the collapsing layout's own title turned off, the title set below is shown by the
        // toolbar acting as the action bar.
        collapsingToolbarLayout.setTitleEnabled(false);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.label_activity_select_workers));
    }

    private void switchAsWorkerOrSupervisor() {
        int userType = MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getUserType();

        // A supervisor picks workers from the list and a worker is forwarded at once. Any other
        // user type leaves the list empty and the button without a listener.
        switch (userType) {
            case Constants.SUPERVISOR_ACCESS_LEVEL:
                initRecyclerView();
                mFabSwitchToNext.setOnClickListener(this);
                setupFabShowHide();
                break;
            case Constants.WORKER_ACCESS_LEVEL:
                startTActivity();
                break;
        }

    }

    private void initRecyclerView() {

        // The observer fires on each change to the project's workers. Every non-empty emission
        // replaces the layout manager, adapter and filter, while a null or empty list keeps
        // whatever was shown before.
        mViewModel.getWorkers(projectId).observe(this, new Observer<List<Worker>>() {
            @Override
            public void onChanged(List<Worker> workerList) {
                if (workerList != null && workerList.size() > 0) {

                    for (Worker worker : workerList) {

                        // A worker with a started activity in this session (a count above zero) is
                        // flagged as existing, which the adapter draws struck through and refuses
                        // to toggle.
                        if (MainApplication.get()
                                .getDatabaseManager()
                                .getSessionActivityDao()
                                .isActivityStarted(sessionId, worker.getId()) > 0) {
                            worker.setExists(true);
                        }
                    }

                    Context context =getApplicationContext();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    mRecyclerViewWorkers.setLayoutManager(layoutManager);

                    mTSelectWorkersAdapter = new TSelectWorkersAdapter(TSelectWorkersActivity.this, workerList, TSelectWorkersActivity.this);

                    mRecyclerViewWorkers.setAdapter(mTSelectWorkersAdapter);
                    // Kept for onQueryTextChange; until this line runs the field is null and
                    // searches are ignored.
                    mFilterWorkers = mTSelectWorkersAdapter.getFilter();
                }
            }
        });

    }

    private void setupNFCStatus() {

    }

    private void showSnackBar() {

    }


    private void setupFabShowHide() {
        mRecyclerViewWorkers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling down (positive dy) hides the button and scrolling up shows it; the
                // visibility checks avoid repeating a hide or show call on every scroll step.
                if (dy > 0 && mFabSwitchToNext.getVisibility() == View.VISIBLE) {
                    mFabSwitchToNext.hide();
                } else if (dy < 0 && mFabSwitchToNext.getVisibility() != View.VISIBLE) {
                    mFabSwitchToNext.show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared main menu is reused, so the actions meant for other screens are hidden; items
        // not hidden here, such as search, stay visible.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        menu.findItem(R.id.action_delete).setVisible(false);
        menu.findItem(R.id.action_refresh_user_data).setVisible(false);
        menu.findItem(R.id.action_send_work_session).setVisible(false);
        menu.findItem(R.id.action_request_materials).setVisible(false);
        menu.findItem(R.id.action_account_info).setVisible(false);

        mSearchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        mSearchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the toolbar's up arrow: both navigate up to TimedMainFlowActivity
        // instead of returning to whatever screen came before.
        Intent parentActivityIntent = new Intent(this, TimedMainFlowActivity.class);
        NavUtils.navigateUpTo(this, parentActivityIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                Intent intent = new Intent(this, TimedMainFlowActivity.class);
                NavUtils.navigateUpTo(this, intent);
                return true;
            case R.id.action_scan_qr:
                // Opens the QR scanner dialog over this screen under the tag "dialog".
                QRScanDialogFragment fragment = new QRScanDialogFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                fragment.show(transaction, "dialog");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        // Only the floating button is registered with this listener, so a click means the user
        // wants to move on. With nothing selected, an alert asks for a worker first.
        if (selected.size() > 0) {
            startTActivitySupervisor();
        } else {
            Utils.getOkAlertDialog(this, getString(R.string.label_select_a_worker), getString(R.string.label_workers)).setPositiveButton(android.R.string.ok, (dialog, i) -> {
                dialog.dismiss();
            }).show();
        }
    }

    private void startTActivity() {

        Intent intent = new Intent(this, TStartActivitiesActivity.class);
        WorkSession session = MainApplication.get().getDatabaseManager().getWorkSessionDao().get(
                Storage.get(Constants.TIMER_SESSION_ID, 0L));
        // The worker is found from the session's project through the worker table. It is passed as
        // a one-element list under the same "workers" key the supervisor path uses, so the next
        // screen reads a single format. This local list is separate from the selected field.
        int workerId = MainApplication.get().getDatabaseManager().getWorkerDao().getWorkerId(session.getProjectId());
        ArrayList<Integer> selected = new ArrayList<>();
        selected.add(workerId);

        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("workers", selected);
        intent.putExtras(bundle);

        startActivity(intent);
        // Finishing removes this screen from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }

    private void startTActivitySupervisor() {
        // go to the next activity
        Intent intent = new Intent(this, TStartActivitiesActivity.class);

        Bundle bundle = new Bundle();
        // Ids go in selection order, so a worker who is deselected and then ticked again moves to
        // the end.
        bundle.putIntegerArrayList("workers", selected);
        intent.putExtras(bundle);

        startActivity(intent);
        finish();
    }


    @Override
    public void onQrDetected(String qrCode) {
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling; the list is
        // already filtered as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {

        // no workers loaded yet, nothing to filter
        if (mFilterWorkers == null) {
            return true;
        }
        // An empty query filters with "", which every name contains, so the full list comes back.
        if (TextUtils.isEmpty(query)) {
            Log.e(TAG, "Searching for .. " + query);
            mFilterWorkers.filter("");
        } else {
            Log.e(TAG, "Searching for .. " + query);
            mFilterWorkers.filter(query);
        }
        return true;
    }

    @Override
    public void onWorkerSelection(Integer id, Boolean status) {

        // The id is an Integer, so remove uses the List.remove(Object) overload and deletes the id
        // by value. With selected [7, 3], deselecting 3 leaves [7] instead of removing index 3.
        if (status) {
            selected.add(id);
        } else {
            selected.remove(id);
        }

    }
}
