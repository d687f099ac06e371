/*
 * loadTransactions fetches the list from BackendService in viewModelScope and publishes three
 * things through LiveData: the list, an error message resource and a loading flag. Each entry of
 * the response arrives as its own ApiResult2, so one unreadable entry does not fail the whole
 * load.
 */
package transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backend.ApiResult2
import app.backend.BackendService
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.services.backend.models.TransactionDto
import kotlinx.coroutines.launch
import logging.Logger
import result.Result
import viewmodel.getService

/**
 * Loads the user's transactions, newest first. Items that cannot be read are logged and left out.
 */
class TransactionViewModel : ViewModel() {
    private val backendService = getService<BackendService>()

    private val transactionsData = MutableLiveData<List<TransactionItem>?>(null)
    private val errorData = MutableLiveData<Int?>(null)
    val loading = MutableLiveData(false)

    fun getTransactions(): LiveData<List<TransactionItem>?> = transactionsData

    fun getErrorMessage(): LiveData<Int?> = errorData

    fun loadTransactions() {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so setting value directly is allowed here.
            loading.value = true
            when (val result = backendService.getTransactions()) {
                is Result.Success -> {
                    val items = result.value.body
                    items.filterIsInstance<ApiResult2.Error<TransactionDto>>()
                        .forEach { Logger.error(it.error, "Failed to read a transaction") }
                    // Sorted after mapping, so the newest timestamp comes first; the adapter's
                    // month headers depend on this grouping.
                    transactionsData.value = items.filterIsInstance<ApiResult2.Success<TransactionDto>>()
                        .map { TransactionItem.from(it.value) }
                        .sortedByDescending { it.timestamp }
                }
                is Result.Failure -> {
                    Logger.error("Could not load transactions, error: ${result.error}")
                    // On failure the earlier list is kept, or stays null if nothing was ever
                    // loaded; a later success does not clear errorData.
                    errorData.value = R.string.common_error_transactions
                }
            }
            loading.value = false
        }
    }
}
