package com.bribeza.worktracker.ui.history.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeza.worktracker.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Wires the history screen's recycler view and bottom-navigation fields to their views by id. The
 * lookup uses the activity's decor view unless another root view is passed in. unbind clears both
 * fields again and may run only once per binding.
 */
public class MainHistoryActivity_ViewBinding implements Unbinder {
  private MainHistoryActivity target;

  public MainHistoryActivity_ViewBinding(MainHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainHistoryActivity_ViewBinding(MainHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mRecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_history_session_list, "field 'mRecyclerViewHistory'", RecyclerView.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainHistoryActivity target = this.target;
    // A second unbind fails fast instead of nulling already-cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewHistory = null;
    target.mBottomNavigationView = null;
  }
}
