/*
 * Binds one text-entry review field and reports edits back. bind styles the view for the brand,
 * maps the answer type, and sets the hint, title, key and length limit. It then picks prefill and
 * error text from the field key: keys containing "email" use the email argument, keys containing
 * "name" use firstName, and other keys use only the stored value. Each text change goes to
 * OnEditTextListener as a copy of the last bound field holding the trimmed text.
 */
package app.reviews

import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemWriteReviewFormEditTextBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewField
import com.valvirex.common.ui.view.CustomSimpleFormView
import app.ui.widget.AppConfig

class EditTextViewHolder(
    private val binding: ItemWriteReviewFormEditTextBinding,
    private val isExpandable: Boolean,
    private val OnEditTextListener: (WriteReviewField) -> Unit
) : RecyclerView.ViewHolder(binding.root), CustomSimpleFormView.OnEditTextChangedListener {

    private lateinit var item: WriteReviewField

    /**
     * Only "text", "numeric" and "email" are recognised; null or any other string becomes TEXT.
     */
    private fun mapAnswerType(answerType: String?): CustomSimpleFormView.AnswerType {
        return when (answerType) {
            "text" -> CustomSimpleFormView.AnswerType.TEXT
            "numeric" -> CustomSimpleFormView.AnswerType.NUMERIC
            "email" -> CustomSimpleFormView.AnswerType.EMAIL
            else -> CustomSimpleFormView.AnswerType.TEXT
        }
    }

    private fun getEditTextBackgroundRes() = when (AppConfig.getInstance().getBrand()) {
        Brand.Athleta -> R.drawable.edit_text_bg_app_2
        else -> R.drawable.edit_text_bg_app
    }

    fun bind(item: WriteReviewField, firstName: String?, email: String?, isNextTextBox: Boolean) {
        this.item = item

        // Only Athleta gets the extra colours, background and common style; other brands keep the
        // view's defaults.
        if (AppConfig.getInstance().getBrand() == Brand.Athleta) {
            binding.simpleTextView.setStyle(
                R.color.color_notification_icon_default,
                R.color.color_notification_icon_default,
                getEditTextBackgroundRes(),
                R.color.color_notification_icon_default,
                R.color.color_notification_icon_default
            )
            binding.simpleTextView.setAthletaCommonStyle()

        }
        binding.simpleTextView.setAnswerType(mapAnswerType(item.answerType))
        binding.simpleTextView.setHint(item.helperText ?: item.label)
        binding.simpleTextView.setTitle(item.label, item.required)
        binding.simpleTextView.setKey(item.key.orEmpty())
        binding.simpleTextView.setEtMaxLength(item.maxLength, isExpandable, item.key.orEmpty())
        binding.simpleTextView.setTitleTextViewTypography()
        binding.simpleTextView.setOnEditTextChangedListener(this)

        val key = item.key
        // The email test comes first, so a key containing both "email" and "name" takes the email
        // branch.
        if (key != null && key.contains("email")) {
            // A stored value wins over the email argument and must be a String, because the cast
            // throws on any other type. Only text taken from the argument also shows the prefilled
            // label.
            if (item.value != null) {
                binding.simpleTextView.setPrefillText(item.value as String)
            } else if (email != null) {
                binding.simpleTextView.setPrefillText(email)
                binding.simpleTextView.showPrefilledLabel()
            }
            binding.simpleTextView.setFieldErrorMessage(
                binding.simpleTextView.context.getString(R.string.email_error_message)
            )
            // errorMessage acts only as a flag here. The text shown is always the fixed email
            // resource string, and the error container opens only when an email argument was
            // passed.
            if (item.errorMessage != null) {
                email?.let { binding.simpleTextView.showErrorMessageContainer() }
                binding.simpleTextView.setSubmitErrorMessage(
                    binding.simpleTextView.context.getString(R.string.email_error_message)
                )
            }
        } else if (key != null && key.contains("name")) {
            // Same order as the email branch: the stored value first, otherwise firstName with the
            // prefilled label.
            if (item.value != null) {
                binding.simpleTextView.setPrefillText(item.value as String)
            } else if (firstName != null) {
                binding.simpleTextView.setPrefillText(firstName)
                binding.simpleTextView.showPrefilledLabel()
            }

            if (item.errorMessage != null) {
                email?.let { binding.simpleTextView.showErrorMessageContainer() }
                binding.simpleTextView.setSubmitErrorMessage(
                    binding.simpleTextView.context.getString(R.string.first_last_name_error_message)
                )
            }
        } else {
            if (item.value != null) {
                binding.simpleTextView.setPrefillText(item.value as String)
            }
            if (item.errorMessage != null) {
                binding.simpleTextView.setSubmitErrorMessage(
                    binding.simpleTextView.context.getString(R.string.first_last_name_error_message)
                )
            }
        }

        binding.simpleTextView.setImeAction(isNextTextBox)
    }

    /**
     * Needs bind to have set item first. Input "  Great fit " is sent as "Great fit", and every
     * other property of the field stays unchanged.
     */
    override fun onTextChanged(value: String) {
        OnEditTextListener(item.copy(value = value.trim()))
    }
}
