/*
 * Immutable record of a start, an end, a length and an offset, with the sum of length and offset
 * kept as the total.
 */
package app.detector;

final class Span {
    private final int start;
    private final int end;
    private final int total;
    private final int length;
    private final int offset;

    /**
     * The argument order is start, length, offset, end, which differs from the field order.
     */
    Span(final int start, final int length, final int offset, final int end) {
        this.start = start;
        this.end = end;
        this.length = length;
        this.offset = offset;
        this.total = length + offset;
    }

    int getStart() {
        return this.start;
    }

    int getEnd() {
        return this.end;
    }

    int getTotal() {
        return this.total;
    }

    int getLength() {
        return this.length;
    }

    int getOffset() {
        return this.offset;
    }
}
