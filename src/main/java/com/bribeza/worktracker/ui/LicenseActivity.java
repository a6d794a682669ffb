/*
 * Shows a screen listing the open source licenses of libraries the app uses. onCreate sets up the
 * toolbar, fills the licenses list through init, then inflates one license block per entry and
 * appends it to the llContent container, so init must run before that loop. Each text has its [b]
 * line-break markers turned into HTML breaks before display.
 */
package com.bribeza.worktracker.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.utilities.License;

import java.util.ArrayList;
import java.util.List;

public class LicenseActivity extends AppCompatActivity {
    @BindView(R.id.llContent)
    LinearLayout llContent;
    /**
     * Filled only by init; the order of this list is the order the blocks appear on screen.
     */
    private List<License> licenses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license);
        ButterKnife.bind(this);
        setupToolbar();
        init();

        for (int i = 0; i < licenses.size(); i++) {
            // Inflated without a parent; the block is attached to the container later by addView.
            View v = getLayoutInflater().inflate(R.layout.license_block, null);
            TextView txtName = v.findViewById(R.id.txtName);
            TextView txtCopyRight = v.findViewById(R.id.txtCopyright);
            TextView txtLicence = v.findViewById(R.id.txtLicenceText);
            // Lets links inside the rendered license text be tapped.
            txtLicence.setMovementMethod(LinkMovementMethod.getInstance());

            // [b] is this text's line-break marker; swapping it for <br /> before Html.fromHtml
            // makes it a real line break.
            txtName.setText(Html.fromHtml(licenses.get(i).getName().replace("[b]", "<br />")));
            txtCopyRight.setText(Html.fromHtml(licenses.get(i).getCopyright().replace("[b]", "<br />")));
            // Licence type 0 selects the Apache text and any other value selects the MIT text; all
            // five entries built in init use 0.
            txtLicence.setText(Html.fromHtml((licenses.get(i).getLicencetype() == 0 ? getString(R.string.license_apache) : getString(R.string.license_mit)).replace("[b]", "<br />")));

            llContent.addView(v);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_layout_history);
        // Turns off the collapsing layout's own title so the action bar title set below is the one
        // shown.
        collapsingToolbarLayout.setTitleEnabled(false);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Open source licenses");
    }

    private void init() {
        //GSON
        License license = new License();
        license.setName(getString(R.string.license_gson_title));
        license.setCopyright(getString(R.string.license_gson_copyright));
        license.setLicencetype(0);

        //Android Job
        License licenseAjob = new License();
        licenseAjob.setName(getString(R.string.license_androidjob_title));
        licenseAjob.setCopyright(getString(R.string.license_androidjob_copyright));
        licenseAjob.setLicencetype(0);

        //Retrofit
        License licenseRetro = new License();
        licenseRetro.setName(getString(R.string.license_retrofit_title));
        licenseRetro.setCopyright(getString(R.string.license_retrofit_copyright));
        licenseRetro.setLicencetype(0);

        //ButterKnife
        License licenseButter = new License();
        licenseButter.setName(getString(R.string.license_butter_knife_title));
        licenseButter.setCopyright(getString(R.string.license_butter_knife_copyright));
        licenseButter.setLicencetype(0);

        //rx java
        License licenseRxJava = new License();
        licenseRxJava.setName(getString(R.string.license_rxjava_title));
        licenseRxJava.setCopyright(getString(R.string.license_rxjava_copyright));
        licenseRxJava.setLicencetype(0);

        // The add order, not the construction order above, sets the display order: Retrofit,
        // Android Job, GSON, ButterKnife, RxJava.
        licenses.add(licenseRetro);
        licenses.add(licenseAjob);
        licenses.add(license);
        licenses.add(licenseButter);
        licenses.add(licenseRxJava);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar home button is handled here, and it behaves like the back button.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        super.onBackPressed();
        return true;
    }
}
