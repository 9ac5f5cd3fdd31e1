/*
 * Assigns the history row's departure, arrival, date and passenger TextViews and its clickable
 * container to the holder by id. The container uses R.id.lin_Content while the other four use
 * R.id.history_txt_* ids. ButterKnife throws if any of the five views is missing or of another
 * type.
 */
package com.obbemex.vemaybay.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;

public class Adapter_Flight_History$ViewHolder_ViewBinding implements Unbinder {
    public Adapter_Flight_History$ViewHolder_ViewBinding(Adapter_Flight_History.ViewHolder target, View source) {
        target.txtDepname = Utils.findRequiredViewAsType(source, R.id.history_txt_depname, "field 'txtDepname'", TextView.class);
        target.txtArvname = Utils.findRequiredViewAsType(source, R.id.history_txt_arvname, "field 'txtArvname'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.history_txt_date, "field 'txtDate'", TextView.class);
        target.txtPassenger = Utils.findRequiredViewAsType(source, R.id.history_txt_passenger, "field 'txtPassenger'", TextView.class);
        target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_Content, "field 'linContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
