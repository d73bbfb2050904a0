package app.encoding;

import androidx.annotation.NonNull;

import zo.d_2;

/**
 * Self-typed, so registerEncoder returns the concrete registry type and calls can chain.
 */
public interface EncoderRegistry<T extends EncoderRegistry<T>> {
    @NonNull
    <U> T registerEncoder(@NonNull Class<U> valueType, @NonNull d_2<? super U> encoder);
}
