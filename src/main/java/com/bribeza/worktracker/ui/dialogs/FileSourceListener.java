/*
 * Reports the picked source type and the id of the button that opened the picker.
 */
package com.bribeza.worktracker.ui.dialogs;

public interface FileSourceListener {
    void onFileSourceSelected(int sourceType, int btnId);
}
