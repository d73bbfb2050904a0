/*
 * Single-method callback for carousel page positions, usable as a lambda.
 */
package app.imagecarousel

fun interface PageSelectedListener {
    fun onPageSelected(position: Int)
}
