/*
 * Thread factory whose kind picks a family: 0 computation, 1 IO, 2 new, 3 scheduled, anything else
 * single. Each case takes a number from the matching ExecutorUtils counter, builds a name from it,
 * and passes the name, a number and a wrapper of the task to g_2.j0, returning what that call
 * gives.
 */
package com.velrenix.util;

import coil3.network.g_2;

import java.util.concurrent.ThreadFactory;

public final class ExecutorThreadFactory implements ThreadFactory {
            /**
             * Fixed at construction; any value outside 0 to 3 falls to the SINGLE case.
             */
            public final int kind;

            public ExecutorThreadFactory(int kind) {
                this.kind = kind;
            }

            @Override // java.util.concurrent.ThreadFactory
            public final Thread newThread(Runnable r) {
                switch (kind) {
                    case 0:
                        {
                            // The counter is static and shared by every factory of this kind, and
                            // incrementAndGet makes numbering start at 1, so the third computation
                            // thread is named COMPUTATION 3.
                            int counter = ExecutorUtils.computationCounter.incrementAndGet();
                            return g_2.j0("COMPUTATION " + counter, 5, new ExecutorUtils$computationE$2$1$1(r));
                        }
                    case 1:
                        {
                            int ioIndex = ExecutorUtils.ioCounter.incrementAndGet();
                            return g_2.j0("IO " + ioIndex, 5, new ExecutorUtils$ioE$2$1$1(r));
                        }
                    case 2:
                        {
                            int newIndex = ExecutorUtils.newCounter.incrementAndGet();
                            return g_2.j0("NEW " + newIndex, 5, new ExecutorUtils$newE$2$1$1(r));
                        }
                    case 3:
                        {
                            int counter2 = ExecutorUtils.scheduledCounter.incrementAndGet();
                            return g_2.j0("SCHEDULED " + counter2, 1, new ExecutorUtils$scheduledE$2$1$1(r));
                        }
                    default:
                        {
                            // No counter is used here, so every thread from this case carries the
                            // same name, SINGLE.
                            return g_2.j0("SINGLE", 1, new ExecutorUtils$singleE$2$1$1(r));
                        }
                }
            }
        }
