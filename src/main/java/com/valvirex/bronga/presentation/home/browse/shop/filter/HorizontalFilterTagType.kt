/*
 * Three tag kinds; @Keep stops code shrinking from renaming the constants.
 */
package com.valvirex.bronga.presentation.home.browse.shop.filter

import androidx.annotation.Keep

@Keep
enum class HorizontalFilterTagType {
    DepartmentItemSelected,
    DepartmentItemUnselected,
    KeyItem
}
