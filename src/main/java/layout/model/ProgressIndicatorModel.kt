package layout.model

/** A progress indicator's layout model (its toString names it so). */
typealias ProgressIndicatorModel = GroupedProperty
