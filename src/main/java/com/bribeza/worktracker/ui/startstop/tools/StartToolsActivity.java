/*
 * Lists the tools of the current work session's project that have not yet been started, and lets
 * the user start one. onCreate reads the session id from Storage and uses it to look up the
 * project id; both must be set before initRecyclerView, because the observer uses them. Each tool
 * list that MainViewModel emits is stripped of tools already started in this session and then
 * handed to a new StartToolsAdapter. Text typed in the search view narrows that adapter's list
 * through its filter. Pressing a card's start button comes back through onToolStarted, which
 * stores a SessionTool row, opens TimedMainFlowActivity and closes this screen.
 */
package com.bribeza.worktracker.ui.startstop.tools;

import android.Manifest;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.nfc.NfcAdapter;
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
import androidx.core.app.ActivityCompat;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentTransaction;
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
import com.bribeza.worktracker.database.session.SessionTool;
import com.bribeza.worktracker.database.userdata.Tool;
import com.bribeza.worktracker.ui.MainViewModel;
import com.bribeza.worktracker.ui.dialogs.QRCodeScanListener;
import com.bribeza.worktracker.ui.dialogs.QRScanDialogFragment;
import com.bribeza.worktracker.ui.startstop.NFCConfirmationFragment;
import com.bribeza.worktracker.ui.startstop.interfaces.ToolStartedListener;
import com.bribeza.worktracker.ui.startstop.main.TimedMainFlowActivity;
import com.bribeza.worktracker.utilities.Utils;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Activity for starting tools in the current work session
 */
public class StartToolsActivity extends AppCompatActivity implements ToolStartedListener,
        SearchView.OnQueryTextListener, QRCodeScanListener {

    /**
     * Matched in onRequestPermissionsResult so that only the answer to this location request is
     * handled there.
     */
    private final static int LOCATION_PERMISSIONS_REQUEST_CODE = 34;

    private String TAG = StartToolsActivity.class.getSimpleName();
    /**
     * Read once in onCreate; Storage returns 0 when no timer session id is stored.
     */
    private long sessionId;

    /**
     * Null on devices without NFC, so onPause and onResume check it before touching foreground
     * dispatch.
     */
    private NfcAdapter mNfcAdapter;
    @BindView(R.id.main_activity_coordinator_layout)
    CoordinatorLayout mMainCoordinatorLayout;
    @BindView(R.id.recycler_list_tools)
    RecyclerView mStartToolsRecyclerView;
    private MainViewModel mViewModel;
    private StartToolsAdapter mToolsStartAdapter;
    /**
     * Stays null until the first non-empty tool list arrives; onQueryTextChange checks for that.
     */
    private Filter mFilterTools;

    private Location mCurrentLocation;
    private ProgressDialog mLocationUpdateProgress;
    private Integer projectId;

    // search view
    private SearchView mSearchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timed_start_tools);
        // Must run after setContentView so the bound views exist; initRecyclerView relies on
        // mStartToolsRecyclerView being set.
        ButterKnife.bind(this);

        setupToolbar();

        // The view model is scoped to this activity, and the tool query in initRecyclerView
        // depends on projectId, which is set just below.
        mViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        // get session id
        sessionId = Storage.get(Constants.TIMER_SESSION_ID, 0L);
        //get project id
        projectId = MainApplication.get().getDatabaseManager().getWorkSessionDao().get(sessionId).getProjectId();

        // get nfc adapter
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // init recycler view
        initRecyclerView();
        setupNFCStatus();
    }

    /***
     * Set up toolbar behaviour
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_selection);
        CollapsingToolbarLayout toolbarLayout = findViewById(R.id.collapsing_layout);
        // Turning off the collapsing layout's own title lets the action bar title set below show
        // instead.
        toolbarLayout.setTitleEnabled(false);
        setSupportActionBar(toolbar);

        // setSupportActionBar has just run, so getSupportActionBar returns this toolbar, and the
        // up arrow it shows is handled as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.label_activity_start_tools));
    }

    /***
     * Init recycler view
     */
    private void initRecyclerView() {
        // get data
        mViewModel.getTools(projectId).observe(this, new Observer<List<Tool>>() {
            @Override
            public void onChanged(List<Tool> allTools) {
                // Runs on every emission; a null or empty list creates no adapter and leaves the
                // screen as it was.
                if (allTools != null && allTools.size() > 0) {
                    //check whether tools are already started and remove them
                    Iterator<Tool> toolIter = allTools.iterator();
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // the list is being walked.
                    while (toolIter.hasNext()) {
                        Tool currentTool = toolIter.next();
                        // One DAO query per tool; a non-null result drops the tool, so for tools
                        // A, B and C with only B started in this session, the list shows A and C.
                        SessionTool isUsedTool = MainApplication.get().getDatabaseManager().getSessionToolDao()
                                .isToolStarted(sessionId, currentTool.getId());
                        if (isUsedTool != null) {
                            toolIter.remove();
                        }
                    }
                    // create layout manager
                    Context context = getApplicationContext();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    // set recycler view
                    mStartToolsRecyclerView.setLayoutManager(linearLayoutManager);
                    // create adapter
                    mToolsStartAdapter = new StartToolsAdapter(allTools, StartToolsActivity.this, StartToolsActivity.this);
                    // Every non-empty emission replaces the adapter and, below, the filter, so the
                    // new list shows all remaining tools until the search text changes again.
                    mStartToolsRecyclerView.setAdapter(mToolsStartAdapter);
                    //for search activity
                    mFilterTools = mToolsStartAdapter.getFilter();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);

        // The menu's action view is cast to the AppCompat SearchView, and its query changes are
        // delivered to this activity.
        mSearchView = (SearchView) menuItem.getActionView();
        mSearchView.setVisibility(View.VISIBLE);
        mSearchView.setOnQueryTextListener(this);

        // The shared main menu is reused, and items that do nothing on this screen are hidden.
        menu.findItem(R.id.action_delete).setVisible(false);
        menu.findItem(R.id.action_refresh_user_data).setVisible(false);
        menu.findItem(R.id.action_send_work_session).setVisible(false);
        menu.findItem(R.id.action_request_materials).setVisible(false);
        menu.findItem(R.id.action_account_info).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle items clicks
        int selectedItemID = item.getItemId();

        switch (selectedItemID) {
            case R.id.action_scan_qr:
                // Opens the QR scan dialog in a fragment transaction tagged "dialog".
                QRScanDialogFragment scanFragment = new QRScanDialogFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                scanFragment.show(fragmentTransaction, "dialog");
                return true;

            case android.R.id.home:
                // Navigate back to parents
                Intent returnIntent = new Intent(this, TimedMainFlowActivity.class);
                NavUtils.navigateUpTo(this, returnIntent);
                return true;

            default:
                // Any other item falls back to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        // app is going to the background
        if (mNfcAdapter != null)
            mNfcAdapter.disableForegroundDispatch(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");

        // app comes to the foreground
        IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        IntentFilter tag = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        // Tech, tag and NDEF discovery actions are all listed, so any tag type is caught while
        // this screen is in front.
        IntentFilter[] writeTagFilters = new IntentFilter[]{
                tech, tag, new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        };

        //pending intent for launching this activity when there is an nfc tag
        PendingIntent pending
                = PendingIntent.getActivity(this, 0, new Intent(this, getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

        // FLAG_ACTIVITY_SINGLE_TOP sends tag intents to this running instance through onNewIntent
        // instead of creating a new one; the null tech list means the filters alone decide.
        if (mNfcAdapter != null)
            mNfcAdapter.enableForegroundDispatch(this, pending, writeTagFilters, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
    }

    /***
     * Will be called when tool start button is clicked
     *
     * @param startedTool
     */
    @Override
    public void onToolStarted(Tool startedTool) {

        // get session id
        Long sessionId = Storage.get(Constants.TIMER_SESSION_ID, 0L);
        // The session id is read again from Storage rather than taken from the field.
        SessionTool sessionTool = new SessionTool();

        sessionTool.setSessionId(sessionId);
        sessionTool.setToolId(startedTool.getId());
        sessionTool.setCategoryId(startedTool.getCategoryId());
        // The start time is the current moment converted by Utils to a Unix timestamp, and the end
        // time is set to 0.
        sessionTool.setStartTime(Utils.convertToUnixTimeStamp(new Date()));
        sessionTool.setEndTime(0L);
        // Cost and price are copied from the tool as it is now and stored on the session record.
        sessionTool.setCost(startedTool.getCost());
        sessionTool.setPrice(startedTool.getPrice());
        MainApplication.get().getDatabaseManager().getSessionToolDao().insert(sessionTool);

        Intent mainActivityIntent = new Intent(this, TimedMainFlowActivity.class);
        startActivity(mainActivityIntent);
        // finish removes this screen, so Back from the main flow does not return to it.
        finish();
    }

    private void showNFCScanStatus(Bundle bundle) {
        NFCConfirmationFragment nfcConfirmation = new NFCConfirmationFragment();
        nfcConfirmation.setArguments(bundle);
        nfcConfirmation.show(getSupportFragmentManager(), nfcConfirmation.getTag());
    }


    private void setupNFCStatus() {
    }

    private void showSnackBar() {
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering happens on
        // each text change instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Log.e(TAG, "Searching for .. " + newText);
        // filter exists only once tools have been loaded
        if (mFilterTools == null) {
            return true;
        }
        if (TextUtils.isEmpty(newText)) {
            // An empty query matches every tool, because any name contains "", so the full list
            // comes back.
            mFilterTools.filter("");
        } else {
            // Matching is a case-insensitive substring test, so "dri" matches "Drill".
            mFilterTools.filter(newText);
        }
        return true;
    }


    /***
     * Check whether fine location permission is granted
     */
    private boolean checkPermissions() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        Log.i(TAG, "Requesting permission");
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                LOCATION_PERMISSIONS_REQUEST_CODE);
    }

    /***
     * Callback for permissions
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");

        if (requestCode == LOCATION_PERMISSIONS_REQUEST_CODE) {
            // The request is only checked by code, so one result handles the single permission
            // asked for.
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                Log.i(TAG, "Permission granted, updates requested, starting location updates");
            } else {
                // Permission denied.
                Log.i(TAG, "Permission denied for location request");
                // Only a denial dismisses the progress dialog, and only when one exists.
                if (mLocationUpdateProgress != null) mLocationUpdateProgress.dismiss();
            }
        }
    }

    @Override
    public void onQrDetected(String qrCode) {
    }

    private void parseTagId(String tagId, Long sessionId) {
    }


}
