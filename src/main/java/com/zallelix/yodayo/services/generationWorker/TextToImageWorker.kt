/*
 * Polls one generation process in the background until its status stops being in progress. doWork
 * reads a process UUID and a polling delay from the input data, then loops: wait, fetch the status
 * from the repository, pass the result to ImageGenerationManager, and push the status into the
 * shared UI state. A failed fetch ends the work as failure. A terminal status ends it as success,
 * even when that status is failed or canceled.
 */
package com.zallelix.yodayo.services.generationWorker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.zallelix.yodayo.rest.api.imageGeneration.YoImageGenerationRepository
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoGenerationState
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import com.zallelix.yodayo.rest.api.imageGeneration.model.status
import com.zallelix.yodayo.storages.imageGenerationManager.IGConstants
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.ui.model.UIResultWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class TextToImageWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    private val repository = YoImageGenerationRepository()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A missing UUID fails the work at once, before any request is made.
        val processUUID = inputData.getString(IGConstants.KEY_PROCESS_GENERATION_UUID)
            ?: return@withContext Result.failure()

        // Falls back to the IGConstants default when the caller set no delay.
        val checkInterval = inputData.getLong(
            IGConstants.KEY_PROCESS_GENERATION_CHECK_DELAY,
            IGConstants.DEFAULT_STATUS_PULLING_DELAY_IN_MS
        )

        // Wait before every status request, including the first one
        var shouldContinueFetching = true
        while (shouldContinueFetching) {
            delay(checkInterval)
            val status = repository.getImageInfo(processUUID)

            // Runs before the branch below, so a failed fetch is also recorded in the manager.
            ImageGenerationManager.updateGenerationProcessResult(status)

            if (status is UIResultWrapper.Success) {
                shouldContinueFetching = continueStatusChecking(status.value)
            } else {
                // There is no retry: a single non-success response stops polling.
                return@withContext Result.failure()
            }
        }
        // Reached only after a terminal status, so succeeded, canceled, unknown and failed all end
        // as Result.success.
        return@withContext Result.success()
    }


    /**
     * Updates the shared generation status, which is skipped when uiStateStructure or generation
     * is null. Returns true while the process is still queued, received or started.
     */
    private fun continueStatusChecking(textToImage: YoTextToImage): Boolean {
        ImageGenerationManager.uiStateStructure?.generation?.updateStatus(textToImage.status)
        // This when has no else branch, so it must cover every YoGenerationState value. A new
        // value will not compile until it is placed in one of the branches.
        return when (textToImage.status) {
            YoGenerationState.queued,
            YoGenerationState.received,
            YoGenerationState.STARTED -> true

            YoGenerationState.succeeded,
            YoGenerationState.canceled,
            YoGenerationState.unknown,
            YoGenerationState.failed -> false
        }
    }

}
