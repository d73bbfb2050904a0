package app.home.launch

import brand2.Brand

/** The personalization value analytics keeps for the brand the app runs as: its brand code. */
internal fun Brand.getPersonalizationValue(): String = getBrandCode()
