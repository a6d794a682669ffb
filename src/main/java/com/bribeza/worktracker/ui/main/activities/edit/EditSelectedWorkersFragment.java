/*
 * Shows the current session's workers in a searchable list, each with the total time of their
 * saved activities, and lets the user delete a worker with their activities or open the activity
 * selection for one worker. The session id is read from Storage in onCreateView, which runs before
 * onViewCreated starts observing the view model's worker list. Each list emission rebuilds the
 * adapter, and it refreshes the filter that search text is sent to. The adapter calls back into
 * this fragment through the two listener interfaces it implements.
 */
package com.bribeza.worktracker.ui.main.activities.edit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.session.SessionActivity;
import com.bribeza.worktracker.database.session.SessionWorker;
import com.bribeza.worktracker.ui.MainViewModel;
import com.bribeza.worktracker.ui.main.activities.edit.interfaces.DeleteWorkerAndActivitiesListener;
import com.bribeza.worktracker.ui.main.activities.edit.interfaces.SwitchToEditActivitiesListener;
import com.bribeza.worktracker.ui.main.activities.select.SelectActivitiesFragment;
import com.bribeza.worktracker.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the search listener for the action bar SearchView and as both callback targets handed to
 * the adapter.
 */
public class EditSelectedWorkersFragment
        extends Fragment implements SearchView.OnQueryTextListener,
        DeleteWorkerAndActivitiesListener, SwitchToEditActivitiesListener {

    /**
     * Assigned by EditSelectedWorkersFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView.
     */
    @BindView(R.id.recycler_worker_list)
    RecyclerView mRecyclerViewSelectedWorkers;
    private String TAG = "EditSelectedWorkersFragment";
    private MainViewModel mViewModel;
    private Filter mFilterWorkers;
    private SearchView mSearchView;
    private EditSelectedWorkersAdapter mWorkersAdapter;
    /**
     * Replaced by the list from each emission; the adapter gets that same list reference.
     */
    private List<SessionWorker> workerList = new ArrayList<>();
    /**
     * Defaults to 0 when Storage holds no session id.
     */
    private long sessionId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_workers,
                container,
                false);
        // Without this, onCreateOptionsMenu is not called and no search view is wired up.
        setHasOptionsMenu(true);
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.label_activity_view_assigned_workers));
        // Set here so it is ready when onViewCreated calls initWorkersRecycler.
        sessionId = Storage.get(Constants.SESSION_ID, 0L);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        initWorkersRecycler();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mSearchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        mSearchView.setOnQueryTextListener(this);
        // The shared menu's delete action is hidden on this screen.
        menu.findItem(R.id.action_delete).setVisible(false);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView, because filtering already runs
        // on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        Log.e(TAG, "Searching for .. " + s);
        // TextUtils.isEmpty is also true for null, so the filter is never given null.
        if (TextUtils.isEmpty(s)) {
            mFilterWorkers.filter("");
        } else {
            mFilterWorkers.filter(s);
        }
        return true;
    }

    private void initWorkersRecycler() {

        // The fragment is the lifecycle owner, so updates arrive only while it is active.
        mViewModel.getWorkers(sessionId).observe(this, new Observer<List<SessionWorker>>() {
            @Override
            public void onChanged(List<SessionWorker> workers) {
                workerList = workers;
                for (SessionWorker worker : workers) {
                    // Runs one DAO query per worker on every emission, before the adapter is
                    // built.
                    worker.setTotalTime(calculateTotalActivitiesTime(sessionId, worker.getWorkerId()));
                }
                Context context = getActivity().getApplicationContext();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                mRecyclerViewSelectedWorkers.setLayoutManager(linearLayoutManager);
                // The fragment is passed twice, once as the delete listener and once as the
                // edit-switch listener.
                mWorkersAdapter = new EditSelectedWorkersAdapter(
                        workers, getActivity(),
                        EditSelectedWorkersFragment.this,
                        EditSelectedWorkersFragment.this);
                mRecyclerViewSelectedWorkers.setAdapter(mWorkersAdapter);
                // Refreshed so that later queries filter the adapter that is currently shown.
                mFilterWorkers = mWorkersAdapter.getFilter();
            }
        });
    }

    /**
     * Sums the worker's saved activities for the session into seconds and formats them as a
     * labelled "Xh Ym" string. For example, 1h30m plus 0h45m gives (90 + 45) * 60 = 8100 seconds,
     * which is 2 hours and (8100 / 60) % 60 = 15 minutes, shown as "2h 15m".
     */
    private String calculateTotalActivitiesTime(long sessionId, int workerId) {
        List<SessionActivity> activityList = MainApplication.get()
                .getDatabaseManager()
                .getSessionActivityDao()
                .getSavedActivity(sessionId, workerId);
        int total = 0;
        for (SessionActivity activity : activityList) {
            // Entries whose hours or minutes are unset add nothing to the total.
            if (activity.getHours() != null && activity.getMinutes() != null) {
                int time = activity.getHours() * 60 + activity.getMinutes();
                total = total + time * 60;
            }
        }
        int hours = total / 3600;
        // Taking the result modulo 60 keeps only the minutes left over after whole hours.
        int minutes = (total / 60) % 60;
        Log.d(TAG, "Worker has " + hours + " and " + total);
        return String.format("%s %s",
                getResources().getString(R.string.label_total_selected_time),
                hours + "h " + minutes + "m");
    }

    /**
     * Confirms with a dialog first, and deletes nothing unless OK is pressed.
     */
    @Override
    public void onDeleteWorkerActivities(int workerId, int position) {
        Utils.getYesNoAlertDialog(
                getActivity(),
                getString(R.string.label_are_you_sure_you_want_to_delete),
                getString(R.string.label_alert))
                .setPositiveButton("OK",
                        (dialog, which) -> {
                            // The activities are deleted before the worker row, so both tables
                            // lose this worker's rows for this session.
                            MainApplication.get()
                                    .getDatabaseManager()
                                    .getSessionActivityDao()
                                    .delete(sessionId, workerId);
                            MainApplication.get()
                                    .getDatabaseManager()
                                    .getSessionWorkerDao()
                                    .delete(sessionId, workerId);
                            // position indexes the list the adapter shows, which a search narrows.
                            mWorkersAdapter.getSelectedWorkerList().remove(position);
                            // Redraws the whole list after the row is removed.
                            mWorkersAdapter.notifyDataSetChanged();
                        })
                .create().show();
    }

    /**
     * Opens SelectActivitiesFragment for just this worker by passing a one-item id list under
     * "workers". It replaces whatever is in the fragment placeholder, and no back-stack entry is
     * added.
     */
    @Override
    public void switchToEditActivities(int workerId) {
        Fragment fragment = new SelectActivitiesFragment();
        ArrayList<Integer> items = new ArrayList<>();
        items.add(workerId);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("workers", items);
        fragment.setArguments(bundle);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_placeholder, fragment, "");
        ft.commit();
    }
}
