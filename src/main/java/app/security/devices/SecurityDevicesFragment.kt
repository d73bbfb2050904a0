/*
 * Shows the account's signed-in devices in a list, with a button that signs them all out and one
 * message line for the outcome. The fragment only wires views to the view model's three LiveData
 * streams. Devices fill the adapter, while revoked and error both write the same message text, so
 * whichever arrives later is shown. A factory passed to the constructor replaces the default one
 * from the companion.
 */
package app.security.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.SecurityDeviceMapper
import app.accountsecurity.AccountSecurityRemoteDevicesInteractor
import app.core.HomeUseCaseProvider
import app.core.RepositoryRegistry
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentSecurityDevicesBinding

/** The account's security screen: the devices signed in to the account (SecurityDeviceAdapter) and signing them all out. */
class SecurityDevicesFragment(
    private val viewModelFactory: ViewModelProvider.Factory? = null
) : Fragment() {

    /**
     * The view model is created lazily on first access. The constructor's factory is used when one
     * is given, and factory() otherwise.
     */
    private val viewModel: SecurityDevicesViewModel by viewModels { viewModelFactory ?: factory() }
    /**
     * The binding is held only between onCreateView and onDestroyView, because the view can be
     * destroyed while the fragment lives on.
     */
    private var binding: FragmentSecurityDevicesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSecurityDevicesBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The local copy ties the listeners and observers below to this view's binding.
        val binding = binding ?: return
        val adapter = SecurityDeviceAdapter()
        binding.recyclerDevices.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerDevices.adapter = adapter
        binding.buttonSignOutAllDevices.setOnClickListener { viewModel.signOutAllDevices() }
        viewModel.devices.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // The revoked value is the number of sessions ended, and it is formatted into the message
        // string.
        viewModel.revoked.observe(viewLifecycleOwner) {
            binding.textDevicesMessage.text = getString(R.string.security_devices_signed_out, it)
        }
        // Every error shows the same generic message, and the error value itself is not read.
        viewModel.error.observe(viewLifecycleOwner) { binding.textDevicesMessage.setText(R.string.security_devices_error) }
        // Devices load only on first creation. After a recreation, the retained view model's
        // LiveData hands back the last list without a new request.
        if (savedInstanceState == null) viewModel.loadDevices()
    }

    override fun onDestroyView() {
        // The binding is cleared before super, so it does not outlive the destroyed view.
        binding = null
        super.onDestroyView()
    }

    companion object {
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The application is read from the creation extras, and checkNotNull throws if it
                // is absent.
                val context = checkNotNull(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                SecurityDevicesViewModel(
                    HomeUseCaseProvider.accountUseCase,
                    AccountSecurityRemoteDevicesInteractor(RepositoryRegistry.accountSecurityRemoteDevicesRepository),
                    SecurityDeviceMapper(context)
                )
            }
        }
    }
}
