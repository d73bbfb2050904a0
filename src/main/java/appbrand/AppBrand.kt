package appbrand

/** The brand the app runs as; product links compare its code with a product's brand code. */
interface AppBrand {
    val brandCode: String
}
