/*
 * Screen where the user sets a time and note for each activity of the current session's project.
 * Once the view model delivers the project's activities, it builds the list adapter with the
 * stored session id and the worker ids from the "workers" argument. It then connects the search
 * field to the adapter's filter. The done button clears the filter and finishes the hosting
 * activity, and the button hides while scrolling toward the end and reappears when scrolling back.
 */
package com.bribeza.worktracker.ui.main.activities.select;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.userdata.Activity;
import com.bribeza.worktracker.ui.MainViewModel;

import java.util.ArrayList;
import java.util.List;

public class SelectActivitiesFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener {

    @BindView(R.id.recycler_activities_list)
    RecyclerView mRecyclerViewActivities;
    @BindView(R.id.fab_done_activities)
    FloatingActionButton mFabDoneActivities;
    private SearchView mSearchView;
    private SelectActivitiesAdapter mSelectActivitiesAdapter;
    private Filter mFilterActivities;
    private String TAG = "SelectActivitiesFragment";
    private MainViewModel mViewModel;
    /**
     * Empty unless arguments supply ids, in which case the adapter adds the project's worker to
     * this list.
     */
    private ArrayList<Integer> selectedWorkersId = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_select_activities, container, false);
        ButterKnife.bind(this, layout);
        setHasOptionsMenu(true);
        mViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.label_activity_select_activities));
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initActivitiesRecycler();
        setupFabShowHide();
        mFabDoneActivities.setOnClickListener(this);
        // Arguments are read after the observer is registered. LiveData delivers only once the
        // fragment is started, so the adapter is still built with these worker ids.
        Bundle args = getArguments();
        if (args != null && args.getIntegerArrayList("workers") != null) {
            selectedWorkersId = args.getIntegerArrayList("workers");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Assumes the action_search item is already in the menu, since nothing is inflated here.
        mSearchView = (SearchView) searchItem.getActionView();
        mSearchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        Log.d(TAG, "Searching for field .. " + s);
        // no activities loaded yet, nothing to filter
        if (mFilterActivities == null)
            return true;
        // Null or empty text becomes "" so the filter takes its show-all branch.
        if (TextUtils.isEmpty(s)) {
            mFilterActivities.filter("");
        } else {
            mFilterActivities.filter(s);
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        saveSelection();
    }

    private void initActivitiesRecycler() {
        // The session id falls back to 0 when none is stored.
        long sessionId = Storage.get(Constants.SESSION_ID, 0L);
        int projectId = MainApplication.get().getDatabaseManager().getWorkSessionDao().get(sessionId).getProjectId();
        // Each emission builds a new adapter and filter over the delivered list.
        mViewModel.getProjectActivities(projectId).observe(this, new Observer<List<Activity>>() {
            @Override
            public void onChanged(List<Activity> activities) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
                mRecyclerViewActivities.setLayoutManager(linearLayoutManager);
                mSelectActivitiesAdapter = new SelectActivitiesAdapter(activities, selectedWorkersId, getActivity(), Storage.get(Constants.SESSION_ID, 0L));
                mRecyclerViewActivities.setAdapter(mSelectActivitiesAdapter);
                mFilterActivities = mSelectActivitiesAdapter.getFilter();
            }
        });
    }

    private void setupFabShowHide() {
        mRecyclerViewActivities.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy means content moved toward the end of the list.
                if (dy > 0 && mFabDoneActivities.getVisibility() == View.VISIBLE) {
                    mFabDoneActivities.hide();
                } else if (dy < 0 && mFabDoneActivities.getVisibility() != View.VISIBLE) {
                    mFabDoneActivities.show();
                }
            }
        });
    }

    /**
     * Values were already stored by the dialogs, so this only resets the shown list to all
     * activities and closes the hosting activity.
     */
    private void saveSelection() {
        if (mFilterActivities != null)
            mFilterActivities.filter("");
        getActivity().finish();
    }
}
