package app.invoice.ui;

import android.graphics.Bitmap;

import d.j.a.b.g_2;

/**
 * Result handler for a cart product image. A null bitmap leaves the image view unchanged.
 */
public final class ProductImageCallback<T> implements g_2 {
    public final CartAdapter.CartItemHolder holder;

    public ProductImageCallback(CartAdapter.CartItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(Exception exception, Object t) {
        Bitmap bitmap = (Bitmap) t;
        if (bitmap != null) {
            CartAdapter.CartItemHolder.getProductImage(this.holder).setImageBitmap(bitmap);
        }
    }
}
