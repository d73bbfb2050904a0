/*
 * Maps the department selected-tag binding onto BaseFilterTagViewHolder, using the root as
 * container, textFilterSelectedTag as label and tagIcon as close view, and forwarding the removal
 * callback and feature flag helper unchanged.
 */
package filterviews

import app.filter.HorizontalFilterTag
import featureflags.FeatureFlagHelper
import com.valvirex.bronga.databinding.ItemDepartmentFilterTagSelectedBinding

internal class DepartmentSelectedTagViewHolder(
    binding: ItemDepartmentFilterTagSelectedBinding,
    onTagRemove: (index: Int, tag: HorizontalFilterTag) -> Unit,
    featureFlagHelper: FeatureFlagHelper
) :
    BaseFilterTagViewHolder(
        containerView = binding.root,
        labelView = binding.textFilterSelectedTag,
        closeView = binding.tagIcon,
        onTagRemove = onTagRemove,
        featureFlagHelper = featureFlagHelper
    )
