package validation

/** A field's validation result as the forms publish it (the same pair of field and result as [Field]). */
typealias FieldError = Field
