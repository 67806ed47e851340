/*
 * Gives no share link (null) and ignores both the QR code and file share actions.
 */
package share2;

public class NoOpShareActions implements ShareActions {

    @Override
    public String getShareLink() {
        return null;
    }

    @Override
    public void onShowQrCode() {

    }

    @Override
    public void onShareFile() {

    }
}
