/*
 * Sets the JVM class name that holds this file's private constant.
 */
@file:JvmName("UpdatePaymentCardKt")

package com.valvirex.bronga.domain.home.profile.account.payment.model

private const val US = "US"
