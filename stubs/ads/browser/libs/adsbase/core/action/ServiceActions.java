// Stand-in for the ad browser SDK's ServiceActions: the action service's intent actions.
package ads.browser.libs.adsbase.core.action;

import android.app.Application;
import android.util.Log;

public class ServiceActions {

    public static final String TAG = "AdActions";

    public static String syncAction() {
        return "ads.browser.action.SYNC";
    }

    public static String updateAction() {
        return "ads.browser.action.UPDATE";
    }

    public static String taskAction() {
        return "ads.browser.action.TASK";
    }

    public static void update(Application application) {
        Log.i(TAG, "update " + application.getPackageName());
    }
}
