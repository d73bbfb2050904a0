/*
 * Banner input: the icon shows and the state is locked by default, and the tier is required.
 */
package sytezo

data class SyteZoModel(
    val showIcon: Boolean = true,
    val isUnlocked: Boolean = false,
    val tier: LoyaltyTier
)
