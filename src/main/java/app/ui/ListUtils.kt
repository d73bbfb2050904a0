package app.ui

fun List<String>.ifNotEmpty(action: (List<String>) -> Unit) {
    if (isNotEmpty()) {
        action(this)
    }
}

/**
 * Joins with ", " and no prefix or suffix: ["a", "b"] gives "a, b".
 */
fun List<String>.joinToString(): String {
    return joinToString(", ", "", "")
}

fun <E> List<E>.secondOrNull(): E? {
    return if (size > 1) get(1) else null
}
