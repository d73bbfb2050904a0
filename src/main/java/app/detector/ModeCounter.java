/*
 * Counts how often each integer position is seen and reports the positions seen most often.
 */
package app.detector;

import com.google.zxing.pdf417.PDF417Common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

final class ModeCounter {
    private final Map<Integer, Integer> countForPosition = new HashMap<Integer, Integer>();

    // Returns every position that has the highest count.
    int[] modes() {
        // max starts at -1 so the first entry always wins, and with no entries the result is an
        // empty array. Order follows the map's iteration and is not sorted; for counts 3→2, 5→2
        // and 7→1 the result holds 3 and 5.
        int max = -1;
        Collection<Integer> result = new ArrayList<Integer>();
        for (Map.Entry<Integer, Integer> entry : countForPosition.entrySet()) {
            if (entry.getValue() > max) {
                max = entry.getValue();
                result.clear();
                result.add(entry.getKey());
            } else if (entry.getValue() == max) {
                result.add(entry.getKey());
            }
        }

        return PDF417Common.toIntArray(result);
    }

    void increment(final int position) {
        Integer count = countForPosition.get(position);
        if (count == null) {
            count = 0;
        }
        count++;
        this.countForPosition.put(position, count);
    }
}
