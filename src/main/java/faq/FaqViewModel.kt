/*
 * Holds a loading flag that starts true. Callers set loading and observe it read-only through
 * isLoading.
 */
package faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Loading state of the web document screen: true until the page has finished loading.
 */
class FaqViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>(true)

    fun isLoading(): LiveData<Boolean> = loading
}
