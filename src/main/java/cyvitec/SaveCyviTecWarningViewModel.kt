/*
 * Saves a warning-state flag through the injected use case inside viewModelScope, so a pending
 * save is cancelled if the view model is cleared.
 */
package cyvitec

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import usecase.SavePreScannerWarningStateUseCase

class SaveCyviTecWarningViewModel(private val saveCyviTecWarningStateUseCase: SavePreScannerWarningStateUseCase) : ViewModel() {
    fun saveWarningState(warningState: Boolean) {
        viewModelScope.launch { saveCyviTecWarningStateUseCase.save(warningState) }
    }
}
