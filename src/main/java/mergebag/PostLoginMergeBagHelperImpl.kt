package mergebag

import auth2.AuthenticationState
import postlogin.PostLoginMergeBagHelper

/** Merges only into a fully signed-in shopper's bag, and only while merging is switched on. */
class PostLoginMergeBagHelperImpl(private val mergeBagUseCase: MergeBagUseCase) : PostLoginMergeBagHelper {
    override fun shouldMergeBag(authState: AuthenticationState): Boolean =
        authState == AuthenticationState.AUTHENTICATED && mergeBagUseCase.isMergeBagEnabled()
}
