package valuecenter

/** Whether the value center is to be shown after the shopper signs in, and from which screen. */
class ValueCenterFlagUseCase {
    var isFlagEnabled: Boolean = false
        private set
    var screenType: String = ""
        private set

    fun setFlagEnabled(enabled: Boolean) {
        isFlagEnabled = enabled
    }

    fun setScreenType(screenType: String) {
        this.screenType = screenType
    }
}
