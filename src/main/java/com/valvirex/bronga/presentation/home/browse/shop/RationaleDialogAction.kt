/*
 * Lets RecentSearchViewModel's showRationaleDialog be passed around as a no-argument callback,
 * calling it once per invocation.
 */
package com.valvirex.bronga.presentation.home.browse.shop

import app.search.RecentSearchViewModel

class RationaleDialogAction(val viewModel: RecentSearchViewModel): () -> Unit {
    override fun invoke() {
        viewModel.showRationaleDialog()
    }
}
