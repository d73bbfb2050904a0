package uicomponent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.raltetia.core.ui.UiEvent
import rokt.core.di.LocalFontFamilyStore

/** The placement's font family named fontName at weight, or null when the screen's store lacks it. */
@Composable
fun loadFontFamily(fontName: String, weight: FontWeight?, onEventSent: (UiEvent) -> Unit): FontFamily? {
    val store = LocalFontFamilyStore.current
    return remember(store, fontName, weight) { store.getFontFamily(fontName, weight) }
}
