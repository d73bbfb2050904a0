/*
 * Renders a fixed list of CustomerServiceOptions, given at construction, as rows: section titles,
 * web links, phone numbers, a do-not-sell entry, a delete-account entry and blank spacers.
 * getItemViewType maps each option subtype to a companion constant, and onCreateViewHolder
 * inflates a layout and holder for that constant. onBindViewHolder dispatches on the holder class,
 * passing the option and the matching constructor callback. Each holder casts the option back to
 * its own subtype, so the type mapping and the holder choice must stay in step. The adapter has no
 * method to replace the list.
 */
package app.profile.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.view.util.inflateLayout
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemCustomerServiceOptionBinding
import com.valvirex.bronga.databinding.ItemCustomerServicePhoneOptionBinding
import com.valvirex.bronga.databinding.ItemCustomerServiceSectionTitleBinding
import com.valvirex.bronga.domain.home.profile.account.customer.model.CustomerServiceOptions

class CustomerServiceAdapter(
    private val options: List<CustomerServiceOptions>,
    private val onUrlOptionSelected: (url: String, text: String) -> Unit,
    private val onPhoneOptionSelected: (phone: String) -> Unit,
    private val onDoNoSellMyInfoOptionSelected: () -> Unit,
    private val onDeleteAccountOptionSelected: (url: String?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return options.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so every CustomerServiceOptions subtype must be mapped here or the
        // code will not compile.
        return when (options[position]) {
            is CustomerServiceOptions.WebUrlOption -> VIEW_TYPE_CUSTOMER_SERVICE_WEB_OPTION
            is CustomerServiceOptions.PhoneCallOption -> VIEW_TYPE_CUSTOMER_SERVICE_PHONE_OPTION
            is CustomerServiceOptions.TitleSection -> VIEW_TYPE_CUSTOMER_SERVICE_SECTION_TITLE
            is CustomerServiceOptions.EmptySpace -> VIEW_TYPE_CUSTOMER_SERVICE_EMPTY_SPACE
            is CustomerServiceOptions.DoNoSellMyInfoOption -> VIEW_TYPE_CUSTOMER_SERVICE_DO_NOT_ALL_MY_INFORMATION_OPTION
            is CustomerServiceOptions.DeleteAccountOption -> VIEW_TYPE_CUSTOMER_SERVICE_DELETE_ACCOUNT_OPTION
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = options[position]
        // EmptySpaceViewHolder has no branch because there is nothing to bind. TitleViewHolder
        // gets no callback because titles are not clickable.
        when (holder) {
            is WebUrlViewHolder -> {
                holder.bind(data, onUrlOptionSelected)
            }
            is PhoneOptionViewHolder -> {
                holder.bind(data, onPhoneOptionSelected)
            }
            is TitleViewHolder -> {
                holder.bind(data)
            }
            is DoNotSellViewHolder -> {
                holder.bind(data, onDoNoSellMyInfoOptionSelected)
            }
            is DeleteAccountViewHolder -> {
                holder.bind(data, onDeleteAccountOptionSelected)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type not listed here, including VIEW_TYPE_CUSTOMER_SERVICE_EMPTY_SPACE, falls
        // to the else branch. An unknown type therefore yields a spacer row instead of an
        // exception.
        return when (viewType) {
            // Web, do-not-sell and delete rows share item_customer_service_option but keep
            // separate view types. Recycled views therefore stay with their own holder class, and
            // the end drawable set by DoNotSellViewHolder or the hidden ivOption set by
            // DeleteAccountViewHolder never carries over into a web row.
            VIEW_TYPE_CUSTOMER_SERVICE_WEB_OPTION -> WebUrlViewHolder(
                parent.inflateLayout(R.layout.item_customer_service_option)
            )
            VIEW_TYPE_CUSTOMER_SERVICE_PHONE_OPTION -> PhoneOptionViewHolder(
                parent.inflateLayout(R.layout.item_customer_service_phone_option)
            )
            VIEW_TYPE_CUSTOMER_SERVICE_SECTION_TITLE -> TitleViewHolder(
                parent.inflateLayout(R.layout.item_customer_service_section_title)
            )
            VIEW_TYPE_CUSTOMER_SERVICE_DO_NOT_ALL_MY_INFORMATION_OPTION -> DoNotSellViewHolder(
                parent.inflateLayout(R.layout.item_customer_service_option)
            )
            VIEW_TYPE_CUSTOMER_SERVICE_DELETE_ACCOUNT_OPTION -> DeleteAccountViewHolder(
                parent.inflateLayout(R.layout.item_customer_service_option)
            )
            else -> EmptySpaceViewHolder(parent.inflateLayout(R.layout.item_customer_service_empty))
        }
    }

    class WebUrlViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The binding is attached once to the inflated itemView and reused on every bind of this
         * holder.
         */
        private val binding = ItemCustomerServiceOptionBinding.bind(itemView)

        fun bind(
            option: CustomerServiceOptions,
            callback: (String, String) -> Unit
        ) {
            val data = option as CustomerServiceOptions.WebUrlOption
            binding.tvOption.text = data.text
            // The listener is replaced on each bind and captures this option's url and text, so a
            // recycled row reports the option it now shows.
            itemView.setOnClickListener {
                callback(data.url, data.text)
            }
        }
    }

    class PhoneOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemCustomerServicePhoneOptionBinding.bind(itemView)

        fun bind(
            option: CustomerServiceOptions,
            callback: (String) -> Unit
        ) {
            val data = option as CustomerServiceOptions.PhoneCallOption
            // The row displays text, but a click passes phone, so the shown label and the dialled
            // value can differ.
            binding.tvPhone.text = data.text
            itemView.setOnClickListener {
                callback(data.phone)
            }
        }
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemCustomerServiceSectionTitleBinding.bind(itemView)

        fun bind(
            option: CustomerServiceOptions
        ) {
            val data = option as CustomerServiceOptions.TitleSection
            // The root gets the title as its content description so accessibility services
            // announce the section heading.
            binding.root.contentDescription = data.text
            binding.tvTitle.text = data.text
        }
    }

    /**
     * Has no bind method; the spacer layout is shown as inflated.
     */
    class EmptySpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class DoNotSellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemCustomerServiceOptionBinding.bind(itemView)

        fun bind(
            option: CustomerServiceOptions,
            callback: () -> Unit
        ) {
            val data = option as CustomerServiceOptions.DoNoSellMyInfoOption
            binding.tvOption.text = data.text
            itemView.setOnClickListener {
                callback()
            }
            // Arguments are start, top, end and bottom drawable resource ids, where 0 means no
            // drawable, so only the end gets the icon. This runs on every bind but only for
            // do-not-sell rows.
            binding.tvOption.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_open_new_tab,
                0
            )
        }
    }

    class DeleteAccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemCustomerServiceOptionBinding.bind(itemView)

        fun bind(
            option: CustomerServiceOptions,
            callback: (String?) -> Unit
        ) {
            val data = option as CustomerServiceOptions.DeleteAccountOption
            binding.tvOption.text = data.text
            // ivOption is hidden on every bind and nothing in this holder shows it again. That is
            // harmless only because delete-account rows have their own view type.
            binding.ivOption.visibility = View.GONE
            itemView.setOnClickListener {
                // The url can be null and is passed unchanged, so the callback must handle null.
                callback(data.url)
            }
        }
    }

    /**
     * Only the uniqueness of these values matters, since they are compared inside this adapter
     * alone. Value 4 is never matched in onCreateViewHolder and reaches the else branch.
     */
    companion object {
        private const val VIEW_TYPE_CUSTOMER_SERVICE_WEB_OPTION = 1
        private const val VIEW_TYPE_CUSTOMER_SERVICE_PHONE_OPTION = 2
        private const val VIEW_TYPE_CUSTOMER_SERVICE_SECTION_TITLE = 3
        private const val VIEW_TYPE_CUSTOMER_SERVICE_EMPTY_SPACE = 4
        private const val VIEW_TYPE_CUSTOMER_SERVICE_DO_NOT_ALL_MY_INFORMATION_OPTION = 5
        private const val VIEW_TYPE_CUSTOMER_SERVICE_DELETE_ACCOUNT_OPTION = 6
    }
}
