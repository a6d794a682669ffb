/*
 * Checks the database queries against the app's Room-backed database. The tests cover the
 * pending-session count, the history order, deleting one session worker, and the account lookups
 * before and after an account is stored. LiveData results are read by observing them while the
 * main looper runs.
 */
package com.bribeza.worktracker.database;

import androidx.lifecycle.LiveData;

import com.bribeza.worktracker.AppTestSupport;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.database.account.UserAccountEntity;
import com.bribeza.worktracker.database.account.UserAccountEntityDao;
import com.bribeza.worktracker.database.session.SessionWorker;
import com.bribeza.worktracker.database.session.SessionWorkerDao;
import com.bribeza.worktracker.database.session.WorkSession;
import com.bribeza.worktracker.database.session.WorkSessionDao;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DaoRulesTest extends AppTestSupport {

    private DBManager db() {
        return MainApplication.get().getDatabaseManager();
    }

    /**
     * The observer is never removed. A LiveData whose value stays null makes waitFor fail after
     * its 15-second limit.
     */
    private static <T> T valueOf(LiveData<T> liveData) {
        AtomicReference<T> value = new AtomicReference<>();
        liveData.observeForever(value::set);
        waitFor(() -> value.get() != null);
        return value.get();
    }

    /**
     * Each session belongs to project 1 with type 0, so only the id, start time and status differ
     * between rows.
     */
    private static WorkSession session(long sessionId, Long startedAt, int status) {
        WorkSession session = new WorkSession();
        session.setSessionId(sessionId);
        session.setProjectId(1);
        session.setSessionType(0);
        session.setStartedAt(startedAt);
        session.setStatus(status);
        return session;
    }

    @Test
    public void pendingSessionsCountOnlyClosedUnsentOnes() {
        WorkSessionDao dao = db().getWorkSessionDao();
        dao.insert(session(1, 100L, 0));
        dao.insert(session(2, 200L, 1));
        dao.insert(session(3, 300L, 1));
        dao.insert(session(4, 400L, 2));

        // With statuses 0, 1, 1 and 2, only the two status-1 rows count as closed and unsent.
        // get() returns two rows here as well.
        assertEquals(Integer.valueOf(2), valueOf(dao.getPendingSessions()));
        assertEquals(2, dao.get().size());
    }

    @Test
    public void historyListsStartedSessionsNewestFirst() {
        WorkSessionDao dao = db().getWorkSessionDao();
        dao.insert(session(1, 100L, 2));
        // A session with no start time must stay out of the history.
        dao.insert(session(2, null, 0));
        dao.insert(session(3, 300L, 1));

        // The remaining rows have start times 300 and 100, so id 3 comes before id 1.
        List<WorkSession> history = valueOf(dao.getAllHistory());

        assertEquals(2, history.size());
        assertEquals(Long.valueOf(3), history.get(0).getSessionId());
        assertEquals(Long.valueOf(1), history.get(1).getSessionId());
    }

    @Test
    public void deletingOneWorkerKeepsTheOthersOfTheSession() {
        SessionWorkerDao dao = db().getSessionWorkerDao();
        for (int workerId : new int[]{11, 12}) {
            SessionWorker worker = new SessionWorker();
            worker.setSessionId(5L);
            worker.setWorkerId(workerId);
            worker.setTotalTime("1h 0m");
            dao.insert(worker);
        }

        // The delete is keyed on both session and worker, so worker 12 of the same session must
        // survive.
        dao.delete(5L, 11);

        assertNull(dao.getWorker(5L, 11));
        assertEquals("1h 0m", dao.getWorker(5L, 12).getTotalTime());
        assertEquals(1, dao.getWorkersInSession(5L).size());
    }

    @Test
    public void accountLookupsReadTheStoredAccountOrDefaults() {
        UserAccountEntityDao dao = db().getUserAccountEntityDao();
        // On an empty account table, the token lookup gives null and the user type falls back to
        // 0.
        assertNull(dao.getAccessToken());
        assertEquals(0, dao.getUserType());

        UserAccountEntity account = new UserAccountEntity();
        account.setAccessLevel(2);
        account.setWorkTimer(0);
        account.setWorkerId(11);
        account.setUserName("worker");
        account.setToken("t-1");
        dao.insert(account);

        assertEquals("t-1", dao.getAccessToken());
        assertEquals(2, dao.getUserType());
        assertEquals("worker", dao.getUsername());
        assertEquals(0, dao.getWorkTimer());
        assertEquals(11, dao.getWorkerId());
        assertEquals("worker", valueOf(dao.isUserLoggedIn()).getUserName());
    }
}
