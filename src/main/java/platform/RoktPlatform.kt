package platform

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import com.raltetia.roktsdk.AppProvider
import com.raltetia.roktsdk.PartnerDataInfo
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/** The SDK's application objects for the platform helpers of the placement screens. */
val LocalPlatformAppProvider: ProvidableCompositionLocal<AppProvider> =
    compositionLocalOf { throw IllegalStateException("No platform app provider found!") }

/** A link to open in the SDK's tab; fromNavCommand: the link also moves to the next offer. */
data class CustomTabRequest(val url: String, val fromNavCommand: Boolean)

/**
 * Opens a request's link in a browser tab; the result is true once it was shown. The request is
 * kept so a failure can name its link.
 */
class CustomTabContract : ActivityResultContract<CustomTabRequest, Boolean>() {
    override fun createIntent(context: Context, input: CustomTabRequest): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(input.url))

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = true
}

/**
 * A launcher of custom tabs: onSuccess when the tab returns, onFailure(url, fromNavCommand) is for
 * the caller to report a launch that failed.
 */
@Composable
fun rememberCustomTabLauncher(
    onSuccess: () -> Unit,
    onFailure: (String, Boolean) -> Unit,
): ManagedActivityResultLauncher<CustomTabRequest, Boolean> {
    val contract = remember { CustomTabContract() }
    return rememberLauncherForActivityResult(contract) { shown -> if (shown) onSuccess() else onFailure("", false) }
}

/** Whether the placement draws dark: as the partner app says, or as the system is when it says System or nothing. */
@Composable
fun rememberDarkMode(configMode: PartnerDataInfo.ConfigMode?): Boolean {
    val system = isSystemInDarkTheme()
    return when (configMode) {
        PartnerDataInfo.ConfigMode.Dark -> true
        PartnerDataInfo.ConfigMode.Light -> false
        PartnerDataInfo.ConfigMode.System, null -> system
    }
}

/** The window's size in pixels, width in the high and height in the low 32 bits; follows configuration changes. */
@Composable
fun rememberWindowSize(context: WeakReference<Context>): Long {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current.density
    return remember(configuration.screenWidthDp, configuration.screenHeightDp, density, context.get()) {
        val width = (configuration.screenWidthDp * density).roundToInt().toLong()
        val height = (configuration.screenHeightDp * density).roundToInt().toLong()
        (width shl 32) or (height and 0xffffffffL)
    }
}

/**
 * The index of the breakpoint the window's width (dp) reaches: the last of the ascending
 * breakpoints not above it, 0 when there are none or the width is below all of them.
 */
@Composable
fun rememberBreakpoint(context: WeakReference<Context>, breakpoints: List<Int>): Int {
    val widthDp = LocalConfiguration.current.screenWidthDp
    return remember(widthDp, breakpoints, context.get()) {
        breakpoints.sorted().indexOfLast { it <= widthDp }.coerceAtLeast(0)
    }
}

/** Whether the placement draws dark for the partner app's colour mode value (light, dark, system). */
@Composable
fun isDarkModeEnabled(configModeValue: String?): Boolean =
    rememberDarkMode(PartnerDataInfo.ConfigMode.entries.firstOrNull { it.value == configModeValue })
