package com.bribeza.worktracker.ui.dialogs;

/**
 * Interface that needs to be implemented by the Activity in order to pass the event back to it
 */
public interface RequestPermissionListener {
    /**
     * Called when the user taps the positive button of RequestPermissionsDialog.
     */
    void onPermissionSettingsRequest();
}
