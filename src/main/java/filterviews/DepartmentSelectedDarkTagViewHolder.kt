/*
 * Builds a dark-themed department selected-tag holder from two bindings. The outer binding
 * supplies only the root container. The nested child tag binding supplies the close icon and label
 * that BaseFilterTagViewHolder receives.
 */
package filterviews

import app.filter.HorizontalFilterTag
import featureflags.FeatureFlagHelper
import com.valvirex.bronga.databinding.ItemDepartmentFilterTagSelectedDarkBinding
import com.valvirex.bronga.databinding.ItemFilterTagDarkBinding

internal class DepartmentSelectedDarkTagViewHolder(
        binding: ItemDepartmentFilterTagSelectedDarkBinding,
        childBinding: ItemFilterTagDarkBinding,
        onTagRemove: (Int, HorizontalFilterTag) -> Unit,
        featureFlagHelper: FeatureFlagHelper
) :
        BaseFilterTagViewHolder(
                containerView = binding.root,
                closeView = childBinding.tagIcon,
                labelView = childBinding.tagLabel,
                onTagRemove = onTagRemove,
                featureFlagHelper = featureFlagHelper
        )
