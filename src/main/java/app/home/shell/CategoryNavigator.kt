/*
 * Chooses a single navigation target for a tapped division and notifies an optional listener.
 * navigateToDivision always asks the listener to show a brand-dependent title before navigating.
 * The listener is told the category id and name only when the category list is opened. Until
 * setCategoryClickListener is called, the listener calls are skipped.
 */
package app.home.shell

import android.net.Uri
import androidx.navigation.NavController
import app.styleables.ComingFromActions
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Division

/**
 * Handles division click navigation: global guide URLs are opened as deep links,
 * available categories open the category list, everything else opens a product list.
 */
class CategoryNavigator(
    private val navController: NavController,
    private val currentBrand: Brand
) {
    private var categoryClickListener: OnCategoryClickListener? = null

    interface OnCategoryClickListener {
        fun onCategoryClick(categoryId: String, categoryName: String)
        fun showTitle(textRes: Int)
    }

    fun navigateToDivision(
        division: Division,
        isPlpDarkThemeEnabled: Boolean,
        plpSource: String,
        isCategoriesAvailable: (String) -> Boolean
    ) {
        // The division id takes priority over categoryId. isCategoriesAvailable is consulted only
        // for a non-empty value.
        val categoryUrl = division.id ?: division.categoryId
        val isGlobalGuide = categoryUrl?.contains(currentBrand.globalGuideUrl) ?: false
        val isCategorySupported = !categoryUrl.isNullOrEmpty() && isCategoriesAvailable(categoryUrl)
        val categoryName = division.name.orEmpty()
        // One brand gets the PDP_shop title and all others get PLP_shop.
        val brandName = if (currentBrand == Brand.BananaRepublic) {
            R.string.PDP_shop
        } else {
            R.string.PLP_shop
        }
        categoryClickListener?.showTitle(brandName)
        // Branch order matters: a URL containing the brand's global guide URL opens as a deep link
        // even if categories exist for it. When no id is available, the product list opens with a
        // null category level id, in the dark or regular variant.
        when {
            isGlobalGuide && categoryUrl != null ->
                navController.navigate(Uri.parse(categoryUrl))

            categoryUrl != null && isCategorySupported -> {
                navController.navigate(ComingFromActions.actionToCategories(categoryUrl, plpSource))
                categoryClickListener?.onCategoryClick(categoryUrl, categoryName)
            }

            isPlpDarkThemeEnabled ->
                navController.navigate(ComingFromActions.actionToProductListDark(
                    categoryLevelId = categoryUrl,
                    parentCatLevelName = categoryName,
                    plpSource = plpSource
                ))

            else ->
                navController.navigate(ComingFromActions.actionToProductList(
                    categoryLevelId = categoryUrl,
                    catLevelName = categoryName,
                    plpSource = plpSource
                ))
        }
    }

    fun setCategoryClickListener(onCategoryClickListener: OnCategoryClickListener) {
        categoryClickListener = onCategoryClickListener
    }
}
