/*
 * Shows the chips for currently applied filters in a horizontal list, choosing a row layout from
 * each tag's filter key, the theme flags and the configured brand. getItemViewType turns a tag's
 * FilterKey into its ordinal. onCreateViewHolder maps that number plus the constructor flags to
 * one of several holder classes, and onBindViewHolder hands the tag to that holder. Removal and
 * click callbacks go into every holder at creation, so the adapter keeps no selection state; list
 * changes arrive through submitList and are diffed by FilterItemDiffCallback.
 */
package app.filter.adapters

import featureflags.FeatureFlagHelper

import filterviews.BaseFilterTagViewHolder
import filterviews.ClearAllViewHolder
import filterviews.DepartmentSelectedDarkTagViewHolder
import filterviews.DepartmentSelectedTagViewHolder
import filterviews.ElevatedSelectedTagViewHolder
import filterviews.SelectedDarkTagViewHolder
import filterviews.SelectedTagViewHolder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.filter.HorizontalFilterTag
import app.ui.widget.AppConfig.BrandConfigCompanion

import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemClearAllBinding
import com.valvirex.bronga.databinding.ItemDepartmentFilterTagSelectedBinding
import com.valvirex.bronga.databinding.ItemDepartmentFilterTagSelectedDarkBinding
import com.valvirex.bronga.databinding.ItemFilterTagDarkBinding
import com.valvirex.bronga.databinding.ItemFilterTagSelectedBinding
import com.valvirex.bronga.databinding.ItemFilterTagSelectedDarkBinding
import com.valvirex.bronga.databinding.ItemFilterTagSelectedElevatedBinding
import com.valvirex.bronga.presentation.home.browse.shop.filter.FilterKey

import brand2.Brand

import app.font.FontLoader

class FilterItemAdapter(
    private val isDarkTheme: Boolean = false,
    private val onTagRemove: (index: Int, tag: HorizontalFilterTag) -> Unit,
    private val onItemClick: (() -> Unit)? = null,
    private val featureFlagHelper: FeatureFlagHelper,
    private val isLightPlp: Boolean = false
) : ListAdapter<HorizontalFilterTag, RecyclerView.ViewHolder>(FilterItemDiffCallback()) {

    /**
     * Every key other than DEPARTMENT and CLEAR_ALL yields its own ordinal, yet all of them reach
     * the same later branches of onCreateViewHolder; the distinct numbers only keep their holders
     * in separate recycling pools.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].filterKey.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val filterItem = currentList[position]
        // A holder that is not a BaseFilterTagViewHolder is left as created, with no tag bound.
        if (holder is BaseFilterTagViewHolder) {
            holder.bindTag(filterItem)
        }
    }

    /**
     * Branches are tried top to bottom, so their order decides the layout. For example, a
     * DEPARTMENT tag with isDarkTheme false, the brand tested in the third branch and isLightPlp
     * true gets an ElevatedSelectedTagViewHolder, not a DepartmentSelectedTagViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            // Tested before the clear-all and brand branches, so a dark-theme department tag keeps
            // its department layout whatever the brand.
            viewType == FilterKey.DEPARTMENT.ordinal && isDarkTheme -> {
                val binding = ItemDepartmentFilterTagSelectedDarkBinding.inflate(inflater, parent, false)
                // The second binding is bound onto the same root view, so the holder reaches one
                // inflated view through two binding classes.
                DepartmentSelectedDarkTagViewHolder(
                    binding,
                    ItemFilterTagDarkBinding.bind(binding.root),
                    onTagRemove,
                    featureFlagHelper
                )
            }

            // Comes before the brand checks, so clear-all never takes a brand tag layout; it is
            // the only holder given onItemClick.
            viewType == FilterKey.CLEAR_ALL.ordinal -> {
                ClearAllViewHolder(ItemClearAllBinding.inflate(inflater), onTagRemove, onItemClick, featureFlagHelper)
            }

            BrandConfigCompanion.config.brand == Brand.GAP -> {
                // For this brand isDarkTheme is not consulted: rows are elevated on a light page
                // and dark otherwise, with the icon set to ic_x_small in both.
                if (isLightPlp) {
                    ElevatedSelectedTagViewHolder(
                        ItemFilterTagSelectedElevatedBinding.inflate(inflater).apply {
                            tagIcon.setImageDrawable(
                                FontLoader.getDrawable(
                                    parent.context.resources, R.drawable.ic_x_small, null
                                )
                            )
                        },
                        onTagRemove, featureFlagHelper
                    )
                } else {
                    SelectedDarkTagViewHolder(
                        ItemFilterTagSelectedDarkBinding.inflate(inflater).apply {
                            tagIcon.setImageDrawable(
                                FontLoader.getDrawable(
                                    parent.context.resources, R.drawable.ic_x_small, null
                                )
                            )
                        },
                        onTagRemove, featureFlagHelper
                    )
                }
            }

            // This brand only changes light pages and keeps the layout's own icon; on other pages
            // it falls through to the generic branches below.
            BrandConfigCompanion.config.brand == Brand.Athleta && isLightPlp -> {
                ElevatedSelectedTagViewHolder(
                    ItemFilterTagSelectedElevatedBinding.inflate(inflater), onTagRemove, featureFlagHelper
                )
            }

            viewType == FilterKey.DEPARTMENT.ordinal -> {
                DepartmentSelectedTagViewHolder(
                    ItemDepartmentFilterTagSelectedBinding.inflate(inflater), onTagRemove, featureFlagHelper
                )
            }

            isDarkTheme -> {
                SelectedDarkTagViewHolder(
                    ItemFilterTagSelectedDarkBinding.inflate(inflater), onTagRemove, featureFlagHelper
                )
            }

            else -> {
                SelectedTagViewHolder(ItemFilterTagSelectedBinding.inflate(inflater), onTagRemove, featureFlagHelper)
            }
        }
    }

    /**
     * Two tags count as the same row when their value matches, even if their key differs; that row
     * then rebinds only when equals reports a change.
     */
    class FilterItemDiffCallback : DiffUtil.ItemCallback<HorizontalFilterTag>() {

        override fun areContentsTheSame(oldItem: HorizontalFilterTag, newItem: HorizontalFilterTag): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: HorizontalFilterTag, newItem: HorizontalFilterTag): Boolean {
            return oldItem.value == newItem.value
        }
    }
}
