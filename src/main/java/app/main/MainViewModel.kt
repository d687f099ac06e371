package app.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the main screen: the tab the bottom navigation shows. Deep links and welcome extras
 * move it; the activity follows it.
 */
class MainViewModel : ViewModel() {
    val selectedTab = MutableLiveData(MainTab.DISCOVER)

    fun select(tab: MainTab) {
        if (selectedTab.value != tab) selectedTab.value = tab
    }
}

/** The main screen's tabs, in bottom navigation order. */
enum class MainTab { DISCOVER, SEARCH, LOCATIONS, TRAVEL, PROFILE }
