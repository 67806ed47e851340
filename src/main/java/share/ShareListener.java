/*
 * Callbacks for QR and file-share actions plus the link to copy.
 */
package share;

public interface ShareListener {

    void onQrClick();

    void onShareFile();

    String getShareLink();
}
