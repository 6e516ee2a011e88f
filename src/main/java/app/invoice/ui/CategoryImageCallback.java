package app.invoice.ui;

import android.graphics.Bitmap;

import com.koushikdutta.async.future.FutureCallback;

/**
 * Puts the loaded bitmap into the holder's image view. A null result leaves the placeholder
 * showing.
 */
public final class CategoryImageCallback<T> implements FutureCallback {
    public final CategoryAdapter.CategoryHolder holder;

    @Override
    public void onCompleted(Exception exception, Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            this.holder.imageView.setImageBitmap(bitmap);
        }
    }

    public CategoryImageCallback(CategoryAdapter.CategoryHolder holder) {
        this.holder = holder;
    }
}
