package domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import scanner.PreScannerWarningStore

/** Whether the warning before the card scanner is to be shown, as the store keeps it. */
class GetPreScannerWarningStateUseCase(private val store: PreScannerWarningStore) {
    operator fun invoke(): Flow<Boolean> = flow { emit(store.shouldShowCyviTecWarning()) }
}
