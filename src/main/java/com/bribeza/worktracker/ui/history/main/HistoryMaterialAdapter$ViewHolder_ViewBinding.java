/*
 * Attaches the name and unit TextViews of a material history card to the holder fields and sets
 * them back to null on unbind.
 */
package com.bribeza.worktracker.ui.history.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeza.worktracker.R;

public class HistoryMaterialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryMaterialAdapter.ViewHolder target;

  public HistoryMaterialAdapter$ViewHolder_ViewBinding(HistoryMaterialAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the inflated card or the view is not a
    // TextView.
    target.mMaterialName = Utils.findRequiredViewAsType(source, R.id.material_name_text_view, "field 'mMaterialName'", TextView.class);
    target.mMaterialUnit = Utils.findRequiredViewAsType(source, R.id.material_unit_text_view, "field 'mMaterialUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryMaterialAdapter.ViewHolder target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialName = null;
    target.mMaterialUnit = null;
  }
}
