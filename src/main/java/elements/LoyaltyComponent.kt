package elements

import viewmodels.ComponentHolder

/** Objects of the loyalty area, released with the app's components. */
class LoyaltyComponent : ComponentHolder()
