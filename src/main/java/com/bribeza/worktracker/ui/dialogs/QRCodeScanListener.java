package com.bribeza.worktracker.ui.dialogs;

/**
 * Interface that needs to be implemented by the Activity in order to pass the event back to it
 */
public interface QRCodeScanListener {
    /**
     * Receives the decoded text of the scanned QR code.
     */
    void onQrDetected(String qrCode);
}
