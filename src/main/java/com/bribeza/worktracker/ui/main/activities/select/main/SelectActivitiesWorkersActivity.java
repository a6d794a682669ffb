/*
 * Activity that lets the user pick either workers or activities, depending on the account's access
 * level. onCreate sets the layout, binds views, sets up the toolbar with an up button, colors the
 * navigation bar, and then puts one fragment into a single placeholder. The user type comes from
 * the local database's account DAO. The shared main menu is shown with several items hidden, and
 * up always goes to MainFlowActivity.
 */
package com.bribeza.worktracker.ui.main.activities.select.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.ui.MainFlowActivity;
import com.bribeza.worktracker.ui.main.activities.select.SelectActivitiesFragment;
import com.bribeza.worktracker.ui.main.activities.select.SelectWorkersFragment;

public class SelectActivitiesWorkersActivity extends AppCompatActivity {

    private String TAG = "SelectActivitiesWorkersActivity";
    private String WORKER_FRAGMENT_TAG = "SelectWorkersFragment";
    private String ACTIVITIES_FRAGMENT_TAG = "SelectActivitiesFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and the findViewById calls in
        // setupToolbar, because both look up views inside it.
        setContentView(R.layout.activity_select_workers_and_activities);

        ButterKnife.bind(this);

        setupToolbar();

        // setNavigationBarColor only exists from API 21 (Lollipop), so older devices keep the
        // default navigation bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }

        switchAsWorkerOrSupervisor();

    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_selection);
        CollapsingToolbarLayout layout = findViewById(R.id.collapsing_layout);

        // With the collapsing layout's own title turned off, only the toolbar draws a title.
        layout.setTitleEnabled(false);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // two calls cannot swap order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void switchAsWorkerOrSupervisor() {
        int userType = MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getUserType();
        final FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Only the supervisor and worker constants lead to a commit; for any other user type, the
        // begun transaction is never committed and the placeholder stays empty.
        switch (userType) {
            case Constants.SUPERVISOR_ACCESS_LEVEL:
                Log.e(TAG, "Supervisor type detected");

                // replace removes any fragment already in the placeholder and tags the new one, so
                // the fragment manager can find it later by that tag.
                transaction.replace(R.id.fragment_placeholder, new SelectWorkersFragment(), WORKER_FRAGMENT_TAG);
                transaction.commit();
                break;
            case Constants.WORKER_ACCESS_LEVEL:
                Log.e(TAG, "Worker type detected");

                autoAssignWorker();

                transaction.replace(R.id.fragment_placeholder, new SelectActivitiesFragment(), ACTIVITIES_FRAGMENT_TAG);
                transaction.commit();
                break;
        }
    }

    private void autoAssignWorker() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // hide
        menu.findItem(R.id.action_delete).setVisible(false);
        menu.findItem(R.id.action_send_work_session).setVisible(false);
        menu.findItem(R.id.action_request_materials).setVisible(false);
        menu.findItem(R.id.action_refresh_user_data).setVisible(false);
        menu.findItem(R.id.action_scan_qr).setVisible(false);
        menu.findItem(R.id.action_account_info).setVisible(false);

        // Returning true lets the menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // This targets MainFlowActivity explicitly instead of the parent declared in the
                // manifest, and returning true consumes the event.
                NavUtils.navigateUpTo(this, new Intent(this, MainFlowActivity.class));
                return true;
            default:
                break;
        }

        // All other items go to the base class handling.
        return super.onOptionsItemSelected(item);
    }

}
