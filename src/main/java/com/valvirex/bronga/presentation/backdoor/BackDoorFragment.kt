/*
 * A settings screen built from an XML preference resource plus preferences added in code: an
 * environment list, a backdoor switch, and custom preferences whose dialogs open through
 * onDisplayPreferenceDialog using the file-level key constants. Dependencies come lazily from
 * AppConfig, so nothing needs a context before the fragment is attached. Picking a new environment
 * wipes app data except the default preferences file and asks for confirmation. Confirming then
 * kills the process. The environment switcher is registered as a shared-preferences listener only
 * between onResume and onPause.
 */
package com.valvirex.bronga.presentation.backdoor

import analytics.EnvironmentSwitcher
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import cartapi.AddToCartApi
import cartapi.AddToCartDataSourceImpl
import cartapi.CartAdjustmentApi
import cartapi.CartAdjustmentDataSourceImpl
import cartapi.GetCartApi
import cartapi.GetCartDataSourceImpl
import cartapi.RewardPointsCartApi
import cartapi.RewardPointsCartDataSourceImpl
import cartapi.UpdateCartItemApi
import cartapi.UpdateCartItemDataSourceImpl
import buy.CartRepositoryImpl
import com.valvirex.bronga.R
import app.ui.widget.AppConfig
import com.valvirex.bronga.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.bronga.presentation.backdoor.amsaudience.AmsAudienceSelectorFragment
import com.valvirex.bronga.presentation.backdoor.amsdate.AmsDatePickerPreferenceDialogFragment
import com.valvirex.bronga.presentation.backdoor.beltato.BeltatoConceptPreferenceFragment
import com.valvirex.bronga.presentation.backdoor.optimizely.experiment.OptimizelyExperimentsFragment
import com.valvirex.bronga.presentation.backdoor.preference.AmsAudienceUserSelectionPreference
import com.valvirex.bronga.presentation.backdoor.preference.AmsDatePickerPreference
import com.valvirex.bronga.presentation.backdoor.preference.BeltatoConceptIdPreference
import com.valvirex.bronga.presentation.backdoor.preference.MoveToRecognizedBackdoorPreference
import com.valvirex.bronga.presentation.backdoor.preference.OptimizelyExperimentsPreference
import com.valvirex.bronga.presentation.backdoor.preference.PreviewTypePreference
import com.valvirex.bronga.presentation.backdoor.preference.SessionDetailsPreference
import com.valvirex.bronga.presentation.backdoor.preference.SkuPreference
import com.valvirex.bronga.presentation.backdoor.previewtype.PreviewTypePreferenceDialogFragment
import com.valvirex.bronga.presentation.backdoor.sessioninfo.SessionPreferenceDialogFragment
import com.valvirex.common.ui.dialogs.DialogModel
import app.dialogs.DialogDelegate
import app.dialogs.DialogHost
import featureflags.FeatureFlagHelper
import cartusecase.CartResponseMapper
import session.SessionHelper
import session.UnauthenticatedTokenServiceManager
import app.ui.showToast
import account.AccountUseCase
import usecases.CartUseCase
import viewmodel.BackDoorViewModel
import java.io.File
import kotlin.io.deleteRecursively

/**
 * Also acts as a DialogHost, so the reset confirmation goes through the same delegate-based dialog
 * path as other hosts.
 */
class BackDoorFragment : PreferenceFragmentCompat(), DialogHost {
    private val dialogDelegate: DialogDelegate = DialogDelegate()
    /**
     * Set in onCreatePreferences and cleared in onDestroy. Every use goes through `?.`, so a null
     * switcher just skips the environment work.
     */
    private var environmentSwitcher: EnvironmentSwitcher? = null

    /**
     * Each lazy here ends up calling requireContext, directly or through config. The first read
     * must therefore happen while the fragment is attached, or it throws.
     */
    private val configLazy = lazy { AppConfig.getInstance(requireContext()) }
    private val dataStoreLazy = lazy { config.featureFlagHelper() }
    private val repositoryLazy = lazy { config.tokenServiceManager() }
    private val sessionHelperLazy = lazy { config.sessionHelper() }
    /**
     * Created on first access to viewModel, which happens in onViewCreated or in a click callback.
     */
    private val viewModelLazy = lazy { createViewModel() }
    /**
     * Built from the config's account data source and the shared sessionHelper. Used only to
     * refresh the session after a successful move to recognized.
     */
    private val featureFlagsLazy = lazy { AccountUseCase(config.accountDataSource(), sessionHelper) }


    private val config: AppConfig
        get() = configLazy.value
    private val dataStore: FeatureFlagHelper
        get() = dataStoreLazy.value
    private val repository: UnauthenticatedTokenServiceManager
        get() = repositoryLazy.value
    private val sessionHelper: SessionHelper
        get() = sessionHelperLazy.value

    private val viewModel: BackDoorViewModel
        get() = viewModelLazy.value

    private val featureFlags: AccountUseCase
        get() = featureFlagsLazy.value

    // Name of the default shared preferences file, without its extension
    private val preferencesName: String
        get() = requireContext().packageName + "_preferences"

    /**
     * Builds a cart repository from five data sources, each wrapping an API created by the
     * config's network client. It then asks a fragment-scoped ViewModelProvider for the view
     * model. If one already exists for this fragment, the provider returns it and the factory does
     * not run, so the repository built here goes unused.
     */
    private fun createViewModel(): BackDoorViewModel {
        val networkClient = config.networkClient()
        val cartRepository = CartRepositoryImpl(
            addToCartDataSource = AddToCartDataSourceImpl(networkClient.create(AddToCartApi::class.java)),
            getCartDataSource = GetCartDataSourceImpl(networkClient.create(GetCartApi::class.java)),
            rewardPointsCartDataSource = RewardPointsCartDataSourceImpl(networkClient.create(RewardPointsCartApi::class.java)),
            updateCartItemDataSource = UpdateCartItemDataSourceImpl(networkClient.create(UpdateCartItemApi::class.java)),
            cartAdjustmentDataSource = CartAdjustmentDataSourceImpl(networkClient.create(CartAdjustmentApi::class.java)),
            mapper = CartResponseMapper,
        )
        val factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always returns a BackDoorViewModel. The cast
            // holds because the provider below requests only that class.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return BackDoorViewModel(
                    CartUseCase(cartRepository, dataStore),
                    sessionHelper,
                    PersonalizationPreferences(requireContext()),
                ) as T
            }
        }
        return ViewModelProvider(this, factory)[BackDoorViewModel::class.java]
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must be set before the ListPreference below reads the environment names and the default.
        environmentSwitcher = config.environmentSwitcher()

        // Loaded first, so the preferences added in code appear after the XML ones. The SKU and
        // move-to-recognized preferences looked up below must come from this XML.
        setPreferencesFromResource(R.xml.root_preferences, rootKey)

        ListPreference(requireContext()).apply {
            key = "EnvironmentPref"
            title = activity?.getString(R.string.environment)
            // Entries and values are the same list, so the stored value is the environment name
            // itself.
            entries = environmentSwitcher?.environmentNames()
            entryValues = environmentSwitcher?.environmentNames()
            summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
            setDefaultValue(environmentSwitcher?.defaultEnvironment())
            isIconSpaceReserved = false
            // Returning true lets the ListPreference save the new choice after resetAppData runs.
            // Returning false would drop the selection.
            onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, _ -> resetAppData(); true }
        }.also {
            preferenceScreen.addPreference(it)
        }

        // Each custom preference gets the same key that onDisplayPreferenceDialog passes to its
        // dialog fragment, so the dialog edits the value this preference shows.
        PreviewTypePreference(context).apply {
            key = previewTypeKey
        }.also {
            preferenceScreen.addPreference(it)
        }

        AmsDatePickerPreference(context).apply {
            key = forcedDatePrefKey
        }.also {
            preferenceScreen.addPreference(it)
        }

        SwitchPreference(requireContext()).apply {
            // The key comes from a string resource, so other code can read the same switch value
            // by that resource.
            key = activity?.getString(R.string.config_backdoor)
            title = activity?.getString(R.string.config_backdoor_should_show)
            summary = activity?.getString(R.string.config_backdoor_should_show_short)
            setDefaultValue(false)
            isIconSpaceReserved = false
        }.also {
            preferenceScreen.addPreference(it)
        }

        AmsAudienceUserSelectionPreference(context).apply {
            key = amsAudiencePrefKey
        }.also {
            preferenceScreen.addPreference(it)
        }

        SessionDetailsPreference(context).apply {
            key = sessionInfoKey
        }.also {
            preferenceScreen.addPreference(it)
        }

        OptimizelyExperimentsPreference(context).apply {
            key = optimizelyKey
        }.also {
            preferenceScreen.addPreference(it)
        }

        BeltatoConceptIdPreference(context).apply {
            key = beltatoPrefKey
        }.also {
            preferenceScreen.addPreference(it)
        }

        // With `?.`, no listener is attached if the XML lacks a SKU preference under this key.
        preferenceScreen.findPreference<SkuPreference>(
            preferenceScreen.context
                .getString(R.string.config_sku)
        )?.setOnAddSkuListener(::addSku)

        preferenceScreen.findPreference<MoveToRecognizedBackdoorPreference>(
            preferenceScreen.context
                .getString(R.string.move_to_recognized_key)
        )?.setOnMoveToRecognizedListener(::moveUserToRecognized)
    }

    /**
     * Shows a toast straight away. The actual success or failure arrives later through
     * addSkuResult, which is observed in onViewCreated.
     */
    private fun addSku(sku: String, storeCode: String, brandCode: String) {
        requireActivity().showToast("addSku $sku, $storeCode, $brandCode")
        viewModel.addSku(sku, storeCode, brandCode)
    }

    /**
     * The first lambda runs on success: it refreshes the session and shows a toast. The second
     * shows the message the view model hands back on failure.
     */
    private fun moveUserToRecognized() {
        viewModel.moveToRecognized({
            featureFlags.refreshSession()
            Toast.makeText(context, "Check Charles to see if you were moved to Recognized!", Toast.LENGTH_SHORT).show()
        }, { msgToShow ->
            Toast.makeText(context, msgToShow, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Drops the switcher so onPause and onResume of a destroyed instance no longer touch it.
     */
    override fun onDestroy() {
        environmentSwitcher = null
        super.onDestroy()
    }

    /**
     * Unregisters what onResume registered, so the switcher hears preference changes only while
     * the screen is visible.
     */
    override fun onPause() {
        environmentSwitcher?.let {
            preferenceManager.sharedPreferences!!
                .unregisterOnSharedPreferenceChangeListener(it)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        environmentSwitcher?.let {
            preferenceManager.sharedPreferences!!
                .registerOnSharedPreferenceChangeListener(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so toasts stop once the view is destroyed, even if the
        // fragment lives on.
        viewModel.addSkuResult().observe(viewLifecycleOwner) { added ->
            showAddResult(added)
        }
    }

    private fun showAddResult(added: Boolean) {
        // Added gives "Item  added" (the empty insert leaves two spaces); not added gives "Item
        // NOT added".
        requireActivity().showToast("Item ${if (added) "" else "NOT"} added")
    }

    /**
     * Walks the parent of filesDir, which is the app's data directory. Every entry except
     * shared_prefs is deleted recursively. Inside shared_prefs, every file is deleted except the
     * default preferences file. For package com.x, that kept file is com.x_preferences.xml.
     */
    private fun resetAppData() {
        requireContext().filesDir.parent?.let { appPath ->
            File(appPath).listFiles()?.forEach { appData ->
                if (appData.name != "shared_prefs") {
                    appData.deleteRecursively()
                } else {
                    appData.listFiles()?.forEach { dataFile ->
                        if (dataFile.nameWithoutExtension != this.preferencesName) {
                            dataFile.delete()
                        } else {
                            // The kept default file is cleared instead of deleted, then only
                            // EnvironmentPref is written back with the switcher's current
                            // environment. Because an editor applies clear before its puts, the
                            // order of clear and putString inside one editor does not lose this
                            // value.
                            PreferenceManager.getDefaultSharedPreferences(requireContext()).apply {
                                edit().run {
                                    clear()
                                    putString(
                                        "EnvironmentPref",
                                        environmentSwitcher?.currentEnvironment()
                                    )
                                    // apply writes asynchronously. The process kill happens only
                                    // after the user confirms the dialog.
                                    apply()
                                }
                            }
                        }
                    }
                }
            }
        }

        // show confirmation but call restart
        showDialog(
            findNavController(),
            DialogModel(
                titleResourceId = R.string.environment_reset_title,
                bodyMessageResourceId = R.string.environment_reset_description,
                positiveButton = R.string.environment_reset_positive_button,
                isCancelable = false
            ),
            viewLifecycleOwner,
            ::onEnvironmentDialogConfirmation
        )
    }

    /**
     * Ends the app's own process so that it starts again with the wiped data and the newly chosen
     * environment.
     */
    private fun onEnvironmentDialogConfirmation() {
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /**
     * Passes everything straight to the DialogDelegate field, including a null negative action.
     */
    override fun showDialog(
        navController: NavController,
        dialogModel: DialogModel,
        viewLifecycleOwner: LifecycleOwner,
        onPositiveAction: (() -> Unit)?,
        onNegativeAction: (() -> Unit)?,
    ) {
        dialogDelegate.showDialog(
            navController = navController,
            dialogModel = dialogModel,
            viewLifecycleOwner = viewLifecycleOwner,
            onPositiveAction = onPositiveAction,
            onNegativeAction = onNegativeAction,
        )
    }

    /**
     * Checks the preference against each custom type and builds the matching dialog fragment with
     * that preference's key. The types are distinct, so at most one check matches.
     */
    override fun onDisplayPreferenceDialog(preference: Preference) {
        // Try if the preference is one of our custom Preferences
        var dialogFragment: PreferenceDialogFragmentCompat? = null
        if (preference is AmsDatePickerPreference) {
            // Create the dialog with the key of the related preference
            dialogFragment = AmsDatePickerPreferenceDialogFragment.newInstance(forcedDatePrefKey)
        }

        if (preference is AmsAudienceUserSelectionPreference) {
            dialogFragment = AmsAudienceSelectorFragment.newInstance(amsAudiencePrefKey)
        }

        if (preference is SessionDetailsPreference) {
            dialogFragment = SessionPreferenceDialogFragment.newInstance(sessionInfoKey)
        }

        if (preference is OptimizelyExperimentsPreference) {
            dialogFragment = OptimizelyExperimentsFragment.newInstance(optimizelyKey)
        }

        if (preference is BeltatoConceptIdPreference) {
            dialogFragment = BeltatoConceptPreferenceFragment.newInstance(beltatoPrefKey)
        }

        if (preference is PreviewTypePreference) {
            dialogFragment = PreviewTypePreferenceDialogFragment.newInstance(previewTypeKey)
        }

        // Any other preference, including the XML ones, falls through to the default handling.
        if (dialogFragment != null) {
            // The dialog was created (it was one of our custom Preferences), show the dialog for it
            dialogFragment.setTargetFragment(this, 0)
            // Every custom dialog uses the same tag.
            dialogFragment.show(parentFragmentManager, "AMS_PICKER_DIALOG_TAG")
        } else {
            // Dialog creation could not be handled here. Try with the super method.
            super.onDisplayPreferenceDialog(preference)
        }
    }
}

/**
 * File-level keys shared by the preferences created in onCreatePreferences and the dialog
 * fragments created in onDisplayPreferenceDialog. Each getter returns a fixed string, so both
 * sides always agree.
 */
private inline val forcedDatePrefKey: String
    get() = "ForcedDatePref"

private inline val sessionInfoKey: String
    get() = "SessionInfo"

private inline val amsAudiencePrefKey: String
    get() = "AmsAudiencePref"

private inline val optimizelyKey: String
    get() = "OptimizelyExperimentKey"

private inline val beltatoPrefKey: String
    get() = "BeltatoPref"

private inline val previewTypeKey: String
    get() = "PreviewType"
