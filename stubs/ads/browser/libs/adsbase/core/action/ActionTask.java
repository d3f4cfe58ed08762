// Stand-in for the ad browser SDK's ActionTask: logs the action it was asked to run.
package ads.browser.libs.adsbase.core.action;

import android.app.Application;
import android.util.Log;

public class ActionTask implements Runnable {

    private final Application application;
    private final ActionData data;

    public ActionTask(Application application, ActionData data) {
        this.application = application;
        this.data = data;
    }

    @Override
    public void run() {
        Log.i(ServiceActions.TAG, "task " + data.getName() + " " + application.getPackageName());
    }
}
