/*
 * Manages the SQLite database through ORMLite. The first time the database is created, each class
 * in sTables gets a table. On a version change every table is dropped and recreated, which loses
 * stored rows. SQL errors in either step are rethrown unchecked, and getDaoForObject returns
 * ORMLite DAOs keyed by Integer ids.
 */
package com.selvivan.android.apocalipsisexplanation.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selvivan.android.apocalipsisexplanation.model.Verse;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "apocalipsisexplanation.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which wipes and rebuilds every
     * table.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Both onCreate and onUpgrade loop over this array, so a new table only needs its class added
     * here.
     */
    private static final Class[] sTables = {Verse.class};

    public DatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource)
    {
        try
        {
            // Create tables. This onCreate() method will be invoked only once of the application life time i.e. the first time when the application starts.
            for(Class table: sTables)
                TableUtils.createTable(connectionSource, table);
        } catch (SQLException e)
        {
            // Wrapped because the overridden method cannot declare SQLException, so a failure here
            // crashes the app.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion)
    {
        try
        {
            // On a version change all tables are dropped and created again.
            for(Class table: sTables)
                TableUtils.dropTable(connectionSource, table, true);

            onCreate(db, connectionSource);
        } catch (SQLException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * The raw Class parameter means callers must cast the DAO to the entity type they expect.
     */
    public Dao<?,Integer> getDaoForObject(Class requestedClass) throws SQLException {
            return getDao(requestedClass);

    }
}
