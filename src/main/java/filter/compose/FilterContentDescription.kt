/*
 * Builds accessibility text for filter controls by joining a label with localized state words.
 * These functions must run during composition because they read string resources.
 */
package filter.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun getFilterCheckedAccessibilityString(
    label: String,
    isChecked: Boolean
) = buildString {
    append(label)
    append(" ")
    append(
        if (isChecked) stringResource(com.valvirex.common.R.string.selected)
        else stringResource(com.valvirex.common.R.string.not_selected)
    )
}

@Composable
fun getFilterExpandedAccessibilityString(
    label: String,
    appliedFilters: Int,
    isExpanded: Boolean
) = buildString {
    append(label)
    append(" ")
    // The count appears only when positive: "Size", 2 gives "Size (2) " before the state word,
    // while 0 leaves two spaces.
    append((if (appliedFilters > 0) "($appliedFilters)" else ""))
    append(" ")
    append(
        if (isExpanded) stringResource(com.valvirex.common.R.string.expanded)
        else stringResource(com.valvirex.common.R.string.collapsed)
    )
}
