package theme

import com.valvirex.bronga.R

/** Colours the app's views take by role, each a colour resource. */
enum class ColorRes(@androidx.annotation.ColorRes val id: Int) {
    SNACKBAR_TEXT(R.color.white),
}
