package app.ui

/** Whether this number is a whole multiple of divisor (never for a divisor of 0). */
fun Int.isMultipleOf(divisor: Int): Boolean = divisor != 0 && this % divisor == 0
