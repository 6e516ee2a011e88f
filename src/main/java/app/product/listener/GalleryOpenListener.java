/*
 * Opens GalleryActivity from the gallery's context when the gallery is tapped. The intent carries
 * the gallery's image list and the selected index, each under a key taken from a string resource,
 * so the full-screen view can open at the same image.
 */
package app.product.listener;

import android.content.Intent;
import android.view.View;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.ui.GalleryActivity;
import ir.prinenor.shopmorrche.view.CustomProductImagesGallery;

public final class GalleryOpenListener implements View.OnClickListener
{
    public final CustomProductImagesGallery gallery;


    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(gallery.getContext(), GalleryActivity.class);

        intent.putStringArrayListExtra(gallery.getContext().getString(R.string.shared_images), gallery.getImages());
        intent.putExtra(gallery.getContext().getString(R.string.shared_index), gallery.getSelectedImageIndex());

        gallery.getContext().startActivity(intent);
    }


    public GalleryOpenListener(CustomProductImagesGallery gallery) {
        this.gallery = gallery;
    }
}
