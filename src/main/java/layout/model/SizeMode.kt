/*
 * Six sizing modes: wrap, fill, fixed, weight, percent and auto.
 */
package layout.model

sealed interface SizeMode {
    object Wrap : SizeMode
    object Fill : SizeMode
    object Fixed : SizeMode
    object Weight : SizeMode
    object Percent : SizeMode
    object Auto : SizeMode
}
