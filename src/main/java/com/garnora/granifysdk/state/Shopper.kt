package com.garnora.granifysdk.state

import com.garnora.granifysdk.models.Cart

/**
 * The shopper on this device: a lasting uuid and the last cart tracked.
 */
class Shopper(val uuid: String) {
    var cart: Cart? = null
}
