package bag

import viewmodels.ComponentHolder

/** Objects of the store pages, released with the app's components. */
class StoreComponent : ComponentHolder()
