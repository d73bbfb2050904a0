package app.tracking

/**
 * Closed set of interaction kinds passed to InteractionTracker. Each kind is a singleton, so
 * identity checks and exhaustive when both work. Adding a kind makes exhaustive when expressions
 * over Interaction fail to compile until the new kind is handled.
 */
sealed class Interaction {
    object InteractionKind01: Interaction()
    object InteractionKind02: Interaction()
    object InteractionKind03: Interaction()
    object InteractionKind04: Interaction()
    object InteractionKind05: Interaction()
    object InteractionKind06: Interaction()
    object InteractionKind07: Interaction()
    object InteractionKind08: Interaction()
    object InteractionKind09: Interaction()
    object InteractionKind10: Interaction()
    object InteractionKind11: Interaction()
    object InteractionKind12: Interaction()
    object InteractionKind13: Interaction()
    object InteractionKind14: Interaction()
    object InteractionKind15: Interaction()
    object InteractionKind16: Interaction()
    object InteractionKind17: Interaction()
    object InteractionKind18: Interaction()
    object InteractionKind19: Interaction()
    object InteractionKind20: Interaction()
    object InteractionKind21: Interaction()
    object InteractionKind22: Interaction()
    object InteractionKind23: Interaction()
    object InteractionKind24: Interaction()
    object InteractionKind25: Interaction()
    object InteractionKind26: Interaction()
    object InteractionKind27: Interaction()
    object InteractionKind28: Interaction()
    object InteractionKind29: Interaction()
    object InteractionKind30: Interaction()
    object InteractionKind31: Interaction()
    object InteractionKind32: Interaction()
    object InteractionKind33: Interaction()
    object InteractionKind34: Interaction()
    object InteractionKind35: Interaction()
    object InteractionKind36: Interaction()
    object InteractionKind37: Interaction()
}
