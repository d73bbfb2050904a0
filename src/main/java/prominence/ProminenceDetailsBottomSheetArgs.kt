/*
 * Navigation arguments for the prominence details bottom sheet, holding one optional product
 * description that can be rebuilt from a Bundle.
 */
package prominence

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProminenceDetailsBottomSheetArgs(
	val productDescription: String? = ""
) : NavArgs {

	companion object {

		@JvmStatic
		fun fromBundle(bundle: Bundle): ProminenceDetailsBottomSheetArgs {
			bundle.classLoader = ProminenceDetailsBottomSheetArgs::class.java.classLoader
			return ProminenceDetailsBottomSheetArgs(
				if (bundle.containsKey("productDescription")) {
					bundle.getString("productDescription")
				} else {
					""
				}
			)
		}
	}

}
