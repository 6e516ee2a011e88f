package app.invoice.ui;

import android.graphics.Bitmap;

/**
 * Puts a loaded bitmap into both the normal and the selected image view. A null result leaves both
 * unchanged.
 */
public final class BitmapCallback<T> implements d.j.a.b.g_2 {
    public final MessageAdapter.MessageViewHolder holder;

    public BitmapCallback(MessageAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(Exception e, Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            holder.imageView.setImageBitmap(bitmap);
            holder.selectedImageView.setImageBitmap(bitmap);
        }
    }
}
