package variations

/** Builds the key that names one variation of one experiment in analytics properties. */
object VariationKeys {
    fun makeKey(experimentId: String, variationId: String): String = "$experimentId:$variationId"
}
