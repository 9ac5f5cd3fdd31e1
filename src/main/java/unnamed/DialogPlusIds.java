/*
 * Re-exports six view IDs from the generated resource class as constants on one final class, so
 * other code can name the dialog's containers and list through these fields.
 */
package unnamed;

import com.obbemex.vemaybay.R;

/**
 * Dialog IDs.
 */
public final class DialogPlusIds {
    public static final int dialogplus_content_container     = R.id.dialogplus_content_container;
    public static final int dialogplus_footer_container      = R.id.dialogplus_footer_container;
    public static final int dialogplus_header_container      = R.id.dialogplus_header_container;
    public static final int dialogplus_list                  = R.id.dialogplus_list;
    public static final int dialogplus_outmost_container     = R.id.dialogplus_outmost_container;
    public static final int dialogplus_view_container        = R.id.dialogplus_view_container;
}
