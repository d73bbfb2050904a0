package device

import android.content.Context

/** Names the app in requests: package and version. */
class AppInfoProvider(private val context: Context) {
    val userAgent: String
        get() {
            val version = runCatching {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }.getOrNull() ?: "0"
            return "${context.packageName}/$version"
        }
}
