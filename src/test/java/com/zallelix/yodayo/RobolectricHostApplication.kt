package com.zallelix.yodayo

import android.content.ContentProvider
import android.content.pm.PackageManager

/**
 * The app's own YoDayoApplication as Android runs it: Android creates the manifest's content providers (WorkManager's
 * start-up, Picasso's context) before Application.onCreate, Robolectric only after it. Named in robolectric.properties.
 */
class RobolectricHostApplication : YoDayoApplication() {
    override fun onCreate() {
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach { info ->
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, info)
        }
        super.onCreate()
    }
}
