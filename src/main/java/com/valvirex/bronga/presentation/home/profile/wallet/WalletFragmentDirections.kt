/*
 * Builds NavDirections for the three actions that leave the wallet destination. Each private data
 * class pairs a fixed action id with a Bundle of its arguments. Outside this class, the companion
 * factories are the only way to create them. The arguments getter builds a new Bundle on every
 * read.
 */
package com.valvirex.bronga.presentation.home.profile.wallet

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvirex.bronga.R

public class WalletFragmentDirections {
  /**
   * As a data class, two directions with the same action value are equal. For example,
   * walletGapCashSuperCashAction(3) gives a Bundle holding "action" = 3.
   */
  private data class ActionWalletDestToWalletGapCashSuperCashDest(
    public val action: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_walletDest_to_walletGapCashSuperCashDest

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("action", this.action)
        return result
      }
  }

  private data class ActionWalletDestToMyRewardsDest(
    public val initialTab: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_walletDest_to_myRewardsDest

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null initialTab is still put, so the key is present with a null value rather than
        // missing.
        result.putString("initialTab", this.initialTab)
        return result
      }
  }

  private data class ActionWalletDestToWebViewDest(
    public val url: String = "",
    public val title: String = "",
    public val screen: String = "",
    public val videoName: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_walletDest_to_webViewDest

    public override val arguments: Bundle
      get() {
        // All four keys are always written, and any value left at its default arrives as an empty
        // string, not as an absent key.
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        result.putString("screen", this.screen)
        result.putString("videoName", this.videoName)
        return result
      }
  }

  public companion object {
    public fun walletGapCashSuperCashAction(action: Int): NavDirections =
        ActionWalletDestToWalletGapCashSuperCashDest(action)

    public fun myRewardsAction(initialTab: String? = null): NavDirections =
        ActionWalletDestToMyRewardsDest(initialTab)

    public fun webViewAction(
      url: String = "",
      title: String = "",
      screen: String = "",
      videoName: String = ""
    ): NavDirections = ActionWalletDestToWebViewDest(url, title, screen, videoName)
  }
}
