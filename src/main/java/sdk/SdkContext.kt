package sdk

import android.content.Context
import app.core.AppLocator

/** The context and settings the app's instrumentation (ANR reports) runs with. */
object SdkContext {
    /** Whether saved reports are sent at start; the shopper's diagnostics choice can turn it off. */
    @Volatile
    var reportUploadEnabled: Boolean = true

    fun getApplicationContext(): Context = AppLocator.applicationContext

    fun isReportUploadEnabled(): Boolean = reportUploadEnabled
}
