package device

import brand2.Brand

/**
 * The content-card feed this app installation reads: one per brand ("gp_android", "on_android"...).
 * Cards whose feed_type extra differs belong to another brand's app.
 */
class DeviceIdProvider(private val brand: Brand) {
    fun getDeviceId(): String = brand.getBrandCode().lowercase() + "_android"
}
