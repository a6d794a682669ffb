package com.bribeza.worktracker.ui.dialogs;

/**
 * Interface that needs to be implemented by the Activity in order to pass the event back to it
 */
public interface TimeSelectedListener {
    /**
     * minute is whatever the chosen picker entry parses to, not a free value from 0 to 59.
     */
    void onTimeSelected(int hourOfDay, int minute);
}
