/*
 * Connects AddCommentFragment to its inflated layout. The constructor looks up the nine views by
 * id, casts each to its field's type and assigns it, then loads the camera drawable from the
 * view's context. unbind undoes this once, nulling the nine view fields and dropping the target.
 */
package com.bribeza.worktracker.ui.main.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeza.worktracker.R;

/**
 * Holds the fragment only between binding and unbind; a null target marks the bindings as cleared.
 */
public class AddCommentFragment_ViewBinding implements Unbinder {
  private AddCommentFragment target;

  @UiThread
  public AddCommentFragment_ViewBinding(AddCommentFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is absent or the view has another
    // type, so a mismatched layout shows up at bind time.
    target.mBtnAddPhoto1 = Utils.findRequiredViewAsType(source, R.id.btn_add_photo_1, "field 'mBtnAddPhoto1'", ImageButton.class);
    target.mBtnAddPhoto2 = Utils.findRequiredViewAsType(source, R.id.btn_add_photo_2, "field 'mBtnAddPhoto2'", ImageButton.class);
    target.mBtnAddPhoto3 = Utils.findRequiredViewAsType(source, R.id.btn_add_photo_3, "field 'mBtnAddPhoto3'", ImageButton.class);
    target.mBtnInsertComment = Utils.findRequiredViewAsType(source, R.id.btn_insert_comment, "field 'mBtnInsertComment'", FloatingActionButton.class);
    target.mBtnCancelComment = Utils.findRequiredViewAsType(source, R.id.btn_cancel_edit, "field 'mBtnCancelComment'", FloatingActionButton.class);
    target.mCommentEditText = Utils.findRequiredViewAsType(source, R.id.input_comment_edit_txt, "field 'mCommentEditText'", EditText.class);
    target.mBtnDeletePhoto1 = Utils.findRequiredViewAsType(source, R.id.fab_delete_photo_1, "field 'mBtnDeletePhoto1'", FloatingActionButton.class);
    target.mBtnDeletePhoto2 = Utils.findRequiredViewAsType(source, R.id.fab_delete_photo_2, "field 'mBtnDeletePhoto2'", FloatingActionButton.class);
    target.mBtnDeletePhoto3 = Utils.findRequiredViewAsType(source, R.id.fab_delete_photo_3, "field 'mBtnDeletePhoto3'", FloatingActionButton.class);
    // Read once from the view's context; unbind does not clear it.
    target.mCameraPhotoLogo = ContextCompat.getDrawable(source.getContext(), R.drawable.ic_photo_camera_amber_700_24dp);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommentFragment target = this.target;
    // A second unbind throws instead of quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnAddPhoto1 = null;
    target.mBtnAddPhoto2 = null;
    target.mBtnAddPhoto3 = null;
    target.mBtnInsertComment = null;
    target.mBtnCancelComment = null;
    target.mCommentEditText = null;
    target.mBtnDeletePhoto1 = null;
    target.mBtnDeletePhoto2 = null;
    target.mBtnDeletePhoto3 = null;
  }
}
