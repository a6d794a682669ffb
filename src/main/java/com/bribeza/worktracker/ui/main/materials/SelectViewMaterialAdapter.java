/*
 * Shows a project's materials as cards and lets the user set how much of each is used in the
 * current work session. The constructor reads the session id from Storage once. onBindViewHolder
 * looks up the saved SessionMaterial for that session and material, and from it picks the card's
 * quantity, unit and colours. A tap opens a quantity dialog that inserts or updates that row and
 * then redraws all cards. A Filter narrows the visible list by material name, while mOriginalList
 * keeps the full list for later filtering and for getMaterials.
 */
package com.bribeza.worktracker.ui.main.materials;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.MainApplication;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.session.SessionMaterial;
import com.bribeza.worktracker.database.userdata.Material;
import com.bribeza.worktracker.utilities.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectViewMaterialAdapter extends RecyclerView.Adapter<SelectViewMaterialAdapter.ViewHolder> {

    /**
     * The cards are drawn from this list. Filter results replace it, so adapter positions refer to
     * this list and not to the full one.
     */
    private List<Material> mMaterialsList;
    /**
     * Full list as passed to the constructor. Filtering always reads from it, so both narrowing
     * and widening a search start from all materials.
     */
    private List<Material> mOriginalList;
    private Context mContext; // for picker dialog
    private String TAG = "SelectViewMaterialAdapter";
    /**
     * Session whose saved quantities are shown and written. It is 0 when Storage holds no session
     * id.
     */
    private long sessionId = 0;

    SelectViewMaterialAdapter(List<Material> list, Context context) {
        this.mMaterialsList = list;
        this.mOriginalList = list;
        this.mContext = context;
        // Read only once, so a change of session while the adapter lives is not picked up.
        sessionId = Storage.get(Constants.SESSION_ID, 0L);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_materials, parent, false);
        return new ViewHolder(view );
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        final int mPosition = holder.getAdapterPosition();

        holder.mTxtMaterialName.setText(mMaterialsList.get(mPosition).getMaterialName());

        // The category name comes from a database query on every bind, keyed by the material's
        // category id.
        holder.mTxtMaterialCategoryName.setText(MainApplication.get()
                .getDatabaseManager()
                .getMaterialCategoryDao()
                .getCategoryName(mMaterialsList.get(mPosition).getCategoryId().intValue())
        );

        // A saved row for this session and material marks the card as selected. With no row, the
        // card shows quantity 0.
        SessionMaterial material = MainApplication.get()
                .getDatabaseManager()
                .getSessionMaterialDao()
                .getSavedMaterial(sessionId, mMaterialsList.get(mPosition).getId().intValue());


        // Both branches set every colour, typeface and icon, because recycled holders keep the
        // look of the card they showed before. For example, a holder reused from a selected cyan
        // card would stay cyan without the else branch.
        if (material != null && material.getQuantity() != null) {
            holder.mMaterialQuantity.setText(String.valueOf(material.getQuantity()));

            holder.mMaterialQuantity.setTypeface(null, Typeface.BOLD);
            holder.mCardViewMaterials.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorCyan));
            holder.mMaterialQuantity.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.mTxtMaterialName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.mMaterialUnit.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.mTxtMaterialCategoryName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.mMaterialImageView.setImageDrawable(mContext.getDrawable(R.drawable.ic_list_white_24dp));

        } else {
            holder.mMaterialQuantity.setTypeface(null, Typeface.NORMAL);
            holder.mCardViewMaterials.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.mMaterialQuantity.setText("0");
            holder.mMaterialQuantity.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            holder.mTxtMaterialName.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            holder.mMaterialUnit.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            holder.mTxtMaterialCategoryName.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            holder.mMaterialImageView.setImageDrawable(mContext.getDrawable(R.drawable.ic_list_amber_700_24dp));
        }

        // The unit text is cleared when no unit is saved, so a recycled card does not keep another
        // material's unit.
        if (material != null && material.getUnitOfMeasurement() != null) {
            holder.mMaterialUnit.setText(material.getUnitOfMeasurement());
        } else {
            holder.mMaterialUnit.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mMaterialsList == null ? 0 : mMaterialsList.size();
    }


    /**
     * Per android.widget.Filter, performFiltering runs off the main thread and publishResults runs
     * on it. Matching is a case-insensitive substring test on the material name.
     */
    Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                final List<Material> results = new ArrayList<>();
                if (mOriginalList == null)
                    mOriginalList = mMaterialsList;
                if (constraint != null || constraint.length() != 0) {
                    if (mOriginalList != null && mOriginalList.size() > 0) {
                        for(Material material : mOriginalList){
                            // Example: the constraint "CEM" matches "Cement" and "White cement",
                            // because both sides are lowercased before contains. An empty
                            // constraint matches every name.
                            if(material.getMaterialName().toLowerCase().contains(constraint.toString().toLowerCase())){
                                results.add(material);
                            }
                        }

                    }
                    oReturn.values = results;
                    oReturn.count = results.size();
                } else {
                    if (Objects.equals(constraint.toString(), "")) {
                        oReturn.count = mOriginalList.size();
                        oReturn.values = mOriginalList;
                    }
                }
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swapping in the new list and calling notifyDataSetChanged redraws every card,
                // since no item-level changes are computed.
                mMaterialsList = (ArrayList<Material>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * An inner, non-static class, so a tap can open the adapter's dialog for its own position.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.card_view_materials) CardView mCardViewMaterials;
        @BindView(R.id.material_category_name_text_view) TextView mTxtMaterialCategoryName;
        @BindView(R.id.material_name_text_view) TextView mTxtMaterialName;
        @BindView(R.id.material_quantity_text_view) TextView mMaterialQuantity;
        @BindView(R.id.material_unit_text_view) TextView mMaterialUnit;
        @BindView(R.id.imageView) ImageView mMaterialImageView;

        ViewHolder (View view) {
            super(view);

            // ButterKnife fills the @BindView fields from the inflated card, and they must be set
            // before onBindViewHolder uses them.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // The adapter position is taken at click time, so the dialog edits the material this
            // card currently shows.
            int itemPosition = getAdapterPosition();
            showQuantityPickerDialog(itemPosition);
        }

    }


    /**
     * Builds a dialog with an input field prefilled with the saved quantity. OK, or the keyboard's
     * done or enter key, parses the text and either inserts a SessionMaterial or updates the saved
     * one. Every card is then rebound to show the new state.
     */
    private void showQuantityPickerDialog(final int position) {

        // set up builder
        final AlertDialog.Builder aBuilder = new AlertDialog.Builder(mContext);
        aBuilder.setTitle(mContext.getResources().getString(R.string.hint_pick_quantity));
        // Back presses and outside taps don't close it, so it closes only through OK, Cancel or
        // the keyboard action, and each of these hides the keyboard.
        aBuilder.setCancelable(false);

        LayoutInflater mLayoutInflaterDialog = LayoutInflater.from(mContext);
        View dialogView = mLayoutInflaterDialog.inflate(R.layout.dialog_quantity, null);

        // get current quantity in this Session
        SessionMaterial material = MainApplication.get()
                .getDatabaseManager()
                .getSessionMaterialDao()
                .getSavedMaterial(sessionId, mMaterialsList.get(position).getId().intValue());

        // Saved quantity for this material. It stays 0 when there is no row or the row has no
        // quantity.
        double currentQuantity = 0;
        if (material != null && material.getQuantity() != null)
            currentQuantity = material.getQuantity();


        final EditText editText = dialogView.findViewById(R.id.quantity_input);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        aBuilder.setView(dialogView);

        // A quantity of 0 leaves the field empty. A positive one is shown fully selected, so 2.5
        // appears as "2.5" and typing replaces it.
        if (currentQuantity > 0) {
            editText.setText(String.valueOf(currentQuantity));
            editText.selectAll();
        }

        aBuilder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // An empty field saves nothing, but the dialog still hides the keyboard, closes and
            // redraws.
            if (!Objects.equals(editText.getText().toString(), "")){

                String text = editText.getText().toString();

                // accept a comma as decimal separator: "1,5" becomes "1.5"
                text = text.replace(",", ".");

                // ".5" and ",5" become "0.5"
                if (text.startsWith("."))
                    text = "0" + text;

                // cast to number
                double number = Double.parseDouble(text);

                // insert a new record or update the saved one
                if (material == null) {
                    // The new row takes category, cost and price from the listed material,
                    // together with the session id and the parsed quantity.
                    SessionMaterial sessionMaterial = new SessionMaterial();
                    sessionMaterial.setCategoryId(mMaterialsList.get(position).getCategoryId());
                    sessionMaterial.setCost(mMaterialsList.get(position).getCost());
                    sessionMaterial.setPrice(mMaterialsList.get(position).getPrice());
                    sessionMaterial.setMaterialId(mMaterialsList.get(position).getId());
                    sessionMaterial.setSessionId(sessionId);
                    sessionMaterial.setQuantity(number);
                    MainApplication.get().getDatabaseManager().getSessionMaterialDao().insert(sessionMaterial);
                } else {
                    // An existing row gets only its quantity changed, so cost and price stay as
                    // they were first saved.
                    material.setQuantity(number);
                    MainApplication.get().getDatabaseManager().getSessionMaterialDao().update(material);
                }
            }
            UIUtil.hideKeyboard(mContext, editText);
            dialog.dismiss();
            // Full redraw, so the card turns cyan or shows the new number.
            notifyDataSetChanged();
        });

        aBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            UIUtil.hideKeyboard(mContext, editText);
            dialog.cancel();
        });

        final AlertDialog aDialog = aBuilder.create();
        aDialog.show();

        // Runs 100 ms after show(), once the dialog is up, to focus the field and open the
        // keyboard.
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            editText.requestFocus();
            UIUtil.showKeyboard(mContext, editText);
        }, 100);

        // getButton returns the buttons only after the dialog is created, so the colouring has to
        // follow show().
        Button cancelButton = aDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button okButton = aDialog.getButton(AlertDialog.BUTTON_POSITIVE);

        cancelButton.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        okButton.setTextColor(mContext.getResources().getColor(R.color.colorAccent));

        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the IME done action or a hardware Enter key-down. The key-up of the same
            // press falls through and returns false.
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (!Objects.equals(editText.getText().toString(), "")){

                    String text = editText.getText().toString();

                    // accept a comma as decimal separator
                    text = text.replace(",", ".");

                    // Same normalisation as the OK button: ",75" becomes ".75" and then "0.75".
                    if (text.startsWith("."))
                        text = "0" + text;

                    // cast to number
                    double number = Double.parseDouble(text);

                    // Same insert-or-update as the OK button, using the row that was read when the
                    // dialog opened.
                    if (material == null) {
                        SessionMaterial sessionMaterial = new SessionMaterial();
                        sessionMaterial.setCategoryId(mMaterialsList.get(position).getCategoryId());
                        sessionMaterial.setCost(mMaterialsList.get(position).getCost());
                        sessionMaterial.setPrice(mMaterialsList.get(position).getPrice());
                        sessionMaterial.setMaterialId(mMaterialsList.get(position).getId());
                        sessionMaterial.setSessionId(sessionId);
                        sessionMaterial.setQuantity(number);
                        MainApplication.get().getDatabaseManager().getSessionMaterialDao().insert(sessionMaterial);
                    } else {
                        material.setQuantity(number);
                        MainApplication.get().getDatabaseManager().getSessionMaterialDao().update(material);
                    }
                }
                UIUtil.hideKeyboard(mContext, editText);
                aDialog.dismiss();
                notifyDataSetChanged();
                return true;
            }
            return false;
        });
    }


    public List<Material> getMaterials() {
        // Returns the full list, not the filtered one on screen.
        return this.mOriginalList;
    }
}
