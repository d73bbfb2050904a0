package pdptabs

/** The info tabs of the product detail page. */
object ProductInfoTabs {
    /** Each position is the tab's page in the product detail pager. */
    enum class ProductTab(val position: Int, val tabName: String) {
        DESCRIPTION(0, "DESCRIPTION"),
        FIT_AND_SIZE(1, "FIT & SIZING"),
        FABRIC_AND_CARE(2, "FABRIC & CARE"),
        REVIEWS(3, "REVIEWS"),
        DIMENSIONS(4, "DIMENSIONS");

        companion object {
            fun fromPosition(position: Int): ProductTab? = entries.firstOrNull { it.position == position }
        }
    }
}
