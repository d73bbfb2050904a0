/*
 * Publishes a bag-merged message as LiveData after login. The ViewModel registers itself with
 * every given PostLoginSubject on creation and unregisters on clear. A post-login event starts
 * collecting only when it asks for a review message and the screen has marked itself ready.
 * Collecting sets the wait flag and pushes each non-null stored value for the bag-merged key to
 * observers.
 */
package wallet.session

import amscontent.AmsKeyValueLocalContentUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.domain.ams.model.AmsSupportedKeys
import com.valvirex.wallet.authentication.framework.signin.postlogin.model.PostLoginBag
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import observation.PostLoginObserver
import observation.PostLoginSubject

class PostLoginMessageViewModel(
    private val amsKeyValueLocalContentUseCase: AmsKeyValueLocalContentUseCase,
    private val subjects: List<PostLoginSubject>
) : ViewModel(), PostLoginObserver {
    private val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage

    var shouldWaitForPostLoginMessage = false

    private var readyToShowMessage = false

    init {
        subjects.forEach { it.addObserver(this) }
    }

    private fun collectBagMessage() {
        shouldWaitForPostLoginMessage = true
        // Every qualifying post-login event launches another collector in viewModelScope, and all
        // of them are cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            amsKeyValueLocalContentUseCase
                .observe(AmsSupportedKeys.BAG_MERGED_MESSAGE)
                .mapNotNull { it?.getValue(AmsSupportedKeys.BAG_MERGED_MESSAGE) }
                .collect { message ->
                    mutableMessage.value = message
                }
        }
    }

    fun markReadyToShow() {
        readyToShowMessage = true
    }

    fun markNotReadyToShow() {
        readyToShowMessage = false
    }

    override fun onPostLogin(postLoginBag: PostLoginBag) {
        if (postLoginBag.showReviewMessage && readyToShowMessage) {
            collectBagMessage()
        }
    }

    override fun onCleared() {
        subjects.forEach { it.removeObserver(this) }
        super.onCleared()
    }
}
