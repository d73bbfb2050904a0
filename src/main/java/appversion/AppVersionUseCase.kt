package appversion

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** The installed app's version name and code, as the package manager reports them. */
class AppVersionUseCase(private val context: Context) {
    private val packageInfo get() = context.packageManager.getPackageInfo(context.packageName, 0)

    fun getVersionName(): String = packageInfo.versionName.orEmpty()

    fun getVersionCode(): Int = PackageInfoCompat.getLongVersionCode(packageInfo).toInt()
}
