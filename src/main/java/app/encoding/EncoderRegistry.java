/*
 * Registry of encoders by value type; the self-typed result lets registration calls be chained.
 */
package app.encoding;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.ObjectEncoder;

public interface EncoderRegistry<T extends EncoderRegistry<T>> {
    @NonNull
    <U> T registerEncoder(@NonNull Class<U> valueType, @NonNull ObjectEncoder<? super U> encoder);
}
