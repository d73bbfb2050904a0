package brandcode

import brand.ProductBrand

/** The brand code a product's brand is known by (e.g. the app brand's code, or "GAPFS"). */
fun ProductBrand.toBrandCode(): String = brand
