/*
 * Reuses the gift card list mapper under this package's name.
 */
package giftcard

typealias GiftCardListUiMapper = uimapper.GiftCardListUiMapper
