/*
 * Binds one list row's card, note, name, category and time views to the ViewHolder's fields by
 * view id, and loads the note hint string from the row's resources. unbind later clears the view
 * fields so the holder no longer references those views.
 */
package com.bribeza.worktracker.ui.main.activities.select;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribeza.worktracker.R;

public class SelectActivitiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectActivitiesAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType fails, quoting the field name, if an id is missing from the inflated
   * row layout or its view has another type.
   */
  public SelectActivitiesAdapter$ViewHolder_ViewBinding(SelectActivitiesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCardViewSelectActivities = Utils.findRequiredViewAsType(source, R.id.card_view_select_activities, "field 'mCardViewSelectActivities'", CardView.class);
    target.mInputNote = Utils.findRequiredViewAsType(source, R.id.input_note, "field 'mInputNote'", EditText.class);
    target.mTxtCategoryName = Utils.findRequiredViewAsType(source, R.id.activity_category_name_text_view, "field 'mTxtCategoryName'", TextView.class);
    target.mTxtToolName = Utils.findRequiredViewAsType(source, R.id.activity_name_text_view, "field 'mTxtToolName'", TextView.class);
    target.mActivityTime = Utils.findRequiredViewAsType(source, R.id.activity_time_text_view, "field 'mActivityTime'", EditText.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mHintNote = res.getString(R.string.hint_note);
  }

  @Override
  public void unbind() {
    SelectActivitiesAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call already released the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five view fields are reset, and the hint string stays on the holder.
    target.mCardViewSelectActivities = null;
    target.mInputNote = null;
    target.mTxtCategoryName = null;
    target.mTxtToolName = null;
    target.mActivityTime = null;
  }
}
