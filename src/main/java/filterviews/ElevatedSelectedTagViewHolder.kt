package filterviews

import app.filter.HorizontalFilterTag
import featureflags.FeatureFlagHelper
import com.valvirex.bronga.databinding.ItemFilterTagSelectedElevatedBinding

/**
 * View holder for elevated selected tags
 *
 */
internal class ElevatedSelectedTagViewHolder(
    binding: ItemFilterTagSelectedElevatedBinding,
    onTagRemove: (index: Int, tag: HorizontalFilterTag) -> Unit,
    featureFlagHelper: FeatureFlagHelper
) :
    BaseFilterTagViewHolder(
        containerView = binding.root,
        closeView = binding.tagIcon,
        labelView = binding.tagLabel,
        onTagRemove = onTagRemove,
        featureFlagHelper = featureFlagHelper
    )
