/*
 * Computes a time value from the activity's countdownTimer and currentTime:
 * fr.a_2.d(fr.l_2.b(timer.a)) is added to currentTime and the sum is wrapped in a jq.q_2. Both
 * variant branches do the identical computation. A null timer throws an Exception, which the catch
 * block rethrows through sneakyThrow so that invoke need not declare it.
 */
package com.transsion.tecnospot.model;

public final class ServerTimeSupplier implements xq.a_2 {

    public final int data1;

    @Override
    public final Object invoke() {

        try {
            switch (this.data1) {
                case 0:
                    fr.l_2 timer0;

                    timer0 = this.data2.countdownTimer;
                    // A null timer is reported as an error instead of falling back to currentTime
                    // alone.
                    if (timer0 != null) {
                        return new jq.q_2(fr.a_2.d(fr.l_2.b(timer0.a)) + this.data2.currentTime);
                    }

                    throw new Exception("server time is not set");

                default:

                    fr.l_2 timer1;

                    timer1 = this.data2.countdownTimer;
                    if (timer1 != null) {
                        return new jq.q_2(fr.a_2.d(fr.l_2.b(timer1.a)) + this.data2.currentTime);
                    }

                    throw new Exception("server time is not set");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable propagates unchanged and no value
        // is ever returned.
        throw (T) thrown;
    }

    public final TspotActivity data2;

    public ServerTimeSupplier(TspotActivity activity, int variant) {
        this.data1 = variant;
        this.data2 = activity;
    }
}
