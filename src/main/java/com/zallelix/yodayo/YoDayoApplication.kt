/*
 * At process start, creates the text-to-image worker manager held on the application object,
 * cancels every pending WorkManager job, and enables Picasso logging.
 */
package com.zallelix.yodayo

import android.app.Application
import androidx.work.WorkManager
import com.squareup.picasso.Picasso
import com.zallelix.yodayo.services.generationWorker.TextToImageWorkerManager

open class YoDayoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        textToImageWorkerManager = TextToImageWorkerManager(applicationContext)
        WorkManager.getInstance(applicationContext).cancelAllWork()
        Picasso.get().setLoggingEnabled(true)
    }

    /**
     * Reading this before onCreate runs throws, because it is lateinit.
     */
    lateinit var textToImageWorkerManager: TextToImageWorkerManager
}
