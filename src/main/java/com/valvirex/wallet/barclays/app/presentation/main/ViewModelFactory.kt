/*
 * Any requested view model class yields a MessageViewModel built with the activity's message
 * handler, unchecked-cast to T.
 */
package com.valvirex.wallet.barclays.app.presentation.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.messages.MessageViewModel

class ViewModelFactory(private val activity: MainActivity) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MessageViewModel(activity.createMessageHandler()) as T
    }
}
