/*
 * Immutable pair of a string key and a string value, with a hand-written text form.
 */
package ams

data class AmsKeyValueEntity(
    val amsKey: String,
    val amsValue: String
) {
    override fun toString(): String {
        return "AmsKeyValueContentEntity(amsKey=$amsKey, amsValue=$amsValue)"
    }
}
