// Stand-in for io.brotherjing.galleryview.GalleryAdapter (galleryview library): the adapter of a
// GalleryView. It makes one full-size ImageView per page and asks the subclass to load the image
// of that position into it (loadImage); the subclass also gives the number of images (getCount).
package io.brotherjing.galleryview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public abstract class GalleryAdapter extends PagerAdapter {

    private final Context context;

    public GalleryAdapter(Context context) {
        this.context = context;
    }

    /** Loads the image at position into the page's ImageView. */
    public abstract void loadImage(int position, ImageView imageView);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadImage(position, imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
