/** The tests draw as a phone does: text is measured and laid out with real fonts. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.obbemex.vemaybay;

import org.robolectric.annotation.GraphicsMode;
