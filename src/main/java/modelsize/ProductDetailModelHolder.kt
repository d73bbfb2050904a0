package modelsize

/** The model-size state of a product page, kept by a [Delegate]. */
class ProductDetailModelHolder(private val delegate: Delegate = Delegate()) : ModelSizeRepository by delegate
