/*
 * Declares the data operations for tools used in a session: insert, update and delete, clearing
 * rows, look-ups and a count by session, and setting an end date or notes by id.
 */
package com.bribeza.worktracker.database.session;

import java.util.List;

public interface SessionToolDao {
    void insert(SessionTool sessionTool);

    void delete(SessionTool sessionTool);

    void update(SessionTool sessionTool);

    void delete();

    void delete(int id);

    void delete(long sessionId);

    SessionTool getSavedTool(long sessionId, int toolId);

    List<SessionTool> getSavedTool(long sessionId);

    int getSavedTools(long sessionId);

    void stop(int id, long endDate);

    void saveNotes(int id, String notes);

    SessionTool isToolStarted(long sessionId, int toolId);
}
