package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import pdptabs.ProductInfoTabs.ProductTab

/**
 * The product shown by the info tabs of the product detail page, shared by the tabs: the text of
 * each tab comes from the product's info tabs.
 */
class ProductInfoTabViewModel : ViewModel() {
    private var productDetailModel: ProductDetailModel? = null
    private var attributeType: String? = null
    private val styleChanged = MutableLiveData<Unit>()

    fun setProductDetailModel(model: ProductDetailModel?) {
        productDetailModel = model
    }

    /** The attribute the product's options are chosen by (e.g. "STYLE"); null until the page sets it. */
    fun getAttributeType(): String? = attributeType

    fun setAttributeType(type: String?) {
        attributeType = type
    }

    /** Emits each time the shopper picks another style. */
    fun getStyleChanged(): LiveData<Unit> = styleChanged

    fun onStyleChanged() {
        styleChanged.value = Unit
    }

    /**
     * The text of the tab at [position]: the info tab titled like that tab (else, for the first tab, the
     * first info tab, unless that one is titled like another tab): its heading (the tab's label), then its sections' descriptions and
     * bullets, one per line (the copy is HTML, so the lines are joined with <br>); empty if there is none. A section's name is the answer's key ("overview"), not a heading.
     */
    fun getTabText(position: Int): String {
        val tabs = productDetailModel?.infoTabs.orEmpty()
        val name = ProductTab.fromPosition(position)?.tabName
        val tab = tabs.firstOrNull { name != null && it.title.equals(name, ignoreCase = true) }
            ?: tabs.getOrNull(position)?.takeIf { tab -> position == ProductTab.DESCRIPTION.position && ProductTab.entries.none { it.tabName.equals(tab.title, ignoreCase = true) } }
            ?: return ""
        return (listOf(tab.title) + tab.sections.orEmpty().flatMap { section ->
            listOfNotNull(section.description) + section.bullets.orEmpty().map { "\u2022 $it" }
        }).filter { it.isNotBlank() }.joinToString("<br>")
    }
}
