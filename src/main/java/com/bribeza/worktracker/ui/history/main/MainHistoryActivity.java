/*
 * Shows the locally stored work sessions as a searchable list, and lets the user open a session's
 * details, delete one session or all of them, move to other screens, or log out. When the activity
 * is created it binds its views and sets up the toolbar and bottom navigation. It then observes
 * the view model's history stream, and each non-empty list that arrives builds a fresh adapter and
 * replaces mHistoryFilter. Text typed in the search view is passed to that filter. The adapter
 * calls back into this activity for item clicks and deletes. Logout calls the backend and, on
 * success, clears every local table before opening the login screen.
 */
package com.bribeza.worktracker.ui.history.main;

import android.content.Intent;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.session.WorkSession;
import com.bribeza.worktracker.enumeration.SessionType;
import com.bribeza.worktracker.ui.LoginActivity;
import com.bribeza.worktracker.ui.MainFlowActivity;
import com.bribeza.worktracker.ui.MainViewModel;
import com.bribeza.worktracker.ui.dialogs.AccountInfoDialog;
import com.bribeza.worktracker.ui.dialogs.HistoryActivitiesDialog;
import com.bribeza.worktracker.ui.dialogs.HistoryMaterialDialog;
import com.bribeza.worktracker.ui.dialogs.HistoryToolDialog;
import com.bribeza.worktracker.ui.dialogs.LogoutListener;
import com.bribeza.worktracker.ui.startstop.main.TimedMainFlowActivity;
import com.bribeza.worktracker.utilities.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class MainHistoryActivity extends AppCompatActivity implements SearchView.OnQueryTextListener,
        LogoutListener, HistoryListListener {

    /**
     * Tag used by every log call in this class.
     */
    private String TAG = "MainHistoryActivity";

    @BindView(R.id.recycler_view_history_session_list)
    RecyclerView mRecyclerViewHistory;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView mBottomNavigationView;

    /**
     * Set only in setupRecyclerView, from whichever adapter was built last; stays null until a
     * non-empty list has arrived.
     */
    private Filter mHistoryFilter;
    /**
     * Scoped to this activity through ViewModelProviders, so it survives configuration changes
     * while the activity is alive.
     */
    private MainViewModel mViewModel;
    private MainHistoryAdapter mMainHistoryAdapter;
    private SearchView mSearchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_layout);
        ButterKnife.bind(this);
        setupToolbar();
        setupBottomNavigation();
        // The third navigation entry is marked checked here, because the listener below returns
        // false and so never changes the checked state itself.
        mBottomNavigationView.getMenu().getItem(2).setChecked(true);
        // setNavigationBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        mViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        initRecyclerView();
        // The second navigation entry is shown only when the stored work timer is nonzero; for
        // example, getWorkTimer() returning 0 hides it.
        if (MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getWorkTimer() == 0) {
            mBottomNavigationView.getMenu().getItem(1).setVisible(false);
        } else {
            mBottomNavigationView.getMenu().getItem(1).setVisible(true);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_selection);
        CollapsingToolbarLayout toolBarLayout = findViewById(R.id.collapsing_layout_history);
        toolBarLayout.setTitleEnabled(false);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.action_history));
    }

    private void setupBottomNavigation() {
        // Only the home and timer ids are handled; any other item does nothing. Both handled
        // branches start another screen and finish this one.
        mBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_home: {
                    switchToHome();
                    break;
                }
                case R.id.action_timer_start_stop: {
                    switchToStartStopTimer();
                    break;
                }
            }
            return false;
        });
    }

    /**
     * Finishing keeps this screen off the back stack, so the target screen replaces it rather than
     * stacking on top of it.
     */
    private void switchToStartStopTimer() {
        startActivity(new Intent(this, TimedMainFlowActivity.class));
        finish();
    }

    /**
     * Same pattern as the timer switch: start the home flow, then finish this activity.
     */
    private void switchToHome() {
        startActivity(new Intent(this, MainFlowActivity.class));
        finish();
    }

    private void initRecyclerView() {
        // The activity is the lifecycle owner, so updates are delivered only while it is active
        // and the observer is removed when it is destroyed.
        mViewModel.getAllHistory().observe(this, new Observer<List<WorkSession>>() {
            @Override
            public void onChanged(List<WorkSession> workSessions) {
                // A null list is ignored and the current adapter is kept. An empty list detaches
                // the adapter so nothing is shown. A non-empty list rebuilds the whole adapter.
                if (workSessions != null) {
                    if (workSessions.size() > 0) {
                        setupRecyclerView(workSessions);
                    } else {
                        mRecyclerViewHistory.setAdapter(null);
                    }
                }
            }
        });
    }

    /**
     * Setup the recycler view for this activity
     */
    private void setupRecyclerView(List<WorkSession> sessionList) {
        // A new layout manager and adapter are created on every emission, rather than the existing
        // adapter being updated.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerViewHistory.setLayoutManager(linearLayoutManager);
        mMainHistoryAdapter = new MainHistoryAdapter(sessionList, this, this);
        mRecyclerViewHistory.setAdapter(mMainHistoryAdapter);
        // The filter is taken from the adapter just attached, so searches act on the list
        // currently shown.
        mHistoryFilter = mMainHistoryAdapter.getFilter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // The search view comes from the action_search item's action view, with this activity
        // receiving its text callbacks.
        mSearchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        mSearchView.setVisibility(View.VISIBLE);
        mSearchView.setOnQueryTextListener(this);

        // menu_main is inflated in full, so the items this screen does not use are hidden one by
        // one after the delete item is shown.
        menu.findItem(R.id.action_delete).setVisible(true);
        // hide the menu items not used on this screen
        menu.findItem(R.id.action_send_work_session).setVisible(false);
        menu.findItem(R.id.action_request_materials).setVisible(false);
        menu.findItem(R.id.action_refresh_user_data).setVisible(false);
        menu.findItem(R.id.action_scan_qr).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_delete: {
                // Only the positive button deletes. The per-session rows are cleared first and the
                // work session table last. Then both stored session ids are removed, so no stored
                // id refers to a deleted row, and the history observation is set up again.
                Utils.getYesNoAlertDialog(this, getString(R.string.message_do_you_want_to_delete_history),
                        getString(R.string.action_history))
                        .setPositiveButton(R.string.label_btn_ok, (di, i) -> {
                            // Delete all history records from database
                            MainApplication.get().getDatabaseManager().getSessionActivityDao().delete();
                            MainApplication.get().getDatabaseManager().getSessionMaterialDao().delete();
                            MainApplication.get().getDatabaseManager().getSessionToolDao().delete();
                            MainApplication.get().getDatabaseManager().getSessionWorkerDao().delete();
                            MainApplication.get().getDatabaseManager().getWorkSessionDao().delete();
                            Storage.remove(Constants.SESSION_ID);
                            Storage.remove(Constants.TIMER_SESSION_ID);
                            initRecyclerView();
                            di.dismiss();
                        }).create().show();
                return true;
            }
            case R.id.action_account_info: {
                // Access level equal to WORKER_ACCESS_LEVEL gives the worker label; any other
                // value gives the supervisor label.
                String userType = "";
                int selectedType = MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getUserType();
                if (selectedType == Constants.WORKER_ACCESS_LEVEL) {
                    userType = getString(R.string.user_type_worker);
                } else {
                    userType = getString(R.string.user_type_supervisor);
                }
                // The dialog gets the stored username, the label and this activity as its logout
                // listener; the reference is not kept or used afterwards.
                AccountInfoDialog accountInfoDialog = new AccountInfoDialog(this,
                        MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getUsername(),
                        userType, this);
            }
            // Account info, like any unhandled item, ends by returning the superclass result; only
            // delete returns true directly.
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering happens on
        // each text change instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Logged at error level on every change of the query text.
        Log.e(TAG, "Searching for .. " + newText);
        // The filter exists only once a non-empty history has been listed.
        if (mHistoryFilter == null)
            return true;
        // TextUtils.isEmpty is true for both null and "", so either case is passed to the filter
        // as "".
        if (TextUtils.isEmpty(newText)) {
            mHistoryFilter.filter("");
        } else {
            mHistoryFilter.filter(newText);
        }
        return true;
    }

    @Override
    public void onHistoryItemClickListener(Long sessionId, int type) {
        Log.i(TAG, "Selected session with id " + sessionId);
        switch (type) {
            case 0: {
                HistoryActivitiesDialog activitiesDialog = new HistoryActivitiesDialog(this, sessionId);
            }
            break;
            case 1: {
                HistoryMaterialDialog historyMaterialDialog = new HistoryMaterialDialog(this, sessionId);
            }
            break;
            case 2: {
                HistoryToolDialog historyToolDialog = new HistoryToolDialog(this, sessionId);
            }
            break;
        }
    }

    @Override
    public void onHistoryItemDeleteListener(Long sessionId, int position) {
        // position is used only in this log line; the list itself is not changed here.
        Log.w(TAG, "Proceeding to delete history session " + sessionId + " at adapter position : " + position);
        Utils.getYesNoAlertDialog(this, getString(R.string.message_are_you_sure_you_want_to_delete_history_item),
                getString(R.string.action_history))
                .setPositiveButton(getString(R.string.label_btn_ok), (di, i) -> {
                    // Read the session type before the session row is deleted
                    int storedSessionType = MainApplication.get().getDatabaseManager().getWorkSessionDao().getSessionType(sessionId);
                    // Delete history session from database
                    MainApplication.get().getDatabaseManager().getSessionActivityDao().delete(sessionId.longValue());
                    MainApplication.get().getDatabaseManager().getSessionMaterialDao().delete(sessionId.longValue());
                    MainApplication.get().getDatabaseManager().getSessionToolDao().delete(sessionId.longValue());
                    MainApplication.get().getDatabaseManager().getSessionWorkerDao().delete(sessionId.longValue());
                    // The work session row is removed last, after its activity, material, tool and
                    // worker rows.
                    MainApplication.get().getDatabaseManager().getWorkSessionDao().delete(sessionId.longValue());
                    // Check if session id is stored in default storage
                    if (storedSessionType == SessionType.Normal.ordinal()) {
                        // Storage returns 0L when the key is absent. For example, with SESSION_ID
                        // stored as 42, deleting Normal session 42 removes the key, while deleting
                        // 43 leaves it. The type check means only the key matching this session's
                        // kind is compared.
                        if (Storage.get(Constants.SESSION_ID, 0L) == sessionId.longValue()) {
                            Storage.remove(Constants.SESSION_ID);
                        }
                    }
                    // The same check for timer sessions, against TIMER_SESSION_ID.
                    if (storedSessionType == SessionType.Timer.ordinal()) {
                        if (Storage.get(Constants.TIMER_SESSION_ID, 0L) == sessionId.longValue()) {
                            Storage.remove(Constants.TIMER_SESSION_ID);
                        }
                    }
                }).create().show();
    }

    @Override
    public void onActionLogout() {
        // With no connection, only a message is shown and the backend is never contacted.
        if (Utils.isNetworkConnectionOn()) {
            Utils.getYesNoAlertDialog(this, getString(R.string.message_are_you_sure_you_want_to_logout)
                    , getString(R.string.label_dialog_title_work_session))
                    .setPositiveButton("Ok", (di, i) -> {
                        // logout user on backend
                        logoutOnBackend();
                    }).create().show();
        } else {
            Utils.showOkAlertDialog(this, getString(R.string.label_dialog_title_work_session), getString(R.string.message_you_cannot_login_without_internet));
        }
    }

    private void logoutOnBackend() {
        // The token sent to the backend is read from the locally stored user account.
        String accessToken = MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getAccessToken();
        // The request runs on a new thread, and results are observed on the main thread so that
        // dialogs and activity switches happen on the UI thread.
        MainApplication.get().getWebManager().logout(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "Subscribed to logout / token invalidation observable");
                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                        Log.i(TAG, "Received response from backend");
                        // Only 200 and 500 get a response here; any other status code produces no
                        // visible result beyond the log line above.
                        switch (responseBodyResponse.code()) {
                            case 200: {
                                // delete data from storage / database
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
                                Storage.remove(Constants.SESSION_ID);
                                Storage.remove(Constants.TIMER_SESSION_ID);
                                // switch intent to Login activity
                                switchToLoginActivity();
                            }
                            break;
                            case 500: {
                                // On a 500 the user stays on this screen with their local data
                                // untouched.
                                Utils.getOkAlertDialog(MainHistoryActivity.this,
                                        getString(R.string.message_access_token_issue),
                                        getString(R.string.label_dialog_title_work_session))
                                        .setPositiveButton("OK ", (dialog1, i) -> {
                                            dialog1.dismiss();
                                        }).show();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error reaching here shows the same no-internet message, whatever
                        // the cause.
                        Utils.showOkAlertDialog(MainHistoryActivity.this,
                                getString(R.string.label_dialog_title_work_session),
                                getString(R.string.label_error_no_internet));
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "Complete logout / token invalidation request");
                    }
                });
    }

    private void switchToLoginActivity() {
        // Finishing keeps this screen off the back stack, which otherwise could still show history
        // after a logout.
        startActivity(new Intent(MainHistoryActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * The body is empty and super is not called, so the back key does nothing here; leaving the
     * screen is done through the bottom navigation or logout.
     */
    @Override
    public void onBackPressed() {

    }
}
