// Stand-in for the ad browser SDK's SessionTracker: keeps no statistics, logs each flush.
package ads.browser.libs.adsbase.core.stats;

import android.content.Context;
import android.util.Log;

public class SessionTracker {

    private static SessionTracker instance;

    public static synchronized SessionTracker getInstance(Context context) {
        if (instance == null) {
            instance = new SessionTracker();
        }
        return instance;
    }

    public void flush() {
        Log.d("AdsBrowser", "flush session");
    }
}
