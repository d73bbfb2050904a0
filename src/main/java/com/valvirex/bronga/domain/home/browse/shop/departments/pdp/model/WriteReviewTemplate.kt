package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model

import com.google.gson.annotations.SerializedName

/** The write-review form the reviews service serves for a product, filled and sent back to submit. */
data class WriteReviewTemplate(
    @SerializedName("page_id") val pageId: String? = null,
    val fields: List<WriteReviewField> = emptyList(),
)

/** One question of the form: free text, a drop-down or a slider of choices. */
data class WriteReviewField(
    val key: String? = null,
    val label: String? = null,
    @SerializedName("field_type") val fieldType: String? = null,
    @SerializedName("input_type") val inputType: String? = null,
    val required: Boolean = false,
    @SerializedName("max_length") val maxLength: Int? = null,
    @SerializedName("helper_text") val helperText: String? = null,
    @SerializedName("answer_type") val answerType: String? = null,
    val choices: List<WriteReviewValue?>? = null,
    /** The typed answer (text fields). */
    val value: Any? = null,
    /** The chosen answers (drop-downs and sliders). */
    val values: List<WriteReviewValue>? = null,
    @SerializedName("error_message") val errorMessage: String? = null,
    /** The question's id on the service. */
    val id: String? = null,
)

data class WriteReviewValue(
    val id: String? = null,
    val value: String? = null,
)
