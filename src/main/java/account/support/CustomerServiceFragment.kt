/*
 * The view model is built by hand from a phone-number repository, the app version and the
 * signed-in status use case. The topic list is filled once the options load, and each row kind
 * goes to its own handler: url rows and delete account through open, phone rows to the dialer, do
 * not sell through a privacy-policy lookup. The binding exists only between onCreateView and
 * onDestroyView, so work that finishes later reads the field again instead of a copy taken
 * earlier.
 */
package account.support

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.HomeUseCaseProvider
import app.core.ServiceLocator
import app.profile.adapters.CustomerServiceAdapter
import appversion.AppVersionUseCase
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentCustomerServiceBinding
import customer.CustomerContactsLoader
import customer.CustomerServiceUseCase
import customerservice.CustomerServiceRepository
import customerservice.ResourceCustomerServiceSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import links.LinkRegistry

/**
 * The customer-service screen: the brand's phone line, the help topics (each opens its page), do
 * not sell, delete account. The rows are built off the main thread (the phone number comes from
 * the backend's contacts).
 */
class CustomerServiceFragment : Fragment() {

    /**
     * Null outside the view's lifetime; onDestroyView clears it so the fragment stops holding the
     * destroyed views.
     */
    private var binding: FragmentCustomerServiceBinding? = null

    /**
     * Lazy, so the factory and its requireContext call run only on first use, which must come
     * after the fragment is attached.
     */
    val viewModel: CustomerServiceViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val context = requireContext().applicationContext
                // Uses the application context, so the repository and the resource source do not
                // hold on to the activity.
                val contract = CustomerServiceRepository(ServiceLocator.phoneNumberDataSource, ResourceCustomerServiceSource(context))
                return CustomerServiceViewModel(
                    CustomerServiceUseCase(contract) { CustomerContactsLoader.contacts().helpUrl },
                    AppVersionUseCase(context),
                    HomeUseCaseProvider.signedInStatusUseCase
                ) as T
            }
        })[CustomerServiceViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCustomerServiceBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the view was never inflated there is nothing to bind, so setup stops here.
        val binding = binding ?: return
        binding.topicList.layoutManager = LinearLayoutManager(requireContext())
        viewModel.refreshSignedInStatus()
        viewLifecycleOwner.lifecycleScope.launch {
            // Any failure while loading, the contacts lookup included, yields an empty list, so
            // the screen shows no rows instead of crashing.
            val options = runCatching { withContext(Dispatchers.IO) { viewModel.getCustomerServiceOptions() } }
                .getOrElse { emptyList() }
            // Reads the field rather than the local binding, so a view destroyed while loading is
            // left alone and no adapter is set.
            this@CustomerServiceFragment.binding?.topicList?.adapter = CustomerServiceAdapter(
                options,
                onUrlOptionSelected = { url, text -> open(Uri.parse(url), text) },
                onPhoneOptionSelected = { phone -> startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) },
                onDoNoSellMyInfoOptionSelected = { openPrivacyPolicy() },
                onDeleteAccountOptionSelected = { url -> url?.let { open(Uri.parse(it), getString(R.string.customer_service_delete_account)) } }
            )
        }
    }

    private fun openPrivacyPolicy() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Nothing opens when the lookup throws or the privacy-policy url is empty.
            runCatching { withContext(Dispatchers.IO) { CustomerContactsLoader.contacts().privacyPolicyUrl } }
                .getOrNull()?.takeIf { it.isNotEmpty() }?.let { open(Uri.parse(it), getString(R.string.customer_service_do_not_sell)) }
        }
    }

    /** A web page opens in the app's web view under [title] (LinkRegistry); other links go to the app that views them. */
    private fun open(uri: Uri, title: String = "") {
        if (!LinkRegistry.open(uri.toString(), title)) startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun onDestroyView() {
        // Cleared before super, so nothing that runs later reaches views of the destroyed view.
        binding = null
        super.onDestroyView()
    }
}
