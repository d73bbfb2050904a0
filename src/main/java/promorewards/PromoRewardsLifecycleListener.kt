package promorewards

/** A parent screen told when the promo and rewards sheet opens over it and when it goes. */
interface PromoRewardsLifecycleListener {
    fun onPromoRewardsShown()
    fun onPromoRewardsDismissed()
}
