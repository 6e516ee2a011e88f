package app.invoice.ui;

import android.graphics.Bitmap;

import d.j.a.b.g_2;

/**
 * Result handler for a brand icon load. A null bitmap leaves the placeholder set at bind time.
 */
public final class ImageLoadCallback<T> implements g_2 {
    public final BrandListAdapter.BrandViewHolder holder;

    public ImageLoadCallback(BrandListAdapter.BrandViewHolder brandViewHolder) {
        this.holder = brandViewHolder;
    }

    @Override
    public void a(Exception exception, Object t) {
        Bitmap bitmap = (Bitmap) t;
        if (bitmap != null) {
            BrandListAdapter.BrandViewHolder.getImageView(this.holder).setImageBitmap(bitmap);
        }
    }
}
