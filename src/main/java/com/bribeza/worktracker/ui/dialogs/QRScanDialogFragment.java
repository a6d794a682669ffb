/*
 * Hosts a QR scanning dialog inside a DialogFragment. onAttach stores the context and requires it
 * to implement QRCodeScanListener. onCreateDialog then uses that context to build an AlertDialog
 * around the scan layout, with Cancel and OK buttons and a scan prompt in the info text. OK hands
 * the detected code to the listener when there is one.
 */
package com.bribeza.worktracker.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bribeza.worktracker.R;

/**
 * Class created to show a dialog meant to scan a QR code with the camera
 */
public class QRScanDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private String TAG = QRScanDialogFragment.class.getSimpleName();


    private QRCodeScanListener mQrCodeCallback;
    private Context mContext;
    private AlertDialog mDialog;

    private SurfaceView mCameraView;
    private TextView mBarcodeInfo;


    private int CAMERA_PERMISSIONS_REQUEST_CODE = 4;
    private String mDetectedQRCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

        // The cast fails at attach time, so a host that does not implement the listener never
        // reaches onCreateDialog.
        try {
            mQrCodeCallback = (QRCodeScanListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dismiss();
    }

    /**
     * Forwards the code only when both listener and code are non-null, otherwise it only logs. The
     * dialog still closes, because AlertDialog dismisses itself after its button handler returns.
     */
    private void sendQrDataAndDismiss() {
        if (mQrCodeCallback != null && mDetectedQRCode != null) {
            mQrCodeCallback.onQrDetected(mDetectedQRCode);
        } else {
            Log.e(TAG, "No qr detected");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View mView = getActivity().getLayoutInflater().inflate(R.layout.dialog_qr_code_scan, null);

        // mContext is already set here because onAttach runs before onCreateDialog in the fragment
        // lifecycle.
        mDialog = new AlertDialog.Builder(mContext).create();
        mDialog.setView(mView);

        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getResources().getString(R.string.label_btn_cancel),
                (dialog, which) -> dialog.dismiss());

        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, mContext.getResources().getString(R.string.label_btn_ok),
                (dialog, which) -> sendQrDataAndDismiss());


        mCameraView = mView.findViewById(R.id.camera_view);
        mBarcodeInfo = mView.findViewById(R.id.code_info);
        mBarcodeInfo.setText(R.string.message_please_scan_a_qr_code);
        iniCamera();
        return mDialog;
    }

    private void iniCamera() {
        // Camera scanning is not implemented yet
    }
}
