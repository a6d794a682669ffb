/*
 * Binds the two views SelectViewMaterialsActivity uses, the floating save button and the materials
 * list, and clears them on unbind. A second unbind throws IllegalStateException because the stored
 * target is already null.
 */
package com.bribeza.worktracker.ui.main.materials;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeza.worktracker.R;

public class SelectViewMaterialsActivity_ViewBinding implements Unbinder {
  private SelectViewMaterialsActivity target;

  @UiThread
  public SelectViewMaterialsActivity_ViewBinding(SelectViewMaterialsActivity target) {
    // With no explicit source view, lookups search the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectViewMaterialsActivity_ViewBinding(SelectViewMaterialsActivity target,
      View source) {
    this.target = target;

    target.mFABSaveSelection = Utils.findRequiredViewAsType(source, R.id.btn_insert_materials, "field 'mFABSaveSelection'", FloatingActionButton.class);
    target.mRecyclerViewMaterials = Utils.findRequiredViewAsType(source, R.id.recycler_view_list_materials, "field 'mRecyclerViewMaterials'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectViewMaterialsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails at once.
    this.target = null;

    target.mFABSaveSelection = null;
    target.mRecyclerViewMaterials = null;
  }
}
