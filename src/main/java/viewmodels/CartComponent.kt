package viewmodels

/** Objects of the cart area, released with the app's components. */
class CartComponent : ComponentHolder()
