// Stand-in for the ad browser SDK's ResumeTask: notes that the browser came back to the front.
package ads.browser;

import android.app.Activity;
import android.util.Log;

public class ResumeTask implements Runnable {

    private final Activity activity;

    public ResumeTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("AdsBrowser", "resume " + activity.getClass().getName());
    }
}
