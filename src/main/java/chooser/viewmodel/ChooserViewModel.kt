/*
 * Holds the chooser item list and a set of one-shot events for the chooser screen. The list is set
 * from the constructor in init and can be replaced later through setChooserItems. Item click, item
 * selection, close, continue and save each go to their own SingleLiveEvent, which is exposed only
 * as read-only LiveData. Every setter uses setValue, so it must be called on the main thread.
 */
package chooser.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

internal class ChooserViewModel(items: List<ChooserItem>) : ViewModel() {

    private val chooserItems = MutableLiveData<List<ChooserItem>>()

    private val itemIdClicked = SingleLiveEvent<String>()
    private val closeEvent = SingleLiveEvent<Unit>()
    private val continueEvent = SingleLiveEvent<Unit>()
    private val saveEvent = SingleLiveEvent<Unit>()
    private val itemIdSelected = SingleLiveEvent<String>()

    init {
        setChooserItems(items)
    }

    fun getContinueEvent(): LiveData<Unit> = continueEvent
    fun getItemIdSelected(): LiveData<String> = itemIdSelected
    fun getCloseEvent(): LiveData<Unit> = closeEvent
    fun getSaveEvent(): LiveData<Unit> = saveEvent

    fun onContinue() = continueEvent.setValue(Unit)
    fun selectItem(itemId: String) = itemIdSelected.setValue(itemId)
    fun clickItem(itemId: String) = itemIdClicked.setValue(itemId)
    fun onClose() = closeEvent.setValue(Unit)
    fun onSave() = saveEvent.setValue(Unit)

    fun setChooserItems(items: List<ChooserItem>) = chooserItems.setValue(items)
    fun getChooserItems(): LiveData<List<ChooserItem>> = chooserItems
    fun getItemIdClicked(): LiveData<String> = itemIdClicked
}
