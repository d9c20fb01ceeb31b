/*
 * Runs under a plain android Application instead of the app's own, so each test first puts the
 * application context into Lottery.mContext. It then writes and reads every value type through
 * PrefUtil. SpCache and PrefUtils read back what PrefUtil wrote under the same key. Keys never
 * written return the caller's default, remove makes a key read as absent, and changing a string
 * set after reading it leaves the stored set as it was.
 */
package com.netease.lottery.util

import androidx.test.core.app.ApplicationProvider
import com.netease.lottery.app.Lottery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings store: values come back as stored, defaults when absent, and every name reads one store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrefUtilTest {
    @Before
    fun context() {
        // Set before each test, because the tests' runner never creates the app's own application.
        Lottery.mContext = ApplicationProvider.getApplicationContext()
    }

    @Test
    fun valuesRoundTripInOneStore() {
        PrefUtil.putBoolean("privacy_dialog_show", true)
        PrefUtil.putString("upgrade_title", "t")
        PrefUtil.putInt("downloaded_version", 3)
        PrefUtil.putLong("new_user_gifts", 42L)
        PrefUtil.putStringSet("SP_FOLLOW_LIST", setOf("1", "2"))

        assertTrue(PrefUtil.getBoolean("privacy_dialog_show", false))
        assertEquals("t", PrefUtil.getString("upgrade_title", null))
        assertEquals(3, PrefUtil.getInt("downloaded_version", 0))
        assertEquals(42L, PrefUtil.getLong("new_user_gifts", 0))
        assertEquals(setOf("1", "2"), PrefUtil.getStringSet("SP_FOLLOW_LIST", HashSet()))
        // The other class names are the same store.
        assertEquals(3, SpCache.getInt("downloaded_version", 0))
        assertTrue(PrefUtils.getBoolean("privacy_dialog_show", false))
    }

    @Test
    fun absentKeysGiveTheDefaultAndRemoveForgets() {
        assertFalse(PrefUtil.getBoolean("my_dot", false))
        // A default of true coming back shows the key is absent; it does not show that false is
        // stored.
        assertTrue(PrefUtil.getBoolean("show_guide_dialog", true))
        assertNull(PrefUtil.getString("local_data_none", null))
        assertEquals(-1, PrefUtil.getInt("upgrade_version", -1))
        assertEquals(setOf("d"), PrefUtil.getStringSet("none", setOf("d")))

        PrefUtil.putString("sp_login_userid", "u")
        PrefUtil.remove("sp_login_userid")
        // After remove, the getter returns the caller's default "" and not the "u" written just
        // before.
        assertEquals("", PrefUtil.getString("sp_login_userid", ""))
    }

    @Test
    fun aReadSetIsACopy() {
        PrefUtil.putStringSet("once", setOf("a"))
        val read = PrefUtil.getStringSet("once", HashSet())
        // The set read back is changed here; the next read still shows only "a", so the change
        // never reaches the store.
        read.add("b")
        assertEquals(setOf("a"), PrefUtil.getStringSet("once", HashSet()))
    }
}
