/*
 * Binds the header row of an expandable department category: its title, its accessibility action
 * and description, its dividers and its expand arrow. bindCategory must run before a toggle,
 * because it stores parentItem; while that is null, the accessibility update is skipped.
 * onExpansionToggled animates the arrow. applyExpansionState sets the arrow angle without
 * animation. Categories with no children get no arrow and instead navigate directly on click.
 */
package ui.departments

import adapter.ExpandableViewHolder
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Button
import app.image.TextFormatter
import app.image.TextStyle
import app.ui.onDebouncedClick
import app.ui.widget.AppConfig
import app.view.util.setAccessibilityCustomAction
import app.view.util.setAccessibilityRole
import brand2.Brand
import com.valvirex.bronga.databinding.ItemDepartmentCategoryBinding
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.model.DepartmentCategoryOptionsItem
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.model.ParentDepartmentCategoryData

class DepartmentCategoryViewHolder(
    itemView: View
) : ExpandableViewHolder<ParentDepartmentCategoryData, DepartmentCategoryOptionsItem>(itemView) {

    private val binding: ItemDepartmentCategoryBinding = ItemDepartmentCategoryBinding.bind(itemView)
    /**
     * Stays null until the first bindCategory call. Expansion toggles before then leave the
     * accessibility text unchanged.
     */
    private var parentItem: ParentDepartmentCategoryData? = null

    // hash of the binding that shows the bottom divider as the last item
    private var boundHash = 0
    /**
     * Runs the superclass handling first, then reads isExpanded to refresh the accessibility text.
     * It then adjusts the dividers and starts the arrow animation.
     */
    override fun onExpansionToggled(expanded: Boolean) {
        super.onExpansionToggled(expanded)

        // The custom action offers the opposite of the current state: "collapse" text while
        // expanded, "expand" text while collapsed. The content description matches the current
        // state.
        fun updateActionText(item: ParentDepartmentCategoryData?) {
            item ?: return

            binding.root.apply {
                if (isExpanded) {
                    setAccessibilityCustomAction(item.collapsedActionText)
                    contentDescription = item.expandedContentDescription
                } else {
                    setAccessibilityCustomAction(item.expandedActionText)
                    contentDescription = item.collapsedContentDescription
                }
                setAccessibilityRole(Button::class.java.name)
            }
        }

        // Both branches refresh the accessibility text. They differ only in how the last row's
        // divider is handled and in which direction the arrow rotates.
        val rotation = if (expanded) {
            updateActionText(parentItem)
            if (AppConfig.getInstance().brand == Brand.GAP) {
                binding.viewTopDivider.visibility = View.GONE
                binding.viewBottomDivider.visibility = View.GONE
            } else if (binding.hashCode() == boundHash) {
                binding.viewBottomDivider.visibility = View.VISIBLE
            }
            // Rotates from 180 to 0 degrees about the arrow's centre. The collapse branch rotates
            // from -180 to 0 instead.
            RotateAnimation(180 * 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        } else {
            updateActionText(parentItem)
            if (AppConfig.getInstance().brand == Brand.GAP) {
                binding.viewTopDivider.visibility = View.GONE
                binding.viewBottomDivider.visibility = View.GONE
            } else if (binding.hashCode() == boundHash) {
                binding.viewBottomDivider.visibility = View.GONE
            }
            RotateAnimation(-180 * 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        }
        // The animation lasts 200 ms. fillAfter keeps the arrow at the final frame after the
        // animation ends, instead of snapping back.
        rotation.duration = 200
        rotation.fillAfter = true
        binding.imageExpandArrow.startAnimation(rotation)
    }

    /**
     * Sets the arrow angle directly, with no animation: 180 degrees when expanded, 0 when
     * collapsed.
     */
    override fun applyExpansionState(expanded: Boolean) {
        super.applyExpansionState(expanded)
        if (expanded) {
            binding.imageExpandArrow.rotation = 180f
        } else {
            binding.imageExpandArrow.rotation = 0f
        }
    }

    /**
     * Stores the item first, so later expansion toggles can rebuild the accessibility text from
     * it.
     */
    fun bindCategory(
        item: ParentDepartmentCategoryData,
        onCategoryCallback: (String, String, String, String?) -> Unit,
        onDeepLinkTriggered: (String, String?, Boolean) -> Unit,
        isLast: Boolean
    ) {

        this.parentItem = item

        binding.textDepartmentCategory.text = TextFormatter.format(item.name, TextStyle.TITLE)

        fun updateActionText(item: ParentDepartmentCategoryData?) {
            item ?: return

            binding.root.apply {
                if (isExpanded) {
                    setAccessibilityCustomAction(item.collapsedActionText)
                    contentDescription = item.expandedContentDescription
                } else {
                    setAccessibilityCustomAction(item.expandedActionText)
                    contentDescription = item.collapsedContentDescription
                }
                setAccessibilityRole(Button::class.java.name)
            }
        }
        updateActionText(item)

        // GAP always hides both dividers. For other brands, only a row bound as last shows its
        // bottom divider and records its binding hash for onExpansionToggled.
        if (AppConfig.getInstance().brand == Brand.GAP) {
            binding.viewTopDivider.visibility = View.GONE
            binding.viewBottomDivider.visibility = View.GONE
        } else if (isLast) {
            binding.viewBottomDivider.visibility = View.VISIBLE
            boundHash = binding.hashCode()
        }

        // Only childless categories get a click handler here. A click fires onDeepLinkTriggered
        // when deepLink is non-null, and always fires onCategoryCallback afterwards. The item id
        // is passed as both the parent and the child id.
        if (item.children.isEmpty()) {
            binding.imageExpandArrow.visibility = View.GONE
            binding.root.onDebouncedClick {
                item.deepLink?.let { deepLink ->
                    onDeepLinkTriggered(deepLink, null, false)
                }
                onCategoryCallback(item.id, item.id, item.name, null)
            }
        }
    }
}
