/*
 * Runs ad-library background work on the IntentService worker thread, choosing what to do from the
 * intent's action string: a sync run, an update, or a task built from an ActionData sent as a
 * serializable extra. Any throwable from these steps is caught and dropped, so a failing action
 * ends quietly without stopping the service.
 */
package ads.browser;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import java.io.Serializable;

import ads.browser.libs.adsbase.core.action.ActionData;
import ads.browser.libs.adsbase.core.action.ActionTask;
import ads.browser.libs.adsbase.core.action.ServiceActions;
import ads.browser.libs.adsbase.core.action.SyncTask;

public class AdActionService extends IntentService {


    public AdActionService() {
        super("androidOne");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent != null) {
            try {
                final Application application = getApplication();
                // Calling equals on the constant means an intent with a null action matches no
                // branch instead of throwing.
                if (ServiceActions.syncAction().equals(intent.getAction())) {
                    new SyncTask(application).run();
                } else if (ServiceActions.updateAction().equals(intent.getAction())) {
                    ServiceActions.update(application);
                } else if (ServiceActions.taskAction().equals(intent.getAction())) {
                    Serializable serializable = intent.getSerializableExtra("android");
                    // An extra that is missing or of another type is ignored and no task runs.
                    if (serializable != null && serializable instanceof ActionData) {
                        new ActionTask(application, (ActionData) serializable).run();
                    }
                }
            } catch (Throwable t) {
            }
        }
    }
}
