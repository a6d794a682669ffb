/*
 * Hosts the editing screen for one worker's activities, with a search box in the action bar and a
 * done button that hides while the list scrolls down. The worker id comes from the fragment
 * arguments under "selectedworker". Query text changes are forwarded to mActivitiesFilter, and the
 * done button requests the full list from that filter, then closes the host activity. Views are
 * bound in onCreateView, so the listeners in onViewCreated can use them.
 */
package com.bribeza.worktracker.ui.main.activities.edit;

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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.ui.main.activities.edit.interfaces.DeleteActivityListener;

public class EditSelectedWorkerActivitiesFragment extends Fragment implements
    View.OnClickListener,
    DeleteActivityListener,
    SearchView.OnQueryTextListener {

  private String TAG = "SelectActivitiesFragment";

  @BindView(R.id.recycler_activities_list)
  RecyclerView        mActivitiesRecycler;
  @BindView(R.id.fab_done_activities)
  FloatingActionButton mFABSaveEditingSelection;

  private EditSelectedWorkerActivitiesAdapter mActivitiesAdapter;
  private Long               mWorkerId;
  private Filter             mActivitiesFilter;
  private SearchView         mSearchView;

  @SuppressWarnings("ConstantConditions")
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {

    View root = inflater.inflate(R.layout.fragment_select_activities, container, false);

    ButterKnife.bind(this, root);

    // setHasOptionsMenu makes onCreateOptionsMenu get called; the cast assumes an
    // AppCompatActivity host with an action bar.
    setHasOptionsMenu(true);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.label_activity_view_assigned_activities));

    return root;
  }

  @Override
  public void onViewCreated(@NonNull View view,
                            @Nullable Bundle savedInstanceState) {
    Bundle args = getArguments();
    if (args != null) {
      // Defaults to 0 when the key is absent; with no arguments at all mWorkerId stays null.
      mWorkerId = args.getLong("selectedworker", 0);
    }
    initRecyclerActivities();
    mFABSaveEditingSelection.setOnClickListener(this);
    setupFabShowHide();
  }

  private void setupFabShowHide() {

    mActivitiesRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView,
                             int dx,
                             int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // dy > 0 means the list scrolls toward later items, which hides the button; scrolling back
        // shows it. The visibility checks avoid repeated hide or show calls on every scroll event.
        if (dy > 0 && mFABSaveEditingSelection.getVisibility() == View.VISIBLE) {
          mFABSaveEditingSelection.hide();
        } else if (dy < 0 && mFABSaveEditingSelection.getVisibility() != View.VISIBLE) {
          mFABSaveEditingSelection.show();
        }
      }
    });
  }

  private void initRecyclerActivities() {
  }

  @Override
  public void onCreateOptionsMenu(Menu menu,
                                  MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    // Expects the menu to already hold action_delete and action_search, since findItem returns
    // null for a missing id; the delete action is hidden on this screen.
    MenuItem deleteItem = menu.findItem(R.id.action_delete);
    deleteItem.setVisible(false);

    MenuItem itemSearch = menu.findItem(R.id.action_search);
    mSearchView = (SearchView) itemSearch.getActionView();
    mSearchView.setOnQueryTextListener(this);
  }

  @Override
  public void onClick(View v) {
    // Requests the full list before leaving, so the adapter is not left showing a filtered subset.
    if (mActivitiesFilter != null)
      mActivitiesFilter.filter("");
    getActivity().finish();
  }

  @Override
  public void onDeleteActivity(int activityId,
                               Long sessionId,
                               int position) {
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Returning false leaves submit to SearchView's default handling; filtering already happens on
    // each text change.
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean onQueryTextChange(String newText) {
    Log.e(TAG, "Searching for .. " + newText);

    // no activities listed yet, nothing to filter
    if (mActivitiesFilter == null)
      return true;
    // Empty or null text is sent as "" so the filter restores the full list.
    if (TextUtils.isEmpty(newText)) {
      mActivitiesFilter.filter("");
    } else {
      mActivitiesFilter.filter(newText);
    }
    // true marks the text change as handled.
    return true;
  }
}
