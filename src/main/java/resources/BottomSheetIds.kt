package resources

import com.valvirex.common.ui.R

object BottomSheetIds {
    /** The container a bottom sheet's own content view is added to. */
    val contentId: Int = R.id.content
}
