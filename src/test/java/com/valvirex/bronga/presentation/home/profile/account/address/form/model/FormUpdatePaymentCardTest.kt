/*
 * Checks that FormUpdatePaymentCard comes back equal from a Parcel round trip, with its nullable
 * flags mixed across null, true and false, and with only the first argument given.
 */
package com.valvirex.bronga.presentation.home.profile.account.address.form.model

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application: the parcel rule needs no app start.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class FormUpdatePaymentCardTest {

    /**
     * Writes the card, then rewinds the parcel to position 0 so reading starts at the first field
     * written. It rebuilds the card through createFromParcel and recycles the parcel once the copy
     * exists.
     */
    private fun roundTrip(card: FormUpdatePaymentCard): FormUpdatePaymentCard {
        val parcel = Parcel.obtain()
        card.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return FormUpdatePaymentCard.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun `nullable flags keep null, true and false apart through a parcel`() {
        val card = FormUpdatePaymentCard("vault-1", "12/29", temporary = null, cvvValidated = true, defaultCard = false)
        assertEquals(card, roundTrip(card))
        val allNull = FormUpdatePaymentCard("vault-2")
        assertEquals(allNull, roundTrip(allNull))
    }
}
