/*
 * Runs the main screen where a user builds one work session at a time. A session id kept in
 * Storage under SESSION_ID decides the screen state: with no id the session buttons are locked and
 * only project selection works, and with an id the project button is locked and the session
 * buttons work. Picking a project inserts a new session row and saves its id. Picking a date
 * writes the start time into that row. Sending marks the row finished, clears the id and schedules
 * an upload job. ViewModel observers feed the pending-session badge and show backend response
 * messages, while logout and user-data refresh call the web manager through RxJava.
 */
package com.bribeza.worktracker.ui;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.cache.ImageCacheManager;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.session.WorkSession;
import com.bribeza.worktracker.database.userdata.Project;
import com.bribeza.worktracker.database.userdata.ResponseMessage;
import com.bribeza.worktracker.enumeration.SessionType;
import com.bribeza.worktracker.ui.dialogs.AccountInfoDialog;
import com.bribeza.worktracker.ui.dialogs.LogoutListener;
import com.bribeza.worktracker.ui.dialogs.ProjectPickerDialog;
import com.bribeza.worktracker.ui.dialogs.ProjectSelectedListener;
import com.bribeza.worktracker.ui.dialogs.RequestPermissionListener;
import com.bribeza.worktracker.ui.dialogs.RequestPermissionsDialog;
import com.bribeza.worktracker.ui.history.main.MainHistoryActivity;
import com.bribeza.worktracker.ui.main.activities.edit.main.EditAssignedWorkersActivities;
import com.bribeza.worktracker.ui.main.activities.select.main.SelectActivitiesWorkersActivity;
import com.bribeza.worktracker.ui.main.comment.AddCommentFragment;
import com.bribeza.worktracker.ui.main.materials.SelectViewMaterialsActivity;
import com.bribeza.worktracker.ui.main.request.ProjectRequestFragment;
import com.bribeza.worktracker.ui.main.tools.SelectViewToolsActivity;
import com.bribeza.worktracker.ui.startstop.main.TimedMainFlowActivity;
import com.bribeza.worktracker.utilities.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * The activity acts as the date, click, project-picker, permission-dialog and logout listener
 * itself, so each button and dialog is handed `this` and all callbacks come back to the methods
 * below.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class MainFlowActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener,
        ProjectSelectedListener, RequestPermissionListener, LogoutListener {
    /**
     * View fields are filled by ButterKnife.bind in onCreate and stay null before that call, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.btn_select_date)
    Button mSelectDate;
    @BindView(R.id.btn_select_activities)
    Button mSelectActivities;
    @BindView(R.id.btn_add_comment)
    Button mAddComment;
    @BindView(R.id.btn_materials_list)
    Button mViewSelectMaterials;
    @BindView(R.id.btn_select_view_tools)
    Button mViewSelectTools;
    /**
     * Image button that opens the edit screen for workers' activities; onCreate hides it for
     * worker-level accounts.
     */
    @BindView(R.id.btn_view_workers_activities)
    ImageButton mViewSelectedWorkersActivities;
    @BindView(R.id.btn_select_project)
    Button mButtonSelectProjects;
    /**
     * Items are addressed by index: item 0 is checked in onCreate and item 1 is shown or hidden
     * depending on the account's work timer value.
     */
    @BindView(R.id.bottom_navigation)
    BottomNavigationView mBottomNavigationView;
    /**
     * Badge text view inside the send action's custom layout; it is only found in
     * onCreateOptionsMenu, so it can be null when the ViewModel first reports a count, which is
     * why setupBadge checks for null.
     */
    private TextView textCartItemCount;
    /**
     * Latest pending-session count from the ViewModel, already clamped to 0 or more; besides
     * driving the badge, the send action uses it to decide whether to reschedule an upload when no
     * session is open.
     */
    private int mCartItemCount = 0;

    /**
     * One spinner shared by the send and refresh flows. It is closed by a 60-second timer, by the
     * first non-empty batch of response messages, or by the end of the user-data request,
     * whichever happens first.
     */
    private ProgressDialog mLoadingProgressDialog;
    private boolean isRunning = true;
    /**
     * Request code 1 serves both the location branch of onRequestPermissionsResult and the
     * app-settings screen started from the permission dialog.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    private static final int WRITE_STORAGE_PERMISSION_REQUEST_CODE = 2;
    /**
     * Camera request code; a denial with this code reopens the camera permission dialog.
     */
    static final int REQUEST_CAMERA_PERMISSIONS = 4;
    private String TAG = MainFlowActivity.class.getSimpleName();
    private ImageCacheManager mImageCacheManager;
    private MainViewModel mViewModel;
    private boolean isLoaded = false;

    /**
     * Order matters here: views are bound before any listener, menu or visibility call touches
     * them, and Storage.init runs before any code reads SESSION_ID. The locked or unlocked state
     * itself is applied later in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Set Navigation Bar Color dynamically
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
        // The ViewModel is scoped to this activity, so it survives configuration changes; its
        // LiveData is subscribed in setupViewModelObservables.
        mViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        // Seeds year, month and day with today's values so the first date picker opens on the
        // current day; month is 0-based as Calendar gives it.
        Calendar calendar = new GregorianCalendar();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Checks the first navigation item; the navigation listener returns false, so later taps
        // never move the highlight away from it.
        mBottomNavigationView.getMenu().getItem(0).setChecked(true);
        Storage.init(getApplicationContext());
        setupBottomNavigation();
        requestStoragePermissions();
        setupListeners();
        setupViewModelObservables();
        mImageCacheManager = new ImageCacheManager(this);
        if (MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getUserType() == Constants.WORKER_ACCESS_LEVEL) {
            // Workers cannot view the assigned workers' activities
            mViewSelectedWorkersActivities.setVisibility(View.GONE);
        }
        // A work timer of 0 hides the second navigation item; any other value shows it.
        if (MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getWorkTimer() == 0) {
            mBottomNavigationView.getMenu().getItem(1).setVisible(false);
        } else {
            mBottomNavigationView.getMenu().getItem(1).setVisible(true);
        }
    }

    /**
     * Only the timer and history items trigger an action, and any other id falls through. History
     * finishes this activity, while the timer screen is stacked on top of it.
     */
    private void setupBottomNavigation() {
        mBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_timer_start_stop:
                    switchToStartStopTimer();
                    break;
                case R.id.action_history:
                    switchToHistoryView();
                    break;

            }
            return false;
        });
    }
    /**
     * Builds the action bar from menu_main, hides the search and QR-scan items, and wires the send
     * action's custom view with its count badge.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        searchMenuItem.setVisible(false);

        MenuItem scanQrMenuItem = menu.findItem(R.id.action_scan_qr);
        scanQrMenuItem.setVisible(false);
        // The send action uses a custom action view, which swallows taps, so the click listener
        // below forwards each tap to onOptionsItemSelected by hand.
        final MenuItem cartItemAction = menu.findItem(R.id.action_send_work_session);
        View actionView = cartItemAction.getActionView();
        textCartItemCount = actionView.findViewById(R.id.cart_badge);
        // Called here because the pending-count observer may already have fired before the badge
        // view existed.
        setupBadge();
        actionView.setOnClickListener(v -> onOptionsItemSelected(cartItemAction));
        return true;
    }

    /**
     * Returns false at the first sign of content: a non-blank comment, any of the three picture
     * names, or at least one saved activity, material or tool row for the session id. It returns
     * true only when all seven checks find nothing. Trimming makes a comment of only spaces count
     * as empty; for example, comment "  " with one saved tool returns false at the tool check.
     */
    private boolean isSessionEmpty(WorkSession lastWorkSession) {
        if ((lastWorkSession.getComment() != null) && !lastWorkSession.getComment().trim().equalsIgnoreCase("")) {
            return false;
        }
        if ((lastWorkSession.getPicture1Name() != null) && !lastWorkSession.getPicture1Name().trim().equalsIgnoreCase("")) {
            return false;
        }
        if ((lastWorkSession.getPicture2Name() != null) && !lastWorkSession.getPicture2Name().trim().equalsIgnoreCase("")) {
            return false;
        }
        if ((lastWorkSession.getPicture3Name() != null) && !lastWorkSession.getPicture3Name().trim().equalsIgnoreCase("")) {
            return false;
        }
        if (MainApplication.get().getDatabaseManager().getSessionActivityDao().
                getSavedActivities(lastWorkSession.getSessionId()) > 0) {
            return false;
        }
        if (MainApplication.get().getDatabaseManager().getSessionMaterialDao().
                getSavedMaterials(lastWorkSession.getSessionId()) > 0) {
            return false;
        }
        return MainApplication.get().getDatabaseManager().getSessionToolDao().
                getSavedTools(lastWorkSession.getSessionId()) <= 0;
    }

    /**
     * Handles every toolbar action; each branch falls through to the super call, whose result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AccountInfoDialog dialog;
        switch (item.getItemId()) {
            case R.id.action_account_info:
                String userAccountType;
                // Worker access level gets the worker label; any other user type is shown as a
                // supervisor.
                if (MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getUserType() == Constants.WORKER_ACCESS_LEVEL) {
                    userAccountType = getString(R.string.user_type_worker);
                } else {
                    userAccountType = getString(R.string.user_type_supervisor);
                }
                // The dialog receives this activity as its LogoutListener, so a logout chosen
                // there arrives in onActionLogout.
                dialog = new AccountInfoDialog(this, MainApplication.
                        get().getDatabaseManager().getUserAccountEntityDao().getUsername(),
                        userAccountType, this);
                break;
            case R.id.action_refresh_user_data:
                // Update List of Projects stored in Local DB
                if (Utils.isNetworkConnectionOn()) {
                    // When the network is off, the refresh does nothing and shows no message.
                    performGetUserDataFromBackendRequest();
                }
                break;
            case R.id.action_delete:
                actionDeleteCurrentSession();
                break;
            case R.id.action_request_materials:
                showProjectRequestFragment();
                break;
            case R.id.action_send_work_session:
                // Open-session branch: a stored id above 0 must also have a chosen date and some
                // content before the session is marked as sent.
                if (Storage.get(Constants.SESSION_ID, 0L) > 0) {
                    // A date counts as chosen when the button text no longer equals the
                    // placeholder string, compared ignoring case; lockSessionButtons resets it to
                    // that placeholder.
                    if (!mSelectDate.getText().toString().equalsIgnoreCase(getString(R.string.select_date))) {
                        WorkSession lastWorkSession = MainApplication.get().getDatabaseManager().
                                getWorkSessionDao().get(Storage.get(Constants.SESSION_ID, 0L));
                        if (!isSessionEmpty(lastWorkSession)) {
                            // Update session status
                            lastWorkSession.setStatus(1);
                            // The finished status is saved before the id is removed, and
                            // setupMainViewState then sees id 0 and relocks the buttons for a new
                            // session.
                            MainApplication.get().getDatabaseManager().getWorkSessionDao().update(lastWorkSession);
                            Storage.remove(Constants.SESSION_ID);
                            setupMainViewState();

                            // Show loading dialog until server responds
                            mLoadingProgressDialog = Utils.showProgressSpinner(MainFlowActivity.this,
                                    getString(R.string.message_saving_work_session));
                            // Dismiss loading if server affords issues
                            final Handler handler = new Handler();
                            // After 60000 ms (one minute) the spinner is closed if still showing;
                            // otherwise the response-message observer closes it. After that, jobs
                            // tagged WorkingSession are cancelled and one new job is built to
                            // start now, so only one upload job with that tag stays queued.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing()) {
                                        mLoadingProgressDialog.dismiss();

                                    }
                                }
                            }, 60000);
                            // Send Work Sessions to Backend
                            JobManager.instance().cancelAllForTag("WorkingSession");
                            // schedule a new job
                            new JobRequest.Builder("WorkingSession")
                                    .startNow()
                                    .build()
                                    .schedule();
                        } else {
                            // No data exists
                            Utils.showOkAlertDialog(this, getString(R.string.label_dialog_title_work_session),
                                    getString(R.string.label_dialog_session_empty));
                        }
                    } else {
                        // An open session with no chosen date is not sent; the user is told to
                        // choose a date first.
                        Utils.showOkAlertDialog(this, getString(R.string.label_dialog_title_work_session),
                                getString(R.string.label_no_date_selected_msg));
                    }
                } else if (mCartItemCount > 0) {
                    // Show loading dialog until server responds
                    mLoadingProgressDialog = Utils.showProgressSpinner(MainFlowActivity.this,
                            getString(R.string.message_saving_work_session));
                    // Dismiss loading if server affords issues
                    final Handler handler = new Handler();
                    // No open session but the badge counts pending sessions: the same spinner,
                    // one-minute timeout and job reschedule run again to push those sessions.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing()) {
                                mLoadingProgressDialog.dismiss();

                            }
                        }
                    }, 60000);
                    // Send Work Sessions to Backend
                    JobManager.instance().cancelAllForTag("WorkingSession");
                    // schedule a new job
                    new JobRequest.Builder("WorkingSession")
                            .startNow()
                            .build()
                            .schedule();
                } else {
                    // Neither an open session nor pending ones, so there is nothing to send.
                    Utils.showOkAlertDialog(this, getString(R.string.label_dialog_title_work_session),
                            getString(R.string.message_work_session_not_started));
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Picker state: year, month and day hold the last chosen date (month 0-based) and seed the
     * next picker, so reopening it shows the previous choice.
     */
    private DatePickerDialog mDatePickerDialog;
    private int year = 0;
    private int month = 0;
    private int day = 0;

    /**
     * Opens the picker on the stored date with this activity as the OnDateSetListener.
     */
    private void openDatePicker() {
        mDatePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, this, year, month, day);
        mDatePickerDialog.show();
    }

    /**
     * Joins the chosen date with the current clock time and stores both timestamps on the open
     * session. The user's month index is 0-based, so 2 becomes displayMonth 3, and no field is
     * zero-padded, so 9:07:03 is written as 9:7:3.
     */
    @Override
    public void onDateSet(DatePicker datePicker, final int selectedYear, final int selectedMonth, final int selectedDay) {
        year = selectedYear;
        month = selectedMonth;
        day = selectedDay;
        // Counting start at 0
        int displayMonth = selectedMonth + 1;
        // Hour, minute and second come from three separate Calendar.getInstance calls, each
        // reading the clock at its own moment.
        int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minutes = Calendar.getInstance().get(Calendar.MINUTE);
        int seconds = Calendar.getInstance().get(Calendar.SECOND);
        String dateString = day + "-" + displayMonth + "-" + year + " " + hours + ":" + minutes + ":" + seconds;
        String dateOnly = day + "-" + displayMonth + "-" + year;
        // startedAt comes from the full date-time string; setupMainViewState multiplies it by 1000
        // before building a Date, so it is read back as seconds.
        Long startedAtTimeStamp = Utils.convertToUnixTimeStamp(dateString);
        Date createdAt = Utils.convertToDate(dateOnly);

        // Expects an open session: the date button is only enabled by unlockSessionButtons, which
        // runs only when SESSION_ID is non-zero.
        WorkSession lastWorkSession = MainApplication.get().getDatabaseManager().getWorkSessionDao()
                .get(Storage.get(Constants.SESSION_ID, 0L));
        lastWorkSession.setStartedAt(startedAtTimeStamp);
        // createdAt is stored as text in yyyy-MM-dd HH:mm:ss form, built from the 0-based month
        // and the current time fields.
        lastWorkSession.setCreatedAt(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).
                format(Utils.convertToDate(year, month, day, hours, minutes, seconds)));
        MainApplication.get().getDatabaseManager().getWorkSessionDao().update(lastWorkSession);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE dd, MMMM yyyy",
                Locale.getDefault());
        // Uses the same EEEE dd, MMMM yyyy pattern as setupMainViewState, so the button text
        // matches what it shows after a resume. Replacing the placeholder is what unlocks the date
        // checks in onClick.
        mSelectDate.setText(simpleDateFormat.format(createdAt));
    }

    /**
     * Every session action first checks the date placeholder and shows a dialog instead of acting
     * when no date is chosen. The project button needs no date and reads the active projects from
     * the local database.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_date:
                openDatePicker();
                break;
            case R.id.btn_select_activities:
                if (mSelectDate.getText().toString().equalsIgnoreCase(getString(R.string.select_date))) {
                    Utils.showOkAlertDialog(this, getString(R.string.label_dialog_title_work_session),
                            getString(R.string.label_no_date_selected_msg));
                } else {
                    // View Contains Date Value
                    switchToActivitySelection();
                }
                break;
            case R.id.btn_add_comment:
                if (mSelectDate.getText().toString().equalsIgnoreCase(getString(R.string.select_date))) {
                    Utils.showOkAlertDialog(this, getString(R.string.label_dialog_title_work_session),
                            getString(R.string.label_no_date_selected_msg));
                } else showsAddCommentDialog();
                break;
            case R.id.btn_materials_list:
                if (mSelectDate.getText().toString().equalsIgnoreCase(getString(R.string.select_date))) {
                    Utils.showOkAlertDialog(this, getString(R.string.label_dialog_title_work_session),
                            getString(R.string.label_no_date_selected_msg));
                } else switchToMaterialsSelection();
                break;
            case R.id.btn_select_view_tools:
                if (mSelectDate.getText().toString().equalsIgnoreCase(getString(R.string.select_date))) {
                    Utils.showOkAlertDialog(this, getString(R.string.label_dialog_title_work_session),
                            getString(R.string.label_no_date_selected_msg));
                } else switchToToolsActivity();
                break;
            case R.id.btn_view_workers_activities:
                if (mSelectDate.getText().toString().equalsIgnoreCase(getString(R.string.select_date))) {
                    Utils.showOkAlertDialog(this, getString(R.string.label_dialog_title_work_session),
                            getString(R.string.label_no_date_selected_msg));
                } else switchToEditWorkerActivities();
                break;
            case R.id.btn_select_project:
                // A null list and an empty list both show the no-projects message; a non-empty
                // list opens the picker with this activity as ProjectSelectedListener.
                List<Project> projects = MainApplication.get().getDatabaseManager().getProjectDao().getAllActiveProjects();
                if (projects != null) {
                    if (projects.size() > 0) {
                        new ProjectPickerDialog(this, projects, this);
                    } else {
                        Utils.showOkAlertDialog(MainFlowActivity.this, getString(R.string.label_dialog_title_work_session),
                                getString(R.string.message_no_projects_assigned_to_this_account));
                    }
                } else {
                    Utils.showOkAlertDialog(MainFlowActivity.this, getString(R.string.label_dialog_title_work_session),
                            getString(R.string.message_no_projects_assigned_to_this_account));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks for write-storage permission only when it is not granted; the answer is only logged in
     * onRequestPermissionsResult.
     */
    private void requestStoragePermissions() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_STORAGE_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Logout needs the network, because logoutOnBackend clears local data only after the backend
     * replies. Offline, only a message is shown; online, a yes/no dialog asks first.
     */
    @Override
    public void onActionLogout() {
        if (Utils.isNetworkConnectionOn()) {
            Utils.getYesNoAlertDialog(this, getString(R.string.message_are_you_sure_you_want_to_logout),
                    getString(R.string.label_dialog_title_work_session))
                    .setPositiveButton("Ok", (dialog, which) -> {
                        logoutOnBackend();
                    }).create().show();
        } else {
            Utils.showOkAlertDialog(this, getString(R.string.label_dialog_title_work_session),
                    getString(R.string.message_you_cannot_login_without_internet));
        }

    }

    /**
     * The new id is saved to Storage before the row is inserted, and setupMainViewState then reads
     * it back to unlock the buttons and show the project name. startedAt is still null, so the
     * date button keeps its placeholder until a date is picked. Status 0 marks the session as
     * open, against 1 when sent.
     */
    @Override
    public void onProjectSelected(Project selectedProject) {
        // Create a new Work Session
        Long sessionId = Utils.generateNewSessionId();
        Storage.save(Constants.SESSION_ID, sessionId);
        WorkSession newWorkSession = new WorkSession();
        newWorkSession.setSessionId(sessionId);
        newWorkSession.setProjectId(selectedProject.getId());
        newWorkSession.setSessionType(SessionType.Normal.ordinal());
        newWorkSession.setStatus(0);
        MainApplication.get().getDatabaseManager().getWorkSessionDao().insert(newWorkSession);
        // Setup views
        setupMainViewState();
    }


    /**
     * Opens this app's details page in system settings, built from a package URI, so the user can
     * grant permissions there.
     */
    @Override
    public void onPermissionSettingsRequest() {
        //Open the specific App Info page:
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, LOCATION_PERMISSION_REQUEST_CODE);

    }

    /**
     * Recomputes the locked or unlocked state each time the screen returns to the front, so a
     * session created, sent or deleted elsewhere is reflected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setupMainViewState();
    }


    /**
     * An empty grantResults array, as on a cancelled request, is treated as a denial. Location
     * granted opens the timer screen and denied shows the settings dialog; camera denial shows its
     * own dialog; storage only logs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "Receiving permission results in Main Flow Activity");
        switch (requestCode) {
            case WRITE_STORAGE_PERMISSION_REQUEST_CODE:
                if (grantResults.length == 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Log.i(TAG, "Permission for Write Storage has been denied by user");
                } else {
                    Log.i(TAG, "Permission for Write Storage has been granted by user");
                }
                break;
            case LOCATION_PERMISSION_REQUEST_CODE:
                if (grantResults.length == 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Log.i(TAG, "Permission for Location has been denied by user");
                    showLocationPermissionsAlert();
                } else {
                    switchToStartStopTimer();
                    Log.i(TAG, "Permission for Location has been granted by user");
                }
                break;
            case REQUEST_CAMERA_PERMISSIONS:
                if (grantResults.length == 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Log.i(TAG, "Permission for Camera has been denied by user");
                    showCameraPermissionsAlert();
                } else {
                    Log.i(TAG, "Permission for Camera has been granted by user");
                }
                break;
        }
    }

    /**
     * All seven buttons share the activity's onClick, which tells them apart by view id.
     */
    private void setupListeners() {
        mSelectDate.setOnClickListener(this);
        mSelectActivities.setOnClickListener(this);
        mAddComment.setOnClickListener(this);
        mViewSelectMaterials.setOnClickListener(this);
        mViewSelectTools.setOnClickListener(this);
        mViewSelectedWorkersActivities.setOnClickListener(this);
        mButtonSelectProjects.setOnClickListener(this);
    }

    /**
     * Both observers are tied to this activity's lifecycle, so they stop when it is destroyed. A
     * null or non-positive session count becomes 0, which hides the badge.
     */
    public void setupViewModelObservables() {
        mViewModel.getPendingSessions().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer sessions) {
                if (sessions != null) {
                    if (sessions > 0) {
                        mCartItemCount = sessions;
                    } else mCartItemCount = 0;
                } else mCartItemCount = 0;
                setupBadge();
            }
        });
        // Runs only for a non-empty list. The spinner is closed first; each message is then marked
        // shown with 1, saved back through the DAO and shown in its own OK dialog, and the spinner
        // field is set to null.
        mViewModel.getPendingMessages().observe(this, new Observer<List<ResponseMessage>>() {
            @Override
            public void onChanged(@Nullable List<ResponseMessage> responseMessages) {
                if (responseMessages != null) {
                    if (responseMessages.size() > 0) {
                        if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing()) {
                            mLoadingProgressDialog.dismiss();
                        }
                        for (ResponseMessage responseMessage : responseMessages) {
                            responseMessage.setShown(1);
                            MainApplication.get().getDatabaseManager().getResponseMessageDao().update(responseMessage);
                            Utils.showOkAlertDialog(MainFlowActivity.this, responseMessage.
                                    getTitle(), responseMessage.getMessage());
                            mLoadingProgressDialog = null;
                        }
                    }
                }
            }
        });
    }

    /**
     * Count 0 hides the badge; any other count is shown capped at 99, so 150 displays "99".
     * Visibility is only changed when it differs from the current state.
     */
    private void setupBadge() {
        if (textCartItemCount != null) {
            if (mCartItemCount == 0) {
                if (textCartItemCount.getVisibility() != View.GONE) {
                    textCartItemCount.setVisibility(View.GONE);
                }
            } else {
                textCartItemCount.setText(String.valueOf(Math.min(mCartItemCount, 99)));
                if (textCartItemCount.getVisibility() != View.VISIBLE) {
                    textCartItemCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * A stored id of 0 (the default when none is saved) means no session is open. Otherwise the
     * session row and its project name are loaded to label the unlocked buttons.
     */
    private void setupMainViewState() {
        // Check if a session is in progress
        Long sessionId = Storage.get(Constants.SESSION_ID, 0L);
        if (sessionId == 0) {
            Log.d(TAG, "Setting view state as locked");
            lockSessionButtons();
        } else {
            Log.d(TAG, "Setting view state as unlocked");
            // Expects the stored id to match an existing row, because the project id is read from
            // it directly.
            WorkSession workSession = MainApplication.get().getDatabaseManager().getWorkSessionDao().get(sessionId);
            String currentProjectName = MainApplication.get().getDatabaseManager().getProjectDao().
                    getProjectName(workSession.getProjectId());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE dd, MMMM yyyy", Locale.getDefault());
            // startedAt in seconds times 1000 gives milliseconds for Date; a null startedAt passes
            // null, which leaves the date text unchanged.
            unlockSessionButtons(currentProjectName, workSession.getStartedAt() != null ?
                    simpleDateFormat.format(new Date(workSession.getStartedAt() * 1000)) : null);
        }
    }
    /**
     * Greys out and disables the session actions and resets the date text to the placeholder,
     * which also makes every date check in onClick and the send action fail. The project button is
     * enabled with a white background so a new session can start.
     */
    private void lockSessionButtons() {
        mSelectDate.setEnabled(false);
        mSelectDate.setTextColor(getResources().getColor(R.color.colorLightGrey));
        setDrawable(mSelectDate, R.drawable.ic_event_grey_400_24dp);
        mSelectDate.setText(getString(R.string.select_date));
        mSelectActivities.setEnabled(false);
        mSelectActivities.setTextColor(getResources().getColor(R.color.colorLightGrey));
        setDrawable(mSelectActivities, R.drawable.ic_select_all_grey_400_24dp);
        mAddComment.setEnabled(false);
        mAddComment.setTextColor(getResources().getColor(R.color.colorLightGrey));
        setDrawable(mAddComment, R.drawable.ic_insert_comment_grey_400_24dp);
        mViewSelectMaterials.setEnabled(false);
        mViewSelectMaterials.setTextColor(getResources().getColor(R.color.colorLightGrey));
        setDrawable(mViewSelectMaterials, R.drawable.ic_list_grey_400_24dp);
        mViewSelectTools.setEnabled(false);
        mViewSelectTools.setTextColor(getResources().getColor(R.color.colorLightGrey));
        setDrawable(mViewSelectTools, R.drawable.ic_tools_materials_grey_400_24dp);
        mViewSelectedWorkersActivities.setEnabled(false);
        mViewSelectedWorkersActivities.setImageDrawable(getResources()
                .getDrawable(R.drawable.ic_remove_red_eye_grey_400_24dp));
        Drawable buttonSelectProjectDrawable = getApplicationContext().getResources().
                getDrawable(R.drawable.ic_playlist_add_check_amber_a700_24dp);
// setting the new drawable
        mButtonSelectProjects.setCompoundDrawablesWithIntrinsicBounds(buttonSelectProjectDrawable, null, null, null);
        mButtonSelectProjects.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        mButtonSelectProjects.setTextColor(getResources().getColor(R.color.colorBlack));
        mButtonSelectProjects.setText(getResources().getString(R.string.select_project));
        mButtonSelectProjects.setEnabled(true);
    }

    /**
     * Mirrors lockSessionButtons: session actions are enabled in amber and black. The project
     * button is disabled and shows the project name, so another project cannot be picked while
     * this session is open.
     */
    private void unlockSessionButtons(String selectedProjectName, String date) {
        mSelectDate.setEnabled(true);
        mSelectDate.setTextColor(getResources().getColor(R.color.colorBlack));
        setDrawable(mSelectDate, R.drawable.ic_event_amber_700_24dp);
        mSelectActivities.setEnabled(true);
        mSelectActivities.setTextColor(getResources().getColor(R.color.colorBlack));
        setDrawable(mSelectActivities, R.drawable.ic_select_all_amber_700_24dp);
        mAddComment.setEnabled(true);
        mAddComment.setTextColor(getResources().getColor(R.color.colorBlack));
        setDrawable(mAddComment, R.drawable.ic_insert_comment_amber_700_24dp);
        mViewSelectMaterials.setEnabled(true);
        mViewSelectMaterials.setTextColor(getResources().getColor(R.color.colorBlack));
        setDrawable(mViewSelectMaterials, R.drawable.ic_list_amber_700_24dp);
        mViewSelectTools.setEnabled(true);
        mViewSelectTools.setTextColor(getResources().getColor(R.color.colorBlack));
        setDrawable(mViewSelectTools, R.drawable.ic_tools_materials);
        mViewSelectedWorkersActivities.setEnabled(true);
        mViewSelectedWorkersActivities.setImageDrawable(getResources()
                .getDrawable(R.drawable.ic_remove_red_eye_amber_700_24dp));
        Drawable buttonSelectProjectDrawable = getApplicationContext().getResources().
                getDrawable(R.drawable.ic_playlist_add_check_grey_600_24dp);
// setting the new drawable
        mButtonSelectProjects.setCompoundDrawablesWithIntrinsicBounds(buttonSelectProjectDrawable, null, null, null);
        mButtonSelectProjects.setBackgroundColor(getResources().getColor(R.color.colorLightGrey));
        mButtonSelectProjects.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        mButtonSelectProjects.setText(selectedProjectName);
        if (date != null) {
            mSelectDate.setText(date);
        }
        mButtonSelectProjects.setEnabled(false);
    }

    /**
     * Dialog whose listener is this activity, so its settings button can lead to
     * onPermissionSettingsRequest.
     */
    private void showCameraPermissionsAlert() {
        new RequestPermissionsDialog(this, this,
                getString(R.string.camera_permission_msg), getString(R.string.camera_permission_btn));
    }

    /**
     * Same dialog as for the camera, but with the location message and button text given inline.
     */
    private void showLocationPermissionsAlert() {
        new RequestPermissionsDialog(this, this,
                "Your Locations Permissions are disabled !" + "\n" +
                        "Please Enable Location Permissions to " + "\n" +
                        "use the start / stop module", "Go to app permissions");
    }

    /**
     * Places the drawable at the start (left) of the button at its intrinsic size and clears the
     * other three positions.
     */
    private void setDrawable(Button btn, int drawable) {
        btn.setCompoundDrawablesWithIntrinsicBounds
                (getApplicationContext().getResources().getDrawable(drawable), null, null, null);
    }

    /**
     * Reads the project id of the open session and opens activity selection only when that project
     * has at least one activity; otherwise a long toast is shown.
     */
    private void switchToActivitySelection() {
        int projectId = MainApplication.get().getDatabaseManager().getWorkSessionDao().
                get(Storage.get(Constants.SESSION_ID, 0L)).getProjectId();
        if (MainApplication.get().getDatabaseManager().getActivityDao().isActivitiesAvailable(projectId) > 0) {
            startActivity(new Intent(this, SelectActivitiesWorkersActivity.class));
        } else
            Toast.makeText(this, getString(R.string.message_no_activities_assigned_for_project), Toast.LENGTH_LONG).show();
    }

    private void showsAddCommentDialog() {
        AddCommentFragment addCommentFragment = new AddCommentFragment();
        addCommentFragment.show(getSupportFragmentManager(), addCommentFragment.getTag());
    }

    /**
     * Same check as activity selection, but against the material table for the session's project.
     */
    private void switchToMaterialsSelection() {
        int projectId = MainApplication.get().getDatabaseManager().getWorkSessionDao().
                get(Storage.get(Constants.SESSION_ID, 0L)).getProjectId();
        if (MainApplication.get().getDatabaseManager().getMaterialDao().
                isMaterialAvailable(projectId) > 0) {
            startActivity(new Intent(this, SelectViewMaterialsActivity.class));
        } else
            Toast.makeText(this, getString(R.string.message_no_materials_assigned_for_project), Toast.LENGTH_LONG).show();
    }

    /**
     * Same check again, against the tool table for the session's project.
     */
    private void switchToToolsActivity() {
        int projectId = MainApplication.get().getDatabaseManager().getWorkSessionDao().
                get(Storage.get(Constants.SESSION_ID, 0L)).getProjectId();
        if (MainApplication.get().getDatabaseManager().getToolDao().
                isToolAvailable(projectId) > 0) {
            startActivity(new Intent(this, SelectViewToolsActivity.class));
        } else
            Toast.makeText(this, getString(R.string.message_no_tools_assigned_for_project), Toast.LENGTH_LONG).show();
    }

    /**
     * Editing needs at least one activity already saved for the open session id; otherwise a short
     * toast is shown.
     */
    private void switchToEditWorkerActivities() {
        if (MainApplication.get().getDatabaseManager().getSessionActivityDao().
                getSavedActivities(Storage.get(Constants.SESSION_ID, 0L)) > 0) {
            startActivity(new Intent(this, EditAssignedWorkersActivities.class));
        } else
            Toast.makeText(this, getString(R.string.message_no_workers_activities_assigned),
                    Toast.LENGTH_SHORT).show();

    }

    private void showDateIfSelected() {

    }

    /**
     * Unlike the history view, this activity is not finished, so returning from the timer screen
     * goes through onResume.
     */
    private void switchToStartStopTimer() {
        startActivity(new Intent(this, TimedMainFlowActivity.class));
    }

    /**
     * Sends a request only when the permission is not granted yet; the answer arrives in
     * onRequestPermissionsResult under the given request code.
     */
    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    permission)) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
        }
    }


    /**
     * With an open session, a confirmation dialog leads to deletion of its pictures, its rows in
     * every session table, and the stored id. Without one, a snackbar reports that no session was
     * started.
     */
    private void actionDeleteCurrentSession() {
        long sessionId = Storage.get(Constants.SESSION_ID, 0L);
        ArrayList<File> files = new ArrayList<>();
        if (sessionId > 0L) {
            Utils.getOkAlertDialog(MainFlowActivity.this,
                    getString(R.string.message_work_session_has_not_been_sent),
                    getString(R.string.label_dialog_title_work_session))
                    .setPositiveButton("OK ", (dialog, which) -> {
                        dialog.dismiss();
                        // Proceed with removing all data from this session
                        // Find any available pictures stored before remove the session in the main database
                        WorkSession workSession = MainApplication.get().getDatabaseManager().getWorkSessionDao().get(sessionId);
                        // Check whether there are pictures stored and then delete it
                        // To free up space in the storage system
                        if ((workSession.getPicture1Name() != null) && !workSession.getPicture1Name().equalsIgnoreCase("")) {
                            // Pictures are looked up in a WorkTracker folder under the public
                            // Downloads directory by their stored names. Only files that exist are
                            // collected, so a missing picture is simply skipped.
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                    + "/WorkTracker/" + workSession.getPicture1Name());
                            if (file.exists()) {
                                files.add(file);
                            }
                        }
                        if ((workSession.getPicture2Name() != null) && !workSession.getPicture2Name().equalsIgnoreCase("")) {
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                    + "/WorkTracker/" + workSession.getPicture2Name());
                            if (file.exists()) {
                                files.add(file);
                            }
                        }
                        if ((workSession.getPicture3Name() != null) && !workSession.getPicture3Name().equalsIgnoreCase("")) {
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                    + "/WorkTracker/" + workSession.getPicture3Name());
                            if (file.exists()) {
                                files.add(file);
                            }
                        }
                        // Cleanup runs only when at least one picture file was found.
                        if (files.size() > 0) {
                            mImageCacheManager.cleanupPictures(files);
                        }
                        // proceed with delete
                        MainApplication.get().getDatabaseManager().getWorkSessionDao().delete(sessionId);
                        // Child rows for activities, workers, tools and materials are deleted by
                        // the same session id as the session row.
                        MainApplication.get().getDatabaseManager().getSessionActivityDao().delete(sessionId);
                        MainApplication.get().getDatabaseManager().getSessionWorkerDao().delete(sessionId);
                        MainApplication.get().getDatabaseManager().getSessionToolDao().delete(sessionId);
                        MainApplication.get().getDatabaseManager().getSessionMaterialDao().delete(sessionId);
                        // Removing the id after the deletes makes setupMainViewState relock the
                        // buttons and reset the date placeholder.
                        Storage.remove(Constants.SESSION_ID);
                        setupMainViewState();
                        Snackbar.make(findViewById(R.id.main_activity_coordinator_layout),
                                getString(R.string.message_remove_work_session), Snackbar.LENGTH_SHORT).show();
                    }).setNegativeButton(getString(R.string.label_btn_cancel), (dialog, which) -> dialog.dismiss())
                    .show();
        } else {
            Snackbar.make(
                    findViewById(R.id.main_activity_coordinator_layout),
                    getString(R.string.message_work_session_not_started),
                    Snackbar.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * The override never calls super, so the back key does nothing and this screen is not closed
     * by it.
     */
    @Override
    public void onBackPressed() {


    }

    /**
     * Sends the stored access token to the logout endpoint on a new thread and handles the reply
     * on the main thread, since the reply updates the UI and starts another activity.
     */
    private void logoutOnBackend() {
        String requestToken = MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getAccessToken();
        Observable<Response<ResponseBody>> loginResponseObservable;

        loginResponseObservable = MainApplication.get().getWebManager().logout(requestToken);
        loginResponseObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "Subscribed to logout / token invalidation observable");
                    }


                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                        Log.i(TAG, "Received response from backend");
                        int responseCode = responseBodyResponse.code();
                        switch (responseCode) {
                            // A 200 reply clears every listed local table, including the account
                            // and response messages, removes both stored session ids, and opens
                            // the login screen.
                            case 200:
                                // It is ok, proceed with delete of current user
                                // Delete User Account Entity in Database
                                MainApplication.get().getDatabaseManager().getActivityDao().delete();
                                MainApplication.get().getDatabaseManager().getMaterialDao().delete();
                                MainApplication.get().getDatabaseManager().getToolDao().delete();
                                MainApplication.get().getDatabaseManager().getActivityCategoryDao().delete();
                                MainApplication.get().getDatabaseManager().getMaterialCategoryDao().delete();
                                MainApplication.get().getDatabaseManager().getToolCategoryDao().delete();
                                MainApplication.get().getDatabaseManager().getProjectDao().delete();
                                MainApplication.get().getDatabaseManager().getWorkerDao().delete();
                                MainApplication.get().getDatabaseManager().getWorkSessionDao().delete();
                                MainApplication.get().getDatabaseManager().getSessionMaterialDao().delete();
                                MainApplication.get().getDatabaseManager().getSessionToolDao().delete();
                                MainApplication.get().getDatabaseManager().getSessionActivityDao().delete();
                                MainApplication.get().getDatabaseManager().getSessionWorkerDao().delete();
                                MainApplication.get().getDatabaseManager().getRequestWorkDao().delete();
                                MainApplication.get().getDatabaseManager().getUserAccountEntityDao().delete();
                                MainApplication.get().getDatabaseManager().getResponseMessageDao().delete();
                                Storage.remove(Constants.SESSION_ID);
                                Storage.remove(Constants.TIMER_SESSION_ID);
                                switchToLoginActivity();
                                break;
                            // A 500 reply is reported as an access-token problem and nothing is
                            // deleted; other status codes get no handling.
                            case 500:
                                Utils.getOkAlertDialog(MainFlowActivity.this,
                                        getString(R.string.message_access_token_issue),
                                        getString(R.string.label_dialog_title_work_session))
                                        .setPositiveButton("OK ", (dialog, which) -> dialog.dismiss()).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.showOkAlertDialog(MainFlowActivity.this,
                                getString(R.string.label_dialog_title_work_session),
                                getString(R.string.label_error_no_internet));
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "Complete logout / token invalidation request");
                    }
                });
    }

    /**
     * Finishing removes this screen from the back stack, so back from login cannot return to it.
     */
    private void switchToLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void showProjectRequestFragment() {
        ProjectRequestFragment projectRequestFragment = new ProjectRequestFragment();
        projectRequestFragment.show(getSupportFragmentManager(), projectRequestFragment.getTag());
    }

    /**
     * This activity is finished when history opens, unlike the timer screen.
     */
    private void switchToHistoryView() {
        startActivity(new Intent(this, MainHistoryActivity.class));
        finish();
    }
    /**
     * Shows the spinner, then fetches the user's projects with the stored token on a new thread. A
     * non-null body is saved through Utils.saveUserData, and the spinner is closed on either error
     * or completion.
     */
    private void performGetUserDataFromBackendRequest() {
        mLoadingProgressDialog = Utils.showProgressSpinner(MainFlowActivity.this, getString(R.string.label_fetching_user_data));
        String token = MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getAccessToken();
        if (token != null) {
            Observable<Response<List<com.bribeza.worktracker.backend.models.Project>>> userDataObservable
                    = MainApplication.get().getWebManager().getUserData(token);
            userDataObservable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<Response<List<com.bribeza.worktracker.backend.models.Project>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<List<com.bribeza.worktracker.backend.models.Project>> listResponse) {
                            List<com.bribeza.worktracker.backend.models.Project> projects = listResponse.body();
                            if (projects != null) {
                                Utils.saveUserData(projects);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing()) {
                                mLoadingProgressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing()) {
                                mLoadingProgressDialog.dismiss();
                            }
                        }
                    });
        }

    }
}
