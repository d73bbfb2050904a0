/*
 * Holds a start and end range, a phase, an index and a value that stays unset (-1) until it is set
 * directly or derived by computeValue.
 */
package app.detector;

final class Slot {
    private final int start;
    private final int end;
    private final int phase;
    private int value = -1;
    private final int index;

    Slot(final int start, final int end, final int phase, final int index) {
        this.start = start;
        this.end = end;
        this.phase = phase;
        this.index = index;
    }

    int getPhase() {
        return this.phase;
    }

    int getEnd() {
        return this.end;
    }

    int getValue() {
        return this.value;
    }

    int getStart() {
        return this.start;
    }

    int getIndex() {
        return this.index;
    }

    int getLength() {
        return end - start;
    }

    boolean matchesValue() {
        return this.matches(this.value);
    }

    // -1 marks an unset value.
    boolean matches(final int value) {
        // Example: value 7 gives 7 % 3 = 1, so only phase 3 matches.
        return value != -1 && this.phase == ((value % 3) * 3);
    }

    void setValue(final int value) {
        this.value = value;
    }

    void computeValue() {
        // Uses integer division; index 65 and phase 6 give 2*3 + 2 = 8, and 8 % 3 = 2 matches
        // phase 6 again.
        this.value = (index / 30 * 3) + (phase / 3);
    }

    @Override
    public String toString() {
        return this.value + "|" + this.index;
    }
}
