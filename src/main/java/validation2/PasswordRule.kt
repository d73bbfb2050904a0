/*
 * Each subtype holds, in valid, whether one password requirement passed. Because the parent is
 * sealed, a when over PasswordRule can cover every rule without an else branch.
 */
package validation2

sealed class PasswordRule(open val valid: Boolean) {
    data class Length(override val valid: Boolean) : PasswordRule(valid)
    data class UpperCase(override val valid: Boolean) : PasswordRule(valid)
    data class LowerCase(override val valid: Boolean) : PasswordRule(valid)
    data class Number(override val valid: Boolean) : PasswordRule(valid)
    data class Special(override val valid: Boolean) : PasswordRule(valid)
}
