/*
 * Turns the server's device sessions into rows for the account security screen. Each session's
 * type and user agent yield a device name, which picks the icon, while the type alone picks the
 * label. The UTC last-activity time is shown as Today or a locale date inside a string resource.
 * The context is kept weakly and handed to every string lookup.
 */
package app.account

import android.content.Context
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.profile.account.devices.model.RemoteDevices
import com.valvirex.bronga.presentation.home.profile.account.security.model.AccountSecurityDevice
import resources.StringResources
import app.ui.LocaleProvider
import java.lang.ref.WeakReference
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class SecurityDeviceMapper(context: Context) {
    private val contextRef: WeakReference<Context> = WeakReference(context)

    fun toSecurityDevices(remoteDevices: RemoteDevices): List<AccountSecurityDevice> {
        // One row per session, in server order; no sessions give an empty list.
        return remoteDevices.sessions.map { remoteDevice ->
            val name = deviceNameFor(remoteDevice.type, remoteDevice.userAgent)
            AccountSecurityDevice(
                iconResId = iconResourceFor(name),
                type = deviceTypeLabel(remoteDevice.type),
                name = name,
                lastAccess = StringResources.getFormattedString(
                    contextRef,
                    R.string.activity_last_access_date,
                    formatLastActivity(remoteDevice.lastActivityTime)
                )
            )
        }
    }

    private fun iconResourceFor(nameDevice: String): Int {
        // Matches exact names only, so resource-based desktop names fall to the desktop icon, but
        // a web session named Android Device or iOS Device gets the phone icon.
        return when(nameDevice) {
            "iOS Device", "Android Device" -> R.drawable.ic_mobile_phone
            else -> R.drawable.ic_desktop
        }
    }

    private fun formatLastActivity(lastActivityTime: String): String {
        val now = LocalDateTime.now()
        // The Z is matched as a literal; the time is read as UTC and shifted to the device zone. The string
        // needs exactly three fraction digits; any other shape throws DateTimeParseException.
        val last = LocalDateTime.parse(lastActivityTime, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
            .atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()

        // Both dates are local, so a 23:30 UTC activity read in a UTC+2 zone lands on the next
        // local day before this comparison.
        return if (last.toLocalDate() == now.toLocalDate()) {
            "Today"
        } else {
            // In an English locale, a 14:05 activity prints as 2:05PM after the date, with no
            // space before the marker.
            last.format(DateTimeFormatter.ofPattern("MMM d, yyyy 'at' h:mma", LocaleProvider.locale()))
        }
    }

    private fun deviceNameFor(id: String, userAgent: String): String {
        return when(id) {
            "mobile" -> mobileDeviceName(userAgent)
            else -> desktopDeviceName(userAgent)
        }
    }

    private fun deviceTypeLabel(type: String): String {
        return when(type) {
            "mobile" -> StringResources.getString(contextRef, R.string.mobile_device)
            else -> StringResources.getString(contextRef, R.string.web_device)
        }
    }

    private fun mobileDeviceName(userAgent: String): String {
        return when {
            userAgent.contains("iPhone") || userAgent.contains("iOS") -> "iOS Device"
            else -> "Android Device"
        }
    }

    private fun desktopDeviceName(userAgent: String): String {
        return when {
            // Checked before Linux because Android user agents usually contain Linux as well;
            // every contains check here is case-sensitive.
            userAgent.contains("Android") -> "Android Device"
            userAgent.contains("iPhone") || userAgent.contains("iOS") -> "iOS Device"
            userAgent.contains("Macintosh") -> StringResources.getString(contextRef, R.string.mac_device)
            userAgent.contains("Windows") -> StringResources.getString(contextRef, R.string.windows_device)
            userAgent.contains("Linux") -> StringResources.getString(contextRef, R.string.linux_device)
            else -> StringResources.getString(contextRef, R.string.unknown_device)
        }
    }
}
