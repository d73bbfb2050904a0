package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import com.valvirex.bronga.framework.preferences.impl.PersonalizationPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Success
import session.SessionHelper
import usecases.CartUseCase

/** The debug back door's actions: add a SKU to the bag, move the shopper to a recognized session. */
class BackDoorViewModel(
    private val cartUseCase: CartUseCase,
    private val sessionHelper: SessionHelper,
    private val personalizationPreferences: PersonalizationPreferences,
) : ViewModel() {

    private val addSkuResult = SingleLiveEvent<Boolean>()

    fun addSkuResult(): LiveData<Boolean> = addSkuResult

    fun addSku(sku: String, storeCode: String, brandCode: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { runCatching { cartUseCase.addSku(sku) }.getOrNull() }
            addSkuResult.value = result is Success
        }
    }

    /** [onMoved] runs once the recognized token came, [onError] with the reason otherwise. */
    fun moveToRecognized(onMoved: () -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch {
            val error = withContext(Dispatchers.IO) {
                runCatching { sessionHelper.moveToRecognized() }.getOrElse { it.message ?: "Could not move to Recognized" }
            }
            if (error == null) onMoved() else onError(error)
        }
    }
}
