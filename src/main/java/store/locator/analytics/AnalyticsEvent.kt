/*
 * Store locator analytics events, built as a sealed family of tracking events that share a
 * per-instance map of base properties. Each instance records the FS session id when it is
 * constructed, and callers may add a page name and page type afterwards. Each subclass has a fixed
 * name and builds its properties on every read from a copy of the base map plus its own fields.
 */
package store.locator.analytics

import analytics.TrackingEvent
import com.fullstory.FS

sealed class AnalyticsEvent : TrackingEvent {

  /**
   * Mutable per event, so values set by setPageName or setPageType after creation still appear,
   * because properties copies this map each time it is read.
   */
  private val baseProperties: HashMap<String, String> = hashMapOf()

  init {
    baseProperties["fs_session_id_app"] = FS.getCurrentSession()
  }

  fun setPageName(pageName: String) {
    baseProperties["page_name_app"] = pageName
  }

  fun setPageType(pageType: String) {
    baseProperties["page_type_app"] = pageType
  }

  /**
   * Returns a snapshot, so subclasses can add their own keys without changing the base map.
   */
  protected fun copyBaseProperties(): Map<String, String> {
    return baseProperties.toMap()
  }

  data class StoresSearched(private val brand: String) : AnalyticsEvent() {

    override val name = "Stores Searched - Zip Code"
    override val properties: Map<String, Any>
      get() = copyBaseProperties() + mapOf("brand_app" to brand)
  }

  data class FindAnotherStoreTapped(
          private val brand: String,
          private val isLocationOn: Boolean
  ) : AnalyticsEvent() {

    override val name = "Find another store tapped"
    /**
     * location_on_app holds a Boolean, which is why properties is typed as a Map of String to Any.
     */
    override val properties: Map<String, Any>
      get() = copyBaseProperties() + mapOf("brand_app" to brand, "location_on_app" to isLocationOn)
  }

  data class InStockStoresEnabled(private val brand: String) :  AnalyticsEvent() {

    override val name = "Show In Stock Stores Enabled"
    override val properties: Map<String, Any>
      get() = copyBaseProperties() + mapOf("brand_app" to brand)
  }

  data class AvailableStoreViewed(private val brand: String) : AnalyticsEvent() {

    override val name = "Store locator viewed - full address"
    override val properties: Map<String, Any>
            get() = copyBaseProperties() + mapOf("brand_app" to brand)
  }

  data class UnavailableStoreViewed(private val brand: String) : AnalyticsEvent() {

    override val name = "Store locator viewed - no address"
    override val properties: Map<String, Any>
      get() = copyBaseProperties() + mapOf("brand_app" to brand)
  }
}
