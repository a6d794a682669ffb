package com.bribeza.worktracker.ui.dialogs;

/**
 * Months are 1-12. The side that was not picked is all zeros.
 */
public interface DateSelectedListener {
    void onDateSet(int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay);
}
