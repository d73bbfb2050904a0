package uimapper

import com.valvirex.bronga.R

/** Colour resources the bag's mappers share. */
class UiMapperUtils {
    /** Colour of alerts: out-of-stock flags and cardmember-exclusive notices. */
    fun redColor(): Int = R.color.red

    /** Colour of a discounted price. */
    fun discountColorRes(): Int = R.color.red
}
