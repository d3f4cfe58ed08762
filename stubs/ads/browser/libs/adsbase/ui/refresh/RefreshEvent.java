// Stand-in for the ad browser SDK's RefreshEvent: one pull to refresh.
package ads.browser.libs.adsbase.ui.refresh;

public class RefreshEvent {
}
