/*
 * Ion's bitmap callback for one banner holder: a non-null bitmap replaces the drawable in
 * holder.imageView, and the exception argument is never read.
 */
package app.invoice.ui

import android.graphics.Bitmap
import com.koushikdutta.async.future.FutureCallback

/**
 * Puts a loaded banner image into its holder. A failed load keeps the placeholder set at bind time.
 */
class ProductImageLoadCallback(val holder: BannerAdapter.BannerViewHolder) : FutureCallback<Bitmap> {
    override fun onCompleted(e: Exception?, result: Bitmap?) {
        if (result != null) {
            holder.imageView.setImageBitmap(result)
        }
    }
}
