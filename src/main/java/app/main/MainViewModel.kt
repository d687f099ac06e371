/*
 * Keeps the selected main tab as LiveData, starting on DISCOVER.
 */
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
        // Setting an equal value would still notify observers, so that is skipped.
        if (selectedTab.value != tab) selectedTab.value = tab
    }
}

/** The main screen's tabs, in the order of SectionsPagerAdapter's pages and the bottom navigation. */
enum class MainTab { DISCOVER, LOCATIONS, TRAVEL, SEARCH, PROFILE }
