package experiments

/** What a recommendation card shows under the price test: the product's name with its price and/or marketing flag. */
enum class PriceVariant {
    NONE,
    PRODUCTNAME,
    PRODUCTNAME_PRICE,
    PRODUCTNAME_MARKETINGFLAG,
    PRODUCTNAME_PRICE_MARKETINGFLAG,
}
