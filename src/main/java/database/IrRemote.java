package database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A recently opened remote, stored by its shown name, e.g. "LG (IR)" (table MD_Task). */
@Entity(tableName = "MD_Task")
public class IrRemote {
    /**
     * An id of 0 means not yet stored; insert binds it as NULL so SQLite assigns a fresh id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
