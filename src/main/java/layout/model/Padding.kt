/*
 * Integer spacing for each side, zero by default; positional arguments go top, end, bottom, start.
 */
package layout.model

data class Padding(val top:Int = 0, val end: Int = 0, val bottom: Int = 0, val start: Int = 0)
