// Stand-in for the spot ad SDK's SpotManager: hands back a blank spot view, shows no ad.
package kdx.kdy.kdz.st;

import android.content.Context;

public class SpotManager {

    private static SpotManager instance;

    public static synchronized SpotManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpotManager();
        }
        return instance;
    }

    public void setSpotOrientation(int orientation) {
    }

    public CustomerSpotView cacheCustomerSpot(Context context, SpotDialogListener listener) {
        return new CustomerSpotView(context);
    }
}
