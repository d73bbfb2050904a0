package viewmodels

/** Objects of the checkout area, released with the app's components. */
class CheckoutComponent : ComponentHolder()
