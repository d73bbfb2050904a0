/*
 * Adapts the fragment's onImageRetrieve into a one-argument function bound to the given fragment,
 * so invoking it with image bytes calls that method.
 */
package com.valvirex.bronga.presentation.splash

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to SplashFragment.onImageRetrieve.
internal class ImageRetrieveFunction(fragment: Any) : FunctionReferenceImpl(
    1,
    fragment,
    SplashFragment::class.java,
    "onImageRetrieve",
    "onImageRetrieve([B)V",
    0
), Function1<ByteArray, Any?> {

    override fun invoke(bytes: ByteArray) = (receiver as SplashFragment).onImageRetrieve(bytes)
}
