/*
 * Builds a server-request listener for member responses that turns the member's unread count into
 * a broadcast, so receivers registered for that action learn whether unread items exist.
 */
package com.transsion.tecnospot.utils;

import android.content.Intent;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.MemberResponse;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;

public class RequestListenerHelper {

    /**
     * Holds the last broadcast intent; a new one is created for each response.
     */
    private static Intent mBorad;

    public static IServerRequest.ServerRequestListener createMemberServerRequestListener() {
        IServerRequest.ServerRequestListener<PaginableServerResponse> listener =
                new IServerRequest.ServerRequestListener<PaginableServerResponse>() {

            @Override
            public void onServerRequestSuccess(final PaginableServerResponse response) {
                // A null response sends nothing, so receivers get no update for it.
                if (response == null) {
                    return;
                }
                MemberResponse serverResponse = (MemberResponse) response.getResponseContent();
                int unreadCount = serverResponse.getMemberInfo().getUnreadCount();

                // The extra "total" is true for any count above zero and false for zero or below;
                // both branches use the same action.
                if (unreadCount > 0) {
                    mBorad = new Intent();
                    mBorad.setAction("com.trassion.tecnospot.activity.TecnoSpotActivity");
                    mBorad.putExtra("total", true);
                    MyApp.getGlobalContext().sendBroadcast(mBorad);

                } else {
                    mBorad = new Intent();
                    mBorad.setAction("com.trassion.tecnospot.activity.TecnoSpotActivity");
                    mBorad.putExtra("total", false);
                    MyApp.getGlobalContext().sendBroadcast(mBorad);
                }
            }

            // Cancellation and errors send no broadcast.
            @Override
            public void onServerRequestCanceled() {
            }

            @Override
            public void onServerRequestError(final AppError error) {
            }
        };

        return listener;
    }

}
