/*
 * Pairs a form field's id and FieldType with its entered text.
 */
package com.valvirex.bronga.presentation.home.profile.account.address.form.model

import validation.FieldType

data class FieldValue(
    val id: Int,
    val fieldType: FieldType,
    val value: String
)
