package brandconfig

/** A search scope parameter as the product list repository takes it: "name=value". */
object QueryParam {
    fun build(name: String, value: Any): String = "$name=$value"
}
