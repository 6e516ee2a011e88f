package app.invoice.ui;

import android.graphics.Bitmap;

import com.koushikdutta.async.future.FutureCallback;

/**
 * Puts the loaded bitmap into the holder's image view. A null result, or one for a category that
 * the holder no longer shows, leaves the placeholder showing.
 */
public final class CategoryImageCallback<T> implements FutureCallback {
    public final CategoryAdapter.CategoryHolder holder;
    public final Object item;

    @Override
    public void onCompleted(Exception exception, Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null && this.holder.imageView.getTag() == this.item) {
            this.holder.imageView.setImageBitmap(bitmap);
        }
    }

    public CategoryImageCallback(CategoryAdapter.CategoryHolder holder, Object item) {
        this.holder = holder;
        this.item = item;
    }
}
