/*
 * Screen where the user sets quantities of a project's materials for the current work session.
 * onCreate binds the views and sets up the toolbar. It then takes the session id from Storage,
 * finds that session's project, and observes the project's materials through MainViewModel. Each
 * emission builds a fresh SelectViewMaterialAdapter and a Filter for it. The menu's search field
 * drives that filter, and the floating button clears the filter and closes the screen, because the
 * adapter's dialog already saves each quantity.
 */
package com.bribeza.worktracker.ui.main.materials;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Filter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.userdata.Material;
import com.bribeza.worktracker.ui.MainFlowActivity;
import com.bribeza.worktracker.ui.MainViewModel;

import java.util.List;

public class SelectViewMaterialsActivity extends AppCompatActivity implements  View.OnClickListener , SearchView.OnQueryTextListener {

    private MainViewModel mViewModel;

    @BindView(R.id.recycler_view_list_materials) RecyclerView mRecyclerViewMaterials;
    @BindView(R.id.btn_insert_materials)
    FloatingActionButton mFABSaveSelection;

    private SelectViewMaterialAdapter selectViewMaterialAdapter;
    private String TAG = "SelectViewMaterialsActivity";
    private SearchView mSearchView;
    /**
     * Filter of the current adapter. It is null until the first list arrives and is replaced each
     * time the observed list changes.
     */
    private Filter mFilterMaterials;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_edit_materials);
        ButterKnife.bind(this);

        // The navigation bar colour is set only on API 21 and later, where
        // Window.setNavigationBarColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }

        setupToolbar();

        mViewModel = ViewModelProviders.of(this).get(MainViewModel.class);

        initMaterialsRecycler();


        mFABSaveSelection.setOnClickListener(this);


        setupFabShowHide();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_selection);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_layout);
        collapsingToolbarLayout.setTitleEnabled(false);

        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);


        actionBar.setTitle(getResources().getString(R.string.label_activity_select_materials));
    }

    private void initMaterialsRecycler() {


        Long sessionId = Storage.get(Constants.SESSION_ID, 0L);

        // The project of the work session stored under SESSION_ID decides which materials are
        // observed.
        int projectId = MainApplication.get().getDatabaseManager().getWorkSessionDao().get(Storage.get(Constants.SESSION_ID, 0L)).getProjectId();

        // This activity is the lifecycle owner, so updates stop once it is destroyed. Every change
        // rebuilds the layout manager, adapter and filter, which drops any filter text in effect.
        mViewModel.getMaterials(projectId).observe(this, new Observer<List<Material>>() {
            @Override
            public void onChanged(List<Material> list) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                mRecyclerViewMaterials.setLayoutManager(layoutManager);
                selectViewMaterialAdapter = new SelectViewMaterialAdapter(list, SelectViewMaterialsActivity.this);
                mRecyclerViewMaterials.setAdapter(selectViewMaterialAdapter);

                mFilterMaterials = selectViewMaterialAdapter.getFilter();
            }
        });

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation goes to MainFlowActivity through an explicit intent.
                NavUtils.navigateUpTo(this, new Intent(this, MainFlowActivity.class));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        final MenuItem searchViewMenuItem = menu.findItem(R.id.action_search);

        this.mSearchView = (SearchView) searchViewMenuItem.getActionView();
        this.mSearchView.setOnQueryTextListener(this);

        // menu_main is shared with other screens, so the actions listed here are hidden, while
        // search stays available.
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
        Log.d(TAG, "Searching for .. " + searchText);
        // no materials loaded yet, nothing to filter
        if (mFilterMaterials == null)
            return true;
        // An empty query is passed to the filter as "", which matches every name, so the whole
        // list shows again.
        if (TextUtils.isEmpty(searchText)) {
            mFilterMaterials.filter("");
        } else {
            mFilterMaterials.filter(searchText);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView, since filtering already
        // follows each keystroke.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_insert_materials) {
            // The filter is reset before finishing. Quantities were already saved through the
            // adapter's dialog, so closing needs no further write.
            mFilterMaterials.filter("");
            finish();
        }
    }

    private void setupFabShowHide() {
        mRecyclerViewMaterials.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling down (dy > 0) hides the button and scrolling up (dy < 0) shows it. The
                // visibility checks mean hide or show is called only when the state actually
                // changes.
                if (dy > 0 && mFABSaveSelection.getVisibility() == View.VISIBLE) {
                    mFABSaveSelection.hide();
                } else if (dy < 0 && mFABSaveSelection.getVisibility() != View.VISIBLE) {
                    mFABSaveSelection.show();
                }
            }
        });
    }

}
