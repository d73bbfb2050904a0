/*
 * Builds its layout in code: a container for the embedded address form above a save button. The
 * button only asks the form to submit; the form checks its fields and the address, then calls back
 * into onAddressSubmitted, which hands the address to AddressAddViewModel to save. The view
 * model's GoBack event then closes the screen. The view model is assigned in onViewCreated, so the
 * form's callback relies on that having run first.
 */
package com.valvirex.bronga.presentation.home.profile.account.address.add

import address.AddAddressUseCase
import address.ShippingAddressDataSourceImpl
import address.ShippingAddressService
import addressform.FormAddressListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.HomeUseCaseProvider
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.data.home.profile.account.address.ShippingAddressDataMapper
import com.valvirex.bronga.data.home.profile.account.address.ShippingAddressRepositoryImpl
import com.valvirex.bronga.presentation.home.profile.account.address.form.FormAddressFragment
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress

/**
 * Adds an address to the signed-in account's address book: the address form and a save button;
 * a saved address closes the hosting sheet (argument "isAddAddressBottomSheet") or goes back.
 */
class AddressAddFragment : Fragment(), FormAddressListener {

    lateinit var viewModel: AddressAddViewModel
    /**
     * Holds the container's fixed resource id, so a form restored after recreation is found in the
     * same container.
     */
    private var formContainerId = View.NO_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val formContainer = FrameLayout(context).apply { id = R.id.addressAddFormContainer }
        formContainerId = formContainer.id
        val save = Button(context).apply {
            id = R.id.addressAddSaveButton
            text = getString(R.string.save_address)
            // A tap before the form is attached finds no FormAddressFragment and does nothing.
            setOnClickListener { (childFragmentManager.findFragmentById(formContainerId) as? FormAddressFragment)?.submit() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(formContainer)
            addView(save)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory runs only when no AddressAddViewModel exists yet for this fragment; a
        // recreated fragment gets the existing one back.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val service = AppConfig.getInstance(requireContext()).retrofit.create(ShippingAddressService::class.java)
                return AddressAddViewModel(
                    addAddressUseCase = AddAddressUseCase(
                        ShippingAddressRepositoryImpl(ShippingAddressDataSourceImpl(service), ShippingAddressDataMapper())
                    ),
                    accountUseCase = HomeUseCaseProvider.accountUseCase,
                ) as T
            }
        })[AddressAddViewModel::class.java]
        // After recreation the fragment manager has already restored the form into the container,
        // and replacing it again would drop that restored form.
        if (childFragmentManager.findFragmentById(formContainerId) == null) {
            childFragmentManager.beginTransaction().replace(formContainerId, FormAddressFragment.newInstance()).commit()
        }
        viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            if (event is AddressAddViewModel.NavigationEvent.GoBack) {
                val parent = parentFragment
                // Missing arguments read as false, so without the flag, or without a
                // DialogFragment parent, the back stack is popped instead.
                if (arguments?.getBoolean("isAddAddressBottomSheet") == true && parent is DialogFragment) {
                    parent.dismiss()
                } else {
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    /**
     * Called by the embedded form once its checks pass.
     */
    override fun onAddressSubmitted(formAddress: FormAddress) {
        viewModel.saveAddress(formAddress)
    }
}
