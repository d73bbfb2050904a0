/*
 * Shows the hour lines in plain TextViews built in code, with no layout file. The list and today's
 * index are both given once, at construction.
 */
package app.featured.adapters

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A store's opening hours, one line per day; the line at todayIndex (0 = first day of the list) is bold. */
class OperationHoursAdapter(
    private val operationHours: List<String>,
    private val todayIndex: Int,
) : RecyclerView.Adapter<OperationHoursAdapter.HoursViewHolder>() {

    class HoursViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HoursViewHolder(
        TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        },
    )

    override fun onBindViewHolder(holder: HoursViewHolder, position: Int) {
        holder.text.text = operationHours[position]
        // The typeface is set on every bind, so a recycled view that was bold goes back to normal.
        // A todayIndex outside the list makes no line bold.
        holder.text.setTypeface(null, if (position == todayIndex) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun getItemCount() = operationHours.size
}
