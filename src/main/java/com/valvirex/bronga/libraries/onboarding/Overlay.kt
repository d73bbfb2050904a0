package com.valvirex.bronga.libraries.onboarding

/** The onboarding overlay's background settings. */
class Overlay {
    /** The shape of the hole the overlay cuts around the highlighted view. */
    enum class Style { RECTANGLE, ROUNDED_RECTANGLE, CIRCLE, NO_HOLE }
}
