package cart

/** The bag's last estimated total, kept between visits (each amount as its text). */
interface EstimatedTotalStore {
    val estimatedTotal: Set<String>

    fun saveEstimatedTotal(amount: Double)
}
