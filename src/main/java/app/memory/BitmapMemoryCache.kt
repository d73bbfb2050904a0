/*
 * Keeps bitmaps per key behind weak references, so the garbage collector can reclaim any bitmap
 * and only still-reachable ones come back. Each key holds entries ordered by size, largest first,
 * and get returns the first live one. get and set count operations and purge cleared references
 * every eleventh call, and trimMemory purges under memory pressure.
 */
package app.memory

import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import coil.memory.MemoryCache
import java.lang.ref.WeakReference

class BitmapMemoryCache : BitmapCache {

    companion object {
        private const val TRIM_MEMORY_INTERVAL = 10
    }

    // Links each item key to its bitmap entries.
    private val bitmapsByKey = mutableMapOf<MemoryCache.Key, MutableList<CacheEntry>>()

    // The number of get + set operations since the last call to removeCollectedBitmaps().
    private var operationCount = 0

    /**
     * Removes the collected bitmaps once more than 'TRIM_MEMORY_INTERVAL' operations have been
     * performed since the last cleanup.
     */
    private fun trimIfNeeded() {
        // The post-increment compares the old value, so from 0 the eleventh get or set purges, and
        // the purge resets the count to 0.
        if (operationCount++ >= TRIM_MEMORY_INTERVAL) {
            removeCollectedBitmaps()
        }
    }

    @Synchronized
    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        val entries = bitmapsByKey[key] ?: return null
        // Dead entries are skipped here but stay until the next purge.
        val result = entries.firstNotNullOfOrNull { it.toValue() }
        trimIfNeeded()
        return result
    }

    @Synchronized
    override fun set(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        extras: Map<String, Any>,
        size: Int
    ) {
        val entries = bitmapsByKey.getOrPut(key) { mutableListOf() }
        // The identity hash plus a reference check match the same bitmap object, not equal pixels.
        val identityHashCode = System.identityHashCode(bitmap)
        val newEntry = CacheEntry(identityHashCode = identityHashCode, WeakReference(bitmap), extras, size)
        var inserted = false

        // Keep the items sorted by size with the largest items first.
        for (i in entries.indices) {
            val entry = entries[i]
            // Inserts before the first entry not larger: sizes [300, 100] with 200 give [300, 200,
            // 100]; an equal-sized slot is replaced only when it holds this same bitmap.
            if (size >= entry.size) {
                if (entry.identityHashCode == identityHashCode && entry.bitmapRef.get() === bitmap) {
                    // Replace an existing entry.
                    entries[i] = newEntry
                } else {
                    // Insert a new entry.
                    entries.add(i, newEntry)
                }
                inserted = true
                break
            }
        }

        // Smaller than every entry, so it goes last.
        if (!inserted) {
            entries += newEntry
        }

        trimIfNeeded()
    }

    @Synchronized
    override fun trimMemory(level: Int) {
        // Purges at RUNNING_LOW or higher, except at UI_HIDDEN.
        if (level >= TRIM_MEMORY_RUNNING_LOW && level != TRIM_MEMORY_UI_HIDDEN) {
            removeCollectedBitmaps()
        }
    }

    fun removeCollectedBitmaps() {
        operationCount = 0
        val iterator = bitmapsByKey.iterator()
        while (iterator.hasNext()) {
            val entries = iterator.next().value
            // With one entry or none, the key goes once that bitmap is gone.
            if (entries.size <= 1) {
                val entry = entries.firstOrNull()
                if (entry?.bitmapRef?.get() == null) {
                    iterator.remove()
                }
            } else {
                var collected = 0
                for (i in entries.indices) {
                    // Subtracting collected tracks the shrinking list: [live, dead, dead, live]
                    // removes index 1 at i=1 and again at i=2, then checks index 1 at i=3.
                    if (entries[i - collected].bitmapRef.get() == null) {
                        entries.removeAt(i - collected)
                        collected++
                    }
                }

                if (entries.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }

    private fun CacheEntry.toValue(): MemoryCache.Value? {
        val bitmap = bitmapRef.get()
        return bitmap?.let { MemoryCache.Value(bitmap, extras) }
    }

    /**
     * Holds only a weak reference, so size and extras outlive the bitmap until a purge.
     */
    class CacheEntry(
        val identityHashCode: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val extras: Map<String, Any>,
        val size: Int
    )
}
