/*
 * Sets up a screen with a collapsing toolbar that shows no title of its own and has an up arrow,
 * and places EditSelectedWorkersFragment in the fragment placeholder. The shared main menu is
 * inflated, but every action it names here is hidden. The up arrow leads back to MainFlowActivity.
 */
package com.bribeza.worktracker.ui.main.activities.edit.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.ui.MainFlowActivity;
import com.bribeza.worktracker.ui.main.activities.edit.EditSelectedWorkersFragment;

/**
 * Hosts the list of the open session's workers, from which one worker's activities are edited.
 */
public class EditAssignedWorkersActivities extends AppCompatActivity {

    /**
     * Tag under which the workers fragment is added, so that it can be found again through the
     * fragment manager.
     */
    private String WORKERS_FRAGMENT_TAG = "EditSelectedWorkersFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_workers_and_activities);

        setupToolbar();

        // Navigation bar colouring exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }

        // replace runs on every onCreate, including after recreation, so a new fragment takes the
        // place of any restored one in the placeholder.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_placeholder, new EditSelectedWorkersFragment(), WORKERS_FRAGMENT_TAG)
                .commit();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_selection);
        CollapsingToolbarLayout layout = findViewById(R.id.collapsing_layout);

        // Disabling the collapsing layout's title leaves the toolbar's own title as the one shown.
        layout.setTitleEnabled(false);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed, so this call has to follow
        // setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        menu.findItem(R.id.action_delete).setVisible(false);
        menu.findItem(R.id.action_send_work_session).setVisible(false);
        menu.findItem(R.id.action_request_materials).setVisible(false);
        menu.findItem(R.id.action_refresh_user_data).setVisible(false);
        menu.findItem(R.id.action_scan_qr).setVisible(false);
        menu.findItem(R.id.action_account_info).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up always leads to MainFlowActivity, whichever screen launched this one.
            NavUtils.navigateUpTo(this, new Intent(this, MainFlowActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
