/*
 * Loads an image from a content URI as a bitmap that is shrunk by a power of two toward a
 * requested size and turned upright according to its EXIF orientation. loadScaledBitmap drives the
 * flow. It reads the image bounds through decodeBounds, reads EXIF from a second stream, and
 * passes a third stream to decodeSampledBitmap. The Options object from the first pass is shared
 * with the last: its outWidth and outHeight decide the sample size used for the real decode.
 */
package app.decode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri

import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream

/**
 * The picture editor's bitmap loader (the other members an optimiser merged into this class
 * stand in its merged rest (left out of the build)).
 */
abstract class AppUtils {

    companion object {
        @JvmStatic
        fun loadScaledBitmap(context: Context, uri: Uri, w: Int, h: Int): Bitmap? {
            // Stays null if any open, EXIF read or decode throws IOException, so callers get null
            // when loading fails.
            var targetBitmap: Bitmap? = null
            var options: BitmapFactory.Options
            var ins1: InputStream? = null
            var ins2: InputStream? = null
            var ins3: InputStream? = null
            try {
                // Each pass opens its own fresh stream because decoding or EXIF parsing consumes
                // the stream it is given.
                ins1 = context.contentResolver.openInputStream(uri)
                options = decodeBounds(ins1)
                ins1!!.close()
                ins2 = context.contentResolver.openInputStream(uri)
                val exif = ExifInterface(ins2!!)
                ins2.close()
                ins3 = context.contentResolver.openInputStream(uri)

                targetBitmap = decodeSampledBitmap(ins3, options, exif, w, h)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Streams already closed above may be closed again here; runCatching swallows any
                // error so the remaining streams still get closed.
                for (stream in arrayOf(ins3, ins2, ins1)) runCatching { stream?.close() }
            }

            return targetBitmap
        }

        @JvmStatic
        fun decodeBounds(ins: InputStream?): BitmapFactory.Options {
            val options = BitmapFactory.Options()
            // Only outWidth and outHeight are filled in, and no pixel memory is allocated.
            options.inJustDecodeBounds = true

            val bufferedIns: InputStream = BufferedInputStream(ins)
            BitmapFactory.decodeStream(bufferedIns, null, options)
            try {
                // Closing the buffered wrapper also closes the stream that was passed in.
                bufferedIns.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return options
        }

        @JvmStatic
        fun decodeSampledBitmap(
            ins: InputStream?,
            options: BitmapFactory.Options,
            exif: ExifInterface, w: Int, h: Int
        ): Bitmap? {
            options.inJustDecodeBounds = true

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, w, h)

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false

            // Yields null if the stream cannot be decoded, and that null is returned unchanged
            // below.
            val original = BitmapFactory.decodeStream(ins, null, options)

            if (original != null) {
                val orientation =
                    exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

                val matrix = Matrix()

                // Only the three pure rotations are handled; mirrored or undefined orientations
                // keep the identity matrix.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90f)
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180f)
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270f)
                }

                val height = original.height
                val width = original.width
                // For 90 and 270 degrees the resulting bitmap has its width and height swapped.
                return Bitmap.createBitmap(original, 0, 0, width, height, matrix, true)
            }

            return original
        }

        private fun calculateInSampleSize(
            options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
        ): Int {
            // Raw height and width of image
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1

            // An image already within both limits keeps a sample size of 1, which means full
            // resolution.
            if (height > reqHeight || width > reqWidth) {

                val halfHeight = height / 2
                val halfWidth = width / 2

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // halved dimensions at least as large as the requested height and width.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    // Example: a 4000x3000 image requested at 1000x1000 gives halves of 2000x1500.
                    // At 1, both checks pass, so the size becomes 2. At 2, 1500/2=750 fails the
                    // height check, so 2 is returned and the decode yields 2000x1500.
                    inSampleSize *= 2
                }
            }

            return inSampleSize
        }
    }
}
