/*
 * Callback invoked with the stored activity chosen to be started.
 */
package com.bribeza.worktracker.ui.startstop.interfaces;

import com.bribeza.worktracker.database.userdata.Activity;

public interface ActivityStartListener {
    void onActivityStarted(Activity activity);
}
