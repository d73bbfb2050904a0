package viewmodels

/** Objects of the user area, released with the app's components. */
class UserComponent : ComponentHolder()
