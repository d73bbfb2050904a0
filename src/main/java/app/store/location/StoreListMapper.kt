/*
 * Turns store records, per-store SKU availability and the product's items into display models for
 * a pickup store list and a store detail screen. buildStoreList calls buildStoreListItems, which
 * builds one StoreListUiModel per store; that build collects the store's item inventory and
 * reduces it to a StockIndicator. toStoreDetailsUiModel takes a StoreListItem that was already
 * built and reuses its stock indicator, adding grouped weekly hours and a closing-time label.
 * Every string resource is resolved through the Context given to the constructor.
 */
package app.store.location

import app.util.TextSlicer
import app.ui.currentDayOfWeek
import app.ui.getCalendar
import app.image.TextFormatter
import app.ui.widget.AppConfig
import android.content.Context
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.bopis.model.InventoryStatus
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.bopis.model.StoreAvailability
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.presentation.store.shared.model.ItemInventory
import com.valvirex.bronga.presentation.store.shared.model.ItemStatus
import com.valvirex.bronga.presentation.store.shared.model.ProductItem
import com.valvirex.bronga.presentation.store.shared.model.StockIndicator
import com.valvirex.bronga.presentation.store.shared.model.StoreDetailsUiModel
import com.valvirex.bronga.presentation.store.shared.model.StoreListItemModel
import com.valvirex.bronga.presentation.store.shared.model.StoreListItemModel.StoreHeaderItem
import com.valvirex.bronga.presentation.store.shared.model.StoreListItemModel.StoreListItem
import com.valvirex.bronga.presentation.store.shared.model.StoreListUiModel
import java.util.Calendar

class StoreListMapper(private val context: Context) {

    /**
     * ON_ORDER shares the out-of-stock icon, so the icon treats an on-order item the same as one
     * that is out of stock.
     */
    private fun getStatusIcon(itemStatus: ItemStatus): Int = when (itemStatus) {
        ItemStatus.IN_STOCK -> R.drawable.ic_checkbox_on
        ItemStatus.OUT_OF_STOCK -> R.drawable.ic_status_do_not_disturb_red
        ItemStatus.LOW_STOCK -> R.drawable.ic_clearance
        ItemStatus.ON_ORDER -> R.drawable.ic_status_do_not_disturb_red
    }

    /**
     * ON_ORDER gets the out-of-stock label, matching its icon.
     */
    private fun getStatusLabel(itemStatus: ItemStatus): String = when (itemStatus) {
        ItemStatus.IN_STOCK -> context.getString(R.string.lbl_in_stock)
        ItemStatus.OUT_OF_STOCK -> context.getString(R.string.lbl_out_of_stock)
        ItemStatus.LOW_STOCK -> context.getString(R.string.lbl_low_stock)
        ItemStatus.ON_ORDER -> context.getString(R.string.lbl_out_of_stock)
    }

    /**
     * Three known brand codes map to display names, and any other code falls back to a fixed short
     * name. The result fills the brand slot of the store count plural.
     */
    private fun getBrandName(brandCode: String): String = when (brandCode) {
        "AT" -> "Summit Active"
        "GP" -> "Northfield"
        "ON" -> "Harbor Lane"
        else -> "BR"
    }

    private fun toItemStatus(inventoryStatus: InventoryStatus): ItemStatus = when (inventoryStatus) {
        InventoryStatus.IN_STOCK -> ItemStatus.IN_STOCK
        InventoryStatus.OUT_OF_STOCK -> ItemStatus.OUT_OF_STOCK
        InventoryStatus.LOW_STOCK -> ItemStatus.LOW_STOCK
        InventoryStatus.ON_ORDER -> ItemStatus.ON_ORDER
    }

    /**
     * The plural form is chosen by stores.size, and the same count also fills the first format
     * argument.
     */
    private fun buildStoreCountText(stores: List<StoreListItem>, brandCode: String): String =
        context.resources.getQuantityString(R.plurals.stores_available_count, stores.size, stores.size, getBrandName(brandCode))

    /**
     * An empty inventory gives no indicator. One item shows that item's own status and label with
     * the multi-item flag off. Two or more items are summed up as all available, none available,
     * or a partial count.
     */
    private fun buildStockIndicator(itemInventoryList: List<ItemInventory>): StockIndicator? {
        val itemCount = itemInventoryList.size
        val isMultipleItem = itemCount > 1
        if (itemInventoryList.isEmpty()) {
            return null
        }
        if (isMultipleItem.not()) {
            val itemStatus = itemInventoryList.first().itemStatus
            return StockIndicator(
                false, itemStatus, getStatusIcon(itemStatus),
                getStatusLabel(itemStatus)
            )
        }
        // The two counts always add up to itemCount, because each item lands in exactly one of
        // them.
        val availableItem = itemInventoryList.count { it.itemStatus.isAvailable() }
        val notAvailableItem = itemInventoryList.count { !it.itemStatus.isAvailable() }

        val statusMessage: String
        val statusDescription: String?
        val itemStatus: ItemStatus
        // The subject is compared to the counts in order. For example, 3 items with 3 available
        // take the first branch, 0 available take the second, and 2 available fall to else.
        when (itemCount) {
            availableItem -> {
                statusMessage = context.getString(R.string.lbl_all_available)
                itemStatus = ItemStatus.IN_STOCK
                // Only items with a non-null name are listed, one per line.
                statusDescription = itemInventoryList.filter { it.itemName != null }.joinToString(
                    separator = "\n",
                    transform = { (_, name) -> "$name" }
                )
            }

            notAvailableItem -> {
                statusMessage = context.getString(R.string.lbl_not_available)
                itemStatus = ItemStatus.OUT_OF_STOCK
                statusDescription = null
            }

            else -> {
                // With 2 of 3 available, the resource gets 2 and 3 as its arguments.
                statusMessage = context.getString(R.string.lbl_only_few_available, availableItem, itemCount)
                itemStatus = ItemStatus.LOW_STOCK
                // OUT_OF_STOCK items and items with no name are left out of the listed names, so
                // named LOW_STOCK and ON_ORDER items still appear.
                statusDescription = itemInventoryList.filter { it.itemStatus != ItemStatus.OUT_OF_STOCK && it.itemName != null }
                    .joinToString(separator = "\n", transform = { (_, name) -> "$name" })
            }
        }

        return StockIndicator(
            true,
            itemStatus,
            getStatusIcon(itemStatus),
            statusMessage,
            statusDescription
        )
    }

    /**
     * Returns an empty list when storeAvailability or its SKU list is null. That empty list later
     * becomes a null stock indicator.
     */
    private fun buildItemInventory(
        store: Store,
        storeAvailability: StoreAvailability?,
        items: List<ProductItem>
    ): List<ItemInventory> {
        val inventory = mutableListOf<ItemInventory>()

        storeAvailability?.skuIdAvailability?.forEach { skuAvailability ->
            val sku = skuAvailability.skuId
            // A SKU with no matching ProductItem is still recorded, with a null name.
            val item = items.find { it.skuId == sku }

            val itemName = item?.name

            // Store ids are compared as strings. Each matching inventory entry adds its own
            // ItemInventory, so a SKU listed twice for one store is counted twice.
            skuAvailability.storeInventory
                ?.filter { it.storeId == store.id.toString() }
                ?.forEach { storeInventory ->
                    val status = toItemStatus(storeInventory.status)
                    inventory.add(
                        ItemInventory(
                            skuId = sku,
                            itemName = itemName,
                            itemStatus = status
                        )
                    )
                }
        }
        return inventory
    }

    private fun buildStoreListUiModel(
        store: Store,
        storeAvailability: StoreAvailability?,
        items: List<ProductItem>
    ): StoreListUiModel {
        val storeDistance = store.distance
        // A distance of exactly 0.0 is treated as unknown, and no distance text is shown.
        val distance =
            if (storeDistance == 0.0) null else context.getString(R.string.distance_is_mi_away, storeDistance)
        val address = context.getString(
            R.string.address_details_same_line,
            store.address.addressLines.firstOrNull(),
            store.address.city,
            store.address.stateProvince
        )

        val myTodayIndex = currentDayOfWeek()
        val operationHours = store.rearrangeOperationHours()

        // The index from currentDayOfWeek is used as 1-based, and the size check keeps
        // myTodayIndex - 1 within the rearranged list. With no hours, the label is an empty
        // string.
        val availabilityLabel = if (store.operationHours.isNotEmpty() && operationHours.size >= myTodayIndex) {
            val fullTime = operationHours[myTodayIndex - 1]
            // Keeps the part of the day's entry from offset 4 to its end, which becomes the
            // argument of the open-until text.
            val formattedTime = TextSlicer.slice(fullTime, 4, fullTime.length)
            context.getString(R.string.open_until_format, formattedTime)
        } else {
            ""
        }

        val itemInventoryList = buildItemInventory(store, storeAvailability, items)
        val stockIndicator = buildStockIndicator(itemInventoryList)

        // getPickupTypeDescription is called only when there are pickup types. Otherwise the
        // description is empty.
        val pickupTypeDescription = if (store.pickupTypes.isNotEmpty())
            getPickupTypeDescription(store.pickupTypes, context)
        else ""

        val storeListUiModel = StoreListUiModel(
            store.id,
            TextFormatter.formatName(store.storeName),
            distance,
            address,
            availabilityLabel,
            stockIndicator,
            pickupTypeDescription,
        )
        return storeListUiModel
    }

    /**
     * The stock indicator is not rebuilt here. It comes from the list model built earlier for the
     * same store.
     */
    fun toStoreDetailsUiModel(storeListItem: StoreListItem): StoreDetailsUiModel {
        val store = storeListItem.store
        val distance =
            if (store.distance == 0.0) null else context.getString(R.string.distance_from_your_location_is_mi, store.distance)

        val pickupTypeLabel = if (store.pickupTypes.isNotEmpty())
            getPickupTypeDescription(store.pickupTypes, context)
        else ""

        val address = context.getString(
            R.string.address_details,
            store.address.addressLines.firstOrNull(),
            store.address.city,
            store.address.stateProvince,
            store.address.postalCode
        )
        val myTodayIndex = currentDayOfWeek()

        val operationHours = store.rearrangeOperationHours()
        // Every entry is cut at offset 4, just as the list label is. The result lines up by index
        // with weekDays, which starts at Sunday.
        val truncatedOperationHours = operationHours.map { TextSlicer.slice(it, 4, it.length) }.toList()

        var openingDays = ""
        var openingTimings = ""
        var closeTime = ""
        val weekDays: MutableList<String> =
            mutableListOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")
        // Days sharing the same hours are grouped into a range
        for (operationHour in truncatedOperationHours.distinct()) {
            // Each distinct hours string is handled in order of its first appearance. Its first
            // and last matching days give the span, and sameHourDays gives every day that shares
            // it.
            val startDay = weekDays[truncatedOperationHours.indexOf(operationHour)]
            val endDay = weekDays[truncatedOperationHours.lastIndexOf(operationHour)]
            val sameHourDays = weekDays.filterIndexed { index, _ -> truncatedOperationHours.getOrNull(index) == operationHour }
            // A contiguous run gives a range, and a broken one gives a list. For example, Monday
            // to Friday sharing one string covers indices 1 to 5, so 5 days fill a span of 5 and
            // the text is "Monday - Friday". If Sunday and Saturday share another string, 2 days
            // cover a span of 7, so the text is "Sunday, Saturday".
            val dayRange = if (sameHourDays.size == weekDays.indexOf(endDay) - weekDays.indexOf(startDay) + 1) {
                "$startDay - $endDay"
            } else {
                sameHourDays.joinToString(", ")
            }

            // Each distinct hours string adds one line here and one matching line to openingDays,
            // so the two texts stay aligned line by line.
            openingTimings = if(openingTimings.isNotEmpty()) {
                "${openingTimings.trim()}\n${operationHour.trim()}"
            } else {
                operationHour.trim()
            }

            if (startDay == endDay) {
                openingDays = if (openingDays.isNotEmpty()) {
                    "$openingDays\n${startDay}"
                } else {
                    startDay
                }
            } else {
                openingDays = if (openingDays.isNotEmpty()) {
                    "$openingDays\n$dayRange"
                } else {
                    dayRange
                }
            }
        }
        if (truncatedOperationHours.isNotEmpty()) {
            // The closing hour is read from the text after "- " and before the first colon. For
            // "9:00 AM - 9:00 PM" that gives "9:00 PM" and hour 9, and PM adds 12 to make 21. A
            // hour of 12 is left unchanged.
            val todayTiming = truncatedOperationHours[myTodayIndex - 1]
            val todayTime = todayTiming.substringAfter("- ")
            val closeTimeSplit = todayTime.substringBefore(":").toInt()
            val closeTimeIs24Hours = if ((todayTime.contains("PM") && closeTimeSplit != 12)) {
                closeTimeSplit + 12
            } else {
                closeTimeSplit
            }
            // If the store has no time zone, calendar is null, the check below fails, and
            // closeTime stays empty.
            val calendar = store.timeZone?.let { getCalendar(it) }
            // The open-until text appears only while the store's local hour is before the closing
            // hour. At 20 the store still shows as open, and at 21 the text is dropped.
            if (calendar?.get(Calendar.HOUR_OF_DAY)?.let { it < closeTimeIs24Hours } == true) {
                closeTime = context.getString(R.string.open_until, todayTime)
            }
        }

        val storeDetails = StoreDetailsUiModel(
            store.id,
            TextFormatter.formatName(store.storeName),
            distance,
            storeListItem.storeListUiModel.stockIndicator,
            pickupTypeLabel,
            closeTime,
            openingDays,
            openingTimings,
            address,
            store.phoneNumber,
            store.latitude,
            store.longitude
        )

        return storeDetails
    }

    /**
     * Stores are filtered only when filterAvailableStores is set and availability data exists. In
     * every other case each store is kept, in its input order.
     */
    fun buildStoreListItems(
        stores: List<Store>,
        storeAvailability: StoreAvailability?,
        items: List<ProductItem>,
        filterAvailableStores: Boolean
    ): List<StoreListItem> {
        val storeList = mutableListOf<StoreListItem>()
        stores.forEach { store ->
            val storeListUiModel = buildStoreListUiModel(store, storeAvailability, items)
            if (filterAvailableStores && storeAvailability != null) {
                val stockIndicator = storeListUiModel.stockIndicator
                val itemStatus = stockIndicator?.itemStatus
                // A store whose indicator is null, such as one with no inventory entries, is
                // dropped by this filter.
                if (itemStatus?.isAvailable() == true)
                    storeList.add(StoreListItem(store, storeListUiModel))
            } else {
                storeList.add(StoreListItem(store, storeListUiModel))
            }
        }
        return storeList
    }

    private fun getHeaderTextForSelectedStoreListItem(): String {
        return context.getString(R.string.lbl_selected_store)
    }

    fun buildStoreList(
        stores: List<Store>,
        selectedStoreId: Int,
        storeAvailability: StoreAvailability?,
        items: List<ProductItem>,
        filterAvailableStores: Boolean
    ): List<StoreListItemModel> {

        // The selected store is found after filtering, so a selected store that the filter removed
        // gets no header.
        var storeList = buildStoreListItems(
            stores,
            storeAvailability,
            items,
            filterAvailableStores
        )

        // Extract header store if found
        val selectedStoreItem: StoreListItem? = storeList.firstOrNull { it.store.id == selectedStoreId }
        if (selectedStoreItem != null) {
            // minus removes only the first element equal to the selected item, so the store does
            // not appear twice.
            storeList = storeList.minus(selectedStoreItem)
        }

        val finalList = mutableListOf<StoreListItemModel>()

        // Add header if store found
        if (selectedStoreItem != null) {
            val headerText = getHeaderTextForSelectedStoreListItem()
            finalList.add(StoreHeaderItem(headerText))
            finalList.add(selectedStoreItem)
        }

        // Add other stores
        if (storeList.isNotEmpty()) {
            // The brand code comes from the first item when there is one, and from AppConfig
            // otherwise.
            val firstItem = items.firstOrNull()
            val brandCode = firstItem?.brandCode ?: AppConfig.getInstance().getBrandCode()

            // The count covers only the remaining stores. For example, 5 stores with one selected
            // give a header for 4. If the selected store was the only one, no count header is
            // added.
            val storeListCount = buildStoreCountText(storeList, brandCode)
            finalList.add(StoreHeaderItem(storeListCount))
        }
        finalList.addAll(storeList)

        return finalList
    }
}
