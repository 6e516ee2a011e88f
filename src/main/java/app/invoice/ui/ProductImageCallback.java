/*
 * Puts a loaded product bitmap into a cart row's product image. A null bitmap, as on a failed
 * load, leaves the current image unchanged.
 */
package app.invoice.ui;

import android.graphics.Bitmap;

import com.koushikdutta.async.future.FutureCallback;

public final class ProductImageCallback<T> implements FutureCallback<Bitmap> {
    public final CartAdapter.CartItemHolder holder;

    public ProductImageCallback(CartAdapter.CartItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCompleted(Exception exception, Bitmap bitmap) {
        if (bitmap != null) {
            this.holder.productImage.setImageBitmap(bitmap);
        }
    }
}
