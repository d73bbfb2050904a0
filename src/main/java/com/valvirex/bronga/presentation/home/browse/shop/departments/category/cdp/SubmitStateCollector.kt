/*
 * Handles each list update, using a boolean flag shared by reference with its creator to track
 * whether the first content is still pending.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import kotlin.jvm.internal.Ref
import paging.LayoutModel
import paging.ListUpdate

/** Notifies the fragment once, the first time the list shows content. */
internal class SubmitStateCollector(
    private val pendingFirstContent: Ref.BooleanRef,
    private val fragment: ProductListDarkFragment
) {

    suspend operator fun invoke(listUpdate: ListUpdate) {
        if (listUpdate.state is LayoutModel.Content && pendingFirstContent.element) {
            fragment.onFirstContentLoaded()
            // Clearing the shared flag after the callback makes every later Content update skip
            // it; if the callback throws, the flag stays set.
            pendingFirstContent.element = false
        }
    }
}
