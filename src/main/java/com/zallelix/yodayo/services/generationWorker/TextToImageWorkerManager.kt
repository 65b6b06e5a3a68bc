/*
 * Wraps WorkManager to start, cancel and await a TextToImageWorker, keeping only the latest
 * request. startWorker must run before getWorkerResult, which throws while no request exists.
 * getWorkerResult turns the work's LiveData into a Deferred that resolves once the work finishes.
 */
package com.zallelix.yodayo.services.generationWorker

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.lifecycle.Observer

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.ui.model.UIResultWrapper

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class TextToImageWorkerManager(private val context: Context) {

    private val workManager = WorkManager.getInstance(context)
    /**
     * Each startWorker call replaces this request. stopWorker and getWorkerResult then reach only
     * the newest work, while earlier work keeps running.
     */
    private var workRequest: WorkRequest? = null

    suspend fun startWorker(inputData: Data) {
        // The work stays enqueued until a network connection is available.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        workRequest = OneTimeWorkRequestBuilder<TextToImageWorker>()
            .addTag("IMAGE_GEN")
            .setConstraints(constraints)
            .setInputData(inputData)
            .build()

        // The cast holds because the builder above produces a OneTimeWorkRequest.
        workManager.enqueue(workRequest as OneTimeWorkRequest)
    }

    fun stopWorker() {
        // Does nothing if startWorker was never called.
        workRequest?.id?.let { workManager.cancelWorkById(it) }
    }

    /**
     * Returns the Deferred immediately, and the caller awaits it.
     */
    suspend fun getWorkerResult(): Deferred<UIResultWrapper<YoTextToImage>?> {
        val deferredResult = CompletableDeferred<UIResultWrapper<YoTextToImage>?>()
        // Throws NullPointerException if startWorker has not run yet.
        val workRequest = workRequest!!
        val workInfoLiveData = workManager.getWorkInfoByIdLiveData(workRequest.id)

        // Completes on SUCCEEDED or FAILED with the last result held by ImageGenerationManager,
        // not with the worker's output Data. That value may be null. Cancelled work cancels it, so
        // the result of a stopped worker is not applied.
        val observer = object : Observer<WorkInfo?> {
            override fun onChanged(workInfo: WorkInfo?) {
                // Ignores null and the non-finished states ENQUEUED, RUNNING and BLOCKED.
                if (workInfo == null || !workInfo.state.isFinished) return
                // The observer removes itself so it acts once and is not kept alive afterwards.
                workInfoLiveData.removeObserver(this)
                if (workInfo.state == WorkInfo.State.CANCELLED) deferredResult.cancel()
                else deferredResult.complete(ImageGenerationManager.uiStateStructure?.status?.lastResult)
            }
        }
        // observeForever must be called on the main thread and has no lifecycle owner. The removal
        // above is therefore the only cleanup, and it never happens if the work never finishes.
        workInfoLiveData.observeForever(observer)

        return deferredResult
    }

}
