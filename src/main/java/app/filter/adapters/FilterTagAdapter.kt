/*
 * Lists filter entries as tappable tags in one of two row styles, chosen for the whole list by the
 * tagSelected flag rather than per item. setDepartmentTags is the entry point: it records the
 * flags, keeps the caller's list for holders to read through lambdas and submits a copy for
 * display. Selections travel back through onTagSelected, either from holders or from
 * notifyTagSelected.
 */
package app.filter.adapters

import filterviews.DepartmentTagViewHolder
import filterviews.FilterTagViewHolder

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.view.util.inflateLayout

import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel

class FilterTagAdapter(
    private val isDarkTheme: Boolean = false,
    private val onTagSelected: (model: FilterEntryModel, isSelectedByUser: Boolean) -> Unit,
) : ListAdapter<FilterEntryModel, RecyclerView.ViewHolder>(FilterTagDiffCallback()) {

    private var forCdp = false
    private var tagSelected = false

    /**
     * The view type ignores position, so all rows share one style until setDepartmentTags changes
     * tagSelected.
     */
    override fun getItemViewType(position: Int) = if (tagSelected) DEPARTMENT_TAG else FILTER_TAG

    /**
     * Holds the caller's list itself, not a copy, so later changes the caller makes to it are seen
     * by holders.
     */
    private var departmentTags = ArrayList<FilterEntryModel>()

    /**
     * A null department is ignored and onTagSelected is not called.
     */
    fun notifyTagSelected(department: FilterEntryModel?, isSelectedByUser: Boolean = false) {
        department?.let { onTagSelected(it, isSelectedByUser) }
    }

    fun setDepartmentTags(departmentTags: ArrayList<FilterEntryModel>, isTagSelected: Boolean = false, isForCDP: Boolean = false) {
        this.forCdp = isForCDP
        val viewTypeChanged = tagSelected != isTagSelected
        this.tagSelected = isTagSelected
        this.departmentTags = departmentTags
        submitList(departmentTags.toList())
        // The diff compares the items alone, so when the flag (every row's view type) changes the
        // rows are rebuilt here.
        if (viewTypeChanged) notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (departmentTags.size > 1) {
            // Sorts the held list by label in descending order; for example, labels A, C, B become
            // C, B, A. The rows bound here come from the submitted copy, so only what holders read
            // through the departmentTags lambda is reordered.
            departmentTags.sortWith { entry, other -> compareValues(other.label, entry.label) }
        }

        if (tagSelected) {
            // The cast holds because both the view type and this branch follow tagSelected, and
            // notifyDataSetChanged in setDepartmentTags keeps them in step after the flag changes.
            val departmentHolder = holder as DepartmentTagViewHolder
            val departmentModel = getItem(position)
            departmentHolder.bindTag(departmentModel)
        } else {
            val filterHolder = holder as FilterTagViewHolder
            val departmentModel = getItem(position)
            filterHolder.bindTag(departmentModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Department rows get a no-op callback.
        return if (viewType == DEPARTMENT_TAG) {
            DepartmentTagViewHolder(
                parent.inflateLayout(if (isDarkTheme) R.layout.item_department_filter_tag_dark else R.layout.item_department_filter_tag),
                isDarkTheme, {}
            )
        } else {
            // Holders read forCdp and departmentTags when they bind or are tapped, so a later
            // setDepartmentTags reaches holders already created; tagSelected is fixed by the view
            // type. The callback lets a holder submit a new list.
            FilterTagViewHolder(
                parent.inflateLayout(if (isDarkTheme) R.layout.item_filter_tag_selected_dark else R.layout.item_filter_tag_selected),
                { forCdp }, tagSelected, isDarkTheme, { departmentTags }, onTagSelected,
                { newDepartmentTags -> submitList(newDepartmentTags.toList()) }
            )
        }
    }

    companion object {
        private const val FILTER_TAG = 0
        private const val DEPARTMENT_TAG = 2
    }

    class FilterTagDiffCallback : DiffUtil.ItemCallback<FilterEntryModel>() {

        override fun areContentsTheSame(oldItem: FilterEntryModel, newItem: FilterEntryModel): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: FilterEntryModel, newItem: FilterEntryModel): Boolean {
            return oldItem.value == newItem.value
        }
    }
}
