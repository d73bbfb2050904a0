package app.savings

/** Whether the savings calculator is shown. */
interface SavingsCalculatorGate {
    val isSavingsCalculatorEnabled: Boolean
}
