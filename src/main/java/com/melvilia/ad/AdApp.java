/*
 * Sets up the app process once at start: storage paths and Umeng analytics first, then the task
 * SDK with credentials taken from manifest metadata or, when those are unset, from BuildConfig,
 * then the id SDK. A lifecycle callback keeps a static list of live activities so exit() can
 * finish them together. On Android Q and newer the OAID is fetched by two routes, and each result
 * is passed to DyIdApi. A pay interceptor sends payment URLs from the task SDK to Alipay's PayTask
 * and shows the outcome as a toast.
 */
package com.melvilia.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.melvilia.ad.utils.CommonUtils;
import com.melvilia.ad.utils.MiitHelper;
import com.melvilia.ad.utils.PathUtils;
import com.melvilia.ad.utils.ToastUtils;
import com.melvilia.ad.utils.umeng.UmengUtils;
import com.melvilia.dyid.sdk.openapi.DyIdApi;
import com.melvilia.oaid.api.DeviceID;
import com.melvilia.oaid.api.IGetter;
import com.melvilia.task.openapi.DyAdApi;
import com.melvilia.task.openapi.OnPayInterceptorCallback;

import java.util.ArrayList;
import java.util.List;

public class AdApp extends Application {

    private static List<Activity> activityList = new ArrayList<>();

    private static AdApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getApp() returns this instance to anything called later in onCreate;
        // before onCreate runs, getApp() returns null.
        app = this;
        // Runs before the other setup so that any PathUtils getter called afterwards gets a
        // configured path.
        PathUtils.initPathConfig(this);
        UmengUtils.init(this);
        // 优先使用清单中配置的参数, 未配置时使用默认参数
        String appId = CommonUtils.getAppMetaData(this, "dy-task-appId");
        String appIdSecret = CommonUtils.getAppMetaData(this, "dy-task-appKey");
        String channel = CommonUtils.getAppMetaData(this, "dy-task-channel");
        // Metadata wins only if the appId is non-empty and no longer contains the "dy-task-"
        // prefix; for example, a value still equal to "dy-task-appId" is treated as unset, and all
        // three BuildConfig values are used instead. The other two metadata values are never
        // checked on their own.
        if (!TextUtils.isEmpty(appId) && !appId.contains("dy-task-")) {
            DyAdApi.getDyAdApi().init(this, appId, appIdSecret, channel);
        } else {
            DyAdApi.getDyAdApi().init(this, BuildConfig.APP_ID, BuildConfig.APP_KEY, BuildConfig.umengChannel);
        }
        DyIdApi.getApi().init(this, "YOUR_DYID_APP_ID", "YOUR_DYID_APP_KEY");

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Log.i("json", "getname = " + activity.getClass().getName());
                // Activities whose class name contains "CheckActivity" are skipped both here and
                // on destroy, so exit() never finishes them.
                if (!activity.getClass().getName().contains("CheckActivity")) {
                    activityList.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (!activity.getClass().getName().contains("CheckActivity")) {
                    activityList.remove(activity);
                }
            }
        });

        try {
            // The OAID is requested only on API 29 and above; on older devices nothing in this
            // class calls setOAID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Unlike the delayed route, this callback passes the value on without an empty
                // check.
                MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                    @Override
                    public void OnIdsAvalid(String oaid) {
                        Log.i("json", "oaid = " + oaid);
                        DyIdApi.getApi().setOAID(getApplicationContext(), oaid);
                    }
                });
                Log.i("json", "oaid = 获取OAID");
                miitHelper.getDeviceIds(this);
                // Both routes may report an OAID, and whichever reports later makes the last
                // setOAID call.
                getThirdOAIDDelay(this);

            }

        } catch (Exception e) {
            // Any exception from the OAID helpers is only printed, so startup carries on to
            // register the pay interceptor.
            e.printStackTrace();
        }

        DyAdApi.getDyAdApi().setOnPayInterceptorCallback(new OnPayInterceptorCallback() {
            @Override
            public boolean payInterceptorWithUrl(final Activity activity, String url) {
                PayTask alipay = new PayTask(activity);
                // The boolean from Alipay is returned unchanged to the task SDK; the result
                // callback can arrive off the UI thread, hence runOnUiThread before the toast.
                return alipay.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        // 支付结果返回
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null result shows no toast at all.
                                if (result != null) {
                                    // Each known result code picks its own message, and any other
                                    // code falls through to the generic failure toast that
                                    // includes the code, for example "(7000)支付失败".
                                    if ("9000".equals(result.getResultCode())) {
                                        ToastUtils.showShort("支付成功");
                                    } else if ("8000".equals(result.getResultCode())) {
                                        ToastUtils.showShort("(" + result.getResultCode() + ")正在处理中");
                                    } else if ("4000".equals(result.getResultCode())) {
                                        ToastUtils.showShort("(" + result.getResultCode() + ")订单支付失败");
                                    } else if ("5000".equals(result.getResultCode())) {
                                        ToastUtils.showShort("(" + result.getResultCode() + ")重复请求");
                                    } else if ("6001".equals(result.getResultCode())) {
                                        ToastUtils.showShort("(" + result.getResultCode() + ")支付取消");
                                    } else if ("6002".equals(result.getResultCode())) {
                                        ToastUtils.showShort("(" + result.getResultCode() + ")网络连接出错");
                                    } else {
                                        ToastUtils.showShort("(" + result.getResultCode() + ")支付失败");
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }


    public static AdApp getApp() {
        return app;
    }

    /**
     * Finishes every tracked activity; the list entries are removed later through
     * onActivityDestroyed, not here.
     */
    public static void exit() {
        try {
            for (Activity act : activityList) {
                act.finish();
            }
        } catch (Exception e) {
            // If finishing throws, the rest of the list is skipped and the error is only printed.
            e.printStackTrace();
        }
    }

    /**
     * 延时获取oaid
     */
    public void getThirdOAIDDelay(final Context context) {
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // when called from onCreate; the lookup starts 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceID.getOAID(context, new IGetter() {
                    @Override
                    public void onOAIDGetComplete(String oaid) {
                        Log.i("json", "oaid third = " + oaid);
                        // An empty OAID is ignored, and errors from this route are dropped
                        // silently.
                        if (!TextUtils.isEmpty(oaid)) {
                            DyIdApi.getApi().setOAID(getApplicationContext(), oaid);
                        }
                    }

                    @Override
                    public void onOAIDGetError(Exception error) {

                    }
                });
            }
        }, 300);
    }
}
