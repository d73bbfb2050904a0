package app.memory

import android.graphics.Bitmap
import coil.memory.MemoryCache

/** A cache of decoded bitmaps by image key, trimmed when the system runs low on memory. */
interface BitmapCache {
    fun get(key: MemoryCache.Key): MemoryCache.Value?

    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int)

    fun trimMemory(level: Int)
}
