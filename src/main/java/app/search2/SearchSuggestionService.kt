/*
 * Declares a suspending fetch of auto-suggest results for given URL parameters, returning the
 * response or an ApiError.
 */
package app.search2

import com.valvirex.bronga.domain.home.browse.search.model.responses.BloomReachSearchAutoSuggestResponse
import result.ApiError
import result.Result

interface SearchSuggestionService {
    suspend fun getSuggestions(urlParams: List<String>): Result<BloomReachSearchAutoSuggestResponse, ApiError>
}
