/*
 * Keeps a context, a name and a list of bundle handlers, with a single BundleDispatcher registered
 * at construction.
 */
package message;

import android.content.Context;

import handler.BundleHandler;

import java.util.ArrayList;
import java.util.List;

public class MessageRouter {
    private Context context;
    private String name;
    private List<BundleHandler> handlers = new ArrayList<>();

    public MessageRouter(Context context, String name) {
        this.context = context;
        this.name = name;
        handlers.add(new BundleDispatcher());
    }
}
