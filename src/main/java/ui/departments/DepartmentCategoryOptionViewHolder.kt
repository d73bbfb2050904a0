/*
 * Binds one child category row inside a department list: it formats the title, installs a
 * debounced click handler and marks the text as a button for accessibility. On click, the row
 * either hands a deep link to onDeepLinkTriggered or falls back to onItemClick. The deep link is
 * chosen from deepLink, then newDeepLink, then a product redirect URL, in that order.
 */
package ui.departments

import adapter.BaseViewHolder
import android.view.View
import android.widget.Button
import app.deeplink.urlScheme
import app.deeplink2.Deeplink
import app.image.TextFormatter
import app.image.TextStyle
import app.ui.onDebouncedClick
import app.ui.widget.AppConfig
import app.view.util.setAccessibilityRole
import com.valvirex.bronga.databinding.ItemDepartmentCategoryOptionBinding
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.model.DepartmentCategoryOptionsItem

class DepartmentCategoryOptionViewHolder(itemView: View) :
    BaseViewHolder<DepartmentCategoryOptionsItem>(itemView) {

    private val binding: ItemDepartmentCategoryOptionBinding = ItemDepartmentCategoryOptionBinding.bind(itemView)

    fun bindItem(
        parentCategoryId: String,
        parentCategory: String,
        departmentCategory: DepartmentCategoryOptionsItem,
        onItemClick: (String, String, String, String?) -> Unit,
        onDeepLinkTriggered: (String, String?, Boolean) -> Unit
    ) {
        binding.textDepartmentCategoryOption.text = TextFormatter.format(departmentCategory.name, TextStyle.TITLE)

        binding.root.onDebouncedClick {

            // The first matching branch wins. For example, if deepLink is blank and newDeepLink is
            // "x", the second branch runs, and the deepLink argument it passes is "" or the blank
            // value.
            when {
                !departmentCategory.deepLink.isNullOrBlank() -> {
                    onDeepLinkTriggered(
                        departmentCategory.deepLink ?: "",
                        departmentCategory.newDeepLink,
                        departmentCategory.name.isGiftCardName()
                    )
                }

                // The first argument is still deepLink, so the receiver gets "" when deepLink is
                // null. It gets the blank text when deepLink is whitespace.
                !departmentCategory.newDeepLink.isNullOrBlank() -> {
                    onDeepLinkTriggered(
                        departmentCategory.deepLink ?: "",
                        departmentCategory.newDeepLink,
                        departmentCategory.name.isGiftCardName()
                    )
                }

                // Only redirect URLs containing "product.do" are turned into a product deep link.
                // Any other redirect falls through to plain navigation.
                !departmentCategory.redirectUrl.isNullOrBlank()
                    && departmentCategory.redirectUrl!!.contains("product.do") -> {
                    onDeepLinkTriggered(
                        buildProductDeepLink(departmentCategory.redirectUrl!!),
                        departmentCategory.newDeepLink,
                        departmentCategory.name.isGiftCardName()
                    )
                }

                else -> {
                    // fallback to existing navigation
                    onItemClick(
                        parentCategoryId,
                        departmentCategory.id,
                        parentCategory,
                        departmentCategory.name
                    )
                }
            }

        }

        binding.textDepartmentCategoryOption.setAccessibilityRole(Button::class.java.name)
    }

    /**
     * Reads the pid query parameter as parsed by Deeplink. For example, a redirect
     * "…/product.do?pid=123" becomes "<scheme>://products/123". Without a pid it becomes
     * "<scheme>://products", with the scheme taken from the configured brand.
     */
    private fun buildProductDeepLink(redirect: String): String {
        val brand = AppConfig.getInstance().brand
        val pid = Deeplink(redirect).queryParams()["pid"]
        return if (pid != null) {
            "${brand.urlScheme}://products/$pid"
        } else {
            "${brand.urlScheme}://products"
        }
    }

    /**
     * Only two spellings match, ignoring case: "gift cards" does, but "Gift Card" does not.
     */
    private fun String.isGiftCardName(): Boolean =
        equals("Gift Cards", ignoreCase = true) || equals("Giftcards", ignoreCase = true)
}
