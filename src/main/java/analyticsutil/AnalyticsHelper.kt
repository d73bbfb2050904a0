package analyticsutil

/**
 * Builds the combined values that analytics events send.
 */
object AnalyticsHelper {

    /** "exp1" and "var2" give "exp1:var2". */
    fun buildAbTestValue(experimentId: String, variationId: String): String = "$experimentId:$variationId"

    /** Code "500" and type "Server Error" give "500:Server Error". */
    fun buildErrorCode(errorCode: String, errorType: String): String = "$errorCode:$errorType"
}
