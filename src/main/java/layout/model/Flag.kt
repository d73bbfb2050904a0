package layout.model

/**
 * Flag pairs with the Boolean in Condition.EnumCheck.
 */
enum class Flag {
    IsTrue, IsFalse
}
