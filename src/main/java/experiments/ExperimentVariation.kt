package experiments

/**
 * The experiment a user is in and the variation they were bucketed into, by id.
 */
data class ExperimentVariation(val experimentId: String, val variationId: String)
