// Stand-in for the native ad SDK's NativeAD: only the listener interface its users implement.
package com.qq.e.ads.nativ;

import java.util.List;

public class NativeAD {

    public interface NativeAdListener {

        void onADLoaded(List<NativeADDataRef> list);

        void onADStatusChanged(NativeADDataRef ad);

        void onNoAD(int errorCode);
    }
}
