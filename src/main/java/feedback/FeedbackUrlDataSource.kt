package feedback

/** Builds the address of the in-app feedback form. */
interface FeedbackUrlDataSource {
    fun getUrl(): String
}
