/*
 * Lets the shopper move an order to one of the account's saved addresses. The view is built in
 * code: a scrolling column of rows, a message line and a confirm button. Rows are redrawn from the
 * view model's items. Its navigation events open the add address sheet, close the screen, or start
 * the change. The change looks the chosen address up in the current items, sends it through the
 * orders interactor with the orderId and etag arguments, and pops on success or shows an error
 * line. A lifecycle callback on the parent fragment manager reloads the list once the add sheet is
 * destroyed.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.changeshippingaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.fraud.FraudForceProvider
import app.home.myorders2.MyOrdersInteractor
import app.profile.viewmodels.ChangeShippingAddressHolder
import com.valvirex.bronga.R
import com.valvirex.bronga.config.AppContainer
import com.valvirex.bronga.domain.home.profile.account.myorders.model.AddressChangeBody
import com.valvirex.bronga.presentation.home.profile.account.address.add.AddressAddBottomSheetFragment
import com.valvirex.bronga.presentation.home.profile.account.myorders.changeshippingaddress.ChangeShippingAddressViewModel.Item
import kotlinx.coroutines.launch
import orders.PurchaseHistoryFragment
import result.Failure
import result.Success

/**
 * Opened by the order details' Change shipping address: the account's addresses (ChangeShippingAddressHolder's view
 * model), one of which is chosen and confirmed; the order's address is then changed at the backend and the details
 * shown again (they load the order anew). Arguments: orderId, etag.
 */
class ChangeShippingAddressFragment(
    private val myOrdersInteractor: MyOrdersInteractor? = null
) : Fragment() {

    // The order's address carries no address book id, so no saved address is selected at first.
    private val holder by lazy {
        // Passing an empty order address id means a confirm made before any pick leaves selectedId
        // equal to it, so the screen just closes.
        ChangeShippingAddressHolder(
            getString(R.string.account_link_add_address),
            getString(R.string.change_shipping_address_header),
            "",
            FraudForceProvider(requireContext().applicationContext)
        )
    }
    /**
     * The holder is lazy and needs a context, so viewModel must not be read before the fragment is
     * attached.
     */
    private val viewModel: ChangeShippingAddressViewModel by viewModels { holder.viewModelFactory }
    // The add address sheet (a dialog beside this screen) adds to the book; the list is read again once it closes.
    private val reloadAfterAdd = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Called for every direct child of the parent manager. Only the add sheet's destruction
        // reloads the list.
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (f is AddressAddBottomSheetFragment) viewModel.load()
        }
    }
    /**
     * Both are cleared with the view, so every use goes through a null check.
     */
    private var rows: LinearLayout? = null
    private var message: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // A zero height with weight 1 gives the scroll area all the leftover height, which keeps
        // the message and button at the bottom.
        column.addView(ScrollView(context).apply { addView(list) }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val text = TextView(context)
        column.addView(text)
        column.addView(Button(context).apply {
            setText(R.string.change_shipping_address_confirm)
            setOnClickListener { viewModel.onConfirmClicked() }
        })
        rows = list
        message = text
        return column
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.items.observe(viewLifecycleOwner) { show(it) }
        // Every load error shows the same fixed text, whatever its cause.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { message?.setText(R.string.change_shipping_address_load_error) }
        viewModel.navigation.observe(viewLifecycleOwner) {
            when (it) {
                // The sheet is opened by destination id and returns no result. reloadAfterAdd
                // handles the refresh.
                ChangeShippingAddressViewModel.Navigation.AddAddress -> findNavController().navigate(R.id.address_add_bottom_sheet)
                ChangeShippingAddressViewModel.Navigation.Close -> findNavController().popBackStack()
                is ChangeShippingAddressViewModel.Navigation.ChangeAddress -> changeAddress(it.addressId)
            }
        }
        // Registered per view and unregistered in onDestroyView, so repeated view creation does
        // not stack callbacks.
        parentFragmentManager.registerFragmentLifecycleCallbacks(reloadAfterAdd, false)
        // Runs on every view creation, so addresses are read anew each time.
        viewModel.load()
    }

    override fun onDestroyView() {
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(reloadAfterAdd)
        rows = null
        message = null
        super.onDestroyView()
    }

    private fun show(items: List<Item>) {
        val list = rows ?: return
        // Every emission rebuilds all rows. A pick therefore recreates every radio button with
        // fresh checked states.
        list.removeAllViews()
        items.forEach { item ->
            list.addView(when (item) {
                is Item.Header -> TextView(list.context).apply { text = item.label }
                is Item.Address -> RadioButton(list.context).apply {
                    // Gives three lines, for example "Ann Lee", "1 Main St" and "Springfield, IL
                    // 62701". address_line_2 is left out.
                    text = with(item.address) { "$first_name $last_name\n$address_line_1\n$city, $state $zip_code" }
                    isChecked = item.isSelected
                    // The buttons are in no RadioGroup. The single checked row comes only from
                    // isSelected in the next published list.
                    setOnClickListener { viewModel.onAddressSelected(item.address.address_id) }
                }
                is Item.AddAddress -> Button(list.context).apply {
                    text = item.label
                    setOnClickListener { viewModel.onAddAddressClicked() }
                }
            })
        }
    }

    private fun changeAddress(addressId: String) {
        // If the id is no longer in the latest items, nothing is sent.
        val address = viewModel.items.value.orEmpty().filterIsInstance<Item.Address>()
            .firstOrNull { it.address.address_id == addressId }?.address ?: return
        val body = AddressChangeBody(
            firstName = address.first_name,
            lastName = address.last_name,
            addressLine1 = address.address_line_1,
            addressLine2 = address.address_line_2.takeUnless { it.isNullOrEmpty() },
            city = address.city,
            state = address.state,
            zipCode = address.zip_code,
            phone = address.day_phone.takeUnless { it.isNullOrEmpty() }
        )
        // An interactor given to the constructor is used. Otherwise one is built on the app's
        // Retrofit.
        val interactor = myOrdersInteractor ?: PurchaseHistoryFragment.interactor(AppContainer.getInstance(requireContext()).retrofit())
        // Collection is tied to the view's lifecycle and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Missing arguments become empty strings. Each emitted result either pops the screen
            // or shows the error line.
            interactor.changeAddress(arguments?.getString("orderId").orEmpty(), arguments?.getString("etag").orEmpty(), body).collect { result ->
                when (result) {
                    is Success -> findNavController().popBackStack()
                    is Failure -> message?.setText(R.string.change_shipping_address_error)
                }
            }
        }
    }
}
