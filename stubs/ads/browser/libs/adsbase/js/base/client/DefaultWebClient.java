// Stand-in for the ad browser SDK's DefaultWebClient: a script bridge that offers the page nothing.
package ads.browser.libs.adsbase.js.base.client;

import android.content.Context;

import ads.browser.libs.adsbase.js.callback.ScriptCallback;
import ads.browser.libs.adsbase.js.model.BrowserParams;

public class DefaultWebClient implements WebClient {

    public DefaultWebClient(Context context, ScriptCallback callback, BrowserParams params) {
    }
}
