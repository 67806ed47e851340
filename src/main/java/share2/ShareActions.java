/*
 * Callbacks a share chooser calls: supply a link to copy, and handle the QR code and file share
 * choices.
 */
package share2;

public interface ShareActions {
    String getShareLink();

    void onShowQrCode();

    void onShareFile();
}
