/*
 * Brand-dependent helpers for an Activity: each reads the current brand from BrandConfig and picks
 * the matching string, style or header value. The flag helpers read and write static state on
 * BrongaApp. getBrandHeader combines the two name lookups into consent configuration.
 * isFeatureEnabled evaluates the flags that clearAppFlags, enableAppFlags and switchBrand set.
 * switchBrand ties the pieces together: it replaces the brand, persists its key, reattaches
 * AppConfig and recreates the current screen under the new brand.
 */
package app.image

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import brand2.Brand
import app.config.BrandConfig
import app.consent2.OtConfigParams
import persistentdata.PersistentData
import app.ui.resolveAttributeResourceId
import com.valvirex.bronga.R
import app.ui.widget.AppConfig
import com.valvirex.bronga.config.BrongaApp

fun Activity.getAppName(): String {
    // The when is used as an expression, so it must cover every Brand; adding a brand without a
    // branch here fails to compile.
    val appName: Int = when (BrandConfig.get().brand) {
        Brand.OldNavy -> R.string.app_name_onau
        Brand.BananaRepublic -> R.string.app_name_bras_new
        Brand.GAP -> R.string.app_name_gpus
        Brand.Athleta -> R.string.app_name_athu
    }
    return this.getString(appName)
}

fun Activity.getAppShortName(): String {
    // This differs from getAppName only for BananaRepublic, which gets a shorter name resource.
    val appShortName: Int = when (BrandConfig.get().brand) {
        Brand.OldNavy -> R.string.app_name_onau
        Brand.BananaRepublic -> R.string.app_name_banau
        Brand.GAP -> R.string.app_name_gpus
        Brand.Athleta -> R.string.app_name_athu
    }
    return this.getString(appShortName)
}

fun Activity.getBrandHeader(): OtConfigParams {
    val brandHeader = when (BrandConfig.get().brand) {
        Brand.OldNavy, Brand.BananaRepublic, Brand.GAP -> 2131099779
        // Athleta resolves its header from the brand_header attribute of the current theme, so the
        // result depends on the theme already applied to this activity.
        Brand.Athleta -> this.resolveAttributeResourceId(R.attr.brand_header)
    }

    return OtConfigParams(brandHeader, getAppShortName(), getAppName())
}

fun Activity.clearAppFlags() {
    BrongaApp.setHomeVisible(false)
    BrongaApp.setStarted(false)
    BrongaApp.setBackgrounded(false)
}

fun Activity.openUrl(url: String) {
    val linkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // The activity starts only when some app can handle the URI; otherwise the call does nothing
    // and avoids an ActivityNotFoundException.
    if (linkIntent.resolveActivity(packageManager) != null) {
        ContextCompat.startActivity(this, linkIntent, null)
    }
}

fun Activity.isFeatureEnabled(): Boolean {
    // This is true when home is visible but the app has not started, or whenever the backgrounded
    // flag is set, for example right after enableAppFlags.
    return (BrongaApp.isHomeVisible && !BrongaApp.started) || BrongaApp.isBackgrounded()
}

fun Activity.applyBrandTheme() {
    // This must run before the content view is inflated, or the chosen theme will not style it.
    when (BrandConfig.get().brand.code) {
        Brand.GAP.code -> setTheme(R.style.Theme_ThemedApp_Gap)
        Brand.BananaRepublic.code -> setTheme(R.style.Theme_ThemedApp_BananaRepublic)
        Brand.OldNavy.code -> setTheme(R.style.Theme_ThemedApp_OldNavy)
        Brand.Athleta.code -> setTheme(R.style.Theme_ThemedApp_Athleta)
    }
    // With force set to false, the overlay only fills attributes that the brand theme left
    // undefined.
    theme.applyStyle(R.style.Theme_KotlinStarter_Overlay, false)
}

fun Activity.switchBrand(brand: Brand) {
    (application as? BrongaApp)?.releaseComponents()
    // Components are released before the brand changes. The brand is assigned before AppConfig is
    // fetched, saved and attached below.
    BrandConfig.get().brand = brand

    BrongaApp.setStarted(true)

    val config = lazy { AppConfig.forActivity(this) }
    // The lazy is read at once, so the config is created here, and its persistent data stores the
    // new brand key.
    config.value.persistentData().save(PersistentData.Value(brand.brandKey()))

    AppConfig.attach(
        this@switchBrand,
        config.value.accountStatus(),
        true
    )

    BrongaApp.getActivityTracker().updateLastActiveTime(0L)

    // Restart the current screen so the new brand theme and config take effect.
    val intent = Intent(this@switchBrand, javaClass)
    // The launching intent's data URI is carried over so the restarted screen opens the same
    // content.
    intent.data = getIntent().data
    // Finishing before starting the copy, with a fade transition, swaps the screen in place.
    finish()
    startActivity(intent)
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}

/**
 * This sets only the backgrounded flag, which on its own makes isFeatureEnabled return true.
 */
fun Activity.enableAppFlags() {
    BrongaApp.setBackgrounded(true)
}
