package modelsize

import android.content.Context
import com.valvirex.bronga.framework.home.browse.shop.departments.sizeinclusivity.model.ModelSize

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
}
