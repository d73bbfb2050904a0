package branding

import app.ui.widget.AppConfig
import brand2.Brand

/** The brand the app shows, read from the app's brand configuration. */
class BrandRepository private constructor() {

    fun getBrand(): Brand = AppConfig.getInstance().brand()

    companion object {
        private val instance = BrandRepository()

        @JvmStatic
        fun getInstance(): BrandRepository = instance
    }
}
