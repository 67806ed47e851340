/*
 * Routes RxJava 2 and RxJava 3 io and computation work onto the coroutine IO and Default
 * dispatchers. For each library, installHooks registers two handlers per scheduler: an init
 * handler that replaces the scheduler built when the library starts up, and a runtime handler that
 * is applied whenever the scheduler is looked up. Both handlers wrap the same two executors. It
 * must run before either library's Schedulers class is first used, or the init handlers come too
 * late.
 */
package app.scheduler

import io.reactivex.Scheduler
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

/**
 * Installs RxJava 2 and RxJava 3 scheduler hooks that create their schedulers from
 * executors backed by the coroutine IO and Default dispatchers.
 */
object SchedulerHooks {

    /**
     * Each handler ignores its argument, so whatever scheduler the library would have supplied is
     * discarded.
     */
    fun installHooks() {
        // ── Rx2 hooks ──
        val ioExecutor = Dispatchers.IO.asExecutor()
        // Shared by the Rx2 and Rx3 hooks, so both libraries queue computation work on the same
        // Default dispatcher pool.
        val computeExecutor = Dispatchers.Default.asExecutor()

        RxJavaPlugins.setInitIoSchedulerHandler(
            { _: Callable<Scheduler> -> Schedulers.from(ioExecutor) }
        )
        // Runs on each Schedulers.io() lookup and builds a fresh executor-backed scheduler every
        // time rather than reusing one.
        RxJavaPlugins.setIoSchedulerHandler(
            { _: Scheduler -> Schedulers.from(ioExecutor) }
        )
        RxJavaPlugins.setInitComputationSchedulerHandler(
            { _: Callable<Scheduler> -> Schedulers.from(computeExecutor) }
        )
        RxJavaPlugins.setComputationSchedulerHandler(
            { _: Scheduler -> Schedulers.from(computeExecutor) }
        )

        // ── Rx3 hooks ──
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setInitIoSchedulerHandler(
            object : io.reactivex.rxjava3.functions.Function<io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.Scheduler>, io.reactivex.rxjava3.core.Scheduler> {
                // The Supplier is never called, so Rx3's own IO scheduler is not built.
                override fun apply(it: io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.Scheduler>): io.reactivex.rxjava3.core.Scheduler {
                    return io.reactivex.rxjava3.schedulers.Schedulers.from(ioExecutor)
                }
            }
        )
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setIoSchedulerHandler(
            object : io.reactivex.rxjava3.functions.Function<io.reactivex.rxjava3.core.Scheduler, io.reactivex.rxjava3.core.Scheduler> {
                override fun apply(it: io.reactivex.rxjava3.core.Scheduler): io.reactivex.rxjava3.core.Scheduler {
                    return io.reactivex.rxjava3.schedulers.Schedulers.from(ioExecutor)
                }
            }
        )
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setInitComputationSchedulerHandler(
            object : io.reactivex.rxjava3.functions.Function<io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.Scheduler>, io.reactivex.rxjava3.core.Scheduler> {
                override fun apply(it: io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.Scheduler>): io.reactivex.rxjava3.core.Scheduler {
                    return io.reactivex.rxjava3.schedulers.Schedulers.from(computeExecutor)
                }
            }
        )
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setComputationSchedulerHandler(
            object : io.reactivex.rxjava3.functions.Function<io.reactivex.rxjava3.core.Scheduler, io.reactivex.rxjava3.core.Scheduler> {
                override fun apply(it: io.reactivex.rxjava3.core.Scheduler): io.reactivex.rxjava3.core.Scheduler {
                    return io.reactivex.rxjava3.schedulers.Schedulers.from(computeExecutor)
                }
            }
        )
    }
}
