/*
 * Groups one value per interaction state; only default has no default value.
 */
package layout.model

data class BasicStateBlockModel<T>(val default: T?, val pressed: T? = null, val hovered: T?= null, val focussed: T?=null, val disabled: T?= null)
