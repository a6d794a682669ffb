/*
 * Logs a user in and loads their project data before opening the main screen. A button tap or the
 * password field's go or enter action calls login, which checks the inputs and network, shows a
 * spinner and sends the login request. On HTTP 200 the account and token are stored, then a second
 * request fetches the user's projects, which saveUserData writes to the local database before
 * MainFlowActivity starts. The observer set up in onCreate also opens the main screen at once when
 * a stored account with a token exists and no login has been started.
 */
package com.bribeza.worktracker.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.backend.models.Activity;
import com.bribeza.worktracker.backend.models.ActivityCategory;
import com.bribeza.worktracker.backend.models.Material;
import com.bribeza.worktracker.backend.models.MaterialsCategory;
import com.bribeza.worktracker.backend.models.Project;
import com.bribeza.worktracker.backend.models.Tool;
import com.bribeza.worktracker.backend.models.ToolsCategory;
import com.bribeza.worktracker.backend.models.Worker;
import com.bribeza.worktracker.database.account.UserAccountEntity;
import com.bribeza.worktracker.database.userdata.MaterialCategory;
import com.bribeza.worktracker.database.userdata.ToolCategory;
import com.bribeza.worktracker.utilities.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Response;

/**
 * Registers itself as the login button's click listener in onCreate; onClick reacts only to that
 * button's id.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = "LoginActivity";
    // UI references
    @BindView(R.id.input_user_name)
    EditText mEditTextUserNameInput;
    @BindView(R.id.input_password)
    EditText mEditTextPasswordInput;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    // Other fields
    private ProgressDialog mLoadingProgressDialog;
    /**
     * Obtained through ViewModelProviders so it survives configuration changes; used here only for
     * the logged-in account LiveData.
     */
    private MainViewModel mViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        mViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        // Observing starts before any login, so an account already stored in the database switches
        // straight to the main screen.
        initializeObservables();

        //change system navigation bar to the primary color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(
                    getResources().getColor(R.color.colorPrimary));
        }

        //button login
        mBtnLogin.setOnClickListener(this);

        //password
        mEditTextPasswordInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            boolean handled = false;
            // IME_ACTION_GO comes from the soft keyboard with a null keyEvent; a hardware Enter
            // counts only on key down, so one press does not log in twice.
            if (actionId == EditorInfo.IME_ACTION_GO
                    || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                login();
                handled = true;
            }
            // Returning false for any other action leaves it to the default handling.
            return handled;
        });

    }

    /**
     * login() - will validate the inputs first and then proceed with logging in to the app.
     */
    private void login() {
        //check the user inputs
        if (isValid() && Utils.isNetworkConnectionOn()) {
            mLoadingProgressDialog = Utils.showProgressSpinner(this, getString(R.string.label_logging_in));
            //perform login request
            performLoginRequest();
        }
    }

    /**
     * initializeObservables - initialize the observables
     */
    private void initializeObservables() {
        mViewModel.isUserLoggedIn().observe(this, new Observer<UserAccountEntity>() {
            @Override
            public void onChanged(UserAccountEntity userAccount) {
                //a login in progress opens the main screen itself once the user data is stored
                if (mLoadingProgressDialog == null && userAccount != null && userAccount.getToken() != null && userAccount.getToken().length() > 0) {
                    switchToMain();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_login) {
            login();
        }
    }

    /**
     * isValid() - checks that the user name and the password are filled in
     *
     * @return boolean
     */
    private boolean isValid() {
        boolean valid = true;
        // The user name is trimmed, so one made only of spaces counts as empty; the password is
        // not trimmed, so spaces alone pass.
        String email = mEditTextUserNameInput.getText().toString().trim();
        String password = mEditTextPasswordInput.getText().toString();

        // Each check returns at the first empty field, so at most one error dialog is shown per
        // attempt.
        if (email.equalsIgnoreCase("")) {
            // The dialog gets an OK button that only closes it, leaving the user to fill the field
            // and try again.
            Utils.getOkAlertDialog(this, getString(R.string.label_login_error_no_user), getString(R.string.label_login_error_title))
                    .setPositiveButton(getString(R.string.label_btn_ok), (dialog, whichButton) -> dialog.dismiss())
                    .show();
            return false;
        }
        //password validations
        if (password.equalsIgnoreCase("")) {
            Utils.getOkAlertDialog(this, getString(R.string.label_login_error_no_pass), getString(R.string.label_login_error_title))
                    .setPositiveButton(getString(R.string.label_btn_ok), (dialog, whichButton) -> dialog.dismiss())
                    .show();
            return false;
        }
        return valid;
    }

    /**
     * performLoginRequest() - executes the login http request when all the data is set
     */
    private void performLoginRequest() {
        //request the backend
        String userName = mEditTextUserNameInput.getText().toString().trim();
        // Read the same way as in isValid, so the values sent match what was validated.
        String password = mEditTextPasswordInput.getText().toString();
        // Fetch data from the backend
        MainApplication.get().getWebManager().login(userName, password, "1").subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<UserAccountEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<UserAccountEntity> response) {
                        int responseCode = response.code();
                        // The spinner stays open only on 200, where the user data fetch reuses it;
                        // every other code dismisses it here.
                        if (responseCode != HttpURLConnection.HTTP_OK) {
                            mLoadingProgressDialog.dismiss();
                        }
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                Log.i(TAG, "Received 200 status code from backend login request");
                                //receiving the right data
                                setUserAccount(response, userName);
                                // Must follow setUserAccount, because the data request reads the
                                // access token back from the database that call just wrote.
                                performGetUserDataFromBackendRequest();
                                break;
                            // 406 is shown as a wrong user name or password; codes other than 200,
                            // 406 and 500 end with only the spinner dismissed and no message.
                            case 406:
                                Utils.getOkAlertDialog(LoginActivity.this, getString(R.string.label_login_error_invalid_user_or_pass), getString(R.string.label_login_error_title))
                                        .setPositiveButton(getString(R.string.label_btn_ok), (dialog, whichButton) -> dialog.dismiss())
                                        .show();
                                break;
                            // A 500 response is shown as an access token problem.
                            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                                Utils.getOkAlertDialog(LoginActivity.this, getString(R.string.message_access_token_issue), getString(R.string.label_login_error_title))
                                        .setPositiveButton(getString(R.string.label_btn_ok), (dialog, whichButton) -> dialog.dismiss())
                                        .show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport failure, such as no connection or a body that cannot be
                        // converted, is shown as missing internet.
                        e.printStackTrace();
                        mLoadingProgressDialog.dismiss();
                        Utils.showOkAlertDialog(LoginActivity.this, getString(R.string.label_login_error_title), getString(R.string.label_error_no_internet));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * setUserAccount() - sets the user account after success login
     *
     * @param response server response
     * @param userName   user name of the user
     */
    private void setUserAccount(Response<UserAccountEntity> response, String userName) {
        // The token comes from the X-Access-Token response header, the same header name every
        // later WebManager request sends it in; the body supplies the rest of the account.
        String responseHeader = response.headers().get("X-Access-Token");
        UserAccountEntity userAccount = response.body();
        userAccount.setToken(responseHeader);
        // Stores the trimmed user name typed on screen, the same value that was sent to the
        // server.
        userAccount.setUserName(userName);
        //save account info (token, user name) to the database
        MainApplication.get().getDatabaseManager().getUserAccountEntityDao().insert(userAccount);
    }

    /**
     * switchToMain() - switch to main screen of the app
     */
    private void switchToMain() {
        // Starts MainFlowActivity and finishes this one, so back does not return to the login
        // screen.
        Intent intent = new Intent(this, MainFlowActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * performGetUserDataFromBackendRequest() - executes the fetching of user data from backend and storing all of it in the database
     */
    private void performGetUserDataFromBackendRequest() {
        // Reuses the spinner left open by the 200 branch, changing only its message.
        mLoadingProgressDialog.setMessage(getString(R.string.label_fetching_user_data));
        // Reads back the token setUserAccount just inserted; when none is found, no request is
        // sent.
        String accessToken = MainApplication.get().getDatabaseManager().getUserAccountEntityDao().getAccessToken();
        if (accessToken != null) {
            MainApplication.get().getWebManager().getUserData(accessToken).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<Response<List<Project>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<List<Project>> response) {
                            // A non-success response gives a null body, so nothing is saved, yet
                            // onComplete still runs and opens the main screen.
                            List<Project> userData = response.body();
                            if (userData != null) {
                                // Called on the main thread, where onNext finishes before
                                // onComplete, so every row is written before the main screen
                                // opens.
                                saveUserData(userData);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The account and token stay stored after this failure, so a later
                            // launch is sent to the main screen by the account observer.
                            mLoadingProgressDialog.dismiss();
                            Utils.showOkAlertDialog(LoginActivity.this, getString(R.string.label_login_error_title), getString(R.string.label_error_no_network));
                        }

                        @Override
                        public void onComplete() {
                            // The Observable emits a single response, so by now onNext has already
                            // handled the data.
                            mLoadingProgressDialog.dismiss();
                            switchToMain();
                        }
                    });
        }
    }

    /**
     * saveUserData() - saves user data in application database
     *
     * @param userData user data from the server
     */
    private void saveUserData(List<Project> userData) {
        com.bribeza.worktracker.database.userdata.Project mProject;
        com.bribeza.worktracker.database.userdata.ActivityCategory mActivityCategory;
        com.bribeza.worktracker.database.userdata.Activity mActivity;
        MaterialCategory mMaterialCategory;
        com.bribeza.worktracker.database.userdata.Material mMaterial;
        ToolCategory mToolCategory;
        com.bribeza.worktracker.database.userdata.Tool mTool;
        com.bribeza.worktracker.database.userdata.Worker mWorker;
        // Each backend Project is copied into database entities field by field: the project row
        // first, then each category's row followed by its items, then the workers. Every child row
        // carries the project id and items also carry their category id; for example, project 7
        // with activity category 3 holding two activities yields one project row, one category row
        // with projectId 7, and two activity rows with categoryId 3 and projectId 7.
        for (Project project : userData) {
            //insert project
            mProject = new com.bribeza.worktracker.database.userdata.Project();
            mProject.setId(project.getId());
            mProject.setProjectName(project.getName());
            mProject.setHasSupervisor(project.getHasSupervisor());
            // Every project, activity, material, tool and worker written here is marked active
            // with 1; the category rows get no such flag.
            mProject.setActive(1);
            MainApplication.get().getDatabaseManager().getProjectDao().insert(mProject);

            //insert activity categories
            if (project.getActivityCategories().size() > 0) {
                for (ActivityCategory activityCat : project.getActivityCategories()) {
                    mActivityCategory = new com.bribeza.worktracker.database.userdata.ActivityCategory();
                    mActivityCategory.setId(activityCat.getId());
                    mActivityCategory.setCategoryName(activityCat.getName());
                    mActivityCategory.setProjectId(project.getId());
                    MainApplication.get().getDatabaseManager().getActivityCategoryDao().insert(mActivityCategory);

                    //insert activities of this category
                    if (activityCat.getActivities().size() > 0) {
                        for (Activity activity : activityCat.getActivities()) {
                            mActivity = new com.bribeza.worktracker.database.userdata.Activity();
                            mActivity.setCategoryId(activityCat.getId());
                            mActivity.setId(activity.getId());
                            mActivity.setActivityName(activity.getName());
                            mActivity.setProjectId(project.getId());
                            mActivity.setCost(activity.getCost());
                            mActivity.setPrice(activity.getPrice());
                            mActivity.setActive(1);
                            MainApplication.get().getDatabaseManager().getActivityDao().insert(mActivity);
                        }
                    }
                }
            }

            //insert materials categories
            if (project.getMaterialsCategories().size() > 0) {
                for (MaterialsCategory matCat : project.getMaterialsCategories()) {
                    mMaterialCategory = new MaterialCategory();
                    mMaterialCategory.setId(matCat.getId());
                    mMaterialCategory.setCategoryName(matCat.getName());
                    mMaterialCategory.setProjectId(project.getId());
                    MainApplication.get().getDatabaseManager().getMaterialCategoryDao().insert(mMaterialCategory);

                    //insert materials
                    if (matCat.getMaterials().size() > 0) {
                        for (Material material : matCat.getMaterials()) {
                            mMaterial = new com.bribeza.worktracker.database.userdata.Material();
                            mMaterial.setCategoryId(matCat.getId());
                            mMaterial.setId(material.getId());
                            mMaterial.setMaterialName(material.getName());
                            mMaterial.setProjectId(project.getId());
                            mMaterial.setCost(material.getCost());
                            mMaterial.setPrice(material.getPrice());
                            mMaterial.setActive(1);
                            MainApplication.get().getDatabaseManager().getMaterialDao().insert(mMaterial);
                        }
                    }
                }
            }

            //insert tools categories
            if (project.getToolsCategories().size() > 0) {
                for (ToolsCategory toolCat : project.getToolsCategories()) {
                    mToolCategory = new ToolCategory();
                    mToolCategory.setId(toolCat.getId());
                    mToolCategory.setCategoryName(toolCat.getName());
                    mToolCategory.setProjectId(project.getId());
                    MainApplication.get().getDatabaseManager().getToolCategoryDao().insert(mToolCategory);

                    //insert tools
                    if (toolCat.getTools().size() > 0) {
                        for (Tool tool : toolCat.getTools()) {
                            mTool = new com.bribeza.worktracker.database.userdata.Tool();
                            mTool.setCategoryId(toolCat.getId());
                            mTool.setId(tool.getId());
                            mTool.setToolName(tool.getName());
                            mTool.setProjectId(project.getId());
                            mTool.setCost(tool.getCost());
                            mTool.setPrice(tool.getPrice());
                            // Tools and workers also keep their tag id, unlike activities and
                            // materials.
                            mTool.setTagId(tool.getTagId());
                            mTool.setActive(1);
                            MainApplication.get().getDatabaseManager().getToolDao().insert(mTool);
                        }
                    }
                }
            }

            //insert workers
            if (project.getWorkers().size() > 0) {
                for (Worker worker : project.getWorkers()) {
                    mWorker = new com.bribeza.worktracker.database.userdata.Worker();
                    mWorker.setId(worker.getId());
                    mWorker.setWorkerName(worker.getName());
                    mWorker.setProjectId(project.getId());
                    mWorker.setTagId(worker.getTagId());
                    mWorker.setActive(1);
                    MainApplication.get().getDatabaseManager().getWorkerDao().insert(mWorker);
                }
            }
            mLoadingProgressDialog.dismiss();
        }

    }

}
