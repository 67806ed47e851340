/*
 * Keeps the source object passed to the constructor in a public final field, as an identifier
 * listener implementation.
 */
package device;

import com.galrovo.sdk.code.u2bbu2bdu2bf;
import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class IdentifierCallback
        implements IIdentifierListener {
    public final u2bbu2bdu2bf source;

    public IdentifierCallback(u2bbu2bdu2bf source) {
        this.source = source;
    }
}
