/*
 * Works out whether the web page is loaded from the loading LiveData, the visit times and the
 * tab's lifecycle. isLoaded combines that flag with a load in progress.
 */
package app.ui.webview

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import deeplink.DeepLinkTrigger

/**
 * State of the travel tab's web view, scoped to the main activity so it outlives the tab's view:
 * the start address, the loading flag (the progress overlay shows while it is set), a link that
 * waits for the current page to finish, and when the user last saw the tab.
 */
class WebViewModel : ViewModel() {
    val url = MutableLiveData<String?>(TRAVEL_URL)
    val loading = MutableLiveData(false)
    val visible: MutableLiveData<Boolean> get() = loading
    val pendingUri = MutableLiveData<Uri?>()

    private var lastVisit = 0L
    private var pageLoaded = false
    /**
     * When loading turns false after a visit has been recorded, the page counts as loaded.
     */
    private val loadEnded = androidx.lifecycle.Observer<Boolean> { if (it == false && lastVisit != 0L) pageLoaded = true }

    init {
        // observeForever has no owner, so onCleared must remove the observer.
        loading.observeForever(loadEnded)
    }

    override fun onCleared() {
        loading.removeObserver(loadEnded)
    }

    /**
     * For example, a visit 31 minutes after the previous one clears pageLoaded, while the first
     * call only records the time.
     */
    fun setLastVisit(epochMillis: Long) {
        // A page older than STALE_AFTER_MILLIS is reloaded when the tab comes back.
        if (lastVisit != 0L && epochMillis - lastVisit > STALE_AFTER_MILLIS) pageLoaded = false
        lastVisit = epochMillis
    }

    /** Follows the tab's lifecycle: a destroyed tab has lost its page. */
    fun observeLifecycle(lifecycle: Lifecycle) {
        // Each call adds another observer, so this belongs once per lifecycle.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                pageLoaded = false
            }
        })
    }

    /** A page is shown or on its way (a load in progress counts). */
    fun isLoaded(): Boolean = pageLoaded || loading.value == true

    /** The address to load: the given one, marked as opened from the app. */
    fun buildUrl(address: String): String =
        Uri.parse(address).buildUpon().appendQueryParameter(SOURCE_PARAMETER, SOURCE_APP).build().toString()

    companion object {
        val TRAVEL_URL = "https://${DeepLinkTrigger.TRAVEL.host}/"
        private const val SOURCE_PARAMETER = "source"
        private const val SOURCE_APP = "app"
        // 30 minutes in milliseconds, that is 1,800,000.
        private const val STALE_AFTER_MILLIS = 30 * 60 * 1000L
    }
}
