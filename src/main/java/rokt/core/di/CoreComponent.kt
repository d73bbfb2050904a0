/*
 * Component exposing the CommonProvider dependencies, with a factory that builds it from a context
 * and font file paths.
 */
package rokt.core.di

import android.content.Context

public interface CoreComponent : CommonProvider {
    public interface Factory {
        public fun create(
            context: Context,
            fontFilePathMap: Map<String, String>,
        ): CoreComponent
    }
}
