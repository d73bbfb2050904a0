/*
 * Runs the location preference screen. Its buttons feed LocationPreferenceViewModel, whose
 * one-shot nextAction events come back to onNextAction. From there the screen asks for the
 * fine-location permission, opens the store locator or leaves. The permission result and the
 * rationale dialog report back into the same view model. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.valvirex.bronga.presentation.store.profile.preferences

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import app.core.HomeUseCaseProvider
import app.store.location.StoreLocationViewModel
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentLocationPreferenceBinding
import store.preferences.CountryRepository

/**
 * The store location preference screen (opened from the account screen): use the shopper's location
 * to find stores, or not. Allowing it asks for the location permission (with the rationale when the
 * system says so) and then shows the stores near the shopper.
 */
class LocationPreferenceFragment : Fragment() {

    /**
     * Built on first use through LocationPreferenceViewModelFactory; only its showRationale is
     * read here, observed in onViewCreated.
     */
    val viewModel: StoreLocationViewModel by lazy {
        ViewModelProvider(this, LocationPreferenceViewModelFactory(this))[StoreLocationViewModel::class.java]
    }
    /**
     * Scoped to this fragment and built with the CountryRepository from
     * getLocationPreferenceUseCase, on which the view model calls setLocationEnabled.
     */
    private val preferenceViewModel: LocationPreferenceViewModel by viewModels {
        viewModelFactory { initializer { LocationPreferenceViewModel(getLocationPreferenceUseCase()) } }
    }
    /**
     * Registered as a property so it exists before the fragment is started, as the activity result
     * API requires. A denial counts as declining: the setting is stored off and the screen closes.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) LocationPermissionCallback(preferenceViewModel)() else preferenceViewModel.onNotNowClicked()
    }
    /**
     * Nulled in onDestroyView so the view tree is not held past its lifetime; onViewCreated
     * returns early when it is missing.
     */
    private var binding: FragmentLocationPreferenceBinding? = null

    fun getLocationPreferenceUseCase(): CountryRepository = HomeUseCaseProvider.getCountryUseCase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentLocationPreferenceBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.titleText.setText(R.string.location_preference_title)
        binding.subtitleText.setText(R.string.location_preference_subtitle)
        binding.primaryButton.setText(R.string.location_preference_allow)
        binding.secondaryButton.setText(R.string.location_preference_not_now)
        // The permission is checked at click time. If it is already granted, the setting is stored
        // on and the stores open at once; otherwise the view model emits RequestPermission.
        binding.primaryButton.setOnClickListener { preferenceViewModel.onAllowClicked(isPermissionGranted()) }
        binding.secondaryButton.setOnClickListener { preferenceViewModel.onNotNowClicked() }
        val onNextAction = OnNextActionRef(this)
        // Tied to viewLifecycleOwner so the observers go away with the view, and each new view
        // registers them again.
        preferenceViewModel.nextAction.observe(viewLifecycleOwner, Observer { onNextAction(it) })
        viewModel.showRationale.observe(viewLifecycleOwner) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.location_preference_rationale)
                .setPositiveButton(android.R.string.ok) { _, _ -> permissionRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION) }
                .setNegativeButton(R.string.location_preference_not_now) { _, _ -> preferenceViewModel.onNotNowClicked() }
                .show()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun onNextAction(state: LocationPreferenceViewModel.LocationPreferenceState) {
        when (state) {
            // shouldShowRequestPermissionRationale is true after an earlier denial that was not
            // permanent; then the explanation path is taken, otherwise the system dialog opens
            // directly.
            LocationPreferenceViewModel.LocationPreferenceState.RequestPermission ->
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) ShowRationaleDialogRef(viewModel)()
                else permissionRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            LocationPreferenceViewModel.LocationPreferenceState.ShowStores -> findNavController().navigate(R.id.store_locator_fragment)
            LocationPreferenceViewModel.LocationPreferenceState.Close -> findNavController().popBackStack()
        }
    }

    private fun isPermissionGranted() =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
