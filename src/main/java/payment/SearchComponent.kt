package payment

import viewmodels.ComponentHolder

/** Objects of the search area, released with the app's components. */
class SearchComponent : ComponentHolder()
