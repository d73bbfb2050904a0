package com.valvirex.bronga.domain.welcome.landing

/**
 * The landing (splash) image of the welcome flow. The splash shows the brand logo of its layout;
 * no landing image is fetched from the backend yet, so this use case has no operation.
 */
class GetLandingImageUseCase
