package com.fenverex.timr.util

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A class which wraps an [Executor] such that any commands enqueued with [execute] will not be
 * propagated to the [Executor] after [shutdown] is called.
 */
class ScopedExecutor(private val executor: Executor) : Executor {
    private val shutdown = AtomicBoolean()

    fun shutdown() {
        shutdown.set(true)
    }

    /**
     * Adds the given command to the event queue, unless [shutdown] has been called.
     */
    override fun execute(command: Runnable) {
        // Checked again when the task runs. Commands queued before shutdown() but not yet started
        // are also dropped, while a running one is not stopped.
        if (shutdown.get()) return

        executor.execute {
            if (shutdown.get()) return@execute

            command.run()
        }
    }
}
