/*
 * Lets the user pick workers for the current work session and passes their ids on to the
 * activity-selection screen. After the view is made, the workers of the session's project are
 * observed from the view model. Each emission marks workers already in the session, restores
 * earlier picks, and installs a fresh SelectWorkersAdapter and its filter. Taps in the adapter
 * call onWorkerSelection, which keeps the selected id list, and the action bar search text drives
 * the filter. The floating button hands the ids to SelectActivitiesFragment on the back stack, or
 * shows an alert when none is picked.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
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
import com.bribeza.worktracker.database.userdata.Worker;
import com.bribeza.worktracker.ui.MainViewModel;
import com.bribeza.worktracker.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectWorkersFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener,WorkerSelectedListener {

    private String TAG = "SelectWorkersFragment";

    @BindView(R.id.recycler_worker_list)
    RecyclerView mRecyclerViewWorkers;

    @BindView(R.id.fab_switch_to_next)
    FloatingActionButton mFabSwitchToNext;

    private MainViewModel mViewModel;

    private SelectWorkersAdapter mSelectWorkersAdapter;

    private SearchView mSearchView;
    private Filter mFilterWorkers;
    /**
     * Session whose membership is checked for each worker in onChanged. It is read in
     * onCreateView, so it is set before onViewCreated starts the observer; 0L is the default
     * passed to Storage.get.
     */
    private long sessionId = 0;
    /**
     * Ids of the picked workers, in tap order. It lives on the fragment, not on the adapter, so it
     * outlives each new adapter and is sent on as the "workers" argument.
     */
    ArrayList<Integer> selected = new ArrayList<Integer>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_select_workers, container, false);

        // Without this, onCreateOptionsMenu is not called and the search view never gets its
        // listener.
        setHasOptionsMenu(true);

        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.label_activity_select_workers));

        sessionId = Storage.get(Constants.SESSION_ID, 0L);

        return view;
    }

    private void setupFabShowHide() {

        mRecyclerViewWorkers.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy (moving toward later rows) hides the button, and a negative dy
                // shows it again. The visibility checks skip the call when the button is already
                // in that state.
                if (dy > 0 && mFabSwitchToNext.getVisibility() == View.VISIBLE) {
                    mFabSwitchToNext.hide();
                } else if (dy < 0 && mFabSwitchToNext.getVisibility() != View.VISIBLE) {
                    mFabSwitchToNext.show();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        mViewModel = ViewModelProviders.of(this).get(MainViewModel.class);

        // Must come after the view model lookup, because initWorkerRecycler observes data from it.
        initWorkerRecycler();

        setupFabShowHide();

        mFabSwitchToNext.setOnClickListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        MenuItem searchItem = menu.findItem(R.id.action_search);
        mSearchView = (SearchView) searchItem.getActionView();

        // From here on, each edit in the search box reaches onQueryTextChange.
        mSearchView.setOnQueryTextListener(this);
    }



    @Override
    public boolean onQueryTextChange(String newText) {

        // Called when the action bar search text has changed.  Update
        // the search filter.
        Log.d(TAG, "Searching for .. " + newText);

        // no workers loaded yet, nothing to filter
        if (mFilterWorkers == null)
            return true;
        // An empty query filters with "", which every name contains, so the full list comes back.
        // For "an", both sides are lowercased, so "Anna" and "Dan" are kept.
        if (TextUtils.isEmpty(newText)) {
            mFilterWorkers.filter("");
        } else {
            mFilterWorkers.filter(newText);
        }
        return true;
    }

    /**
     * Loads the workers of the session's project and marks those already in the session.
     */
    private void initWorkerRecycler() {

        // Looks up the work session by the stored id and takes its project, so only that project's
        // workers are listed.
        int projectId = MainApplication.get().getDatabaseManager().getWorkSessionDao().get(Storage.get(Constants.SESSION_ID, 0L)).getProjectId();

        // Tied to the view's lifecycle, so the observer stops when the view is destroyed and is
        // registered again on the next onViewCreated.
        mViewModel.getWorkers(projectId).observe(getViewLifecycleOwner(), new Observer<List<Worker>>() {
            @Override
            public void onChanged(List<Worker> workers) {

                if (workers != null) {
                    for (Worker w : workers) {
                        // A non-null result means the worker already belongs to this session. The
                        // adapter strikes such names through and ignores taps on them.
                        if (MainApplication.get().getDatabaseManager().getSessionActivityDao().isWorkerInSession(sessionId, w.getId()) != null) {
                            w.setExists(true);
                        }
                        // Workers picked before (e.g. before going to the next screen and back)
                        // show as selected.
                        w.setSelected(selected.contains(w.getId()));
                    }
                    // use a linear layout manager
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

                    mRecyclerViewWorkers.setLayoutManager(mLayoutManager);

                    // Each emission builds a new adapter and filter. The filter's saved list therefore
                    // starts over; the selection is carried by the workers' flags.
                    mSelectWorkersAdapter = new SelectWorkersAdapter(getActivity(), workers,SelectWorkersFragment.this);
                    mRecyclerViewWorkers.setAdapter(mSelectWorkersAdapter);

                    // Kept for onQueryTextChange. Until the first emission this is null, and
                    // typing does nothing.
                    mFilterWorkers = mSelectWorkersAdapter.getFilter();
                }
            }
        });
    }

    public void replaceFragment(Fragment someFragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, someFragment);
        // Back returns to this fragment instance, whose selected list still holds the earlier
        // picks.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // With nothing picked, an alert is shown instead of moving on.
        if (selected.size() >0){

            SelectActivitiesFragment fragment = new SelectActivitiesFragment();
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList("workers", selected);
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        } else{
            Utils.showOkAlertDialog(getActivity(),getString(R.string.label_workers), getString(R.string.label_select_a_worker));
        }
    }

    @Override
    public void onWorkerSelection(Integer workerId, Boolean status) {

        if (status) {
            selected.add(workerId);
        } else {
            // workerId is an Integer, so this is remove(Object) and drops that id value rather
            // than an index. For example, with [7, 3], removing 3 leaves [7].
            selected.remove(workerId);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // follows each change of text.
        return false;
    }
}
