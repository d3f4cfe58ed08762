// Stand-in for the ad browser SDK's RefreshListener: pull-to-refresh events.
package ads.browser.libs.adsbase.ui.refresh;

public interface RefreshListener {

    boolean onPull(int startX, int startY, float verticalDistance);

    void onRefresh(RefreshEvent event);

    void onCancel();
}
