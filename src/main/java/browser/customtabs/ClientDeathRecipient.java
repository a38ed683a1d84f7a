/*
 * Cleans up after a client whose binder died: it unlinks the recipient that service.a returns for
 * the callback's binder, then removes that binder from service.a, under the same lock that
 * newSession takes.
 */
package browser.customtabs;

import android.os.IBinder;

import androidx.browser.customtabs.CustomTabsService;

import java.util.NoSuchElementException;

public final class ClientDeathRecipient implements IBinder.DeathRecipient {
    public final CustomTabsServiceStub stub;
    public final CallbackWrapper callback;

    public ClientDeathRecipient(CustomTabsServiceStub stub, CallbackWrapper callback) {
        this.stub = stub;
        this.callback = callback;
    }

    @Override
    public void binderDied() {
        CustomTabsService service = stub.service;
        CallbackWrapper callback = this.callback;
        // unlinkToDeath throws NoSuchElementException when the recipient is not linked to the
        // binder; the catch below ignores that case.
        try {
            synchronized (service.a) {
                IBinder callbackBinder = callback.callback.asBinder();
                callbackBinder.unlinkToDeath((IBinder.DeathRecipient)
                        service.a.get(callbackBinder), 0);
                service.a.remove(callbackBinder);
            }
        } catch (NoSuchElementException ignored) {
        }
    }
}
