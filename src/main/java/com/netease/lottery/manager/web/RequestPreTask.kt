/*
 * Runs a RequestTask as a SyncCallback. execute builds a request with RequestFactory and sends it
 * asynchronously on the core network client. The body text or error message is then relayed to the
 * task's callback. Both outcomes are delivered through a job posted on the core scheduler, not
 * from the network callback itself.
 */
package com.netease.lottery.manager.web

import com.netease.cm.core.CoreClient
import com.netease.cm.core.call.EmptyCallback
import com.netease.cm.core.failure.Failure
import com.netease.sdk.offline.pretask.SyncCallback
import com.netease.sdk.request.RequestTask
import com.netease.sdk.utils.Logger
import okhttp3.Response

class RequestPreTask(private val task: RequestTask<*>) : SyncCallback {

    override fun execute() {
        Logger.debug("Request", task.toString())
        val request = RequestFactory.create(task)

        CoreClient.network().newCall(request)
            .enqueue(object : EmptyCallback<Response>() {
                override fun onSuccess(result: Response) {
                    CoreClient.scheduler().post(Runnable {
                        try {
                            // The body is read inside try, so a read failure becomes onError with
                            // the response message; finally closes the body on both paths.
                            if (task.callback != null) {
                                task.callback.onSuccess(result.body?.string())
                            }
                        } catch (e: Exception) {
                            task.callback.onError(result.message)
                        } finally {
                            result.body?.close()
                        }
                    }).start()
                }

                override fun onFailure(failure: Failure) {
                    CoreClient.scheduler().post(Runnable {
                        // A task without a callback drops the failure silently.
                        if (task.callback != null) {
                            task.callback.onError(failure.message)
                        }
                    }).start()
                }
            })
    }
}
