package design

import com.valvirex.bronga.R

/** Theme attributes the wallet's drop-down banner resolves against the current theme. */
object ColorRes {
    val dropDownMessageBackground = R.attr.colorError
}

/** Dimensions of the wallet's drop-down banner. */
object DimenRes {
    val dropDownMessageTextSize = R.dimen.text_size_default
    val dropDownMessageElevation = R.dimen.drop_down_message_elevation
}

/** The drop-down banner's styleable and its attributes (background colour, text size). */
object StyleableRes {
    val dropDownMessageView = R.styleable.DropDownMessageView
    val dropDownMessageViewBackgroundColor = R.styleable.DropDownMessageView_dropDownMessageViewBackgroundColor
    val dropDownMessageViewTextSize = R.styleable.DropDownMessageView_dropDownMessageViewTextSize
}
