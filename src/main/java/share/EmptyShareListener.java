/*
 * Share listener that ignores QR and file-share clicks and returns a null link.
 */
package share;

public class EmptyShareListener implements ShareListener {

    @Override
    public void onQrClick() {
        // Do nothing
    }

    @Override
    public void onShareFile() {
        // Do nothing
    }

    @Override
    public String getShareLink() {
        return null;
    }
}
