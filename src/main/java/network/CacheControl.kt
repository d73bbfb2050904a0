package network

/** Marks a Retrofit call whose answer must not come from the HTTP cache. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CacheControl
