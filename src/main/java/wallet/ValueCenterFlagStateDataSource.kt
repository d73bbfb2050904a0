package wallet

/** Whether the value center should open, and from which screen, kept across launches. */
interface ValueCenterFlagStateDataSource {
    fun isFlagEnabled(): Boolean

    fun setFlagEnabled(enabled: Boolean)

    fun getScreenType(): String

    fun setScreenType(screenType: String)
}
