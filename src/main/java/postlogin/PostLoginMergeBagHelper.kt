package postlogin

import auth2.AuthenticationState

/** Decides whether the guest bag is merged into the shopper's bag after signing in as [authState]. */
fun interface PostLoginMergeBagHelper {
    fun shouldMergeBag(authState: AuthenticationState): Boolean
}
