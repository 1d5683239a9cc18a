/*
 * Room DAO for the recent-remotes table; TaskDao_Impl supplies the SQL.
 */
package database;

import java.util.List;

/** Recent remotes in table MD_Task. */
public interface TaskDao {
    /** Oldest first (by id). */
    List<IrRemote> getAll();

    /** The first remote saved under this name, or null. */
    IrRemote findByName(String name);

    void insert(IrRemote remote);

    /**
     * Matches by id alone; the name is ignored.
     */
    void delete(IrRemote remote);

    void deleteAll();
}
