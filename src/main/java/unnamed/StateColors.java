/*
 * Derives a selection and highlight ColorStateList from a base ColorStateList, taking the base's
 * colors for its pressed, hovered, focused and selected states. On Lollipop and later it builds a
 * two-entry list and doubles each color's alpha. Earlier versions get a ten-entry list with a
 * color per state combination and transparent fallbacks.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.graphics.ColorUtils;
import android.util.StateSet;

public class StateColors {

  public static final boolean IS_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

  public static final int[] STATE_PRESSED = new int[] {
      android.R.attr.state_pressed
  };
  public static final int[] STATE_HOVERED_FOCUSED = new int[] {
      android.R.attr.state_hovered,
      android.R.attr.state_focused
  };
  public static final int[] STATE_FOCUSED = new int[] {
      android.R.attr.state_focused
  };
  public static final int[] STATE_HOVERED = new int[] {
      android.R.attr.state_hovered
  };
  public static final int[] STATE_SELECTED_PRESSED = new int[] {
      android.R.attr.state_selected,
      android.R.attr.state_pressed
  };
  public static final int[] STATE_SELECTED_HOVERED_FOCUSED = new int[] {
      android.R.attr.state_selected,
      android.R.attr.state_hovered,
      android.R.attr.state_focused
  };
  public static final int[] STATE_SELECTED_FOCUSED = new int[] {
      android.R.attr.state_selected,
      android.R.attr.state_focused
  };
  public static final int[] STATE_SELECTED_HOVERED = new int[] {
      android.R.attr.state_selected,
      android.R.attr.state_hovered
  };
  public static final int[] STATE_SELECTED = new int[] {
      android.R.attr.state_selected
  };

  /**
   * A ColorStateList takes the first entry whose states all apply. That is why the combined
   * selected states come before plain selected, and why StateSet.NOTHING, which matches any state,
   * comes last.
   */
  public static ColorStateList buildColorStateList(ColorStateList baseColor) {
    if (IS_LOLLIPOP) {
      // Only a selected state and a default state
      final int[][] states = new int[2][];
      final int[] colors = new int[2];
      int i = 0;

      // A selected view takes the base's selected-and-pressed color, and every other view takes
      // the base's pressed color.
      states[i] = STATE_SELECTED;
      colors[i] = colorForState(baseColor, STATE_SELECTED_PRESSED);
      i++;

      states[i] = StateSet.NOTHING;
      colors[i] = colorForState(baseColor, STATE_PRESSED);

      return new ColorStateList(states, colors);
    } else {
      // One entry per selected/pressed/hovered/focused combination
      final int[][] states = new int[10][];
      final int[] colors = new int[10];
      int i = 0;

      states[i] = STATE_SELECTED_PRESSED;
      colors[i] = colorForState(baseColor, STATE_SELECTED_PRESSED);
      i++;

      states[i] = STATE_SELECTED_HOVERED_FOCUSED;
      colors[i] = colorForState(baseColor, STATE_SELECTED_HOVERED_FOCUSED);
      i++;

      states[i] = STATE_SELECTED_FOCUSED;
      colors[i] = colorForState(baseColor, STATE_SELECTED_FOCUSED);
      i++;

      states[i] = STATE_SELECTED_HOVERED;
      colors[i] = colorForState(baseColor, STATE_SELECTED_HOVERED);
      i++;

      // Plain selected and the final default entry are transparent, so color shows only while the
      // view is pressed, hovered or focused.
      states[i] = STATE_SELECTED;
      colors[i] = Color.TRANSPARENT;
      i++;

      states[i] = STATE_PRESSED;
      colors[i] = colorForState(baseColor, STATE_PRESSED);
      i++;

      states[i] = STATE_HOVERED_FOCUSED;
      colors[i] = colorForState(baseColor, STATE_HOVERED_FOCUSED);
      i++;

      states[i] = STATE_FOCUSED;
      colors[i] = colorForState(baseColor, STATE_FOCUSED);
      i++;

      states[i] = STATE_HOVERED;
      colors[i] = colorForState(baseColor, STATE_HOVERED);
      i++;

      states[i] = StateSet.NOTHING;
      colors[i] = Color.TRANSPARENT;

      return new ColorStateList(states, colors);
    }
  }

  /**
   * A null list gives 0, which is fully transparent, and doubling its alpha keeps it 0. Otherwise
   * the base's default color is used when none of its entries match the state.
   */
  public static int colorForState(ColorStateList colorStateList, int[] state) {
    int color = 0;
    if (colorStateList != null) {
      color = colorStateList.getColorForState(state, colorStateList.getDefaultColor());
    }
    return IS_LOLLIPOP ? doubleAlpha(color) : color;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static int doubleAlpha(int color) {
    // The doubling is capped at 255, so alpha 64 becomes 128 and alpha 200 becomes 255 rather than
    // 400; the red, green and blue parts stay the same.
    return ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
  }

}
