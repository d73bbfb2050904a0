package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import amscontent.AmsKeyValueLocalContentUseCase
import app.lifecycle.SingleLiveEvent
import app.ui.widget.AppConfig

import com.valvirex.bronga.domain.ams.model.AmsSupportedKeys
import com.valvirex.bronga.framework.home.browse.search.RecentSearch
import com.valvirex.bronga.framework.home.browse.search.RecentSearchDao

import kotlinx.coroutines.launch

class RecentSearchViewModel(
    private val recentSearchDao: RecentSearchDao,
    private val amsKeyValueLocalContentUseCase: AmsKeyValueLocalContentUseCase
) : ViewModel() {

    //LiveData that holds all recent typed search string from database
    private val allSearches: LiveData<List<RecentSearch>> = recentSearchDao.getAllSearches()

    //LiveData that signals that the results have been cleared
    private val clearRequested = SingleLiveEvent<Boolean>()

    //search terms loaded for the SCROLL_SEARCH_TERMS key
    private val scrollSearchTerms: MutableLiveData<String> = MutableLiveData()

    init {
        // Load the content stored for the scroll search terms key
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so assigning value directly here is allowed.
            scrollSearchTerms.value = amsKeyValueLocalContentUseCase.getValue(AmsSupportedKeys.SCROLL_SEARCH_TERMS)
        }
    }

    /**
     * Only searchText is passed to the DAO, so department and brand play no part in which rows go.
     */
    fun deleteSearch(search: RecentSearch) =
        viewModelScope.launch {
            recentSearchDao.deleteBySearchStr(search.searchText)
        }

    fun deleteAllSearches() =
        // All the searches in the database get cleared.
        viewModelScope.launch {
            recentSearchDao.deleteAll()
        }
    fun getSearchesForBrand(): List<RecentSearch> {
        // Before the DAO LiveData delivers a value this returns an empty list. The brand is read
        // on every call.
        val alL = allSearches.value?: return ArrayList()
        return alL.filter {
            //latest searches matched to brand.
            it.brand == AppConfig.getInstance().getBrand().brandName
        }.toList()
    }

    fun getScrollSearchTerms(): LiveData<String> = scrollSearchTerms

    fun getClearRequested(): LiveData<Boolean> = clearRequested

    fun getAllSearches(): LiveData<List<RecentSearch>> = allSearches


    fun saveSearch(searchText: String, department: String, brand: String) =
        //If the searchText is already in database, update the position, hence update as most recent.
        //else insert search. If insert causes 9 items in db, delete oldest.
        viewModelScope.launch {
            // Until the DAO LiveData has a value nothing is saved.
            val all = allSearches.value ?: return@launch
            //so if there is a matching search that is not most recent..
            val matchingSearchIndex = all.indexOfFirst {
                it.searchText == searchText
                        && it.department == department
            }
            // This relies on all[0] being the most recent entry. With positions [5, 4, 3], a match
            // at index 2 moves to position 6.
            if (matchingSearchIndex > 0){
                //...move it to most recent position. So we don't change the db size but we do change index order.
                recentSearchDao.updatePosition(all[0].position + 1, searchText)
            }
            //else there isn't a matching search (or it's most recent already)
            else{
                //...delete the least recent search if we're at max.
                if(matchingSearchIndex != 0) {
                    // The oldest entry is trimmed only when no row matched. With 8 stored, one is
                    // deleted and the insert brings it back to 8.
                    if (all.size >= 8) {
                        recentSearchDao.deleteOldest()
                    }
                }
                //now add a new database entry.
                val newPosition: Int = if (all.size > 0) {
                    all[0].position + 1
                } else {
                    // The first search in an empty table starts at position 0.
                    0
                }

                val newSearch = RecentSearch(
                    newPosition,
                    searchText,
                    department,
                    brand
                )
                recentSearchDao.insertSearch(newSearch)
            }
        }

    //notifies observers that the results have been cleared
    fun notifyResultsCleared() {
        clearRequested.value = true
    }

    //signals that the camera's reason should be shown before the barcode scanner asks for it again
    private val rationaleRequested = SingleLiveEvent<Boolean>()

    fun showRationaleDialog() {
        rationaleRequested.value = true
    }

    fun getRationaleRequested(): LiveData<Boolean> = rationaleRequested
}
