package brand

import app.ui.widget.AppConfig
import brand2.Brand

/** The app brand a brand code ("GP", "ON", "BR", "AT") names; the app's own brand for any other code. */
fun brandFromCode(brandCode: String?): Brand = BrandResolver.resolve(brandCode) ?: AppConfig.getInstance().currentBrand()

/** The product brand of an app brand; the default product brand when there is none. */
fun resolveBrand(brand: Brand?): ProductBrand = ProductBrand.fromAbbrName(brand?.getBrandCode())
