package database;

import static database.RecentRemotesState.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecentRemotesDatabaseTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void reset() {
        RecentRemotesState.clear();
    }

    private static IrRemote remote(String name) {
        IrRemote r = new IrRemote();
        r.setName(name);
        return r;
    }

    /** The hand-kept Room Impl creates MD_Task, its DAO keeps rows in id order, and a reopen validates the schema. */
    @Test
    public void storesFindsAndDeletesRemotesAcrossReopen() {
        onWorker(() -> {
            TaskDao dao = RemoteDatabase.getInstance(app).getAppDatabase().getTaskDao();
            dao.insert(remote("LG (IR)"));
            dao.insert(remote("TCL (Roku)"));
            dao.delete(dao.findByName("LG (IR)"));
            dao.insert(remote("Akai (IR)"));
            return null;
        });
        RecentRemotesState.clear();
        List<IrRemote> all = onWorker(() -> RemoteDatabase.getInstance(app).getAppDatabase().getTaskDao().getAll());
        assertEquals(2, all.size());
        assertEquals("TCL (Roku)", all.get(0).getName());
        assertEquals("Akai (IR)", all.get(1).getName());
        assertNull(onWorker(() -> RemoteDatabase.getInstance(app).getAppDatabase().getTaskDao().findByName("LG (IR)")));
    }
}
