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

/** The same join as [List.joinToString] of this file, called with the list as argument. */
@JvmName("joinListToString")
fun joinToString(items: List<String>): String = items.joinToString()

fun String.ifNotEmpty(action: (String) -> Unit) {
    if (isNotEmpty()) {
        action(this)
    }
}

fun <E> List<E>.secondOrNull(): E? {
    return if (size > 1) get(1) else null
}
