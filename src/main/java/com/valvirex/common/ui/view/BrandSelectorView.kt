/*
 * A row of four brand labels. setBrands reorders a fixed list of brand names so the chosen brand
 * comes first, then fills the labels in that order. The selected label gets the theme's selected
 * text color and a visible underline, and every other label is greyed with its underline hidden. A
 * tap moves the selection and reports the tapped label's text. setBrandAsSelected moves the
 * selection without reporting it. setBrands must run first, because it sets the lateinit fields
 * that taps and setBrandAsSelected read.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.valvirex.common.ui.databinding.BrandSelectorSingleBrandLabelBinding
import com.valvirex.common.ui.databinding.BrandSelectorViewBinding
import extensions.getThemeColor
import app.ui.hide
import app.ui.show
import res.ColorRes
import resources.ThemeAttrRes

typealias BrandSelector = String

class BrandSelectorView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    private var binding: BrandSelectorViewBinding =
        BrandSelectorViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Index shared by brandsInOrder and brandBindings; it always points at the label held in
     * selectedBinding.
     */
    private var selectedIndex: Int = 0
    private lateinit var selectedBinding: BrandSelectorSingleBrandLabelBinding
    private lateinit var brandBindings: List<BrandSelectorSingleBrandLabelBinding>
    private lateinit var brandsInOrder: List<BrandSelector>
    private var brandTapListener: ((BrandSelector) -> Unit)? = null

    private fun populateBrandLabels() {
        val viewBindings = listOf(
            binding.brandLabel1, binding.brandLabel2, binding.brandLabel3, binding.brandLabel4,
        )
        // The four bindings are matched by position to the first four names in brandsInOrder.
        viewBindings.forEachIndexed { index, binding ->
            if (index == selectedIndex) {
                this.selectedBinding = binding
                setSelectedStyle(binding)
            } else {
                setUnselectedStyle(binding)
            }
            binding.brandOptionText.text = brandsInOrder[index]
            setupBrandClick(binding, index)
        }
        this.brandBindings = viewBindings
    }

    private fun setupBrandClick(
        singleBrandBinding: BrandSelectorSingleBrandLabelBinding,
        indexOfTapped: Int,
    ) {
        singleBrandBinding.root.setOnClickListener {
            onBrandTapped(indexOfTapped, singleBrandBinding)
        }
    }

    private fun onBrandTapped(
        indexOfTapped: Int,
        singleBrandBinding: BrandSelectorSingleBrandLabelBinding,
    ) {
        // Tapping the already selected label does nothing and does not call the listener.
        if (selectedIndex != indexOfTapped) {
            setUnselectedStyle(selectedBinding)
            selectedIndex = indexOfTapped
            selectedBinding = singleBrandBinding
            setSelectedStyle(selectedBinding)
            // The listener receives the label text, which is the lowercase name from the ordered
            // list.
            this.brandTapListener?.invoke(selectedBinding.brandOptionText.text.toString())
        }
    }

    private fun setSelectedStyle(
        brandSelectingBinding: BrandSelectorSingleBrandLabelBinding,
    ) {
        brandSelectingBinding.brandOptionText.setTextColor(getThemeColor(context, ThemeAttrRes.brandSelectedTextColor))
        brandSelectingBinding.brandOptionUnderlineBar.show()
    }

    private fun setUnselectedStyle(
        brandSelectingBinding: BrandSelectorSingleBrandLabelBinding,
    ) {
        brandSelectingBinding.brandOptionText.setTextColor(
            ContextCompat.getColor(context, ColorRes.brandUnselectedText),
        )
        brandSelectingBinding.brandOptionUnderlineBar.hide()
    }

    /**
     * Moves the selected brand to the front of the master list,
     * keeping the other brands in their original order
     */
    private fun setupBrandsOrderedBySelectedList(selectedBrand: BrandSelector) {
        // Lowercasing lets input such as "Gap" match the lowercase entries in BRANDS.
        val selectedBrandSanitize = selectedBrand.lowercase()
        // A name not in BRANDS gives -1, so it is still put at the front, making five entries;
        // only the first four get labels.
        selectedIndex = BRANDS.indexOf(selectedBrandSanitize)
        if (selectedIndex != 0) {
            // For example, "gap" at index 1 gives the order gap, old navy, athleta, banana
            // republic, with selectedIndex 0.
            val mutableBrandsList = BRANDS.toMutableList()
            mutableBrandsList.remove(selectedBrandSanitize)
            mutableBrandsList.add(0, selectedBrandSanitize)
            brandsInOrder = mutableBrandsList
            selectedIndex = 0
        } else {
            brandsInOrder = BRANDS
        }
    }

    /**
     * Initializes the brand labels and sets the
     * listener called when a brand is tapped
     */
    fun setBrands(
        selectedBrand: BrandSelector,
        onBrandTapListener: ((BrandSelector) -> Unit)?,

    ) {
        setupBrandsOrderedBySelectedList(selectedBrand)
        populateBrandLabels()
        this.brandTapListener = onBrandTapListener
    }

    /**
     * Marks the given brand as selected without
     * notifying the brand tap listener
     */
    fun setBrandAsSelected(newSelectedBrand: BrandSelector) {
        // The name is not lowercased here, so it must match the stored lowercase entry exactly; an
        // unmatched name leaves the selection unchanged.
        val brandIndex = brandsInOrder.indexOf(newSelectedBrand)
        if (brandIndex >= 0) {
            setUnselectedStyle(selectedBinding)
            selectedIndex = brandIndex
            selectedBinding = brandBindings[brandIndex]
            setSelectedStyle(selectedBinding)
        }
    }

    companion object {

        private val BRANDS: List<BrandSelector> = listOf(
            "old navy",
            "gap",
            "athleta",
            "banana republic",
        )
    }
}
