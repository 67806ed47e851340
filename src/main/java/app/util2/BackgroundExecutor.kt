/*
 * Runs submitted tasks on one shared cached thread pool. It reuses idle threads and creates new
 * ones, each at minimum priority, when none are free.
 */
package app.util2

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

object BackgroundExecutor {
    private val executor: ExecutorService =
        Executors.newCachedThreadPool(
            object : ThreadFactory {
                // Every pool thread starts at the lowest priority, so these tasks yield to other
                // work.
                override fun newThread(r: Runnable) = Thread(r).apply {
                    priority = Thread.MIN_PRIORITY
                }
            },
        )

    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
