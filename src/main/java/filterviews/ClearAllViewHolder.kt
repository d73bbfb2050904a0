/*
 * Adapts the clear-all item binding to BaseFilterTagViewHolder, with the root as container,
 * textFilterSelectedTag as label and no close view.
 */
package filterviews

import app.filter.HorizontalFilterTag
import featureflags.FeatureFlagHelper
import com.valvirex.bronga.databinding.ItemClearAllBinding

/**
 * Among the tag holders here, only this one forwards the nullable onItemClick callback to the base
 * class.
 */
internal class ClearAllViewHolder(
    binding: ItemClearAllBinding,
    onTagRemove: (index: Int, tag: HorizontalFilterTag) -> Unit,
    onItemClick: (() -> Unit)?,
    featureFlagHelper: FeatureFlagHelper
) :
    BaseFilterTagViewHolder(
        containerView = binding.root,
        closeView = null,
        labelView = binding.textFilterSelectedTag,
        onTagRemove = onTagRemove,
        onItemClick = onItemClick,
        featureFlagHelper = featureFlagHelper
    )
