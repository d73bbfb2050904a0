package scanner

/** Where the choice to show the warning before the card scanner opens is kept. */
interface PreScannerWarningStore {
    suspend fun shouldShowCyviTecWarning(): Boolean
    suspend fun saveCyviTecWarningState(state: Boolean)
}
