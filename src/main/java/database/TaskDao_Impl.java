/*
 * Implements TaskDao with Room's helpers: insert and delete bind an IrRemote to prepared
 * statements, deleteAll reuses one shared statement, and both reads go through one cursor-mapping
 * method. Every write runs in its own transaction, and every call first asserts it is not inside a
 * suspending transaction.
 */
package database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** TaskDao over MD_AppDatabase, written as Room's generated code would be. */
public final class TaskDao_Impl implements TaskDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<IrRemote> insertion;
    private final EntityDeletionOrUpdateAdapter<IrRemote> deletion;
    private final SharedSQLiteStatement deleteAll;

    public TaskDao_Impl(RoomDatabase db) {
        this.db = db;
        insertion = new EntityInsertionAdapter<IrRemote>(db) {
            @Override
            protected String createQuery() {
                // nullif turns an id of 0 into NULL so SQLite assigns a fresh id, e.g. a new
                // IrRemote with id 0 is stored under a newly generated id; OR ABORT makes a
                // duplicate id fail the insert with an exception.
                return "INSERT OR ABORT INTO `MD_Task` (`id`,`name`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, IrRemote value) {
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) stmt.bindNull(2);
                else stmt.bindString(2, value.getName());
            }
        };
        deletion = new EntityDeletionOrUpdateAdapter<IrRemote>(db) {
            @Override
            protected String createQuery() {
                // Only the id is bound, so an unsaved remote with id 0 deletes nothing.
                return "DELETE FROM `MD_Task` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, IrRemote value) {
                stmt.bindLong(1, value.getId());
            }
        };
        deleteAll = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM MD_Task";
            }
        };
    }

    @Override
    public void insert(IrRemote remote) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertion.insert(remote);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(IrRemote remote) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deletion.handle(remote);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so it returns to the pool even when the delete throws.
        SupportSQLiteStatement stmt = deleteAll.acquire();
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAll.release(stmt);
        }
    }

    @Override
    public List<IrRemote> getAll() {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM MD_Task ORDER BY id", 0));
    }

    @Override
    public IrRemote findByName(String name) {
        RoomSQLiteQuery q = RoomSQLiteQuery.acquire("SELECT * FROM MD_Task WHERE name = ? LIMIT 1", 1);
        // A null name binds NULL, and since name = NULL is never true in SQL, the lookup then
        // returns null.
        if (name == null) q.bindNull(1);
        else q.bindString(1, name);
        List<IrRemote> found = query(q);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<IrRemote> query(RoomSQLiteQuery q) {
        db.assertNotSuspendingTransaction();
        // No cancellation signal and no cursor copy are used; the cursor is read directly and
        // closed in finally.
        Cursor c = DBUtil.query(db, q, false, null);
        try {
            // Column indexes are found once by name, throwing if a column is missing, rather than
            // being looked up per row.
            int id = CursorUtil.getColumnIndexOrThrow(c, "id");
            int name = CursorUtil.getColumnIndexOrThrow(c, "name");
            List<IrRemote> list = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                IrRemote r = new IrRemote();
                r.setId(c.getInt(id));
                r.setName(c.isNull(name) ? null : c.getString(name));
                list.add(r);
            }
            return list;
        } finally {
            c.close();
            // release hands the query object back to Room's pool, so q must not be used after
            // this.
            q.release();
        }
    }

    /**
     * No type converters are needed, since both columns are a plain int and text.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
