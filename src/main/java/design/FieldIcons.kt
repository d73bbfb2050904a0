package design

import com.valvirex.bronga.R

/** Drawables the card forms' fields show. */
object FieldIcons {
    /** The mark at the end of a field whose text is valid. */
    val validFieldIcon: Int = R.drawable.ic_check
}
