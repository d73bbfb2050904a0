package styles

import com.valvirex.bronga.R

object TextAppearances {
    /** Text typed into the app's input fields. */
    val inputText = R.style.Body1
}
