package layout.model

/**
 * Flag2 pairs with the Boolean in Condition.EnumCheck.
 */
enum class Flag2 {
    IsTrue, IsFalse
}
