// Stand-in for io.brotherjing.galleryview.GalleryView (galleryview library): a full-screen gallery
// that pages through images one at a time. The app inflates it and sets a GalleryAdapter, so this
// is a ViewPager on a black background whose pages are the adapter's ImageViews.
package io.brotherjing.galleryview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class GalleryView extends ViewPager {

    public GalleryView(Context context) {
        this(context, null);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }
}
