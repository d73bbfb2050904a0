package annotations

/** Marks a Retrofit method whose call itself refreshes the session token. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Refresh
