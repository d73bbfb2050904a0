package app.brand

import brand2.Brand
import brandmanager.BrandManager

/** The brand the app shows now (it can change at run time), asked of the brand manager on each call. */
class BrandUseCase(private val brandManager: BrandManager) {
    fun getBrand(): Brand = brandManager.getBrand()

    fun getBrandCode(): String = brandManager.getBrandCode()

    fun getBrandPrefix(): String = brandManager.getBrandPrefix()
}
