/*
 * Builds a form field in code as a vertical stack: title, prefilled mark, edit box and error line.
 * A text watcher runs on every user edit: it hides the prefilled mark, checks an email answer
 * against the platform's email pattern, shows or hides the error line, and passes the text to the
 * listener. setPrefillText raises settingByCode around setText so that a value put in by code
 * skips all of this. setAnswerType replaces the input type and setEtMaxLength adds to it, so their
 * call order matters.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * A titled text field of a form: hint, answer type, length limit, a "prefilled" label for a value
 * taken from the account, and an error line. Each edit is reported to the
 * [OnEditTextChangedListener]; an email field shows its field error while its text is no address.
 */
class CustomSimpleFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class AnswerType { TEXT, NUMERIC, EMAIL }

    interface OnEditTextChangedListener {
        fun onTextChanged(value: String)
    }

    private val titleView = TextView(context)
    /**
     * Hidden until showPrefilledLabel; the next user edit hides it again.
     */
    private val prefilledLabel = TextView(context).apply { visibility = View.GONE; text = "\u2713" }
    val editText = EditText(context)
    private val errorView = TextView(context).apply { visibility = View.GONE }
    private var listener: OnEditTextChangedListener? = null
    private var answerType = AnswerType.TEXT
    private var fieldErrorMessage: String? = null
    private var key: String = ""
    /**
     * Raised only inside setPrefillText, so the watcher can tell code-set text from typing.
     */
    private var settingByCode = false

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(prefilledLabel)
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorView)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Code-set text leaves the prefilled mark, the error line and the listener
                // untouched.
                if (settingByCode) return
                prefilledLabel.visibility = View.GONE
                val text = s?.toString().orEmpty()
                val badEmail = answerType == AnswerType.EMAIL && text.isNotBlank() &&
                    !android.util.Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()
                // Any edit that is not a bad email hides the error line, which also clears a
                // message shown through setSubmitErrorMessage.
                if (badEmail && fieldErrorMessage != null) showError(fieldErrorMessage!!) else errorView.visibility = View.GONE
                // The listener gets the untrimmed text, even when it is an invalid email.
                listener?.onTextChanged(text)
            }
        })
    }

    fun setStyle(titleColor: Int, textColor: Int, backgroundRes: Int, hintColor: Int, errorColor: Int) {
        titleView.setTextColor(ContextCompat.getColor(context, titleColor))
        editText.setTextColor(ContextCompat.getColor(context, textColor))
        editText.setBackgroundResource(backgroundRes)
        editText.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, hintColor)))
        errorView.setTextColor(ContextCompat.getColor(context, errorColor))
    }

    fun setAthletaCommonStyle() {
        titleView.isAllCaps = true
    }

    fun setAnswerType(type: AnswerType) {
        answerType = type
        // This replaces the whole input type, so calling it after setEtMaxLength drops the
        // multi-line flag that method added.
        editText.inputType = when (type) {
            AnswerType.TEXT -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            AnswerType.NUMERIC -> InputType.TYPE_CLASS_NUMBER
            AnswerType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
    }

    fun setHint(hint: String?) {
        editText.hint = hint
    }

    /** A required field's title ends with an asterisk. */
    fun setTitle(title: String?, required: Boolean) {
        // A null title becomes empty, so a required field with no title shows only "*".
        titleView.text = if (required) "${title.orEmpty()}*" else title.orEmpty()
    }

    fun setKey(key: String) {
        this.key = key
        editText.tag = key
    }

    /** A limited length, and for an expandable field (a text area) several lines. */
    fun setEtMaxLength(maxLength: Int?, isExpandable: Boolean, key: String) {
        // A null, zero or negative limit clears every filter, so the length is unlimited; a
        // positive one replaces any earlier filters.
        editText.filters = if (maxLength != null && maxLength > 0) arrayOf(InputFilter.LengthFilter(maxLength)) else arrayOf()
        if (isExpandable) {
            // The multi-line flag is added to the current input type, so setAnswerType has to be
            // called first.
            editText.inputType = editText.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            editText.minLines = 3
        } else {
            editText.maxLines = 1
        }
    }

    fun setTitleTextViewTypography() {
        // Keeps the title's current typeface and only adds bold.
        titleView.setTypeface(titleView.typeface, Typeface.BOLD)
    }

    fun setOnEditTextChangedListener(listener: OnEditTextChangedListener) {
        this.listener = listener
    }

    /** Puts a value in the field without reporting it as an edit. */
    fun setPrefillText(text: String) {
        // An equal value returns early, so setText is not called and the text, cursor and watcher
        // stay as they are.
        if (editText.text.toString() == text) return
        // The watcher runs inside setText, so the flag must span exactly this call.
        settingByCode = true
        editText.setText(text)
        settingByCode = false
    }

    fun showPrefilledLabel() {
        prefilledLabel.visibility = View.VISIBLE
    }

    fun setFieldErrorMessage(message: String) {
        fieldErrorMessage = message
    }

    fun showErrorMessageContainer() {
        // Shows the error line with whatever text it last held; this sets no message.
        errorView.visibility = View.VISIBLE
    }

    fun setSubmitErrorMessage(message: String) = showError(message)

    private fun showError(message: String) {
        errorView.text = message
        errorView.visibility = View.VISIBLE
    }

    /** "Next" moves on to a following text box; the last one closes the keyboard with "Done". */
    fun setImeAction(isNextTextBox: Boolean) {
        editText.imeOptions = if (isNextTextBox) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE
    }
}
