package app.product.listener;

import android.view.View;

import ir.prinenor.shopmorrche.view.CustomProductImagesGallery;

public final class GalleryItemClickListener implements View.OnClickListener
{
    public final CustomProductImagesGallery.ImageAdapter.ImageViewHolder viewHolder;


    /**
     * Tapping a thumbnail sets the gallery's selected index to the adapter position of this
     * holder.
     */
    @Override
    public final void onClick(View view) {
        viewHolder.adapter.gallery.setSelectedImageIndex(viewHolder.getAdapterPosition());
    }


    public GalleryItemClickListener(CustomProductImagesGallery.ImageAdapter.ImageViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
