/*
 * Holds a four-corner region of a bit matrix plus its integer bounds, built from corner points
 * where one side may be missing. merge joins the left side of one box with the right side of
 * another, and expand stretches one side up and down by a number of rows. Both build their result
 * through the checking constructor, so the same fill-in and bound rules apply. Instances do not
 * change after construction.
 */
package app.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

final class BoundingBox {
    private final BitMatrix matrix;
    private final ResultPoint topLeft;
    private final ResultPoint bottomLeft;
    private final ResultPoint topRight;
    private final ResultPoint bottomRight;
    private final int minX;
    private final int maxX;
    private final int minY;
    private final int maxY;

    BoundingBox(final BitMatrix matrix,
                ResultPoint topLeft,
                ResultPoint bottomLeft,
                ResultPoint topRight,
                ResultPoint bottomRight) throws NotFoundException {
        // A side counts as missing if either of its two corners is null, and only when both sides
        // are missing is there nothing to build from.
        boolean leftNull = topLeft == null || bottomLeft == null;
        boolean rightNull = topRight == null || bottomRight == null;
        if (leftNull && rightNull) {
            throw NotFoundException.getNotFoundInstance();
        }
        // A missing side is filled in at the matrix edge.
        if (leftNull) {
            topLeft = new ResultPoint(0, topRight.getY());
            bottomLeft = new ResultPoint(0, bottomRight.getY());
        } else if (rightNull) {
            // Example: width 100 with left corners (10,5) and (12,80) gives right corners (99,5)
            // and (99,80), then minX 10, maxX 99, minY 5 and maxY 80.
            topRight = new ResultPoint(matrix.getWidth() - 1, topLeft.getY());
            bottomRight = new ResultPoint(matrix.getWidth() - 1, bottomLeft.getY());
        }

        this.matrix = matrix;
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        // The bounds cast float coordinates to int, which drops any fraction.
        this.minX = (int) Math.min(topLeft.getX(), bottomLeft.getX());
        this.maxX = (int) Math.max(topRight.getX(), bottomRight.getX());
        this.minY = (int) Math.min(topLeft.getY(), topRight.getY());
        this.maxY = (int) Math.max(bottomLeft.getY(), bottomRight.getY());
    }

    /**
     * Copies field by field, so the copy shares the same matrix and corner point objects.
     */
    BoundingBox(final BoundingBox boundingBox) {
        this.matrix = boundingBox.matrix;
        this.topLeft = boundingBox.topLeft;
        this.bottomLeft = boundingBox.bottomLeft;
        this.topRight = boundingBox.topRight;
        this.bottomRight = boundingBox.bottomRight;
        this.minX = boundingBox.minX;
        this.maxX = boundingBox.maxX;
        this.minY = boundingBox.minY;
        this.maxY = boundingBox.maxY;
    }

    /**
     * Returns the other box when one is null, and null when both are; the merged box takes its
     * matrix from the left box.
     */
    static BoundingBox merge(final BoundingBox leftBox,
                             final BoundingBox rightBox) throws NotFoundException {
        if (leftBox == null) {
            return rightBox;
        } else if (rightBox == null) {
            return leftBox;
        } else {
            return new BoundingBox(leftBox.matrix, leftBox.topLeft, leftBox.bottomLeft, rightBox.topRight, rightBox.bottomRight);
        }
    }

    BoundingBox expand(final int missingStartRows,
                       final int missingEndRows,
                       final boolean isLeft) throws NotFoundException {
        ResultPoint newTopLeft = this.topLeft;
        ResultPoint newBottomLeft = this.bottomLeft;
        ResultPoint newTopRight = this.topRight;
        ResultPoint newBottomRight = this.bottomRight;
        if (missingStartRows > 0) {
            ResultPoint top = isLeft ? this.topLeft : topRight;
            // Example: a top at y 10 with 15 missing rows gives -5, which is clamped to row 0, and
            // the corner's x is kept.
            int newMinY = (int) top.getY() - missingStartRows;
            if (newMinY < 0) {
                newMinY = 0;
            }
            ResultPoint newTop = new ResultPoint(top.getX(), newMinY);
            if (isLeft) {
                newTopLeft = newTop;
            } else {
                newTopRight = newTop;
            }
        }

        if (missingEndRows > 0) {
            ResultPoint bottom = isLeft ? this.bottomLeft : this.bottomRight;
            int newMaxY = (int) bottom.getY() + missingEndRows;
            // Example: with matrix height 100, a bottom at y 90 and 20 missing rows gives 110,
            // which is clamped to 99, the last row.
            if (newMaxY >= this.matrix.getHeight()) {
                newMaxY = this.matrix.getHeight() - 1;
            }
            ResultPoint newBottom = new ResultPoint(bottom.getX(), newMaxY);
            if (isLeft) {
                newBottomLeft = newBottom;
            } else {
                newBottomRight = newBottom;
            }
        }

        return new BoundingBox(this.matrix, newTopLeft, newBottomLeft, newTopRight, newBottomRight);
    }

    ResultPoint getBottomLeft() {
        return this.bottomLeft;
    }

    ResultPoint getBottomRight() {
        return this.bottomRight;
    }

    int getMaxX() {
        return this.maxX;
    }

    int getMaxY() {
        return this.maxY;
    }

    int getMinX() {
        return this.minX;
    }

    int getMinY() {
        return this.minY;
    }

    ResultPoint getTopLeft() {
        return this.topLeft;
    }

    ResultPoint getTopRight() {
        return this.topRight;
    }
}
