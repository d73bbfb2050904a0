package contracts

import android.content.Context
import okhttp3.Interceptor

/** Creates the interceptors the authentication clients share; loaded through ServiceLoader. */
interface NetworkInterceptorContract {
    fun initialize(context: Context)

    fun createInterceptor(networkInterceptorType: InterceptorType): Interceptor

    sealed class InterceptorType {
        /** The standard interceptor of every authentication client. */
        object NetworkInterceptorType : InterceptorType()
    }
}
