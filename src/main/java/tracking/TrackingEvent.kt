/*
 * Base for tracking events: a name plus string attributes, null by default.
 */
package tracking

abstract class TrackingEvent(val name: String, val attributes: Map<String, String>? = null)
