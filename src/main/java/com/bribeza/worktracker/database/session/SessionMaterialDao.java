/*
 * Declares operations on stored session materials: single insert, update and delete, clearing all
 * rows or one session's rows, lookups by session and material, and a count.
 */
package com.bribeza.worktracker.database.session;

import java.util.List;

/**
 * Data access object for session materials.
 */
public interface SessionMaterialDao {

    void insert(SessionMaterial material);

    void delete(SessionMaterial material);

    void update(SessionMaterial material);

    void delete();

    void delete(final long sessionId);

    SessionMaterial getSavedMaterial(long sessionId, int materialId);

    List<SessionMaterial> getSavedMaterial(long sessionId);

    int getSavedMaterials(long sessionId);
}
