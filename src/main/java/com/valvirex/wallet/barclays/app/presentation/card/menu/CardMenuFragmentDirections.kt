/*
 * Builds the navigation action from the card menu to the info page. Chained setters store url,
 * title and brandMaker, and each read of arguments copies them into a new Bundle, so values set
 * after the action is made are still passed.
 */
package com.valvirex.wallet.barclays.app.presentation.card.menu

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvirex.wallet.barclays.R

/** Where the card menu's links lead: an information page opened in the app's web page screen. */
object CardMenuFragmentDirections {
    class ActionCardMenuToInfo : NavDirections {
        /**
         * Each argument defaults to an empty string, so an unset one still reaches the destination
         * as "".
         */
        private var url: String = ""
        private var title: String = ""
        private var brandMaker: String = ""

        /**
         * apply returns the same action, so the setters can be chained.
         */
        fun setUrl(url: String) = apply { this.url = url }
        fun setTitle(title: String) = apply { this.title = title }
        fun setBrandMaker(brandMaker: String) = apply { this.brandMaker = brandMaker }

        override val actionId: Int get() = R.id.action_card_menu_to_info
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", url)
                putString("title", title)
                putString("brandMaker", brandMaker)
            }
    }

    fun actionCardMenuToInfo(): ActionCardMenuToInfo = ActionCardMenuToInfo()
}
