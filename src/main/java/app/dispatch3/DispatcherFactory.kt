/*
 * Turns an Executor held in the component container into a coroutine dispatcher, picking the
 * qualified executor by the kind code the factory was built with. Codes 0, 1 and 2 pick the IO,
 * CPU and UI executors, and every other code falls to the background one. The companion keeps one
 * shared factory per code, and each create call wraps the looked-up executor again with
 * asCoroutineDispatcher.
 */
package app.dispatch3

import java.util.concurrent.Executor

import kotlinx.coroutines.asCoroutineDispatcher

import components.ComponentFactory
import components.Qualified

import concurrent.BackgroundExecutor
import concurrent.CpuExecutor
import concurrent.IoExecutor
import concurrent.UiExecutor

import dependencies.ComponentContainer

class DispatcherFactory(
    @JvmField val kind: Int
) : ComponentFactory {

    override fun create(container: ComponentContainer): Any {
        return when (kind) {
            0 -> {
                // The cast throws ClassCastException if the container returns something that is
                // not an Executor; the same holds in every branch.
                val executor = container.get(Qualified(IoExecutor::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
            1 -> {
                val executor = container.get(Qualified(CpuExecutor::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
            2 -> {
                val executor = container.get(Qualified(UiExecutor::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
            else -> {
                val executor = container.get(Qualified(BackgroundExecutor::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
        }
    }

    companion object {
        @JvmField val ioExecutor = DispatcherFactory(0)
        @JvmField val cpuExecutor = DispatcherFactory(1)
        @JvmField val uiExecutor = DispatcherFactory(2)
        @JvmField val backgroundExecutor = DispatcherFactory(3)
    }
}
