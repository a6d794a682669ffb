/*
 * Callback that receives the project chosen in the project picker.
 */
package com.bribeza.worktracker.ui.dialogs;

import com.bribeza.worktracker.database.userdata.Project;

public interface ProjectSelectedListener {
    void onProjectSelected(Project project);
}
