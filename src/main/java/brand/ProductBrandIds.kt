package brand

/** The brand id a product's brand is passed on under (its abbreviation, as the cart and catalogue send it). */
fun ProductBrand.toBrandId(): String = brand
