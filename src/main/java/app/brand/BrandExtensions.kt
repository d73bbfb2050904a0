package app.brand

import brand.ProductBrand
import brand2.Brand

/** The product brand of the app's brand, by its code. */
fun Brand.toProductBrand(): ProductBrand = ProductBrand.fromAbbrName(getBrandCode())
