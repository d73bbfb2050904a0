/*
 * Three image scaling modes, center-crop, fit-center and stretch, as singletons.
 */
package layout.model

sealed interface ScaleType {
    object CenterCrop : ScaleType
    object FitCenter : ScaleType
    object Stretch : ScaleType
}
