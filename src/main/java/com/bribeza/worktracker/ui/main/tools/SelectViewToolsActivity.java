/*
 * Reads the current session id from Storage, looks up that session's project and observes the
 * project's tools through MainViewModel. It builds a new list adapter each time the tools are
 * emitted. The adapter's filter is kept so the toolbar search box can narrow the list by name as
 * the text changes. The adapter itself writes time and notes; the done button only finishes the
 * screen, and the up arrow returns to MainFlowActivity.
 */
package com.bribeza.worktracker.ui.main.tools;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.ui.MainFlowActivity;
import com.bribeza.worktracker.ui.MainViewModel;

/**
 * Shows the tools of the stored session's project with a search box. Each tool's time and note
 * are saved from the adapter's dialogs; the FAB only closes the screen.
 */
public class SelectViewToolsActivity extends AppCompatActivity implements View.OnClickListener, SearchView.OnQueryTextListener {

    private RecyclerView mRecyclerViewTools;
    private FloatingActionButton mFABDone;
    /**
     * Filter of the current adapter; it is null until the first tool list arrives, so typing
     * before then filters nothing.
     */
    private Filter mFilterTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_view_tools);
        mRecyclerViewTools = findViewById(R.id.recycler_view_list_tools);
        mFABDone = findViewById(R.id.btn_insert_tools);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }

        setupToolbar();

        // Storage returns 0 when no session id is stored.
        long sessionId = Storage.get(Constants.SESSION_ID, 0L);
        int projectId = MainApplication.get().getDatabaseManager().getWorkSessionDao().get(sessionId).getProjectId();
        MainViewModel viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        // Each emission replaces the adapter and refreshes the filter reference; text already
        // typed in the search box is not applied to the new list.
        viewModel.getTools(projectId).observe(this, list -> {
            mRecyclerViewTools.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            SelectViewToolsAdapter adapter = new SelectViewToolsAdapter(list, SelectViewToolsActivity.this, sessionId);
            mRecyclerViewTools.setAdapter(adapter);
            mFilterTools = adapter.getFilter();
        });

        mFABDone.setOnClickListener(this);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_selection);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_layout);
        collapsingToolbarLayout.setTitleEnabled(false);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.label_activity_select_tools));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            NavUtils.navigateUpTo(this, new Intent(this, MainFlowActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Unlike the actions hidden below, search stays visible and its text changes go to
        // onQueryTextChange.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(this);

        menu.findItem(R.id.action_delete).setVisible(false);
        menu.findItem(R.id.action_refresh_user_data).setVisible(false);
        menu.findItem(R.id.action_send_work_session).setVisible(false);
        menu.findItem(R.id.action_request_materials).setVisible(false);
        menu.findItem(R.id.action_scan_qr).setVisible(false);
        menu.findItem(R.id.action_account_info).setVisible(false);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String searchText) {
        if (mFilterTools != null)
            mFilterTools.filter(TextUtils.isEmpty(searchText) ? "" : searchText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling, since the list
        // is already filtered while typing.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Nothing is saved here because the adapter writes each change as it is made.
        if (v.getId() == R.id.btn_insert_tools) {
            finish();
        }
    }
}
