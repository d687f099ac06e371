package debug

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs.AppPreferences

/**
 * The debug menu's debug flag, kept in the preferences across starts.
 */
class DebugSettings(preferencesService: AppPreferences) {
    private val preferences = preferencesService.preferencesWithPrefix("DebugSettings")
    private var flagPreference: Boolean by preferences.booleanPref(false)
    private val flag = MutableLiveData(flagPreference)

    fun debugFlag(): LiveData<Boolean> = flag

    fun setDebugFlag(enabled: Boolean) {
        flagPreference = enabled
        flag.value = enabled
    }
}
