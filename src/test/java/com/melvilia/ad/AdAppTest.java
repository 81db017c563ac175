/*
 * Runs AdApp under Robolectric and checks what its startup hands the analytics, ad and ID SDKs,
 * which activities exit finishes, how the pay callback treats URLs and where storage paths point.
 * Several tests change meta-data, secure settings or storage state and then call app.onCreate()
 * again, so those expectations concern a second startup that reads the new state.
 */
package com.melvilia.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.melvilia.ad.utils.PathUtils;
import com.melvilia.dyid.sdk.openapi.DyIdApi;
import com.melvilia.task.openapi.DyAdApi;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdAppTest {

    /** Its name keeps it out of AdApp's activity list. */
    public static class CheckActivity extends Activity {
    }

    /**
     * Robolectric builds the application class that the manifest names, so this cast also checks
     * that the manifest names AdApp.
     */
    private final AdApp app = (AdApp) RuntimeEnvironment.getApplication();

    @Test
    public void startsFromManifestWithAnalytics() {
        assertSame(app, AdApp.getApp());
        assertEquals("com.dyad.doufa", app.getPackageName());
        assertTrue(UMConfigure.getInitStatus());
        assertEquals("doufa", UMConfigure.sChannel);
    }

    @Test
    public void adSdkTakesBuildConfigUntilManifestHoldsRealAppId() {
        DyAdApi api = DyAdApi.getDyAdApi();
        assertEquals(BuildConfig.APP_ID, api.getAppId());
        assertEquals(BuildConfig.APP_KEY, api.getAppKey());
        assertEquals(BuildConfig.umengChannel, api.getChannel());

        // This edits the meta-data that the shadowed PackageManager serves for the package, so
        // lookups made after it see the three keys.
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putString("dy-task-appId", "real-id");
        metaData.putString("dy-task-appKey", "real-key");
        metaData.putString("dy-task-channel", "real-channel");
        // The second onCreate picks up the new meta-data, and because DyAdApi is one shared
        // instance, its new values replace the BuildConfig ones read by api.
        app.onCreate();
        assertEquals("real-id", api.getAppId());
        assertEquals("real-key", api.getAppKey());
        assertEquals("real-channel", api.getChannel());
    }

    @Test
    public void oaidFromBothLookups() {
        assertEquals("YOUR_DYID_APP_ID", DyIdApi.getApi().getAppId());
        assertEquals("YOUR_DYID_APP_KEY", DyIdApi.getApi().getAppKey());
        // The device held no OAID at start: MiitHelper's empty value stands.
        assertEquals("", DyIdApi.getApi().getOAID());
        // Advancing the main looper 300 ms runs the delayed lookup timed below; with no OAID it
        // still leaves the empty string.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("", DyIdApi.getApi().getOAID());

        // Once secure settings hold a value, DeviceID reports it, so the lookup made inside
        // onCreate sets oaid-1 with no idling.
        Settings.Secure.putString(app.getContentResolver(), "oaid", "oaid-1");
        app.onCreate();
        assertEquals("oaid-1", DyIdApi.getApi().getOAID());
        Settings.Secure.putString(app.getContentResolver(), "oaid", "oaid-2");
        // At 299 ms after that onCreate the first value still stands; one more millisecond reaches
        // 300 ms, when the second lookup reads oaid-2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertEquals("oaid-1", DyIdApi.getApi().getOAID());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("oaid-2", DyIdApi.getApi().getOAID());
    }

    @Test
    public void exitFinishesTrackedActivitiesOnly() {
        Activity tracked = Robolectric.buildActivity(Activity.class).setup().get();
        Activity check = Robolectric.buildActivity(CheckActivity.class).setup().get();
        // An activity that was set up and then destroyed must not be finished by exit, and neither
        // must CheckActivity.
        ActivityController<Activity> destroyed = Robolectric.buildActivity(Activity.class).setup().destroy();
        AdApp.exit();
        assertTrue(tracked.isFinishing());
        assertFalse(check.isFinishing());
        assertFalse(destroyed.get().isFinishing());
    }

    @Test
    public void payUrlsGoToAlipay() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(DyAdApi.getDyAdApi().getOnPayInterceptorCallback()
                .payInterceptorWithUrl(activity, "https://example.com/pay"));
        assertTrue(DyAdApi.getDyAdApi().getOnPayInterceptorCallback().payInterceptorWithUrl(activity,
                "https://mclient.alipay.com/cashier/mobilepay.htm?alipay_exterface_invoke_assign_target=invoke_1"
                        + "&alipay_exterface_invoke_assign_sign=sign_1"));
        // The toast arrives asynchronously, so each pass sleeps 100 ms and drains the main looper,
        // up to 300 passes or about 30 seconds.
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("(4000)订单支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storagePathsFollowExternalStorage() {
        // While storage is mounted, every path except the backup one sits in a folder named for
        // the package under the external storage root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app.onCreate();
        String sdCard = Environment.getExternalStorageDirectory().getPath();
        assertPath(sdCard + "/com.dyad.doufa/", PathUtils.getDownloadPath());
        assertPath(sdCard + "/com.dyad.doufa/files/", PathUtils.getDownloadFilePath());
        assertPath(sdCard + "/com.dyad.doufa/cache/", PathUtils.getDownloadCachePath());
        assertPath(sdCard + "/com.dyad.doufa/webcache/", PathUtils.getWebviewCatch());
        assertPath(sdCard + "/we_game/", PathUtils.getBackPath());

        // After removal, those paths move under dataDir, the web cache folder becomes web_view,
        // and the download path loses its trailing slash; the backup path stays on external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        app.onCreate();
        String dataDir = app.getApplicationInfo().dataDir;
        assertPath(dataDir, PathUtils.getDownloadPath());
        assertPath(dataDir + "/files/", PathUtils.getDownloadFilePath());
        assertPath(dataDir + "/cache/", PathUtils.getDownloadCachePath());
        assertPath(dataDir + "/web_view/", PathUtils.getWebviewCatch());
        assertPath(sdCard + "/we_game/", PathUtils.getBackPath());
    }

    /**
     * The directory must also exist, so the code under test has to create each folder; the path
     * doubles as the failure message.
     */
    private static void assertPath(String expected, String actual) {
        assertEquals(expected, actual);
        assertTrue(actual, new File(actual).isDirectory());
    }
}
