/*
 * Renders a close button by delegating to ButtonComponent. A click sends UiEvent.Close through
 * onEventSent. The outer modifier carries a fixed "Close" content description, and enableSemantics
 * hides the child content from accessibility services.
 */
package uicomponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.raltetia.core.ui.UiEvent
import model.CloseButtonUiModel
import app.ui.model.OfferState

@Composable
fun CloseButtonComponent(
    uiModel: CloseButtonUiModel,
    maxSize: Long,
    index: Int,
    componentState: OfferState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    ButtonComponent(
        uiModel = uiModel,
        maxSize = maxSize,
        index = index,
        componentState = componentState,
        onEventSent = onEventSent,
        onClicked = {
            onEventSent(UiEvent.Close)
        },
        modifier = modifier.semantics {
            contentDescription = "Close"
        },
        enableSemantics = true
    )
}
