// Stand-in for the ad browser SDK's CloseListenerRegistry: listeners told when a browser closes.
package ads.browser.listener;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CloseListenerRegistry {

    public interface CloseListener {
        void onClosed(Context context);
    }

    private static final CloseListenerRegistry instance = new CloseListenerRegistry();
    private final Map<Integer, CloseListener> listeners = new HashMap<Integer, CloseListener>();

    public static CloseListenerRegistry getInstance() {
        return instance;
    }

    public synchronized void register(int id, CloseListener listener) {
        listeners.put(id, listener);
    }

    public synchronized void notifyClosed(Context context, int id) {
        CloseListener listener = listeners.remove(id);
        if (listener != null) {
            listener.onClosed(context);
        }
    }
}
