package viewmodels

/** Objects behind the app's dependencies holder, released with the app's components. */
class DependenciesComponent : ComponentHolder()
