// Stand-in for the ad browser SDK's refresh view: the pull-to-refresh frame around a page.
package ads.browser.libs.adsbase.ui.refresh;

public interface RefreshView {

    void refresh();
}
