package com.valvirex.bronga.framework.profile.account

import app.core.AppLocator
import brand2.Brand

/** The installed app's version name, sent with the brand's feedback form. */
internal fun Brand.appVersion(): String = AppLocator.applicationContext.let {
    it.packageManager.getPackageInfo(it.packageName, 0).versionName.orEmpty()
}
