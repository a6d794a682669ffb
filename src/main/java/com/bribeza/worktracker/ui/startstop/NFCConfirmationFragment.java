/*
 * Shows a bottom sheet that confirms an NFC scan. The arguments give a card type, an object name
 * and a status: the name and status fill two text views, and the card type picks one of three
 * icons. onCreateDialog makes the sheet open fully expanded over a transparent container.
 * onCreateView fills the views and schedules a dismissal one second later, and onDestroyView
 * cancels that dismissal if the view goes away first.
 */
package com.bribeza.worktracker.ui.startstop;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.R;

public class NFCConfirmationFragment extends BottomSheetDialogFragment {


    /**
     * Filled by ButterKnife.bind in onCreateView from the inflated layout, so these fields are
     * null before that call.
     */
    @BindView(R.id.nfc_object_name)
    TextView mNFCObjectNameTxtView;
    @BindView(R.id.nfc_scan_status)
    TextView mNFCStatusTxtView;
    @BindView(R.id.nfc_card_type)
    ImageView nfcCardTypeImg;

    /**
     * The three drawables are loaded at bind time, and only one of them is shown, chosen by the
     * card type.
     */
    @BindDrawable(R.drawable.ic_account_circle_amber_700_24dp)
    Drawable mWorkerAccountLogo;

    @BindDrawable(R.drawable.ic_tools_materials)
    Drawable mToolLogo;

    @BindDrawable(R.drawable.ic_error_outline_amber_a700_24dp)
    Drawable mAlertLogo;


    /**
     * The runnable posted to this handler dismisses the sheet, even after the state is saved, and is
     * removed with the view. The handler is tied to the thread that creates the fragment.
     */
    final Handler handler = new Handler();
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            dismissAllowingStateLoss();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Runs when the dialog is shown, after the fragment's view has been placed inside the
        // Material sheet container that has the id design_bottom_sheet.
        dialog.setOnShowListener(di -> {
            BottomSheetDialog d = (BottomSheetDialog) di;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            // Clearing the container's background leaves the layout's own background as the only
            // one drawn behind the content.
            getDialog().getWindow().findViewById(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);
            // Expanding on show opens the sheet at full height instead of the collapsed peek
            // height, so the whole confirmation is visible.
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_nfc_confirmation, container, false);
        ButterKnife.bind(this, v);

        // Expects arguments holding the card type, object name and status keys, and reads them
        // each time the view is created.
        Bundle bundle = this.getArguments();

        int cardType = bundle.getInt(Constants.CARD_TYPE_VALUE);
        String objectName = bundle.getString(Constants.NFC_OBJECT_NAME);
        String objectStatus = bundle.getString(Constants.NFC_OBJECT_STATUS);

        mNFCObjectNameTxtView.setText(objectName);
        mNFCStatusTxtView.setText(objectStatus);

        // Worker and tool cards each get their own icon; any other card type value shows the alert
        // icon.
        if (cardType == Constants.CARD_TYPE_WORKER) {
            nfcCardTypeImg.setImageDrawable(mWorkerAccountLogo);
        } else if (cardType == Constants.CARD_TYPE_TOOL) {
            nfcCardTypeImg.setImageDrawable(mToolLogo);
        } else {
            nfcCardTypeImg.setImageDrawable(mAlertLogo);
        }

        // close the confirmation automatically after one second
        handler.postDelayed(runnable, 1000);

        return v;
    }

    @Override
    public void onDestroyView() {
        // removeCallbacks drops every queued post of this runnable, so a view created again later
        // starts its own one-second countdown instead of inheriting an older one.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }
}
