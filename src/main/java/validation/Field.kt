/*
 * Ties a field type and its view id to that field's validation result.
 */
package validation

data class Field(val fieldType: FieldType, val viewId: Int, val validationResult: Validation)
