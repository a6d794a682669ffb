/*
 * Callback that receives the note text confirmed in AddNoteDialog.
 */
package com.bribeza.worktracker.ui.dialogs;

public interface AddNoteListener {
    void onNoteAdded(String note);
}
