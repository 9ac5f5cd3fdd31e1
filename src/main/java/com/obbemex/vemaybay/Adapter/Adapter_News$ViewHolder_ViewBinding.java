/*
 * Fills the view fields of an Adapter_News row holder from an inflated item_news layout, as
 * ButterKnife.bind does when the holder is built. Each lookup finds the view by id, casts it to
 * the field's type and fails with the quoted field name if the layout lacks it.
 */
package com.obbemex.vemaybay.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class Adapter_News$ViewHolder_ViewBinding implements Unbinder {
  public Adapter_News$ViewHolder_ViewBinding(Adapter_News.ViewHolder target, View source) {
    target.imageView = Utils.findRequiredViewAsType(source, R.id.tintuc_imgHinh, "field 'imageView'", CircleImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tintuc_txtTieuDe, "field 'txtTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.tintuc_txtTomTat, "field 'txtDescription'", TextView.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.tintuc_content, "field 'linContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
