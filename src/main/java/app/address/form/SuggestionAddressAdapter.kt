/*
 * Backs an address autocomplete dropdown. It shows each PlaceSuggestion's fullAddress in a row
 * inflated from address_picker_item, and it reuses recycled rows through a holder stored in the
 * view's tag.
 */
package app.address.form

import address.PlaceSuggestion
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.view.util.inflateLayout
import com.valvirex.bronga.R

class SuggestionAddressAdapter(context: Context, private val items: List<PlaceSuggestion>) :
    ArrayAdapter<PlaceSuggestion>(context, R.layout.address_picker_item, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: AutoCompleteViewHolder
        val view =
            if (convertView == null) {
                viewHolder = AutoCompleteViewHolder()
                parent.inflateLayout(R.layout.address_picker_item).apply {
                    viewHolder.description = findViewById(R.id.addressText)
                    tag = viewHolder
                }
            } else {
                // Relies on every recycled view having come from the branch above; a view without
                // this holder in its tag would fail the cast.
                viewHolder = convertView.tag as AutoCompleteViewHolder
                convertView
            }
        // If getItem returns null, the text is cleared rather than left from the previous item.
        viewHolder.description.text = getItem(position)?.fullAddress
        return view
    }

    class AutoCompleteViewHolder {
        lateinit var description: TextView
    }
}
