package com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model

/** The form as the write-review service sends and takes it: the same class as the domain's. */
typealias WriteReviewTemplate = com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewTemplate
