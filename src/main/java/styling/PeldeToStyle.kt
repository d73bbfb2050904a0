package styling

import androidx.core.content.ContextCompat
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentNativePeldeToBinding
import com.valvirex.bronga.presentation.home.browse.nativepromodrawer.NativePeldeToFragment

/** The promo drawer's title and close icon in the dark text colour of that brand. */
fun applyBananaRepublicStyle(fragment: NativePeldeToFragment) {
    val binding = FragmentNativePeldeToBinding.bind(fragment.requireView())
    val color = ContextCompat.getColor(binding.root.context, R.color.slate)
    binding.titleText.setTextColor(color)
    binding.imageOne.setColorFilter(color)
}
