/*
 * Puts a loaded bitmap into one thumbnail of the product images gallery.
 */
package app.product.listener;

import android.graphics.Bitmap;

import com.koushikdutta.async.future.FutureCallback;

import ir.prinenor.shopmorrche.view.CustomProductImagesGallery;

public final class GalleryImageCallback<T> implements FutureCallback
{
    public final CustomProductImagesGallery.ImageAdapter.ImageViewHolder viewHolder;


    @Override
    public void onCompleted(Exception exception, Object result)
    {
        // The result is cast to Bitmap. The exception is ignored, and a null bitmap leaves the
        // thumbnail as it was. No tag is checked, so the bitmap goes to whatever the holder shows
        // when the load finishes.
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            CustomProductImagesGallery.ImageAdapter.ImageViewHolder.getImageView(viewHolder).setImageBitmap(bitmap);
        }
    }


    public GalleryImageCallback(CustomProductImagesGallery.ImageAdapter.ImageViewHolder viewHolder)
    {
        this.viewHolder = viewHolder;
    }
}
