/*
 * Holds a nullable toolbar title as LiveData for a bound layout.
 */
package app.toolbar

import androidx.lifecycle.MutableLiveData

/** What a toolbar layout shows: its title. */
class ToolbarModel {
    val title = MutableLiveData<String?>()
}
