package com.transsion.tecnospot.activity;

import android.os.Bundle;
import android.util.Patterns;
import android.widget.Toast;

import com.transsion.tecnospot.R;

/**
 * The QR code scanner. The camera scan is a device's work that this build does not carry: the
 * screen says so and closes. url tells whether a scanned or decoded text is a web address that the
 * app may open.
 */
public class MipcaActivityCapture extends BaseActivity {

    public static boolean url(String text) {
        return text != null && Patterns.WEB_URL.matcher(text.trim()).matches()
                && (text.trim().startsWith("http://") || text.trim().startsWith("https://"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, R.string.qr_scan_unavailable, Toast.LENGTH_SHORT).show();
        finish();
    }
}
