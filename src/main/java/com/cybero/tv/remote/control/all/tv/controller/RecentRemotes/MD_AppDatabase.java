/*
 * Declares a Room database whose only data-access entry point is getTaskDao.
 */
package com.cybero.tv.remote.control.all.tv.controller.RecentRemotes;

import androidx.room.RoomDatabase;

import database.TaskDao;

public abstract class MD_AppDatabase extends RoomDatabase {

    //method to access task dao methods
    public abstract TaskDao getTaskDao();


}
