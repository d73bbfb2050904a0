/*
 * Builds the navigation action from the wallet cash screen to the web view screen. It carries four
 * string arguments.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.cash

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvirex.bronga.R

public class WalletCashDirections private constructor() {
  /**
   * Each omitted argument falls back to its default, so every key is always present in the bundle.
   */
  private data class ActionWalletGapCashSuperCashDestToWebViewDest(
    public val url: String = "",
    public val title: String = "",
    public val screen: String = "",
    public val videoName: String = "",
  ) : NavDirections {
    override val actionId: Int = R.id.action_WalletGapCashSuperCashDest_to_WebViewDest

    /**
     * A new Bundle is built on each read under the keys url, title, screen and videoName. The web
     * view destination reads its arguments by these names, so they must stay in step with it.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        result.putString("screen", this.screen)
        result.putString("videoName", this.videoName)
        return result
      }
  }

  public companion object {
    /**
     * This is the only way to create the action, since the class has a private constructor.
     */
    public fun actionToWebView(
      url: String = "",
      title: String = "",
      screen: String = "",
      videoName: String = "",
    ): NavDirections = ActionWalletGapCashSuperCashDestToWebViewDest(url, title, screen, videoName)
  }
}
