/*
 * Wires form fields built on the app's TextInputLayout: a password toggle plus TextChangeWatcher
 * at setup, validation errors mapped to error text and an end icon, and hint wording and color
 * restyled by focus, text and error state. The hint functions find their layout by walking up from
 * the EditText's parent; updateHintForFocus sets colors after a 200 ms coroutine delay, while
 * updateHint sets them at once.
 */
package app.util

import views.ViewTreeUtils
import android.content.res.ColorStateList
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import com.valvirex.wallet.barclays.app.presentation.common.custom.TextInputLayout
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import com.valvirex.wallet.barclays.databinding.PasswordToggleRootBinding
import res.ColorRes
import res.DrawableRes
import java.util.Locale
import kotlin.jvm.internal.Ref
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * Fixed locale for uppercasing hints, so the result does not follow the device's default locale.
 */
private val hintLocale: Locale = getUsLocale()

/**
 * Watches text changes and, for password fields, adds a visibility toggle button.
 */
fun TextInputLayout.setupFieldListener(
    fieldType: FieldType,
    onFieldUpdated: (Int, FieldType, CharSequence?) -> Unit
) {
    // Without an inner EditText nothing is attached. The Ref stays empty for non-password fields,
    // so TextChangeWatcher then leaves button state alone.
    val editText = editText ?: return
    val buttonRef: Ref.ObjectRef<Button?> = Ref.ObjectRef()


    if (fieldType == FieldType.PASSWORD) {

        // The toggle lives in a new FrameLayout appended to the first ViewGroup ancestor; if none
        // is found no button exists, but the field is still masked below.
        val parentView =
            ViewTreeUtils.ancestors(this).firstOrNull { it is ViewGroup } as? ViewGroup

        parentView?.let { parent ->
            val frameLayout = FrameLayout(context)
            parent.addView(frameLayout)

            // Inflating with attachToParent true places the toggle layout inside the new
            // FrameLayout.
            val toggleBinding = PasswordToggleRootBinding.inflate(
                LayoutInflater.from(editText.context),
                frameLayout, true
            )
            val passwordToggleButton = toggleBinding.toggleButton
            // Stored in the Ref so the watcher can show or hide this button as text appears or
            // clears.
            buttonRef.element = passwordToggleButton
            passwordToggleButton?.setOnClickListener(PasswordToggleClickListener(editText))

        }
        // ---- Default hidden password ----
        editText.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    editText.addTextChangedListener(
        TextChangeWatcher(buttonRef, onFieldUpdated,this, fieldType)
    )
}

/**
 * Recurses up the parent chain, returning the nearest TextInputLayout or null once the root is
 * passed.
 */
private fun findTextInputLayout(view: ViewParent?): TextInputLayout? {
    if (view == null) return null
    return if (view is TextInputLayout) view else findTextInputLayout(view.parent)
}

/**
 * A null error message resource clears the error and shows the field type's valid icon; any error
 * removes the end icon.
 */
fun TextInputLayout.updateFieldError(field: Field) {
    val errorResult = field.validationResult.errorMessageRes
    val errorText = errorResult?.let {
        context.getString(it)
    }
    error = errorText
    if (errorText == null) {
        setEndIconDrawable(field.fieldType.getValidFieldIcon())
    } else {
        setEndIconDrawable(null)
    }
}


/**
 * Capitalize hint on focus
 */
fun updateHintForFocus(editText: EditText, uiScope: CoroutineScope) {
    findTextInputLayout(editText.parent)?.let { textInputLayout ->
        val context = textInputLayout.context
        val focusColor = ContextCompat.getColorStateList(
            context, context.getThemeResourceId(ColorRes.hintFocusedColor)
        )
        val hint = textInputLayout.hint

        // Focused: uppercase hint with the theme's focus color. Unfocused with text or an error:
        // hint wording is left as is and only the default color is applied. Unfocused and empty:
        // words are capitalized.
        if (editText.hasFocus()) {
            textInputLayout.hint = hint.toString().uppercase(hintLocale)
            applyHintColorAfterDelay(textInputLayout, focusColor, uiScope)
        } else {
            if ((editText.text?.length ?: 0) > 0 || textInputLayout.error != null) {
                val unfocusColor = ContextCompat.getColorStateList(context, DrawableRes.hintDefaultColor)
                applyHintColorAfterDelay(textInputLayout, unfocusColor, uiScope)
            } else {
                textInputLayout.hint = hint.toString().capitalizeWords()
                val unfocusColor = ContextCompat.getColorStateList(context, DrawableRes.hintDefaultColor)
                applyHintColorAfterDelay(textInputLayout, unfocusColor, uiScope)
            }
        }
    }
}

/**
 * Capitalize hint
 */
fun updateHint(editText: EditText) {
    val textInputLayout = findTextInputLayout(editText.parent)
    textInputLayout?.let { inputLayout ->
        val context = inputLayout.context
        val hint = inputLayout.hint.toString()
        val unfocusedColor = ContextCompat.getColorStateList(context, DrawableRes.hintDefaultColor)
        val hasText = !editText.text.isNullOrEmpty()
        val hasError = inputLayout.error != null
        val isFocused = editText.hasFocus()

        // Unlike updateHintForFocus, an unfocused field with text or an error also gets an
        // uppercase hint here, and colors are set without delay.
        if (hasText || hasError || isFocused) {
            inputLayout.hint = hint.uppercase(hintLocale)
            if (isFocused) {
                val focusColorRes = context.getThemeResourceId(ColorRes.hintFocusedColor)
                val focusedColor = ContextCompat.getColorStateList(context, focusColorRes)
                inputLayout.setHintColor(focusedColor)
            } else {
                inputLayout.setHintColor(unfocusedColor)
            }
        } else {
            inputLayout.hint = hint.capitalizeWords()
            inputLayout.setHintColor(unfocusedColor)
        }
    }
}

/**
 * Applies the hint color after a 200 ms delay
 */
private fun applyHintColorAfterDelay(
    textInputLayout: TextInputLayout,
    colorStateList: ColorStateList?,
    uiScope: CoroutineScope
) {
    // Only the wait runs on Dispatchers.Default; the color is set after returning to uiScope's
    // context, and cancelling uiScope during the delay drops the update.
    uiScope.launch {
        withContext(Dispatchers.Default) {
            delay(200L)
        }
        textInputLayout.setDefaultHintTextColor(colorStateList)
    }
}

private fun TextInputLayout.setHintColor(colorStateList: ColorStateList?) {
    defaultHintTextColor = colorStateList
}
