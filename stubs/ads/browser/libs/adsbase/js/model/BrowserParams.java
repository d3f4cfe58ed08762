// Stand-in for the ad browser SDK's BrowserParams: what the ad browser is started with.
package ads.browser.libs.adsbase.js.model;

import java.io.Serializable;

public class BrowserParams implements Serializable {

    public static final String EXTRA_KEY = "ads.browser.params";

    private final String url;
    private final int flags;
    private String postData;
    private int requestMethod;
    private TitleConfig titleConfig = new TitleConfig();
    private int closeListenerId;

    public BrowserParams(String url, int flags) {
        this.url = url;
        this.flags = flags;
    }

    public String getUrl() {
        return url;
    }

    public int getFlags() {
        return flags;
    }

    public String getPostData() {
        return postData;
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }

    public int getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(int requestMethod) {
        this.requestMethod = requestMethod;
    }

    public TitleConfig getTitleConfig() {
        return titleConfig;
    }

    public void setTitleConfig(TitleConfig titleConfig) {
        this.titleConfig = titleConfig;
    }

    public int getCloseListenerId() {
        return closeListenerId;
    }

    public void setCloseListenerId(int closeListenerId) {
        this.closeListenerId = closeListenerId;
    }
}
