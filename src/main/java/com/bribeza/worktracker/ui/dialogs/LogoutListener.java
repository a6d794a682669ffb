package com.bribeza.worktracker.ui.dialogs;

/**
 * Interface that needs to be implemented by the Activity in order to pass the event back to it
 */
public interface LogoutListener {
    /**
     * Takes no arguments. The implementer decides what logging out does.
     */
    void onActionLogout();
}
