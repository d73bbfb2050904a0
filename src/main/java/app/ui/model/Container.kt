package app.ui.model

import androidx.compose.runtime.Stable

@Stable
interface Container : ToggleButtonChild {
    /**
     * Entries use StatelessStyleUiModel, not BasicStateBlockUiModel as in StyleUiModel; the list may be
     * null.
     */
    val properties: List<StatelessStyleUiModel<TransitionProperty>>?
}
