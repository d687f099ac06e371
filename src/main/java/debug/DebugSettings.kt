/*
 * Stores the debug flag in prefixed preferences and mirrors it in LiveData, seeded from the stored
 * value when the service is created.
 */
package debug

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs.AppPreferences
import viewmodel.BaseService

/**
 * Debug options kept across restarts: the debug flag, set from the debug menu or by starting the
 * app with the boolean extra [EXTRA_DEBUG_FLAG] (adb shell am start ... --ez debugFlag true).
 */
class DebugSettings(preferencesService: AppPreferences) : BaseService() {
    private val preferences = preferencesService.preferencesWithPrefix("DebugSettings")
    private var debugFlagPreference: Boolean by preferences.booleanPref(false)
    private val debugFlagLiveData = MutableLiveData(debugFlagPreference)

    fun debugFlag(): LiveData<Boolean> = debugFlagLiveData

    /**
     * Writes the preference and the LiveData together; setting value needs the main thread.
     */
    fun setDebugFlag(flag: Boolean) {
        debugFlagPreference = flag
        debugFlagLiveData.value = flag
    }

    fun applyFromIntent(intent: Intent) {
        // Only an intent carrying the extra changes the flag, so a normal launch keeps the stored
        // value.
        if (intent.hasExtra(EXTRA_DEBUG_FLAG)) {
            setDebugFlag(intent.getBooleanExtra(EXTRA_DEBUG_FLAG, false))
        }
    }

    companion object {
        const val EXTRA_DEBUG_FLAG = "debugFlag"
    }
}
