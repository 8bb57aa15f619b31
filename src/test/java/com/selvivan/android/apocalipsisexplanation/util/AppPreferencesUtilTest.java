/*
 * Checks that the app UUID is not empty and that it survives a new AppPreferencesUtil built by
 * newInstance. The value is therefore kept in storage, not made again.
 */
package com.selvivan.android.apocalipsisexplanation.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesUtilTest {

    @Test
    public void appUuidIsMadeOnceAndKept() {
        String uuid = AppPreferencesUtil.getSingleton().getAppUUID();
        assertFalse(uuid.isEmpty());

        AppPreferencesUtil.newInstance(RuntimeEnvironment.getApplication());

        assertEquals(uuid, AppPreferencesUtil.getSingleton().getAppUUID());
    }
}
