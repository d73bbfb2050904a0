/*
 * A single callback that adds encoders to the registry it is given.
 */
package app.encoding;

import androidx.annotation.NonNull;

public interface EncoderConfigurator {
    void configure(@NonNull EncoderRegistry<?> encoderRegistry);
}
