/*
 * Combines a title and an auto-complete text view into a labelled drop-down built from id/label
 * pairs. A caller passes the list to setDropDownList, which builds the adapter from the labels and
 * makes a tap on the click overlay open the list. Picking an entry reports its id and label to the
 * registered ItemSelectionListener and rewrites the title's content description. dropDownList is
 * the shared state: a clicked position is looked up in it, so the reported pair and the shown
 * labels come from the same list.
 */
package com.valvirex.common.ui.view

import adapters.DropDownAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirex.common.ui.R
import com.valvirex.common.ui.databinding.LayoutCustomDropDownTextBinding

class CustomMaterialDropDown : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Interface to transport the event [onSelected]
     */
    interface ItemSelectionListener {
        fun onSelected(id: String, value: String)
    }

    private var appearanceSet = false
    private var binding: LayoutCustomDropDownTextBinding? = null
    private var adapter: ArrayAdapter<String>? = null
    private var backgroundColor = R.color.drop_down_background
    private var borderWidth = R.color.drop_down_border
    private var selectionListener: ItemSelectionListener? = null
    private var dropDownList: List<Pair<String?, String?>?> = emptyList()
    private val feetUnit: String = "feet"
    private val inchesUnit: String = "inches"
    private val inchSymbol: String = "\""
    private val feetSymbol: String = "'"
    private val selectedLabel: String = "selected"


    /**
     * Runs after the property initializers above, so the inflated binding is not overwritten by
     * the null initializer of binding.
     */
    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        binding = LayoutCustomDropDownTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setupDropDown() {
        // Null pairs and null labels become empty strings, keeping one adapter row per list entry
        // so a clicked position indexes dropDownList directly.
        val dropItems = dropDownList.map { item -> item?.second ?: "" }
        val layout = R.layout.item_drop_down
        adapter = DropDownAdapter(context, layout, dropItems.toTypedArray(), true)

        binding?.dropDownTextView?.setAdapter(adapter)
        binding?.dropDownClickView?.setOnClickListener { showDropDownOnClick(this@CustomMaterialDropDown, it) }
        // Re-applies the selected text style when applyHintStyle ran before the list was set; each
        // call of setupDropDown replaces the adapter and both listeners.
        if (appearanceSet)
            binding?.dropDownTextView?.setTextAppearance(R.style.DropDownSelectedText)

        binding?.dropDownTextView?.setOnItemClickListener { parent, view, position, id ->
            onItemSelected(
                this@CustomMaterialDropDown,
                parent,
                view,
                position,
                id
            )
        }
    }

    private fun showDropDownOnClick(view: CustomMaterialDropDown, it: View?) {
        view.binding?.dropDownTextView?.showDropDown()
    }

    private fun onItemSelected(
        view: CustomMaterialDropDown,
        parent: AdapterView<*>?,
        view1: View?,
        position: Int,
        id: Long
    ) {
        view.selectionListener?.onSelected(
            dropDownList[position]?.first ?: "", dropDownList[position]?.second ?: ""
        )

        // The label's foot and inch marks are spelled out for accessibility and joined with no
        // separators, e.g. title Height and label 5'10" give Height5feet10inchesselected.
        view.binding?.titleTextView?.contentDescription =
            view.binding?.titleTextView?.text.toString() + dropDownList[position]?.second?.replace(
                view.feetSymbol,
                view.feetUnit
            )?.replace(view.inchSymbol, view.inchesUnit) + view.selectedLabel
    }

    fun applyHintStyle() {
        binding?.dropDownTextView?.setHintTextColor(context.getColor(R.color.drop_down_hint_highlighted))
        binding?.dropDownTextView?.setTextAppearance(R.style.DropDownSelectedText)
        // Remembered so that setupDropDown applies the same text appearance to a list set later.
        appearanceSet = true
    }

    fun setBorder(border: Int, bgColor: Int) {
        borderWidth = border
        backgroundColor = bgColor
    }

    fun setDropDownItemSelectionListener(dropItemSelectionListener: ItemSelectionListener) {
        this@CustomMaterialDropDown.selectionListener = dropItemSelectionListener
    }

    fun setDropDownList(dropDownItems: List<Pair<String?, String?>?>) {
        dropDownList = dropDownItems
        setupDropDown()
    }

    fun setHint(hint: String) {
        binding?.dropDownTextView?.setHint(hint)
        binding?.dropDownTextView?.setHintTextColor(context.getColor(R.color.drop_down_hint))
    }

    fun setSelectedItem(dropDownChoice: Pair<String?, String?>) {
        // Blank or null labels leave the current text untouched; the text is set directly, so
        // onItemSelected does not run and no listener is called.
        dropDownChoice.second?.takeIf { it.isNotEmpty() }?.let {
            binding?.dropDownTextView?.setText(dropDownChoice.second, true)
        }
    }

    fun setTitle(title: String) {
        binding?.titleTextView?.text = title
    }
}
