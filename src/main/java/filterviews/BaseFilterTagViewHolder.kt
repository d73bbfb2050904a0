package filterviews

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filter.HorizontalFilterTag
import featureflags.FeatureFlagHelper

/**
 * A selected filter shown as a tag. Tapping the tag (or its close icon) removes that filter; a tag
 * without a close icon and with an item click (the clear-all tag) runs the item click instead.
 */
internal open class BaseFilterTagViewHolder(
    private val containerView: View,
    private val closeView: View?,
    private val labelView: TextView,
    private val onTagRemove: (index: Int, tag: HorizontalFilterTag) -> Unit,
    private val onItemClick: (() -> Unit)? = null,
    private val featureFlagHelper: FeatureFlagHelper
) : RecyclerView.ViewHolder(containerView) {

    private var tag: HorizontalFilterTag? = null

    init {
        val click = View.OnClickListener {
            val current = tag ?: return@OnClickListener
            if (closeView == null && onItemClick != null) onItemClick.invoke()
            else onTagRemove(bindingAdapterPosition, current)
        }
        containerView.setOnClickListener(click)
        closeView?.setOnClickListener(click)
    }

    fun bindTag(tag: HorizontalFilterTag) {
        this.tag = tag
        labelView.text = tag.displayString
        containerView.visibility = if (tag.hideFilterTag) View.GONE else View.VISIBLE
    }
}
