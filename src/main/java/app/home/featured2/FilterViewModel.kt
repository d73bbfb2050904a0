/*
 * Holds the current filter string as LiveData, so observers of filterParam see each value passed
 * to setFilterParam.
 */
package app.home.featured2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FilterViewModel : ViewModel() {
    private val filterParamLiveData = MutableLiveData<String>()
    val filterParam: LiveData<String> get() = filterParamLiveData

    fun setFilterParam(filterParam: String) {
        filterParamLiveData.value = filterParam
    }
}
