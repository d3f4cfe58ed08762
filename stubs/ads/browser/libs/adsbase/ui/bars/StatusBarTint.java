// Stand-in for the ad browser SDK's StatusBarTint: colours the status bar of an activity.
package ads.browser.libs.adsbase.ui.bars;

import android.app.Activity;

public class StatusBarTint {

    private final Activity activity;
    private boolean enabled;

    public StatusBarTint(Activity activity) {
        this.activity = activity;
    }

    public void setTintEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTintColor(int color) {
        if (enabled) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
