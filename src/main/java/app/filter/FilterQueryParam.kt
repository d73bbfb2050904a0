package app.filter

/**
 * Key/value pair of a filter query parameter.
 */
data class FilterQueryParam(
    var param: String,
    var value: String
)
