/*
 * Receives a finished asynchronous bitmap load for a message row and puts the bitmap into both
 * imageView and selectedImageView; a null result leaves both views unchanged, whatever exception
 * is passed.
 */
package app.invoice.ui;

import android.graphics.Bitmap;

import com.koushikdutta.async.future.FutureCallback;

public final class BitmapCallback implements FutureCallback<Bitmap> {
    public final MessagesAdapter.MessageViewHolder holder;

    public BitmapCallback(MessagesAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCompleted(Exception e, Bitmap result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            holder.imageView.setImageBitmap(bitmap);
            holder.selectedImageView.setImageBitmap(bitmap);
        }
    }
}
