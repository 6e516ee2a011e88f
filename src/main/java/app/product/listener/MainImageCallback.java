/*
 * Puts a loaded bitmap into the gallery's main image and switches its scale type to FIT_CENTER.
 * The exception is ignored. When the bitmap is null, or the cached view lookup returns null,
 * nothing changes.
 */
package app.product.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.databinding.ViewIds;

import com.koushikdutta.async.future.FutureCallback;

import ir.prinenor.shopmorrche.view.CustomProductImagesGallery;

public final class MainImageCallback<T> implements FutureCallback
{
    public final CustomProductImagesGallery gallery;


    @Override
    public void onCompleted(Exception e, Object obj)
    {
        Bitmap bitmap = (Bitmap) obj;
        if (bitmap != null) {
            ImageView imageView = (ImageView) gallery.findCachedViewById(ViewIds.productImagesView_mainImage_imageView);
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }

            imageView = (ImageView) gallery.findCachedViewById(ViewIds.productImagesView_mainImage_imageView);
            if (imageView != null) {
                // The scale type changes only after a real bitmap arrives, so the placeholder
                // keeps its own scale until then.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
    }


    public MainImageCallback(CustomProductImagesGallery gallery)
    {
        this.gallery = gallery;
    }
}
