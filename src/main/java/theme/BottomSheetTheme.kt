package theme

import androidx.fragment.app.DialogFragment
import com.valvirex.bronga.R

/** Gives a sheet's content the dark rounded background of the dark brand theme. */
fun applyBottomSheetTheme(fragment: DialogFragment) {
    fragment.view?.setBackgroundResource(R.drawable.bottom_sheet_rounded_bg_blk)
}
