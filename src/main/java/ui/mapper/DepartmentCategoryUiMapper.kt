package ui.mapper

import android.content.res.Resources
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.shop.departments.model.DepartmentModel
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.model.CategoriesUiData
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.model.DepartmentCategoryOptionsItem
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.model.ParentDepartmentCategoryData

/**
 * Maps a grouped division (its children are categories, theirs are options) to the screen's
 * categories, with the accessibility texts of each category. Keeps the last mapped categories so
 * that a category's position can be turned into its number of options.
 */
class DepartmentCategoryUiMapper(private val resources: Resources) {

    private var lastCategories: List<ParentDepartmentCategoryData> = emptyList()

    fun mapToUiData(department: DepartmentModel): CategoriesUiData {
        val categories = department.children.orEmpty().map { category ->
            val options = category.children.orEmpty().map { option ->
                DepartmentCategoryOptionsItem(
                    id = option.id,
                    name = option.name,
                    deepLink = option.deepLink,
                    newDeepLink = option.newDeepLink,
                    redirectUrl = option.redirectUrl,
                )
            }
            ParentDepartmentCategoryData(
                id = category.id,
                name = category.name,
                deepLink = category.deepLink,
                children = options,
                // The action offered while expanded collapses, and the reverse.
                expandedActionText = resources.getString(R.string.departments_category_expand_action, category.name),
                collapsedActionText = resources.getString(R.string.departments_category_collapse_action, category.name),
                expandedContentDescription = resources.getString(R.string.departments_category_expanded, category.name, options.size),
                collapsedContentDescription = resources.getString(R.string.departments_category_collapsed, category.name),
            )
        }
        lastCategories = categories
        return CategoriesUiData(department.id, department.name, categories)
    }

    /** The number of options of the category at parentPos of the last mapped division; 0 outside it. */
    fun toCategory(parentPos: Int): Int = lastCategories.getOrNull(parentPos)?.children?.size ?: 0
}
