/*
 * Checks the database side of Verse through DatabaseHelper. A save on a new object inserts a row
 * and gives it an id. A second save on the same object updates that row rather than adding
 * another, and delete removes it. Calling onUpgrade from version 1 to 2 leaves the verse table
 * empty.
 */
package com.selvivan.android.apocalipsisexplanation.model;

import com.j256.ormlite.dao.Dao;
import com.selvivan.android.apocalipsisexplanation.db.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VerseStorageTest {

    @Test
    public void saveInsertsThenUpdatesAndDeleteRemoves() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        Dao<Verse, Integer> dao = helper.getDao(Verse.class);
        Verse verse = new Verse();
        // mTitle has package access, so this test in the same package sets it directly.
        verse.mTitle = "Apocalipsis 1:1";

        verse.save(helper);
        // A positive id shows that the insert stored a generated key in the object.
        assertTrue(verse.id > 0);
        verse.mTitle = "Apocalipsis 1:3";
        verse.save(helper);
        // One row after two saves shows that the second save updated the row rather than inserting
        // a new one.
        assertEquals(1, dao.countOf());
        assertEquals("Apocalipsis 1:3", dao.queryForId(verse.id).getmTitle());

        verse.delete(helper);
        assertEquals(0, dao.countOf());
    }

    @Test
    public void upgradeDropsAndRecreatesTheTable() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        new Verse().save(helper);

        helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 1, 2);

        assertEquals(0, helper.getDao(Verse.class).countOf());
    }
}
