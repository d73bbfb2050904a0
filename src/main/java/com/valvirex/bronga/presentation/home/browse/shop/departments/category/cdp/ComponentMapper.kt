package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

/**
 * Used to identify how many items we allow per page
 */
var pageSize = 4
