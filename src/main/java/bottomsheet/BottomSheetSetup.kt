package bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Opens [fragment]'s sheet fully expanded, skipping the half-open state, so that its list and
 * buttons are on screen at once. The behavior belongs to the dialog's sheet container, the parent
 * of the fragment's [root] view; a root not (yet) inside a sheet container is left as it is.
 */
fun setupBottomSheetBehavior(fragment: BottomSheetDialogFragment, root: View) {
    val container = root.parent as? View ?: return
    val behavior = runCatching { BottomSheetBehavior.from(container) }.getOrNull() ?: return
    behavior.skipCollapsed = true
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    fragment.isCancelable = true
}
