/*
 * Base class for ORMLite-mapped entities keyed by a generated int id, where each subclass names
 * itself as T. save and delete get the DAO for the runtime class from the helper and apply it to
 * this object. SQL errors are printed and swallowed, and a null DAO skips the operation, so
 * callers get no failure signal.
 */
package com.selvivan.android.apocalipsisexplanation.model;

import com.selvivan.android.apocalipsisexplanation.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

public class BaseDBModel<T> {
    @DatabaseField(generatedId = true, index = true)
    public int id;

    protected Dao<T, Integer> getDao(DatabaseHelper helper) {
        Dao<T, Integer> dao = null;
        try {
            dao = (Dao<T, Integer>) helper.getDaoForObject(getClass());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dao;
    }

    public void save(DatabaseHelper helper) {
        Dao<T, Integer> dao = getDao(helper);
        if (dao != null) {
            try {
                // createOrUpdate inserts a new row or updates the existing one, depending on
                // whether this id is already stored.
                dao.createOrUpdate((T) this);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public void delete(DatabaseHelper helper) {
        Dao<T, Integer> dao = getDao(helper);
        if (dao != null) {
            try {
                dao.delete((T) this);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

}
