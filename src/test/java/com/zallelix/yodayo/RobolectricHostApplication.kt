package com.zallelix.yodayo

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app's own YoDayoApplication as Android runs it: Android creates the manifest's content providers (WorkManager's
 * start-up, Picasso's context) before Application.onCreate, Robolectric only after it. Android also names the app's
 * process after its package when the manifest names none; Robolectric leaves ApplicationInfo.processName null, and
 * WorkManager then takes this for a secondary process and runs no work. The device's network is validated as a working
 * connection is; Robolectric's is not, and WorkManager then holds back work that needs the network.
 * Named in robolectric.properties.
 */
class RobolectricHostApplication : YoDayoApplication() {
    override fun onCreate() {
        applicationInfo.processName = applicationInfo.processName ?: packageName
        val connectivity = getSystemService(ConnectivityManager::class.java)
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach { info ->
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, info)
        }
        super.onCreate()
    }
}
