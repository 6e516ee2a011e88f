package app.invoice.ui;

import android.graphics.Bitmap;

import com.koushikdutta.async.future.FutureCallback;

/**
 * Result handler for a brand icon load. A null bitmap leaves the placeholder set at bind time.
 */
public final class ImageLoadCallback<T> implements FutureCallback {
    public final BrandListAdapter.BrandViewHolder holder;

    public ImageLoadCallback(BrandListAdapter.BrandViewHolder brandViewHolder) {
        this.holder = brandViewHolder;
    }

    @Override
    public void onCompleted(Exception exception, Object t) {
        Bitmap bitmap = (Bitmap) t;
        if (bitmap != null) {
            BrandListAdapter.BrandViewHolder.getImageView(this.holder).setImageBitmap(bitmap);
        }
    }
}
