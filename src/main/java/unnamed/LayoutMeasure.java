/*
 * Immutable holder for an int mode and two float values, x and y.
 */
package unnamed;

public class LayoutMeasure {
    public final int mode;
    public final float x, y;

    public LayoutMeasure(int mode, float x, float y) {
        this.mode = mode;
        this.x = x;
        this.y = y;
    }
}
