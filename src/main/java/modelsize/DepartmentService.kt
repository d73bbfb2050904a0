package modelsize

import android.content.Context
import com.valvirex.bronga.framework.home.browse.shop.departments.sizeinclusivity.model.ModelSize
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.size.ModelSizeItem

/**
 * Picks the model sizes a shopper has chosen for a brand. The last non-empty choice of each brand
 * is kept on the device, so a later call without filter tags still returns it.
 */
class DepartmentService(context: Context) {
    private val preferences = context.getSharedPreferences("model_size_selection", Context.MODE_PRIVATE)

    /** The names of the sizes whose filter tag is among [filterTags] (or the brand's last choice). */
    fun getSelectedModelSizes(modelSizes: List<ModelSize>, brandName: String, filterTags: List<String>): List<String> {
        val tags = filterTags.ifEmpty { preferences.getStringSet(brandName, emptySet()).orEmpty().toList() }
        val selected = modelSizes.filter { it.filterTag in tags }.map { it.name }
        if (filterTags.isNotEmpty()) preferences.edit().putStringSet(brandName, filterTags.toSet()).apply()
        return selected
    }

    /** The filter tags among [allFilters] that select a size of [categoryId]. */
    fun getPendingFilters(modelSizes: List<ModelSize>, categoryId: String, allFilters: List<String>): List<String> =
        modelSizes.filter { (categoryId.isEmpty() || it.categoryId == categoryId) && it.filterTag in allFilters }
            .map { it.filterTag }

    /** The size choices of [categoryId], the one named [selectionType] selected. */
    fun buildModelSizeItems(modelSizeMapping: List<ModelSize>, categoryId: String, selectionType: String): List<ModelSizeItem> =
        modelSizeMapping.filter { categoryId.isEmpty() || it.categoryId == categoryId }
            .map { ModelSizeItem(it.id, it.name, it.filterTag, it.name.equals(selectionType, ignoreCase = true)) }

    /** The same choices with only the one at [position] selected. */
    fun applySelection(items: List<ModelSizeItem>?, position: Int): List<ModelSizeItem> =
        items.orEmpty().mapIndexed { index, item -> item.copy(isSelected = index == position) }
}
