package app.invoice.ui;

import android.graphics.Bitmap;

import com.koushikdutta.async.future.FutureCallback;

/**
 * Result handler for a brand icon load. A null bitmap, or one for a brand that the row no longer
 * shows, leaves the placeholder set at bind time.
 */
public final class ImageLoadCallback<T> implements FutureCallback {
    public final BrandListAdapter.BrandViewHolder holder;
    public final Object brand;

    public ImageLoadCallback(BrandListAdapter.BrandViewHolder brandViewHolder, Object brand) {
        this.holder = brandViewHolder;
        this.brand = brand;
    }

    @Override
    public void onCompleted(Exception exception, Object t) {
        Bitmap bitmap = (Bitmap) t;
        if (bitmap != null && BrandListAdapter.BrandViewHolder.getImageView(this.holder).getTag() == this.brand) {
            BrandListAdapter.BrandViewHolder.getImageView(this.holder).setImageBitmap(bitmap);
        }
    }
}
