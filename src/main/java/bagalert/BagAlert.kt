package bagalert

/** A one-shot alert the bag screen shows over its content. */
data class BagAlert(val title: String?, val message: String)
