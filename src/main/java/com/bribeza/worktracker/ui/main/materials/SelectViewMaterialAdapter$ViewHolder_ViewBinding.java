/*
 * Connects a SelectViewMaterialAdapter.ViewHolder to the views of one inflated card. The
 * constructor looks up six child views by id and stores each one in the holder's matching field,
 * and unbind sets those fields back to null. Every lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, so the source layout must contain all six ids with the stated view
 * types.
 */
package com.bribeza.worktracker.ui.main.materials;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeza.worktracker.R;

public class SelectViewMaterialAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets this to null, which is how a second unbind is detected.
   */
  private SelectViewMaterialAdapter.ViewHolder target;

  public SelectViewMaterialAdapter$ViewHolder_ViewBinding(SelectViewMaterialAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If the id is absent or the view has another type, the lookup fails, and this string names
    // the field in the failure message.
    target.mCardViewMaterials = Utils.findRequiredViewAsType(source, R.id.card_view_materials, "field 'mCardViewMaterials'", CardView.class);
    target.mTxtMaterialCategoryName = Utils.findRequiredViewAsType(source, R.id.material_category_name_text_view, "field 'mTxtMaterialCategoryName'", TextView.class);
    target.mTxtMaterialName = Utils.findRequiredViewAsType(source, R.id.material_name_text_view, "field 'mTxtMaterialName'", TextView.class);
    target.mMaterialQuantity = Utils.findRequiredViewAsType(source, R.id.material_quantity_text_view, "field 'mMaterialQuantity'", TextView.class);
    target.mMaterialUnit = Utils.findRequiredViewAsType(source, R.id.material_unit_text_view, "field 'mMaterialUnit'", TextView.class);
    target.mMaterialImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mMaterialImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectViewMaterialAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardViewMaterials = null;
    target.mTxtMaterialCategoryName = null;
    target.mTxtMaterialName = null;
    target.mMaterialQuantity = null;
    target.mMaterialUnit = null;
    target.mMaterialImageView = null;
  }
}
