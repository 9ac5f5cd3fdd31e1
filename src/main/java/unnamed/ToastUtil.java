package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.obbemex.vemaybay.R;

/**
 * Drawable and colour helpers for CustomToast.
 */
public class ToastUtil {

    /**
     * The toast_frame drawable tinted with the given colour. It is mutated first, so other users
     * of the drawable keep its own colour.
     */
    public static Drawable createToastFrame(Context context, int color) {
        Drawable frame = DrawableCompat.wrap(getDrawable(context, R.drawable.toast_frame).mutate());
        DrawableCompat.setTint(frame, color);
        return frame;
    }

    public static void applyColorFilter(Drawable drawable, int color) {
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void setBackground(View view, Drawable drawable) {
        ViewCompat.setBackground(view, drawable);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
