/*
 * Shows string items as checkable rows, with one index tracked as selected. Clicking an unchecked
 * row checks it and reports its text through onItemSelected. That records the item's new index and
 * refreshes the previously selected row, which then binds as unchecked. Binding always sets each
 * row's checked state from selectedIndex.
 */
package ui.selection

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.inflateLayout
import res.LayoutIds
import res.ViewIds

class SingleChoiceAdapter constructor(
    private val selectorDrawable: Int,
    selectedByDefault: Int,
    private val items: List<String>
) : RecyclerView.Adapter<SingleChoiceAdapter.SingleChoiceViewHolder>() {
    private val onItemSelected: (String) -> Unit = { selectItem(it) }
    /**
     * Not range-checked, so a starting value outside 0 until items.size leaves every row
     * unchecked.
     */
    var selectedIndex: Int = selectedByDefault
        private set

    // The newly clicked row checks itself; only the previous row needs a refresh.
    private fun selectItem(item: String) {
        val previous = selectedIndex
        // indexOf returns the first match. With items ["a","b","a"], clicking row 2 sets
        // selectedIndex to 0.
        selectedIndex = items.indexOf(item)
        notifyItemChanged(previous)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SingleChoiceViewHolder, position: Int) {
        items[position].let { item ->
            if (position == selectedIndex) holder.markSelected() else holder.markUnselected()
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleChoiceViewHolder =
        SingleChoiceViewHolder(parent.inflateLayout(LayoutIds.item_single_choice), selectorDrawable, onItemSelected)

    class SingleChoiceViewHolder(
        itemView: View,
        selectorDrawable: Int,
        private val onClick: (String) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        private val checkView: CheckedTextView = itemView.findViewById(ViewIds.checked_text_view)

        // The selector drawable is placed at the start edge once per holder, so recycled holders
        // keep it.
        init {
            checkView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(itemView.context, selectorDrawable),
                null,
                null,
                null
            )
            checkView.setOnClickListener(::onRowClicked)
        }

        // Always set by bind in onBindViewHolder before the row can be clicked.
        lateinit var item: String

        private fun onRowClicked(view: View) {
            // Clicking a row that is already checked is ignored, so re-selecting the current item
            // fires no callback.
            if (!checkView.isChecked) {
                checkView.isChecked = true
                onClick(item)
            }
        }

        fun bind(text: String) {
            item = text
            checkView.text = text
        }

        fun markSelected() {
            checkView.isChecked = true
        }

        fun markUnselected() {
            checkView.isChecked = false
        }
    }
}
