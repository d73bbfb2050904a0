package app.deeplink

import brand2.Brand

/** The scheme of the brand's in-app links ("<scheme>://departments/..."): its brand code, lower case. */
internal val Brand.urlScheme: String get() = getBrandCode().lowercase()
