/*
 * Draws a button only when the model carries a response option. Drawing is left to
 * ButtonComponent, and a click becomes a ResponseClicked event that carries that option and the
 * model's open target.
 */
package uicomponent

import app.ui.model.OfferState
import app.ui.model.ResponseButtonUiModel
import com.raltetia.core.ui.UiEvent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ResponseButtonComponent(
    uiModel: ResponseButtonUiModel,
    id: Long,
    index: Int,
    componentState: OfferState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With a null responseOption nothing is composed.
    if (uiModel.responseOption != null) {
        ButtonComponent(
            uiModel = uiModel,
            maxSize = id,
            index = index,
            componentState = componentState,
            onEventSent = onEventSent,
            onClicked = {
                uiModel.responseOption?.let {
                    // The option is read again when the click happens, so no event is sent if it
                    // is null by then.
                    onEventSent(
                        UiEvent.ResponseClicked(
                            responseOption = it,
                            openLink = uiModel.openTarget,
                        ),
                    )
                }
            },
            modifier = modifier,
        )
    }
}
