// Stand-in for the ad browser SDK's SyncTask: logs the sync it was asked for.
package ads.browser.libs.adsbase.core.action;

import android.app.Application;
import android.util.Log;

public class SyncTask implements Runnable {

    private final Application application;

    public SyncTask(Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        Log.i(ServiceActions.TAG, "sync " + application.getPackageName());
    }
}
