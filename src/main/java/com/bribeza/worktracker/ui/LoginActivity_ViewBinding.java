/*
 * Binds LoginActivity's three view fields to the views with matching ids and clears them again on
 * unbind. The one-argument constructor searches the activity's whole window, and each lookup fails
 * when a view is missing or has another type.
 */
package com.bribeza.worktracker.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeza.worktracker.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mEditTextPasswordInput = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mEditTextPasswordInput'", EditText.class);
    target.mEditTextUserNameInput = Utils.findRequiredViewAsType(source, R.id.input_user_name, "field 'mEditTextUserNameInput'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLogin = null;
    target.mEditTextPasswordInput = null;
    target.mEditTextUserNameInput = null;
  }
}
