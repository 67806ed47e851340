/*
 * A RemoteUrl subtype that passes the url and headers straight to its parent, giving
 * UrlModelLoader its own model type.
 */
package app.glide2;

import loader.RemoteUrl;
import loader.RequestHeaders;

public class UrlModel extends RemoteUrl
{

    public UrlModel( final String url , final RequestHeaders header )
    {
        super( url , header );
    }

}
