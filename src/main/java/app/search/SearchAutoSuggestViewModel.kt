/*
 * Fetches search auto-suggestions: searchSuggestions builds optional request params, then
 * loadSuggestions calls the Bloomreach use case and publishes the list through suggestions, using
 * an empty list on failure.
 */
package app.search

import result.Failure
import result.Success

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.lifecycle.SingleLiveEvent

import com.valvirex.bronga.domain.home.browse.search.model.BloomReachSearchAutoSuggestModel
import com.valvirex.bronga.domain.home.browse.search.model.responses.SuggestionResponse
import com.valvirex.bronga.framework.home.browse.search.bloomreach.BloomreachSearchAutoSuggestUseCase
import com.valvirex.bronga.framework.home.browse.search.factory.params.SoldeLioParams

import kotlinx.coroutines.launch

import account.AccountUseCase

class SearchAutoSuggestViewModel(
    private val bloomreachSearchAutoSuggestUseCase: BloomreachSearchAutoSuggestUseCase,
    private val accountUseCase: AccountUseCase
) : ViewModel() {

    private val _suggestions = SingleLiveEvent<List<SuggestionResponse>>()
    val suggestions: LiveData<List<SuggestionResponse>>
        get() {
            return _suggestions
        }

    /**
     * The returned Job is only the outer coroutine; the fetch is launched as a separate coroutine
     * in viewModelScope, so cancelling this Job once params are built does not stop it.
     */
    fun searchSuggestions(searchText: String, clientId:String?, sessionId:Int?) = viewModelScope.launch {
        val params = buildSearchParams(clientId, sessionId)
        loadSuggestions(searchText, params)
    }

    private fun loadSuggestions(
        searchText: String,
        params: SoldeLioParams?
    ) {
        viewModelScope.launch {
            when (val apiResult = bloomreachSearchAutoSuggestUseCase.getSearchSuggestions(searchText, params)) {
                is Success -> {
                    val bloomReachSearchAutoSuggestModel: BloomReachSearchAutoSuggestModel =
                        apiResult.value
                    // viewModelScope runs on the main dispatcher, so value can be set directly
                    // here.
                    _suggestions.value = bloomReachSearchAutoSuggestModel.suggestions
                }
                is Failure -> {
                    // On failure observers get an empty list instead of keeping the previous
                    // suggestions.
                    _suggestions.value = ArrayList()
                }
            }
        }
    }

    private suspend fun buildSearchParams(clientId:String?, sessionId:Int?) = let {
        // Params exist only when clientId is non-empty and sessionId is non-null; e.g. clientId
        // "c1" and sessionId 42 give SoldeLioParams("c1", "42", user id), while a null sessionId
        // gives null.
        if (!clientId.isNullOrEmpty() && sessionId!=null) SoldeLioParams(clientId, sessionId.toString(), accountUseCase.getUserId()) else null
    }
}
