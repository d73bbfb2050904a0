package com.valvirex.bronga.domain.home.shared.wallet.model

/** Brands of the family whose purchases earn the loyalty bonus, by brand code (brand2.Brand codes). */
enum class FamilyOfBrands { GP, ON, BR, AT }
