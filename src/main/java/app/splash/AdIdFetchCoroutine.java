package app.splash;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.norvivel.earncash.common.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the advertising id info through the activity's ad loader and returns its id; PrefetchTask
 * runs it off the main thread.
 */
public final class AdIdFetchCoroutine {
    public final SplashActivity activity;

    public AdIdFetchCoroutine(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public final String run() {
        SplashActivity.getAdLoader(this.activity).start();
        AdvertisingIdClient.Info adIdInfo = SplashActivity.getAdLoader(this.activity).getInfo();
        // Called after the info is read, so the read happens between the two loader calls.
        SplashActivity.getAdLoader(this.activity).finish();
        Intrinsics.checkNotNullExpressionValue(adIdInfo, "adIdInfo");
        return adIdInfo.getId();
    }
}
