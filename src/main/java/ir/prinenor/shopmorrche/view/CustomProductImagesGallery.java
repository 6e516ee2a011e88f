/*
 * Shows a product's images as one large picture above a horizontal strip of thumbnails. The images
 * list and selectedImageIndex are the state both parts read. setImages replaces the list and
 * selects the first image; setSelectedImageIndex loads the chosen address into the large view
 * through Ion and MainImageCallback, then redraws the strip so ImageAdapter can fade every
 * thumbnail but the chosen one. Thumbnail taps go through GalleryItemClickListener, and taps on
 * the large view go through GalleryOpenListener.
 */
package ir.prinenor.shopmorrche.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;
import app.product.listener.GalleryImageCallback;
import app.product.listener.GalleryItemClickListener;
import app.product.listener.GalleryOpenListener;
import app.product.listener.MainImageCallback;

import com.koushikdutta.ion.Ion;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The product's images: the selected one large, all of them as a strip of thumbnails below it.
 * Tapping a thumbnail selects it; tapping the large image opens the gallery at that index.
 */
public final class CustomProductImagesGallery extends LinearLayout {
    public ArrayList<String> images = new ArrayList<>();
    public int selectedImageIndex;
    public HashMap viewCache;
    /**
     * Created with the field initialisers, before the constructor body attaches it. It reads
     * gallery.images, which starts as an empty list, so the strip begins with no items.
     */
    public final ImageAdapter adapter = new ImageAdapter(this);

    public CustomProductImagesGallery(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.view_product_images, this);
        // Looked up only after inflate has added the layout's views to this one.
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.productImagesView_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        findCachedViewById(ViewIds.productImagesView_mainImage_imageView).setOnClickListener(new GalleryOpenListener(this));
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final ArrayList<String> getImages() {
        return images;
    }

    public final int getSelectedImageIndex() {
        return selectedImageIndex;
    }

    /** Selects an image: the large view loads it and the strip marks it. */
    public final void setSelectedImageIndex(int index) {
        // index must be between 0 and images.size() - 1. It is stored before images.get is called,
        // so an out-of-range index is kept and the get throws.
        selectedImageIndex = index;
        Ion.with(getContext()).load(images.get(index)).asBitmap().setCallback(new MainImageCallback<>(this));
        // Rebinds every thumbnail so both the old and the new selection get their alpha, and each
        // bind starts a fresh Ion load.
        adapter.notifyDataSetChanged();
    }

    public final void setImages(ArrayList<String> images) {
        // Keeps the caller's list itself, not a copy, so later changes to that list appear at the
        // next rebind.
        this.images = images;
        adapter.notifyDataSetChanged();
        // An empty list leaves selectedImageIndex and the large picture as they were.
        if (images.size() > 0) {
            setSelectedImageIndex(0);
        }
    }

    public static final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
        public final CustomProductImagesGallery gallery;

        public ImageAdapter(CustomProductImagesGallery gallery) {
            this.gallery = gallery;
        }

        @Override
        public int getItemCount() {
            return gallery.images.size();
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 64 dp in pixels, truncated: density 2.0 gives 128 and density 1.5 gives 96.
            int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.drawable.image_template);
            return new ImageViewHolder(this, imageView);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            // The selected thumbnail is shown in full, the others faded.
            holder.imageView.setAlpha(position == gallery.selectedImageIndex ? 1.0f : 0.5f);
            Ion.with(holder.imageView.getContext()).load(gallery.images.get(position)).asBitmap().setCallback(new GalleryImageCallback<>(holder));
        }

        public static final class ImageViewHolder extends RecyclerView.ViewHolder {
            public final ImageAdapter adapter;
            public final ImageView imageView;

            public ImageViewHolder(ImageAdapter adapter, ImageView imageView) {
                super(imageView);
                this.adapter = adapter;
                this.imageView = imageView;
                // The click listener is attached once, when the holder is made, not on each bind.
                imageView.setOnClickListener(new GalleryItemClickListener(this));
            }

            public static final ImageView getImageView(ImageViewHolder holder) {
                return holder.imageView;
            }
        }
    }
}
