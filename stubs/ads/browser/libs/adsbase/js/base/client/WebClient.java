// Stand-in for the ad browser SDK's WebClient: the script bridge of a browser page.
package ads.browser.libs.adsbase.js.base.client;

public interface WebClient {
}
