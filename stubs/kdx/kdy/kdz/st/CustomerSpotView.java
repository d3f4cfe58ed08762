// Stand-in for the spot ad SDK's CustomerSpotView: a blank view where the ad would be.
package kdx.kdy.kdz.st;

import android.content.Context;
import android.view.View;

public class CustomerSpotView extends View {

    public CustomerSpotView(Context context) {
        super(context);
    }
}
