/*
 * Opens AdBrowserActivity under Robolectric with a BrowserParams extra. It checks how the page is
 * loaded, which bars are added and how back is handled. Views are found by fixed ids: 2 for the
 * title bar, 3 for the web view and 4 for the navigation bar. Posting is watched through
 * PostRecorder, which puts a proxy in front of the activity's webView field and keeps the
 * arguments of postUrl.
 */
package ads.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.browser.libs.adsbase.js.model.BrowserParams;
import ads.browser.libs.adsbase.ui.NavigationBar;
import ads.browser.libs.adsbase.ui.bars.TitleBar;
import ads.browser.libs.adsbase.web.view.api.BrowserWebView;

@RunWith(RobolectricTestRunner.class)
public class AdBrowserActivityTest {

    private static final String URL = "https://ads.example.com/offer";

    /** Records what the page is posted: Robolectric's WebView keeps no record of postUrl. */
    public static class PostRecorder extends AdBrowserActivity {
        /**
         * Arguments of the last postUrl call, the URL and then the body bytes. It stays null if
         * nothing was posted.
         */
        Object[] posted;

        @Override
        public void setContentView(View view) {
            super.setContentView(view);
            final BrowserWebView real = webView;
            // The field is replaced only after super.setContentView returns, so the activity's
            // later calls through webView reach the proxy. Proxy needs BrowserWebView to be an
            // interface.
            webView = (BrowserWebView) Proxy.newProxyInstance(getClassLoader(), new Class<?>[] {BrowserWebView.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("postUrl")) {
                            posted = args;
                        }
                        // Every call, postUrl included, still reaches the real view, so the page
                        // behaves as it would without the recorder.
                        return method.invoke(real, args);
                    });
        }
    }

    private static <T extends AdBrowserActivity> T open(Class<T> type, BrowserParams params) {
        return Robolectric.buildActivity(type, new Intent().putExtra(BrowserParams.EXTRA_KEY, params)).setup().get();
    }

    private static BrowserParams params(int flags, int requestMethod) {
        BrowserParams params = new BrowserParams(URL, flags);
        params.setPostData("a=1&b=2");
        params.setRequestMethod(requestMethod);
        return params;
    }

    @Test
    public void withoutParamsItFinishesAndIsDestroyedQuietly() {
        // With no BrowserParams extra, the activity must mark itself finishing during create and
        // then get through destroy without throwing.
        AdBrowserActivity activity = Robolectric.buildActivity(AdBrowserActivity.class, new Intent()).create().destroy().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadsTheUrlUnlessTheRequestMethodIs2() {
        // Request method 1 is anything but 2, so the URL is loaded rather than posted.
        WebView page = open(AdBrowserActivity.class, params(0, 1)).findViewById(3);
        assertEquals(URL, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void postsTheDataWhenTheRequestMethodIs2() {
        PostRecorder activity = open(PostRecorder.class, params(0, 2));
        assertEquals(URL, activity.posted[0]);
        assertArrayEquals("a=1&b=2".getBytes(), (byte[]) activity.posted[1]);
        // A post does not also load the URL, so the shadow records no loaded URL at all.
        assertNull(shadowOf((WebView) activity.findViewById(3)).getLastLoadedUrl());
    }

    @Test
    public void showsTitleBarAndNavigationBarOnlyWithTheirFlags() {
        // Tries no flag, 0x10 alone, 0x8 alone and both together. Each bar must appear exactly
        // when its bit is set.
        int[] flags = {0, 0x10, 0x8, 0x18};
        for (int f : flags) {
            AdBrowserActivity activity = open(AdBrowserActivity.class, params(f, 0));
            assertEquals((f & 0x10) != 0, activity.findViewById(2) instanceof TitleBar);
            assertEquals((f & 0x8) != 0, activity.findViewById(4) instanceof NavigationBar);
        }
    }

    @Test
    public void backGoesBackInThePageHistory() {
        AdBrowserActivity activity = open(AdBrowserActivity.class, params(0, 0));
        WebView page = activity.findViewById(3);
        shadowOf(page).pushEntryToHistory(URL);
        shadowOf(page).pushEntryToHistory(URL + "/next");
        // The back key must be consumed, call goBack once and leave the first history entry
        // current.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(URL, page.getOriginalUrl());
        assertEquals(1, shadowOf(page).getGoBackInvocations());
    }
}
