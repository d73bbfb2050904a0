/*
 * Names the three bottom sheet kinds; @Keep stops code shrinkers from removing or renaming them.
 */
package com.valvirex.common.ui.dialogs.bottomSheet.model

import androidx.annotation.Keep

@Keep
enum class GenericBottomSheetType {
    SINGLE_CHOICE, MULTI_CHOICE, NORMAL
}
