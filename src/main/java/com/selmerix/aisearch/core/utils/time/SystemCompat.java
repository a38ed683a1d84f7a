/*
 * Static wrappers around single platform and java.nio calls: the sRGB color space, an ISO-style
 * date formatter, receiver registration, canvas clip-out and symbolic link creation. Each method
 * passes its arguments straight through with no checks.
 */
package com.selmerix.aisearch.core.utils.time;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Path;

import com.velrenix.networkmonitor.config.broadcast.NetworkUpdateCDNBroadcastReceiver;

import java.nio.file.attribute.FileAttribute;
import java.time.format.DateTimeFormatter;

public abstract class SystemCompat {
	public static ColorSpace getSrgbColorSpace() {
		return ColorSpace.get(ColorSpace.Named.SRGB);
	}

	public static DateTimeFormatter createIsoFormatter() {
		// Pattern letter Z prints the zone offset without a colon, such as +0000.
		return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
	}

	public static void registerNetworkReceiver(
			Context context,
			NetworkUpdateCDNBroadcastReceiver receiver,
			IntentFilter intentFilter) {
		// RECEIVER_NOT_EXPORTED stops other apps from sending broadcasts to this receiver; the
		// flag exists from API 33 on.
		context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
	}

	public static void clipCanvasOutPath(Canvas canvas, Path path) {
		canvas.clipOutPath(path);
	}

	public static void createSymlink(java.nio.file.Path link, java.nio.file.Path target, FileAttribute<?>[] attrs) {
		try {
			java.nio.file.Files.createSymbolicLink(link, target, attrs);
		} catch (Throwable t) {
			// A checked IOException from createSymbolicLink leaves unwrapped although this method
			// declares none; the outer throw never runs because sneakyThrow always throws first.
			throw sneakyThrow(t);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
