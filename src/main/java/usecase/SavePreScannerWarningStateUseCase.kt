package usecase

import scanner.PreScannerWarningStore

/** Saves whether the warning before the card scanner is shown again. */
class SavePreScannerWarningStateUseCase(private val store: PreScannerWarningStore) {
    suspend fun save(state: Boolean) = store.saveCyviTecWarningState(state)
}
