/*
 * Turns a list of Routers into the home screen's rows. It picks one of three holder layouts by
 * view type and fills each holder at bind time. Product rows hand their Router to
 * CustomProductsList, and slideshows get a SlidesAdapter in a ViewPager. The shared row holder
 * gets a banner grid, an icon grid or a horizontal tag list, depending on selectedId. Every tap on
 * a slide or tag ends in open, which starts the item's intent from the activity when one was
 * given.
 */
package app.invoice.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.data.model.Router;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.view.CustomProductsList;

import java.util.ArrayList;

/**
 * The home vitrine: one row per Router, its view type taken from the Router's selectedId as
 * VitrineLoadCallback sets it (1 product row, 2 slideshow, 3 banners, 4 tags, 5 icons).
 */
public final class VitrineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating, for the inner layout managers and for turning items into intents.
     */
    public final Context context;
    /**
     * May be null: open then starts from context without the transition, and the banner row leaves
     * BannerAdapter.activity as it is.
     */
    public final Activity activity;
    /**
     * One Router per row, in display order; each row's view type is read from its Router on
     * demand.
     */
    public final ArrayList<Router> items;

    public VitrineAdapter(Context context, Activity activity, ArrayList<Router> items) {
        this.context = context;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The selectedId is used as the view type unchanged, so a value outside 1 to 5 still gets
        // its own type and falls to the row holder.
        return items.get(position).selectedId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Types 3, 4, 5 and any other value share the row layout; which inner list it shows is
        // decided in onBindViewHolder.
        switch (viewType) {
            case 1:
                return new ProductsListViewHolder(inflater.inflate(R.layout.item_vitrine_products, parent, false));
            case 2:
                return new SlideshowViewHolder(inflater.inflate(R.layout.item_vitrine_slideshow, parent, false));
            default:
                return new RowViewHolder(inflater.inflate(R.layout.item_vitrine_row, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Router router = items.get(position);
        // Dispatch goes by holder class rather than view type, so a RowViewHolder is filled from
        // its Router's selectedId again at bind time.
        if (holder instanceof ProductsListViewHolder) {
            CustomProductsList list = ((ProductsListViewHolder) holder).list;
            list.setActivity(activity);
            // A new RefreshCallback tied to this holder replaces the listener on every bind.
            list.setOnFavoriteChangedListener(new RefreshCallback((ProductsListViewHolder) holder));
            list.bind(router);
        } else if (holder instanceof SlideshowViewHolder) {
            SlideshowViewHolder slideshow = (SlideshowViewHolder) holder;
            // A non-null url is taken as a ConstraintLayout ratio string; "2:1", for example, asks
            // for a pager twice as wide as it is tall. A null url keeps the ratio from the layout,
            // or from the last bind of a recycled holder.
            if (router.url != null) {
                // This cast requires the pager's parent to be a ConstraintLayout; any other parent
                // throws ClassCastException.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) slideshow.pager.getLayoutParams();
                params.dimensionRatio = router.url;
                slideshow.pager.setLayoutParams(params);
            }
            // A fresh SlidesAdapter is set on every bind, so the ViewPager drops its pages and
            // starts again at the first slide.
            slideshow.pager.setAdapter(new SlidesAdapter(router.items));
        } else {
            // One holder type serves banners, icons and tags, so the layout manager and adapter
            // are replaced on every bind to fit the current Router.
            RecyclerView row = ((RowViewHolder) holder).recyclerView;
            if (router.selectedId == 3) {
                // Full-width banners (layout 2) take both columns, half tiles (layout 1) one.
                final ArrayList<Router.RouteItem> banners = router.items;
                GridLayoutManager grid = new GridLayoutManager(context, 2);
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        // Any layout other than 1 spans both columns. For layouts [1, 1, 2, 1],
                        // the first line holds two half tiles, the second holds the full banner,
                        // and the last tile sits alone in the left column.
                        return banners.get(i).layout == 1 ? 1 : 2;
                    }
                });
                row.setLayoutManager(grid);
                BannerAdapter adapter = new BannerAdapter(context, banners, router.url);
                // The activity is handed on only when present, so a null activity leaves whatever
                // BannerAdapter holds by default.
                if (activity != null) {
                    adapter.activity = activity;
                }
                row.setAdapter(adapter);
            } else if (router.selectedId == 5) {
                // Four equal columns with one span per icon, so six icons fill one line of four
                // and a second line of two.
                row.setLayoutManager(new GridLayoutManager(context, 4));
                IconAdapter adapter = new IconAdapter(context, router.items);
                adapter.activity = activity;
                row.setAdapter(adapter);
            } else {
                // Reached for selectedId 4 and for any value other than 3 or 5 that reaches the
                // row holder.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                row.setLayoutManager(layoutManager);
                row.setAdapter(new TagsAdapter(router.items));
            }
        }
    }

    /** Opens an item's target, with the slide-in transition when an activity is known. */
    public final void open(Router.RouteItem item) {
        // toIntent may give null for an item with no usable target; the tap then does nothing.
        Intent intent = item.toIntent(context);
        if (intent == null) {
            return;
        }
        if (activity != null) {
            activity.startActivity(intent);
            // The transition call must come right after startActivity so that it applies to this
            // start.
            activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_no_animation);
        } else {
            // Without an activity the start goes through the adapter's context, with no
            // transition.
            context.startActivity(intent);
        }
    }

    public final class ProductsListViewHolder extends RecyclerView.ViewHolder {
        // owning adapter, refreshed by DelayedRefresh after a favourite changes
        public final VitrineAdapter adapter = VitrineAdapter.this;
        public final CustomProductsList list;

        public ProductsListViewHolder(View view) {
            super(view);
            list = (CustomProductsList) view.findViewById(R.id.productsListItem);
        }
    }

    public final class SlideshowViewHolder extends RecyclerView.ViewHolder {
        public final ViewPager pager;

        public SlideshowViewHolder(View view) {
            super(view);
            pager = (ViewPager) view.findViewById(R.id.itemSlideshow_sliderView);
        }
    }

    /** Banners, tags and icons: a row holding a list of its own. */
    public final class RowViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;

        public RowViewHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.item_recyclerView);
        }
    }

    /** The slideshow's pages: image, title over a shade, tap opens the item. */
    public final class SlidesAdapter extends PagerAdapter {
        public final ArrayList<Router.RouteItem> slides;

        public SlidesAdapter(ArrayList<Router.RouteItem> slides) {
            this.slides = slides;
        }

        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a page matches its key
            // only by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Router.RouteItem slide = slides.get(position);
            View view = LayoutInflater.from(context).inflate(R.layout.item_image_slider, container, false);
            final ImageView imageView = (ImageView) view.findViewById(R.id.imageSliderItem_imageView);
            TextView title = (TextView) view.findViewById(R.id.imageSliderItem_title_textView);
            title.setText(slide.title);
            // An empty title hides both the title and its shade. The title must be non-null,
            // because its length is read.
            boolean hasTitle = slide.title.length() > 0;
            title.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.imageSliderItem_overLay_view).setVisibility(hasTitle ? View.VISIBLE : View.GONE);
            // The placeholder is set before the asynchronous load, so the page shows it until a
            // bitmap arrives.
            imageView.setImageResource(R.drawable.image_template);
            // A failed load gives a null bitmap and leaves the placeholder in place; the exception
            // is not read.
            Ion.with(context).load(slide.image).asBitmap().setCallback(new FutureCallback<Bitmap>() {
                @Override
                public void onCompleted(Exception e, Bitmap bitmap) {
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(slide);
                }
            });
            // PagerAdapter requires instantiateItem to add its page to the container; destroyItem
            // undoes this by removing the same view.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** The tags row: each tag a text chip that opens its item. */
    public final class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<Router.RouteItem> tags;

        public TagsAdapter(ArrayList<Router.RouteItem> tags) {
            this.tags = tags;
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the tag's
            // views are looked up again on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Router.RouteItem tag = tags.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tagItem_textView)).setText(tag.title);
            // The listener is set on the tag's inner layout and replaced on each bind, so a
            // recycled chip opens its current tag.
            holder.itemView.findViewById(R.id.tagItem_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(tag);
                }
            });
        }
    }
}
