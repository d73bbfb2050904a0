/*
 * Wraps one default value and has no per-state variants.
 */
package layout.model

data class StatelessStylingBlock<T>(
    val default: T,
) {
    val value: T get() = default

    /**
     * Discards the current value and wraps the argument instead, so map(3) gives a block holding
     * 3.
     */
    fun <R> map(value: R): StatelessStylingBlock<R> = StatelessStylingBlock(value)
}
