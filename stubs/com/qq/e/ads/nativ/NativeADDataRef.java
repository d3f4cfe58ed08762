// Stand-in for the native ad SDK's NativeADDataRef: one loaded ad.
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {

    String getIconUrl();

    String getImgUrl();

    String getTitle();

    String getDesc();

    void onExposured(View view);
}
