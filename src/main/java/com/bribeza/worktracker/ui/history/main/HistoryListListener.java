package com.bribeza.worktracker.ui.history.main;

/**
 * Callbacks carrying a history entry id and its adapter position.
 */
public interface HistoryListListener {

    void onHistoryItemClickListener(Long historyId, int position);

    void onHistoryItemDeleteListener(Long historyId, int position);
}
