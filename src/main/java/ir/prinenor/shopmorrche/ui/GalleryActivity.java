package ir.prinenor.shopmorrche.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import d.j.b.A;
import d.j.b.D;
import d.j.b.V;
import d.j.b.i_2;
import d.j.b.ja;
import d.j.b.l_2;
import d.j.b.r;
import d.j.b.v;
import d.j.b.y;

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
     * Starting position taken from the intent. It is 0 when the extra is absent.
     */
    public int currentIndex;
    public HashMap viewCache;
    /**
     * Starts as an empty list so getImageUrls is not null before onCreate. onCreate replaces it
     * with the intent's list, which is null if that extra is missing.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    // Looks up views by id and caches them
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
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

        setContentView(R.layout.activity_gallery);

        b.b.a.a_2 actionBar = n();
        if (actionBar != null)
            actionBar.e();

        // The extra keys are read from string resources, so the sender must use the same resources
        // for the list and the index.
        imageUrls = getIntent().getStringArrayListExtra(getString(R.string.shared_images));
        currentIndex = getIntent().getIntExtra(getString(R.string.shared_index), 0);

        // The adapter reads imageUrls when binding, so the list must be assigned before the
        // gallery gets its adapter.
        GalleryView galleryView = (GalleryView) findCachedViewById(ViewIds.gallery);
        galleryView.setAdapter(new ImageAdapter());

        ImageView backButton = (ImageView) findCachedViewById(ViewIds.toolbar_back_imageView);
        backButton.setOnClickListener(new GalleryBackClickListener(this));

    }

    /**
     * Loads the url at a given position into the ImageView the gallery supplies.
     */
    public final class ImageAdapter extends io.brotherjing.galleryview.GalleryAdapter {

        public ImageAdapter() {
            super(GalleryActivity.this.getContext());
        }

        @Override
        public int getCount() {
            return GalleryActivity.this.getImageUrls().size();
        }

        @Override
        public void loadImage(int position, ImageView container) {

            D request = (D) v.a(container);
            request.l = R.drawable.image_template;
            request.n = R.drawable.image_template;
            // Throws if position is outside the list, or if no url list came with the intent.
            String url = GalleryActivity.this.getImageUrls().get(position);
            // Built only once per request. It needs the target view to still be held, because
            // getApplicationContext is called on the view's context.
            if (request.b == null) {
                ImageView target;
                request.b = new V(l_2.a(((target = request.s.get()) == null ? null : target.getContext()).getApplicationContext()),
                        request.c);
            }
            request.b.a(url);
            ImageView imageView = request.s.get();
            // Stops binding when the container is no longer held by the request.
            if (imageView == null) {
                throw new NullPointerException("imageView");
            }
            if (request.b.e == null) {
                request.a(imageView, null, ja.LOADED_FROM_NETWORK).a();
                r ignored = r.i;
            } else {
                request.a(imageView);
                if (request.u) {
                    Drawable drawable = imageView.getDrawable();
                    // Picks the first available drawable. With d_4 set, the order is its bitmap,
                    // then the holder's cached bitmap, then resource e, then null. If d_4 has no
                    // holder, resource g is used. Without d_4, resource e is used if it is
                    // nonzero, else g. A drawable that is not an A is kept unchanged.
                    resolvePlaceholder: {
                        if (drawable instanceof A) {
                            A loadedDrawable = (A) drawable;
                            int resourceId;
                            if (loadedDrawable.d_4 != null || (resourceId = loadedDrawable.e) == 0) {
                                d.j.b.a.b_2 info = loadedDrawable.d_4;
                                if (info != null) {
                                    Bitmap bitmap = info.f;
                                    if (bitmap != null) {
                                        drawable = new BitmapDrawable(loadedDrawable.i, bitmap);
                                        break resolvePlaceholder;
                                    }
                                    d.j.b.f.a_2 holder = info.h;
                                    if (holder != null) {
                                        d.j.b.f.b_2 cached = holder.I;
                                        if (cached != null) {
                                            drawable = new BitmapDrawable(loadedDrawable.i, cached.a);
                                            break resolvePlaceholder;
                                        }
                                        resourceId = loadedDrawable.e;
                                        if (resourceId != 0) {
                                            drawable = loadedDrawable.i.getDrawable(resourceId);
                                            break resolvePlaceholder;
                                        }
                                        drawable = null;
                                        break resolvePlaceholder;
                                    }
                                }
                                resourceId = loadedDrawable.g;
                                if (resourceId != 0) {
                                    drawable = loadedDrawable.i.getDrawable(resourceId);
                                } else {
                                    drawable = null;
                                }
                            } else {
                                drawable = loadedDrawable.i.getDrawable(resourceId);
                            }
                        }
                    }
                    request.k = drawable;
                }
                int width = request.f;
                int height = request.g;
                // Only when neither size is set. Without adjustViewBounds the measured size is
                // used, which is 0x0 before the first layout.
                if (height == 0 && width == 0) {
                    int sdkVersion = Build.VERSION.SDK_INT;
                    if (!imageView.getAdjustViewBounds()) {
                        width = imageView.getMeasuredWidth();
                        height = imageView.getMeasuredHeight();
                    } else {
                        request.a();
                    }
                } else {
                    request.a();
                }
                i_2 bitmapRequest = request.a(width, height);
                // A non-null c takes the memory path. Otherwise the placeholder p/q is shown and
                // the network path is used.
                if (bitmapRequest.c != null) {
                    y.a(imageView, null, 0);
                    A loadedDrawable = request.a(imageView, bitmapRequest, ja.LOADED_FROM_MEMORY);
                    loadedDrawable.a();
                    r callback = r.a(request.s, loadedDrawable);
                    callback.a(request.o, request.r);
                    callback.a(request.e);
                    r.a(imageView, request.e);
                    callback.g();
                    callback.b(bitmapRequest.c.g, imageView);
                } else {
                    A loadedDrawable = request.a(imageView, bitmapRequest, ja.LOADED_FROM_NETWORK);
                    y.a(imageView, request.p, request.q);
                    r callback = r.a(request.s, loadedDrawable);
                    callback.a(request.o, request.r);
                    callback.a(request.e);
                    callback.g();
                }
            }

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
