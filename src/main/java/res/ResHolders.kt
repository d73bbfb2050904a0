/*
 * Names resource ids by the role shared views use them for, such as toolbar height or button
 * colour, so a view picks its look by role and several roles can share one resource. Each value is
 * a plain id, not a resolved colour, size or font: callers still read it through a Context or
 * theme.
 */
package res

import com.valvirex.bronga.R

/** Theme attributes the common views resolve. */
object AttrRes {
    val titleTextAppearance = R.attr.titleTextAppearance
    val navigationIconTint = R.attr.navigationIconTint
}

object ColorRes {
    /**
     * altBackground and iconTint are plain white and black, fixed whatever the theme.
     */
    val altBackground = R.color.white
    val iconTint = R.color.black
    val divider = R.color.divider
    val bannerBackground = R.color.brand_primary
    val brandUnselectedText = R.color.tab_disabled_color
    val buttonDefault = R.color.black
    val buttonSecondary = R.color.textSecondary
    /**
     * Destructive buttons take the red colour resource, the same one errorBannerBackground in
     * DrawableRes uses.
     */
    val buttonDestroy = R.color.red
    val buttonStrokeText = R.color.black
    /**
     * These two tints name brand colour resources directly, so they stay the same under any theme.
     */
    val brandedIconTint = R.color.bananaRepublicDarkGreen
    val redesignIconTint = R.color.athletaTealDark

    /** A theme attribute: callers resolve it against the current theme. */
    val hintFocusedColor = R.attr.colorAccent
    /**
     * Despite its theme_ prefix this is a colour resource id, unlike hintFocusedColor above.
     */
    val snackbarBackground = R.color.theme_snackbarBackgroundColor
}

object DimenRes {
    /**
     * toolbarElevation and bannerElevation share card_elevation, so changing that dimension moves
     * both.
     */
    val toolbarElevation = R.dimen.card_elevation
    val leftButtonWidth = R.dimen.sheet_close_nav_size
    val toolbarMargin = R.dimen.margin_16
    val shadowHeight = R.dimen.separator_height
    /**
     * An AppCompat dimension, the default action bar height of the material theme.
     */
    val toolbarHeight = R.dimen.abc_action_bar_default_height_material
    val bannerTextSize = R.dimen.text_size_default
    val bannerElevation = R.dimen.card_elevation
    val snackbarHeight = R.dimen.snackbar_height
}

object DrawableRes {
    /**
     * defaultLeftIcon and fullToolbarLeftIcon are the same arrow drawable.
     */
    val defaultLeftIcon = R.drawable.ic_arrow_left_grey
    val defaultRightIcon = R.drawable.ic_close
    val fullToolbarLeftIcon = R.drawable.ic_arrow_left_grey

    /** A colour state list, read with getColorStateList. */
    val hintDefaultColor = R.color.drop_down_hint
    /**
     * A colour id used where a drawable is wanted; loaded as a drawable it becomes a ColorDrawable
     * of that red.
     */
    val errorBannerBackground = R.color.red
}

object FontRes {
    val brandFont = R.font.brand_font
    val defaultFont = R.font.roboto_regular
}

object StringRes {
    /**
     * While the password is visible the toggle's label is the hide text, and while hidden the show
     * text.
     */
    val passwordVisibleLabel = R.string.password_toggle_hide
    val passwordHiddenLabel = R.string.password_toggle_show
    val cardApplicationUrl = R.string.card_application_url
    val add_external_account = R.string.card_add_external_account
    val manage_external_account = R.string.card_manage_external_account
    val callPhoneNumber = R.string.card_support_phone_number
    val privacyUrl = R.string.card_privacy_url
    val termsUrl = R.string.card_terms_url
    val checkOnlineUrl = R.string.card_check_online_url
    val tryAgainError = R.string.error_try_again
    val genericError = R.string.generic_error_message
    val exceedCurrentBalanceError = R.string.error_exceed_current_balance
}

object StyleRes {
    val titleAlt = R.style.Text_SemiBold_14_20_White
    val customTitle = R.style.Title2
    val toolbarTitle = R.style.Title2
    /**
     * The AT and GP entries are alternatives to the plain one beside them; which applies is chosen
     * by the caller.
     */
    val toolbarTitleAT = R.style.AthletaSubhead
    val textRightDefault = R.style.Button1
    val textRightEnabled = R.style.Text_SemiBold_14_20_Dark
    val textRightEnabledAT = R.style.AthletaBody
    val textRightEnabledGP = R.style.Text_Medium_14_20_Dark
    /**
     * All three disabled variants resolve to the same style, so they look alike whichever is
     * chosen.
     */
    val textRightDisabled = R.style.Text_Medium_14_20_Light
    val textRightDisabledAT = R.style.Text_Medium_14_20_Light
    val textRightDisabledGP = R.style.Text_Medium_14_20_Light
}

object LayoutIds {
    /**
     * A platform layout from android.R, not one of the app's own.
     */
    val item_single_choice = android.R.layout.simple_list_item_single_choice
}

object ViewIds {
    /** The CheckedTextView of [LayoutIds.item_single_choice]. */
    val checked_text_view = android.R.id.text1
}

object StyleableIds {
    /**
     * Each group is a styleable int array, passed to obtainStyledAttributes, followed by the
     * indexes of its attributes within the TypedArray that call returns.
     */
    val GapToolbar = R.styleable.GapToolbar
    val customTitle = R.styleable.GapToolbar_customTitle
    val hideTitle = R.styleable.GapToolbar_hideTitle

    val ButtonStrokeComponent = R.styleable.ButtonStrokeComponent
    val ButtonStrokeComponent_buttonType = R.styleable.ButtonStrokeComponent_buttonType
    val ButtonStrokeComponent_cornerRadius = R.styleable.ButtonStrokeComponent_cornerRadius
    val ButtonStrokeComponent_font = R.styleable.ButtonStrokeComponent_font
    val ButtonStrokeComponent_paddingVertical = R.styleable.ButtonStrokeComponent_paddingVertical
    val ButtonStrokeComponent_startIcon = R.styleable.ButtonStrokeComponent_startIcon
    val ButtonStrokeComponent_strokeWidth = R.styleable.ButtonStrokeComponent_strokeWidth
    val ButtonStrokeComponent_text = R.styleable.ButtonStrokeComponent_text
    val ButtonStrokeComponent_textColor = R.styleable.ButtonStrokeComponent_textColor
    val ButtonStrokeComponent_textStyle = R.styleable.ButtonStrokeComponent_textStyle

    val ButtonPrimaryLoaderComponent = R.styleable.ButtonPrimaryLoaderComponent
    val ButtonPrimaryLoaderComponent_text = R.styleable.ButtonPrimaryLoaderComponent_text
    val ButtonPrimaryLoaderComponent_textSize = R.styleable.ButtonPrimaryLoaderComponent_textSize

    val bannerWithActionView = R.styleable.BannerWithActionView
    val bannerWithActionViewBackgroundColor = R.styleable.BannerWithActionView_bannerBackgroundColor
    val bannerWithActionViewTextSize = R.styleable.BannerWithActionView_bannerTextSize

    val RippleBadge = R.styleable.RippleBadge
    val RippleBadge_color = R.styleable.RippleBadge_color
    val RippleBadge_duration = R.styleable.RippleBadge_duration
    val RippleBadge_startScale = R.styleable.RippleBadge_startScale
    val RippleBadge_endScale = R.styleable.RippleBadge_endScale

    val BarcodeScanRectangle = R.styleable.BarcodeScanRectangle
    val BarcodeScanRectangle_minHeight = R.styleable.BarcodeScanRectangle_minHeight
    val BarcodeScanRectangle_minWidth = R.styleable.BarcodeScanRectangle_minWidth
}
