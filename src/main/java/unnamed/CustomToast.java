package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbemex.vemaybay.R;

/**
 * A simple Util class for showing Toasts with customizable properties.
 */
@SuppressLint("InflateParams")
public class CustomToast {

    public static final Typeface CONDENSED_TYPEFACE = Typeface.create("sans-serif-condensed", Typeface.NORMAL);

    /**
     * The default typeface which will be applied to all text views in the Toast.
     *
     * @see #CONDENSED_TYPEFACE
     */
    public static Typeface typeface = CONDENSED_TYPEFACE;

    /**
     * The sp size which will be applied to the text views in the Toast.
     */
    public static int textSizeSp = 16;

    /**
     * Specifies whether to tint the icons or not. The icons are tinted with the text color.
     */
    public static boolean tintIcons = true;

    /**
     * Specifies whether a new Toast may be shown while another one is still visible.
     *
     * If false, making a new Toast cancels the previously made one, so only the last Toast made
     * will be visible.
     */
    public static boolean allowStacking = true;

    /**
     * Tracked only while allowStacking is false, so that the next toast made can cancel it.
     */
    public static Toast currentToast = null;

    /**
     * Builds the toast but does not show it; the caller must call show(). The static style fields
     * apply to every toast made after they change.
     */
    @SuppressLint("ShowToast")
    public static Toast makeToast(Context context, CharSequence message, Drawable icon,
            int backgroundColor, int selectedTextColor, int duration,
            boolean withIcon, boolean shouldTint) {
        // The text is empty because the custom layout set below replaces the default view.
        final Toast toast = Toast.makeText(context, "", duration);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View toastLayout = inflater.inflate(R.layout.toast_layout, null);
        final ImageView toastIcon = toastLayout.findViewById(R.id.toast_icon);
        final TextView toastTextView = toastLayout.findViewById(R.id.toast_text);

        Drawable drawableFrame;

        // backgroundColor is used only when shouldTint is true. Otherwise the stock frame drawable
        // is used as is.
        if (shouldTint) {
            drawableFrame = ToastUtil.createToastFrame(context, backgroundColor);
        } else {
            drawableFrame = ToastUtil.getDrawable(context, R.drawable.toast_frame);
        }
        ToastUtil.setBackground(toastLayout, drawableFrame);
        if (withIcon) {
            // withIcon requires a non-null icon. When withIcon is false, icon is ignored and the
            // icon view is hidden.
            if (icon == null) {
                throw new IllegalArgumentException(
                        "Avoid passing 'icon' as null if 'withIcon' is set to true");
            }
            if (tintIcons) {
                // The icon is filtered with the text colour, so it matches the message.
                ToastUtil.applyColorFilter(icon, selectedTextColor);
            }
            ToastUtil.setBackground(toastIcon, icon);
        } else {
            toastIcon.setVisibility(View.GONE);
        }
        toastTextView.setText(message);
        toastTextView.setTextColor(selectedTextColor);
        toastTextView.setTypeface(typeface);
        toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);

        toast.setView(toastLayout);

        // Cancelling happens only when the next toast is made, not when it is shown.
        if (!allowStacking) {
            if (currentToast != null) {
                currentToast.cancel();
            }
            currentToast = toast;
        }

        // finally, return the toast as an output
        return toast;
    }

    /**
     * Always tints the frame with errorColor and uses the default text colour.
     */
    public static Toast error(Context context, CharSequence message, int duration,
            boolean withIcon) {
        return makeToast(context, message, ToastUtil.getDrawable(context, R.drawable.ic_clear_white_24dp),
                ToastUtil.getColor(context, R.color.errorColor), ToastUtil.getColor(context,
                        R.color.defaultTextColor), duration, withIcon, true);
    }

    /**
     * Always tints the frame with successColor and uses the default text colour.
     */
    public static Toast success(Context context, CharSequence message, int duration,
                                boolean withIcon) {
        return makeToast(context, message, ToastUtil.getDrawable(context, R.drawable.ic_check_white_24dp),
                ToastUtil.getColor(context, R.color.successColor), ToastUtil.getColor(context,
                        R.color.defaultTextColor), duration, withIcon, true);
    }
}
