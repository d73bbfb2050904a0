package adapters

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

/**
 * Adapter of a drop-down field. With showAllItems the list is never narrowed by the text in the
 * field, so every choice stays visible after one has been picked.
 */
class DropDownAdapter(
    context: Context,
    layout: Int,
    private val items: Array<String>,
    private val showAllItems: Boolean,
) : ArrayAdapter<String>(context, layout, items) {

    private val allItemsFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().apply {
                values = items
                count = items.size
            }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) = notifyDataSetChanged()

        override fun convertResultToString(resultValue: Any?): CharSequence = resultValue?.toString() ?: ""
    }

    override fun getFilter(): Filter = if (showAllItems) allItemsFilter else super.getFilter()
}
