/*
 * Runs the timer screen for a single work session, whose id is kept in Storage under
 * TIMER_SESSION_ID; 0 means no session is open. Picking a project creates a WorkSession row and
 * stores its id, and setupViewState then reads that id to lock or unlock the buttons. initTasks
 * turns the session's saved activities and tools into cards. The send action closes the session
 * and schedules a "WorkingSession" job. The toolbar badge follows the pending session count from
 * MainViewModel. Logout wipes every local table and opens the login screen.
 */
package com.bribeza.worktracker.ui.startstop.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.session.SessionActivity;
import com.bribeza.worktracker.database.session.SessionTool;
import com.bribeza.worktracker.database.session.WorkSession;
import com.bribeza.worktracker.database.userdata.Project;
import com.bribeza.worktracker.database.userdata.ResponseMessage;
import com.bribeza.worktracker.enumeration.SessionType;
import com.bribeza.worktracker.ui.LoginActivity;
import com.bribeza.worktracker.ui.MainFlowActivity;
import com.bribeza.worktracker.ui.MainViewModel;
import com.bribeza.worktracker.ui.dialogs.AccountInfoDialog;
import com.bribeza.worktracker.ui.dialogs.LogoutListener;
import com.bribeza.worktracker.ui.dialogs.ProjectPickerDialog;
import com.bribeza.worktracker.ui.dialogs.ProjectSelectedListener;
import com.bribeza.worktracker.ui.history.main.MainHistoryActivity;
import com.bribeza.worktracker.ui.main.request.ProjectRequestFragment;
import com.bribeza.worktracker.ui.startstop.activities.TSelectWorkersActivity;
import com.bribeza.worktracker.ui.startstop.tools.StartToolsActivity;
import com.bribeza.worktracker.utilities.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Screen controller that handles its own button clicks, gets the chosen project from
 * ProjectPickerDialog through onProjectSelected, and gets logout requests from AccountInfoDialog
 * through onActionLogout.
 */
public class TimedMainFlowActivity extends AppCompatActivity implements View.OnClickListener
        , ProjectSelectedListener, LogoutListener {

    @BindView(R.id.btn_select_workers_start_stop)
    Button mStartActivities;

    @BindView(R.id.btn_select_view_tools_start_stop)
    Button mSelectViewTools;

    @BindView(R.id.btn_select_project_start_stop)
    Button mSelectProject;

    @BindView(R.id.bottom_navigation)
    BottomNavigationView mBottomNavigationView;

    @BindView(R.id.main_timed_scroll_view)
    NestedScrollView mNestedScrollView;

    @BindColor(R.color.colorBlack)
    int black;

    @BindColor(R.color.colorLightGrey)
    int lightGrey;

    /**
     * Spinner shown while a session is sent or user data is fetched. The pending-messages
     * observer, a 60 second timer or the fetch callbacks dismiss it, whichever comes first.
     */
    private ProgressDialog mLoadingProgressDialog;

    private MainViewModel mViewModel;
    private String TAG = "TimedMainFlowActivity";
    private TextView textCartItemCount;
    /**
     * Number of pending sessions from the view model, clamped to 0 or more; the badge shows it and
     * the send action checks it.
     */
    private int mCartItemCount = 0;

    /**
     * Access level read once in onCreate; onClick compares it with Constants.WORKER_ACCESS_LEVEL.
     */
    private int userType = 0;

    /**
     * Cards of the open session in display order, built by initTasks and emptied by
     * unlockSessionView.
     */
    private List<TActivityToolItem> tActivityToolItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_timed_module);
        // Binding must come before any method below, because they all use the bound buttons, views
        // and colors.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar_timer);
        setSupportActionBar(toolbar);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));

        // The view model supplies the pending-session count and the pending response messages
        // observed in setupViewModelObservables.
        mViewModel = ViewModelProviders.of(this).get(MainViewModel.class);

        userType = MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getUserType();
        // Marks the second bottom navigation entry as current, since this screen is that entry.
        mBottomNavigationView.getMenu().getItem(1).setChecked(true);
        setupBottomNavigation();
        // setupViewState runs before initTasks. With no open session it calls unlockSessionView,
        // which clears the card list; initTasks then fills that list from the stored session id.
        setupViewState();
        setupListeners();
        initTasks();

        setupViewModelObservables();

        int workTimer = MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getWorkTimer();
        // A work timer value of 0 hides this screen's own navigation entry; any other value shows
        // it.
        if (workTimer == 0) {
            mBottomNavigationView.getMenu().getItem(1).setVisible(false);
        } else {
            mBottomNavigationView.getMenu().getItem(1).setVisible(true);
        }
    }

    /**
     * Each handled entry starts another screen and finishes this one, so this screen is not left
     * on the back stack.
     */
    private void setupBottomNavigation() {
        mBottomNavigationView.setOnNavigationItemSelectedListener(
                item -> {
                    switch (item.getItemId()) {
                        case R.id.action_history:
                            switchToHistoryView();
                            break;
                        case R.id.action_home:
                            switchToHome();
                            break;
                    }
                    // Returning false leaves the clicked item unselected, so the highlighted entry
                    // stays on this screen's item.
                    return false;
                });
    }

    private void setupViewState() {
        // Defaults to 0L when nothing is stored. Example: after the session is sent or deleted the
        // key is removed, this returns 0 and the project picker is enabled again.
        Long sessionId = Storage.get(Constants.TIMER_SESSION_ID, 0L);
        if (sessionId == 0) {
            Log.d(TAG, "Setting view state as locked");
            unlockSessionView();
        } else {
            Log.d(TAG, "Setting view state as unlocked");

            // An open session is shown by its project's name, read through the session's project
            // id.
            WorkSession mSession = MainApplication.get().getDatabaseManager().getWorkSessionDao()
                    .get(sessionId);
            String project = MainApplication.get().getDatabaseManager().getProjectDao()
                    .getProjectName(mSession.getProjectId());
            lockSessionView(project);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false); // Hide search icon

        MenuItem sendItem = menu.findItem(R.id.action_send_work_session);
        // The send item uses a custom action view holding the badge. Clicks on such a view do not
        // reach onOptionsItemSelected by themselves, so the listener below forwards them.
        View mMenuItemLayout = sendItem.getActionView();

        // The badge view exists only from here on. setupBadge calls made before the menu is built
        // find it null and do nothing.
        textCartItemCount = mMenuItemLayout.findViewById(R.id.cart_badge);
        setupBadge();
        mMenuItemLayout.setOnClickListener(v -> onOptionsItemSelected(sendItem));
        item = menu.findItem(R.id.action_scan_qr);
        item.setVisible(false);
        return true;
    }

    /**
     * A session counts as non-empty when it has at least one saved activity or one saved tool.
     * Example: 0 activities and 2 tools gives tools <= 0 false, so the method returns false.
     */
    private boolean isSessionEmpty(WorkSession mSession) {
        // Activities are counted first; the tool query runs only when no activity is found.
        int activities = MainApplication.get().getDatabaseManager().getSessionActivityDao().getSavedActivities(mSession.getSessionId());

        if (activities > 0)
            return false;

        int tools = MainApplication.get().getDatabaseManager().getSessionToolDao().getSavedTools(mSession.getSessionId());
        return tools <= 0;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_account_info:
                String userType;
                int selectedType = MainApplication.get().getDatabaseManager()
                        .getUserAccountEntityDao().getUserType();
                // Any level other than the worker level is shown as supervisor.
                if (selectedType == Constants.WORKER_ACCESS_LEVEL) {
                    userType = getString(R.string.user_type_worker);
                } else {
                    userType = getString(R.string.user_type_supervisor);
                }
                new AccountInfoDialog(this, MainApplication.get().getDatabaseManager()
                        .getUserAccountEntityDao().getUsername(), userType, this);
                break;
            case R.id.action_delete:
                actionDeleteSession();
                break;
            case R.id.action_refresh_user_data:
                // Without a network connection the refresh item does nothing.
                if (Utils.isNetworkConnectionOn()) {
                    //  fetch user projects, activities, manifest etc from the server
                    performGetUserDataFromBackendRequest();
                }
                break;
            case R.id.action_request_materials:
                showProjectRequestFragment();
                break;
            case R.id.action_send_work_session:
                Long sessionId = Storage.get(Constants.TIMER_SESSION_ID, 0L);
                // A positive id means a timer session is open. Otherwise the action resends
                // earlier finished sessions when any are pending.
                if (sessionId > 0) {
                    // Sending is refused while any activity or tool in the session has no end
                    // time.
                    if (isActivitiesToolsStopped()) {
                        // Check if any activity or tool has been saved

                        WorkSession mSession = MainApplication.get().getDatabaseManager().getWorkSessionDao()
                                .get(Storage.get(Constants.TIMER_SESSION_ID, 0L));
                        if (!isSessionEmpty(mSession)) {
                            // Status 1 marks the session finished; onProjectSelected creates
                            // sessions with status 0.
                            mSession.setStatus(1); // Set session status to done
                            MainApplication.get().getDatabaseManager().getWorkSessionDao().update(mSession);
                            // The key is removed before setupViewState, so the view drops back to
                            // the unlocked project-picker state.
                            Storage.remove(Constants.TIMER_SESSION_ID);

                            setupViewState();
                            mLoadingProgressDialog = Utils.showProgressSpinner(this, getString(R.string.message_saving_work_session));
                            // Safety timeout: the spinner closes after 60000 ms (60 seconds) if no
                            // reply message has dismissed it earlier.
                            new android.os.Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing())
                                                mLoadingProgressDialog.dismiss();
                                        }
                                    }, 60000);

                            // Earlier jobs with the same tag are cancelled before a new one is
                            // scheduled to run at once, so only the newest upload request stays
                            // queued.
                            JobManager.instance().cancelAllForTag("WorkingSession");
                            new JobRequest.Builder("WorkingSession")
                                    .startNow()
                                    .build()
                                    .schedule();
                        } else {
                            Utils.showOkAlertDialog(this, getString(R.string.label_dialog_title_work_session), getString(R.string.label_dialog_session_empty));
                        }
                    } else {
                        Utils.showOkAlertDialog(this, getString(R.string.label_dialog_title_work_session), getString(R.string.message_please_stop_all_activities_tools));
                    }
                } else {
                    // With no open session, a pending count above 0 reschedules the same upload
                    // job so finished sessions are sent again.
                    if (mCartItemCount > 0) {
                        mLoadingProgressDialog = Utils.showProgressSpinner(this, getString(R.string.message_saving_work_session));
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing())
                                            mLoadingProgressDialog.dismiss();
                                    }
                                }, 60000);

                        JobManager.instance().cancelAllForTag("WorkingSession");
                        new JobRequest.Builder("WorkingSession")
                                .startNow()
                                .build()
                                .schedule();
                    } else {
                        Utils.showOkAlertDialog(this, getString(R.string.label_dialog_title_work_session), getString(R.string.message_work_session_not_started));
                    }
                }
                break;

        }
        // Every handled case falls through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /*
     * Observables
     */
    public void setupViewModelObservables() {
        // Null or non-positive counts become 0. Example: a value of 3 sets the badge to "3"; null
        // or -1 hides it.
        mViewModel.getPendingSessions().observe(TimedMainFlowActivity.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer number) {
                if (number != null) {
                    if (number > 0)
                        mCartItemCount = number;
                    else
                        mCartItemCount = 0;
                } else {
                    mCartItemCount = 0;
                }
                setupBadge();
            }
        });
        mViewModel.getPendingMessages().observe(TimedMainFlowActivity.this, (List<ResponseMessage> data) -> {
            // Any reply message closes the saving or fetching spinner first, then each message is
            // shown in its own OK dialog.
            if (data != null && data.size() > 0) {
                if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing())
                    mLoadingProgressDialog.dismiss();

                for (ResponseMessage mMessage : data) {
                    // Each message is written back with its shown flag set to 1 before its dialog
                    // is displayed.
                    mMessage.setShown(1);
                    MainApplication.get().getDatabaseManager().getResponseMessageDao().update(mMessage);
                    Utils.showOkAlertDialog(this, mMessage.getTitle(), mMessage.getMessage());
                    // The field is cleared so the 60 second timeout finds no dialog to dismiss.
                    mLoadingProgressDialog = null;
                }
            }

        });
    }

    private void setupBadge() {
        if (textCartItemCount != null) {
            // Visibility is changed only when it differs from the wanted state.
            if (mCartItemCount == 0) {
                if (textCartItemCount.getVisibility() != View.GONE) {
                    textCartItemCount.setVisibility(View.GONE);
                }
            } else {
                // Counts above 99 are capped. Example: 150 pending sessions show "99", and 7 show
                // "7".
                textCartItemCount.setText(String.valueOf(Math.min(mCartItemCount, 99)));
                if (textCartItemCount.getVisibility() != View.VISIBLE) {
                    textCartItemCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.btn_select_workers_start_stop:
                // Workers may open worker selection only when no activity is already running for
                // them in this session. Other access levels go straight to it.
                if (userType == Constants.WORKER_ACCESS_LEVEL) {
                    // This button is enabled only by lockSessionView, so a session id is stored
                    // whenever it can be clicked.
                    long sessionId = Storage.get(Constants.TIMER_SESSION_ID, 0L);
                    WorkSession mWorkSession = MainApplication.get().getDatabaseManager().getWorkSessionDao().get(sessionId);
                    int projectId = mWorkSession.getProjectId();

                    // The worker id is looked up by the session's project id, then used with the
                    // session id to ask whether that worker has a started activity.
                    int workerId = MainApplication.get().getDatabaseManager().getWorkerDao().getWorkerId(projectId);
                    int activityStarted = MainApplication.get().getDatabaseManager().getSessionActivityDao().isActivityStarted(sessionId, workerId);
                    // 0 means no started activity. The screen moves to worker selection and
                    // finishes itself.
                    if (activityStarted == 0) {
                        startActivity(new Intent(TimedMainFlowActivity.this, TSelectWorkersActivity.class));
                        finish();
                    } else {
                        Utils.showOkAlertDialog(this, getString(R.string.label_activities), getString(R.string.label_activity_has_already_started));
                    }
                } else {
                    startActivity(new Intent(TimedMainFlowActivity.this, TSelectWorkersActivity.class));
                    finish();
                }
                break;
            case R.id.btn_select_view_tools_start_stop:
                // Unlike worker selection, this screen stays open under the tools screen.
                startActivity(new Intent(TimedMainFlowActivity.this, StartToolsActivity.class));
                break;
            case R.id.btn_select_project_start_stop:
                List<Project> projects = MainApplication.get().getDatabaseManager().getProjectDao().getAllActiveProjects();
                // A null list and an empty list both show the same no-projects message; otherwise
                // the picker reports back through onProjectSelected.
                if (projects != null) {
                    if (projects.size() > 0) {
                        new ProjectPickerDialog(this, projects, this);
                    } else {
                        Utils.showOkAlertDialog(this, getString(R.string.label_dialog_title_work_session), getString(R.string.message_no_projects_assigned_to_this_account));
                    }
                } else {
                    Utils.showOkAlertDialog(this, getString(R.string.label_dialog_title_work_session), getString(R.string.message_no_projects_assigned_to_this_account));
                }
                break;

        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        setActiveActivitiesBtnState();
        setActiveToolsBtnState();
    }

    /**
     * Colors only the middle part cyan. Example: "Start ", "Project", "!" gives a span over
     * characters 6 to 13 of "Start Project!".
     */
    private SpannableString setSpannableText(String firstText, String selectText, String lastText) {
        SpannableString mSpannableString = new SpannableString(firstText + selectText + lastText);
        mSpannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.colorCyan)),
                firstText.length(),
                firstText.length() + selectText.length(),
                0);
        return mSpannableString;
    }

    /*
     * method to set the left compound drawable of a button
     */

    private void setDrawable(Button mButton, int drawableId) {
        // Puts the drawable on the left at its own size and clears the top, right and bottom
        // drawables.
        mButton.setCompoundDrawablesWithIntrinsicBounds(
                getApplicationContext().getResources().getDrawable(drawableId),
                null,
                null,
                null);
    }

    /*
     *  set click listeners on buttons
     */

    private void setupListeners() {
        mSelectProject.setOnClickListener(this);
        mStartActivities.setOnClickListener(this);
        mSelectViewTools.setOnClickListener(this);
    }

    /**
     * Returns true when the list holds a running activity card (type 0, end time 0) whose id
     * equals the given item's id.
     */
    private boolean isAdded(TActivityToolItem item, int type) {
        for (TActivityToolItem taItem : tActivityToolItems) {
            if (taItem.getType() == 0 && taItem.getEndTime() == 0 && taItem.getId() == item.getId()) {
                return true;
            }
        }
        return false;
    }

    private void initTasks() {
        // With no open session this reads id 0, so the queries below are run for session 0.
        long sessionId = Storage.get(Constants.TIMER_SESSION_ID, 0L);
        List<SessionActivity> mActivities = MainApplication.get().getDatabaseManager().getSessionActivityDao().getSavedActivity(sessionId);

        if (mActivities.size() > 0) {
            for (SessionActivity activity : mActivities) {
                TActivityToolItem item = new TActivityToolItem();
                item.setAid(activity.getId());
                item.setSessionId(activity.getSessionId());
                item.setId(activity.getActivityId());
                item.setWorkerId(activity.getWorkerId());
                item.setStartTime(activity.getStartTime());
                // A null end time is stored as 0, which marks the item as still running here and
                // in isActivitiesToolsStopped.
                item.setEndTime(activity.getEndTime() == null ? 0 : activity.getEndTime());
                // Type 0 marks an activity card and type 1 a tool card. Tool cards carry no worker
                // id.
                item.setType(0);
                item.setNotes(activity.getNotes() == null ? "" : activity.getNotes());

                // Running items go to the front, completed ones to the end
                if (item.getEndTime() == 0) {
                    // Running items are inserted at index 0, so the last running item read ends up
                    // first. Example: running activity A, finished activity B, then running tool T
                    // gives the order T, A, B.
                    tActivityToolItems.add(0, item);
                } else {
                    tActivityToolItems.add(item);
                }
            }
        }

        List<SessionTool> mTools = MainApplication.get().getDatabaseManager().getSessionToolDao().getSavedTool(sessionId);
        if (mTools.size() > 0) {
            for (SessionTool tool : mTools) {
                TActivityToolItem item = new TActivityToolItem();
                item.setAid(tool.getId());
                item.setSessionId(tool.getSessionId());
                item.setId(tool.getToolId());
                item.setStartTime(tool.getStartTime());
                item.setEndTime(tool.getEndTime() == null ? 0 : tool.getEndTime());
                item.setType(1);
                item.setNotes(tool.getNotes() == null ? "" : tool.getNotes());

                // Running items go to the front, completed ones to the end
                if (item.getEndTime() == 0) {
                    tActivityToolItems.add(0, item);
                } else {
                    tActivityToolItems.add(item);
                }
            }
        }

        // One card fragment is added to the container per item, in list order, each getting its
        // item through the "item" argument.
        for (TActivityToolItem item : tActivityToolItems) {
            TActivityToolItemFragment toolItemFragment = new TActivityToolItemFragment();
            Bundle args = new Bundle();
            args.putParcelable("item", item);
            toolItemFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.active_tools_activities_view, toolItemFragment).commit();
        }
    }


    /**
     * Returns false at the first activity or tool whose end time is null or 0. A session with no
     * activities and no tools counts as stopped.
     */
    private boolean isActivitiesToolsStopped() {
        long sessionId = Storage.get(Constants.TIMER_SESSION_ID, 0L);
        List<SessionActivity> mActivities = MainApplication.get().getDatabaseManager()
                .getSessionActivityDao().getSavedActivity(sessionId);
        List<SessionTool> mTools = MainApplication.get().getDatabaseManager().getSessionToolDao()
                .getSavedTool(sessionId);

        for (SessionActivity activity : mActivities) {
            if (activity.getEndTime() == null || activity.getEndTime() == 0) {
                return false;
            }
        }

        for (SessionTool tool : mTools) {
            if (tool.getEndTime() == null || tool.getEndTime() == 0) {
                return false;
            }
        }

        return true;
    }


    @Override
    public void onProjectSelected(Project selectedProject) {
        // The new id is stored before the row is inserted, and both happen before setupViewState,
        // which reads the stored id and then the row to lock the view.
        Long sessionId = Utils.generateNewSessionId();
        Storage.save(Constants.TIMER_SESSION_ID, sessionId.longValue());

        WorkSession session = new WorkSession();
        session.setSessionId(sessionId);
        session.setProjectId(selectedProject.getId());
        // The start time is saved as a Unix timestamp of the current moment; the session type is
        // the ordinal of SessionType.Timer.
        session.setStartedAt(Utils.convertToUnixTimeStamp(new Date()));
        session.setSessionType(SessionType.Timer.ordinal());
        session.setStatus(0);

        MainApplication.get().getDatabaseManager().getWorkSessionDao().insert(session);
        setupViewState();
    }

    /**
     * method to delete the current timer work session.
     */
    private void actionDeleteSession() {

        long sessionId = Storage.get(Constants.TIMER_SESSION_ID, 0L);
        if (sessionId > 0) {
            // Deletion runs only after the user confirms. Everything tied to the session id is
            // removed: session, activities, workers, tools and materials.
            Utils.getOkAlertDialog(this, getString(R.string.message_work_session_has_not_been_sent), getString(R.string.label_dialog_title_work_session))
                    .setPositiveButton("OK ", (dialog, whichButton) -> {
                        dialog.dismiss();
                        // Delete work session
                        MainApplication.get().getDatabaseManager().getWorkSessionDao().delete(sessionId);

                        // Delete activity
                        MainApplication.get().getDatabaseManager().getSessionActivityDao().delete(sessionId);

                        // Delete workers
                        MainApplication.get().getDatabaseManager().getSessionWorkerDao().delete(sessionId);

                        // Delete tools
                        MainApplication.get().getDatabaseManager().getSessionToolDao().delete(sessionId);

                        // Delete materials
                        MainApplication.get().getDatabaseManager().getSessionMaterialDao().delete(sessionId);

                        // Removing the key after the row deletes makes setupViewState unlock the
                        // view, which also removes the deleted session's cards.
                        Storage.remove(Constants.TIMER_SESSION_ID);
                        setupViewState();
                        Snackbar.make(findViewById(R.id.main_activity_coordinator_layout), getString(R.string.message_remove_work_session), Snackbar.LENGTH_SHORT).show();
                    })
                    .setNegativeButton(getString(R.string.label_btn_cancel), (dialog, whichButton) -> dialog.dismiss())
                    .show();
        } else {
            // With no open session only a short message is shown.
            Snackbar.make(findViewById(R.id.main_activity_coordinator_layout), getString(R.string.message_work_session_not_started), Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * method to lockSessionView
     */
    private void lockSessionView(String project) {

        // While a session is open the project cannot be changed. The button shows the project's
        // name in light grey, and the activity and tool buttons turn active with colored icons.
        mSelectProject.setEnabled(false);
        mSelectProject.setText(project);
        mSelectProject.setTextColor(lightGrey);

        mStartActivities.setEnabled(true);
        mSelectViewTools.setEnabled(true);

        mSelectViewTools.setTextColor(black);
        mStartActivities.setTextColor(black);

        setDrawable(mSelectViewTools, R.drawable.ic_tools_materials);
        setDrawable(mStartActivities, R.drawable.ic_select_all_amber_700_24dp);
    }

    /**
     * method to unlockSessionView
     */
    private void unlockSessionView() {
        // Returns the list to the top so the emptied view is shown from its start.
        mNestedScrollView.scrollTo(0, 0);

        // The cards of the closed session leave the screen.
        for (Fragment card : getSupportFragmentManager().getFragments())
            if (card instanceof TActivityToolItemFragment)
                getSupportFragmentManager().beginTransaction().remove(card).commit();
        // The list is cleared together with the fragments, so it keeps matching the cards on
        // screen.
        tActivityToolItems.clear();

        mSelectProject.setEnabled(true);
        mSelectProject.setTextColor(black);
        mSelectProject.setText(getString(R.string.select_project));

        // Activities and tools need an open session, so both buttons are disabled and greyed until
        // a project is picked.
        mStartActivities.setEnabled(false);
        mSelectViewTools.setEnabled(false);

        mSelectViewTools.setTextColor(lightGrey);
        mStartActivities.setTextColor(lightGrey);

        setDrawable(mSelectViewTools, R.drawable.ic_tools_materials_grey_400_24dp);
        setDrawable(mStartActivities, R.drawable.ic_select_all_grey_400_24dp);
    }

    @Override
    public void onActionLogout() {
        // Logout needs the backend, so without a connection only an alert is shown. With one, a
        // confirmation dialog calls logoutOnBackend.
        if (Utils.isNetworkConnectionOn()) {
            Utils.getYesNoAlertDialog(TimedMainFlowActivity.this, getString(R.string.message_are_you_sure_you_want_to_logout), getString(R.string.label_dialog_title_work_session)).setPositiveButton("Ok", (dialog, whichButton) -> logoutOnBackend()).create().show();
        } else {
            Utils.showOkAlertDialog(this, getString(R.string.label_dialog_title_work_session), getString(R.string.message_you_cannot_login_without_internet));
        }
    }


    /**
     * method to logout currentUser
     */
    private void logoutOnBackend() {
        String accessToken = MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getAccessToken();
        // The request runs on a new thread and its callbacks run on the main thread, so they can
        // show dialogs and change screens.
        MainApplication.get().getWebManager().logout(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<ResponseBody>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "Subscribed to logout / token invalidation observable");
                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBody) {
                        Log.i(TAG, "Received response from backend");
                        // Only 200 and 500 are handled; any other status code leaves the user
                        // logged in without a message.
                        switch (responseBody.code()) {
                            case 200:
                                // On success every local table is emptied, including the account
                                // and its token, before the stored session keys are removed and
                                // the login screen opens.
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
                            case 500:
                                Utils.getOkAlertDialog(TimedMainFlowActivity.this, getString(R.string.message_access_token_issue), getString(R.string.label_dialog_title_work_session)).setPositiveButton("OK ", (dialog, whichButton) -> dialog.dismiss())
                                        .show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport failure is shown as a no-internet alert, and the user
                        // stays logged in.
                        Utils.showOkAlertDialog(TimedMainFlowActivity.this, getString(R.string.label_dialog_title_work_session), getString(R.string.label_error_no_internet));
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "Complete logout / token invalidation request");
                    }
                });
    }


    /**
     * method to switch views to Login  Activity
     */
    private void switchToLoginActivity() {
        // finish() removes this screen, so back from the login screen does not return to the
        // logged-out session.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * method to switch to MainHistoryActivity
     */
    private void switchToHistoryView() {
        Intent intent = new Intent(this, MainHistoryActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * method to switch to main Activity
     */
    private void switchToHome() {
        Intent intent = new Intent(this, MainFlowActivity.class);
        startActivity(intent);
        finish();
    }

    /*
     * show the project request fragment
     */
    private void showProjectRequestFragment() {
        ProjectRequestFragment mProjectRequestFragment = new ProjectRequestFragment();
        mProjectRequestFragment.show(getSupportFragmentManager(), mProjectRequestFragment.getTag());
    }

    /*
     * trigger a get userData Request to the backend
     */
    private void performGetUserDataFromBackendRequest() {
        // This spinner is dismissed in onError or onComplete of the request below, or by a reply
        // message that arrives first.
        mLoadingProgressDialog = Utils.showProgressSpinner(this, getString(R.string.label_fetching_user_data));

        String accessToken = MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getAccessToken();
        // The request is sent only when a token is stored.
        if (accessToken != null)
            MainApplication.get().getWebManager().getUserData(accessToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<Response<List<com.bribeza.worktracker.backend.models.Project>>>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<List<com.bribeza.worktracker.backend.models.Project>> listResponse) {
                            // Retrofit gives a null body for unsuccessful responses, so data is
                            // saved only when the backend returned a project list.
                            List<com.bribeza.worktracker.backend.models.Project> data = listResponse.body();
                            if (data != null) {
                                Utils.saveUserData(data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing())
                                mLoadingProgressDialog.dismiss();
                        }

                        @Override
                        public void onComplete() {
                            if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing())
                                mLoadingProgressDialog.dismiss();
                        }
                    });
    }

    private void setActiveActivitiesBtnState() {

    }

    private void setActiveToolsBtnState() {

    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
