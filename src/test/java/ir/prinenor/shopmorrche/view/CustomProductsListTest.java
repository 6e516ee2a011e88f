package ir.prinenor.shopmorrche.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.data.actions.FavoriteRepository;
import app.data.model.ProductSummary;
import app.data.model.Router;
import app.databinding.ViewIds;

import io.realm.Realm;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.ui.ProductsListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A product row of the vitrine and the product page: tiles, their hearts, and "show more". */
@RunWith(RobolectricTestRunner.class)
public class CustomProductsListTest {
    private AppCompatActivity host;
    private CustomProductsList row;
    private final List<String> told = new ArrayList<>();

    @Before
    public void makeRow() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new FavoriteRepository(host);
        Realm.getDefaultInstance().deleteAll();
        row = new CustomProductsList(host, Robolectric.buildAttributeSet().build());
        row.setActivity(host);
        host.setContentView(row);
        row.setOnFavoriteChangedListener((id, favorite) -> told.add(id + ":" + favorite));
    }

    private Router router(int showMoreType, int link) {
        Router router = new Router();
        router.title = "گوشی موبایل";
        router.setSortType(showMoreType);
        router.pageIndex = link;
        router.products.add(new ProductSummary(103, "گوشی A1"));
        router.products.add(new ProductSummary(106, "گوشی B2"));
        return router;
    }

    private RecyclerView laidOutRow() {
        RecyclerView list = row.findViewById(ViewIds.productsListView_recyclerView);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        return list;
    }

    @Test
    public void heartOnATileStoresTheFavouriteAndTellsTheListener() {
        new FavoriteRepository(host).setFavorite(106, true);
        row.bind(router(2, 21));
        RecyclerView list = laidOutRow();
        assertEquals("گوشی موبایل", ((TextView) row.findViewById(ViewIds.productsListView_title_textView)).getText().toString());
        ImageView first = list.getChildAt(0).findViewById(ViewIds.productItem_heart_imageView);
        ImageView second = list.getChildAt(1).findViewById(ViewIds.productItem_heart_imageView);
        assertEquals(R.drawable.ic_heart, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_heart_filled, shadowOf(second.getDrawable()).getCreatedFromResId());
        first.performClick();
        second.performClick();
        assertEquals(Arrays.asList(103), new FavoriteRepository(host).getIds());
        assertEquals(Arrays.asList("103:true", "106:false"), told);
    }

    @Test
    public void showMoreOpensTheListOfItsType() {
        row.bind(router(2, 21));
        TextView showMore = row.findViewById(ViewIds.productsListView_showMore_textView);
        assertEquals(View.VISIBLE, showMore.getVisibility());
        showMore.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductsListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(host.getString(R.string.shared_category), started.getStringExtra(host.getString(R.string.shared_type)));
        assertEquals(21, started.getIntExtra(host.getString(R.string.shared_id), 0));
    }

    @Test
    public void rowWithoutShowMoreTypeHidesTheLink() {
        row.bind(router(0, 0));
        assertTrue(row.findViewById(ViewIds.productsListView_showMore_textView).getVisibility() == View.GONE);
    }
}
