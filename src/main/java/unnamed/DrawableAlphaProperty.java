package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

/**
 * A compatibility version of {@link android.util.Property} for the {@link Drawable#setAlpha} method.
 * Uses {@link Drawable#getAlpha} on KitKat or higher, but falls back to a {@link WeakHashMap} of alpha
 * values if pre-KitKat.
 */
public class DrawableAlphaProperty extends Property<Drawable, Integer> {

    public static final Property<Drawable, Integer> ALPHA = new DrawableAlphaProperty();

    /**
     * Used only before KitKat. Weak keys let drawables that are no longer referenced be collected.
     */
    public final WeakHashMap<Drawable, Integer> alphaMap;

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
        alphaMap = new WeakHashMap<>();
    }

    @Override
    public Integer get(Drawable object) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return object.getAlpha();
        }
        if (alphaMap.containsKey(object)) {
            return alphaMap.get(object);
        }
        // 255 is fully opaque. It is reported for drawables whose alpha was never set through this
        // property.
        return 255;
    }

    @Override
    public void set(Drawable object, Integer value) {
        // The value is cached before setAlpha, so a later get returns it on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alphaMap.put(object, value);
        }
        object.setAlpha(value);
    }
}
