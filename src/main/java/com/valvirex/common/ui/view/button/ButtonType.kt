/*
 * Links each button style to the integer code used in XML and to a colour resource. fromValue
 * returns null for unknown codes.
 */
package com.valvirex.common.ui.view.button

import res.ColorRes

enum class ButtonType(val value: Int, @androidx.annotation.ColorRes val color: Int) {

    Default(0, ColorRes.buttonDefault), Secondary(1, ColorRes.buttonSecondary), Destroy(2, ColorRes.buttonDestroy);

    companion object {

        fun fromValue(value: Int): ButtonType? = values().find { it.value == value }
    }
}
