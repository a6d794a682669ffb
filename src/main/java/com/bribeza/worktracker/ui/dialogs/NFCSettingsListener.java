package com.bribeza.worktracker.ui.dialogs;

/**
 * Interface that needs to be implemented by the Activity in order to pass the event back to it
 */
public interface NFCSettingsListener {
    /**
     * Called when the user picks the positive button of NFCSettingsDialog.
     */
    void onNFCSettings();
}
