package contracts

import android.content.Context

/** Reads the stored access and refresh tokens; loaded through ServiceLoader. */
interface LocalAccessTokenContract {
    fun initialize(context: Context)

    fun getAccessToken(): String?

    fun getRefreshToken(): String?
}
