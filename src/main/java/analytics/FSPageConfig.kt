package analytics

/**
 * A FullStory page: the name a screen is recorded under and the properties recorded with it.
 */
open class FSPageConfig(val pageName: String, val props: Map<String, Any> = emptyMap())
