/*
 * Checks that values written through AppPreferences delegates outlive the instance that wrote them
 * and that clearAll wipes them. A small Settings holder puts one secret string through the secure
 * delegate and one counter through the plain delegate. The test then reads the plain preferences
 * file directly, builds fresh AppPreferences instances to read the values back, and checks that
 * writing still works after the wipe.
 */
package app.prefs

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    private class Settings(preferences: AppPreferences) {
        /**
         * Both delegates use the prefix Settings; the plain one stores launches under the key
         * Settings.launches, as the raw file read below shows.
         */
        var token: String? by preferences.securePreferencesWithPrefix("Settings").stringPref(null)
        var launches: Long by preferences.preferencesWithPrefix("Settings").longPref(0L)
    }

    @Test
    fun settingsAndSecretsSurviveARestartAndClearAllWipesThem() {
        val first = AppPreferences()
        Settings(first).apply { token = "secret-token"; launches = 3 }

        val file = RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE)
        assertEquals(3L, file.getLong("Settings.launches", 0))
        // Scans every stored value in the plain file so the raw token text may not appear anywhere
        // in it, whatever key it is kept under.
        assertFalse(file.all.values.any { it.toString().contains("secret-token") })

        val restarted = Settings(AppPreferences())
        assertEquals("secret-token", restarted.token)
        assertEquals(3L, restarted.launches)

        first.clearAll()
        val cleared = Settings(AppPreferences())
        assertEquals(null, cleared.token)
        assertEquals(0L, cleared.launches)
        // After clearAll, a new write must still persist, so another fresh instance reads back
        // "new".
        cleared.token = "new"
        assertEquals("new", Settings(AppPreferences()).token)
    }
}
