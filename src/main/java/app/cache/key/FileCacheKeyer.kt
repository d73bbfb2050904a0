package app.cache.key

import coil.request.Options
import java.io.File

/**
 * A [CacheKeyer] that computes cache keys for a [File].
 */
internal class FileCacheKeyer(private val addLastModifiedToFileCacheKey: Boolean) : CacheKeyer<File> {

    /**
     * With the flag on, editing the file changes its key, so older entries stop matching.
     */
    override fun key(data: File, options: Options) = if (addLastModifiedToFileCacheKey) {
        "${data.path}:${data.lastModified()}"
    } else {
        data.path
    }
}
