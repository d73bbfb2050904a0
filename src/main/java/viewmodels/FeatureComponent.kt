package viewmodels

/** Objects of the feature screens; [release] drops them like [clear]. */
class FeatureComponent : ComponentHolder() {
    fun release() = clear()
}
