package filterviews

import app.filter.HorizontalFilterTag
import featureflags.FeatureFlagHelper
import com.valvirex.bronga.databinding.ItemFilterTagSelectedBinding

/**
 * View holder for Normal selected tags
 */
internal class SelectedTagViewHolder(
    binding: ItemFilterTagSelectedBinding,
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
