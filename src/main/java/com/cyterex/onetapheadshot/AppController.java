/*
 * Sets up the process-wide application object. On creation it starts both ad SDKs, records itself
 * for static access, and creates the app-open ad manager, which it keeps in a static field. It
 * also hands out one lazily built video caching proxy per application, and that proxy stores its
 * files under the external cache directory.
 */
package com.cyterex.onetapheadshot;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;

public class AppController extends Application {
    private static AppController instance;


    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);
        // The instance is recorded before MobileAds starts, so getInstance returns this object to
        // any code that runs after this point.
        initApplication();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        //ApperOpenAd...
        appOpenManager=new Touch_AppOpenManager(this);

    }

    public static AppController getInstance()
    {
        return instance;
    }

    public static Touch_AppOpenManager appOpenManager;

    private void initApplication()
    {
        instance= this;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
    }

    //Video Cache...
    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast needs the context's application object to be this class, or it throws
        // ClassCastException.
        AppController app = (AppController) context.getApplicationContext();
        // The proxy is built on the first call and reused after that, so every caller shares one
        // proxy and one video-cache directory.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer proxy;

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .cacheDirectory(new File(getExternalCacheDir(), "video-cache"))
                .build();
    }

}
