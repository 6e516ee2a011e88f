/*
 * Shows a swipeable gallery of images whose URLs and starting position come from the launching
 * intent. onCreate hides the action bar and reads the URL list and index from the intent. It then
 * attaches the inner ImageAdapter to the GalleryView and jumps to that index. The adapter reads
 * the activity's imageUrls through getImageUrls, both for its count and for each image it loads
 * with Ion. Views are looked up once and kept in viewCache.
 */
package ir.prinenor.shopmorrche.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import com.koushikdutta.ion.Ion;

import app.databinding.ViewIds;
import app.cart.GalleryBackClickListener;
import app.cart.LocaleBaseActivity;

import io.brotherjing.galleryview.GalleryView;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Displays the images passed in the intent in a {@link GalleryView}.
 */
public final class GalleryActivity extends LocaleBaseActivity {

    /**
     * Page shown first. It is 0 when the intent has no index extra.
     */
    public int currentIndex;
    /**
     * Raw map from boxed view id to View. It stays null until the first lookup.
     */
    public HashMap viewCache;
    /**
     * Starts empty, but onCreate replaces it with the intent's list. The launching intent must
     * carry that list extra, because getStringArrayListExtra returns null when it is absent.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    // Looks up views by id and caches them
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A failed lookup is stored as null, so a missing id is searched again on every call
        // instead of being remembered.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before any findCachedViewById call, or findViewById finds
        // nothing.
        setContentView(R.layout.activity_gallery);

        ActionBar actionBar = getSupportActionBar();
        // The layout supplies its own back image, wired below, in place of the action bar.
        if (actionBar != null)
            actionBar.hide();

        imageUrls = getIntent().getStringArrayListExtra(getString(R.string.shared_images));
        currentIndex = getIntent().getIntExtra(getString(R.string.shared_index), 0);

        GalleryView galleryView = (GalleryView) findCachedViewById(ViewIds.gallery);
        galleryView.setAdapter(new ImageAdapter());
        // Runs after setAdapter so the index refers to a real page. With five URLs and index 2,
        // the gallery opens on the third image.
        galleryView.setCurrentItem(currentIndex);

        ImageView backButton = (ImageView) findCachedViewById(ViewIds.toolbar_back_imageView);
        backButton.setOnClickListener(new GalleryBackClickListener(this));

    }

    public final class ImageAdapter extends io.brotherjing.galleryview.GalleryAdapter {

        public ImageAdapter() {
            // The adapter takes the activity's context from the base activity's getContext.
            super(GalleryActivity.this.getContext());
        }

        @Override
        public int getCount() {
            return GalleryActivity.this.getImageUrls().size();
        }

        @Override
        public void loadImage(int position, ImageView container) {

            String url = GalleryActivity.this.getImageUrls().get(position);
            // The same drawable serves as the placeholder while loading and as the error image.
            Ion.with(container).placeholder(R.drawable.image_template).error(R.drawable.image_template).load(url);
        }

    }

    // -------------------------------------------------------------------------------------------------------------------
    // Getters
    // -------------------------------------------------------------------------------------------------------------------

    public final ArrayList<String> getImageUrls() {

        return imageUrls;

    }

    public final int getCurrentIndex() {

        return this.currentIndex;

    }

}
