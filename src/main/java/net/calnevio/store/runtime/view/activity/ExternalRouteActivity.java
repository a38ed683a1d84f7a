/*
 * Handles an incoming view intent by parsing its data string as a Uri and passing it to
 * RouteHandler.route, then closes at once. The activity never shows content of its own; it only
 * forwards the link.
 */
package net.calnevio.store.runtime.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import lib.store.core.runtime.RouteHandler;

public class ExternalRouteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        handleIntent(intent);

        // Called whether or not routing happened, so an intent without usable data still closes
        // the activity immediately.
        finish();
    }

    public void handleIntent(final Intent intent) {
        String data = intent.getDataString();
        // No data string means nothing to route; the activity just finishes.
        if (data == null) {
            return;
        }

        Uri uri = Uri.parse(data);
        if (uri.getScheme() == null) {
            return;
        }

        RouteHandler.route(this, uri);
    }
}
