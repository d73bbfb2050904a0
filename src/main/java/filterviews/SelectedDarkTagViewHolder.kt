package filterviews

import app.filter.HorizontalFilterTag
import featureflags.FeatureFlagHelper
import com.valvirex.bronga.databinding.ItemFilterTagSelectedDarkBinding

/**
 * View holder for Dark themed selected tags
 */
internal class SelectedDarkTagViewHolder(
    binding: ItemFilterTagSelectedDarkBinding,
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
