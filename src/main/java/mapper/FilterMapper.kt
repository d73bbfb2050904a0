package mapper

/** Keeps which tab of the shop screen is selected (the first until another is chosen). */
class FilterMapper {
    private var selectedTabPosition = 0

    fun getSelectedTabPosition(): Int = selectedTabPosition

    fun setSelectedTabPosition(position: Int) {
        selectedTabPosition = position
    }
}
