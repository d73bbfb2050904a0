/*
 * Ties a form field's type and view id to its validation result, and @Keep stops code shrinking
 * from removing or renaming it.
 */
package com.valvirex.wallet.barclays.app.presentation.common.forms

import androidx.annotation.Keep
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import validation.ValidationResult

@Keep
data class Field(
    val fieldType: FieldType,
    val viewId: Int,
    val validationResult: ValidationResult
)
