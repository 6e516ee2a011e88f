/*
 * Builds the drawer's rows once in the constructor and puts a NavAdapter over them. The messages
 * row's badge follows CounterViewModel's badge LiveData through BadgeCountObserver. Row
 * highlighting follows CounterViewModel's selected-position LiveData: it is read at bind time and
 * observed by every row holder through SelectedRowObserver. Both observers cast the activity to
 * LifecycleOwner, so the activity must be one, and both stop with its lifecycle.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.data.actions.NotificationRepository;
import app.databinding.ViewIds;
import app.ui.CounterViewModel;

import com.google.android.material.navigation.NavigationView;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.ui.AboutUsActivity;
import ir.prinenor.shopmorrche.ui.CartActivity;
import ir.prinenor.shopmorrche.ui.CategoriesMenuActivity;
import ir.prinenor.shopmorrche.ui.InvoicesListActivity;
import ir.prinenor.shopmorrche.ui.MessagesListActivity;
import ir.prinenor.shopmorrche.ui.ProductsListActivity;

import java.util.ArrayList;

/**
 * The drawer's list: a header and one row per screen that nothing else opens, with the unread
 * messages badge on the messages row.
 */
public final class NavigationMenu implements NavigationView.OnNavigationItemSelectedListener {
    public final Context context;
    public final Activity activity;
    public final DrawerLayout drawerLayout;
    /**
     * A row's index here is its adapter position; BadgeCountObserver and the selected-position
     * value both address rows by that index.
     */
    public final ArrayList<NavItem> navItems = new ArrayList<>();
    public final NavAdapter adapter;

    public NavigationMenu(Context context, Activity activity, DrawerLayout drawerLayout) {
        this.context = context;
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        // The header row has no icon (0) and no intent, and it is the only row with isHeader set.
        navItems.add(new NavItem(context.getString(R.string.app_name), 0, null, false, true));
        navItems.add(new NavItem(context.getString(R.string.nav_categories), R.drawable.ic_nav_categories, new Intent(context, CategoriesMenuActivity.class), false, false));
        Intent favorites = new Intent(context, ProductsListActivity.class);
        // Both the extra's key and its value come from string resources.
        favorites.putExtra(context.getString(R.string.shared_type), context.getString(R.string.shared_favorites));
        navItems.add(new NavItem(context.getString(R.string.nav_favorites), R.drawable.ic_heart_filled, favorites, false, false));
        navItems.add(new NavItem(context.getString(R.string.nav_cart), R.drawable.ic_cart, new Intent(context, CartActivity.class), false, false));
        navItems.add(new NavItem(context.getString(R.string.nav_invoices), R.drawable.invoice_checklist, new Intent(context, InvoicesListActivity.class), false, false));
        navItems.add(new NavItem(context.getString(R.string.nav_messages), R.drawable.ic_mail, new Intent(context, MessagesListActivity.class), false, false));
        // Read right after the messages row is added, so the value is its index: with header 0,
        // categories 1, favorites 2, cart 3 and invoices 4, it is 5.
        int messagesPosition = navItems.size() - 1;
        navItems.add(new NavItem(context.getString(R.string.nav_about_us), R.drawable.ic_phone, new Intent(context, AboutUsActivity.class), false, false));
        // The exit row is the only one with no intent and the only one marked checkable.
        navItems.add(new NavItem(context.getString(R.string.nav_exit), R.drawable.ic_nav_exit, null, true, false));
        // The adapter has to exist before the observe call below, because that call may deliver a
        // value at once and BadgeCountObserver then calls adapter.notifyDataSetChanged.
        adapter = new NavAdapter(this);
        // Every new menu seeds the shared badge value with the stored unread count, so 3 unread
        // messages show "3" on the messages row.
        CounterViewModel.getBadgeCount().setValue(Integer.valueOf(new NotificationRepository(context).countUnread()));
        // LiveData delivers to this observer only while the activity is started and removes it
        // when the activity is destroyed.
        CounterViewModel.getBadgeCount().observe((LifecycleOwner) activity, new BadgeCountObserver(this, messagesPosition));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The rows are the drawer's RecyclerView; the NavigationView holds no menu items.
        drawerLayout.closeDrawer(GravityCompat.START);
        // Returning false tells the NavigationView to mark no item as selected; highlighting comes
        // only from the selected-position value.
        return false;
    }

    public static final class NavItem {
        public final String title;
        public final int icon;
        /**
         * Null for the header and exit rows.
         */
        public final Intent intent;
        public final boolean isCheckable;
        public final boolean isHeader;
        /**
         * The only field that changes after construction, written by BadgeCountObserver; 0 or less
         * hides the counter.
         */
        public int badgeCount;

        public NavItem(String title, int icon, Intent intent, boolean isCheckable, boolean isHeader) {
            this.title = title;
            this.icon = icon;
            this.intent = intent;
            this.isCheckable = isCheckable;
            this.isHeader = isHeader;
        }
    }

    public static final class NavAdapter extends RecyclerView.Adapter<NavAdapter.ItemViewHolder> {
        public final NavigationMenu menu;

        public NavAdapter(NavigationMenu menu) {
            this.menu = menu;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // One layout serves both the header and normal rows; onBindViewHolder shows one part
            // and hides the other.
            return new ItemViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            NavItem item = menu.navItems.get(position);
            // Both visibilities and both titles are set on every bind, so a recycled holder cannot
            // keep the other kind's look.
            holder.headerLayout.setVisibility(item.isHeader ? View.VISIBLE : View.GONE);
            holder.itemLayout.setVisibility(item.isHeader ? View.GONE : View.VISIBLE);
            holder.headerTitleView.setText(item.title);
            holder.titleView.setText(item.title);
            // A zero icon, as the header has, sets no image.
            if (item.icon != 0) {
                holder.iconView.setImageResource(item.icon);
            }
            holder.counterView.setText(String.valueOf(item.badgeCount));
            // A badgeCount of 2 shows "2"; 0 hides the counter.
            holder.counterView.setVisibility(item.badgeCount > 0 ? View.VISIBLE : View.GONE);
            holder.itemLayout.setOnClickListener(new ActionClickListener(holder, item));
            // equals is false against an unset (null) value, so no row is highlighted until a
            // position is stored; a stored 3 highlights the cart row.
            holder.backgroundLayout.setSelected(Integer.valueOf(position).equals(CounterViewModel.getSelectedPosition().getValue()));
        }

        @Override
        public int getItemCount() {
            return menu.navItems.size();
        }

        public static final class ItemViewHolder extends RecyclerView.ViewHolder {
            public final NavAdapter adapter;
            public final View headerLayout;
            public final TextView headerTitleView;
            public final View itemLayout;
            public final View backgroundLayout;
            public final ImageView iconView;
            public final TextView titleView;
            public final TextView counterView;

            public ItemViewHolder(NavAdapter adapter, View view) {
                super(view);
                this.adapter = adapter;
                headerLayout = view.findViewById(ViewIds.navItem_header_layout);
                headerTitleView = view.findViewById(ViewIds.navItem_headerTitle_textView);
                itemLayout = view.findViewById(ViewIds.navItem_item_layout);
                backgroundLayout = view.findViewById(ViewIds.navItem_background_layout);
                iconView = view.findViewById(ViewIds.navItem_icon_imageView);
                titleView = view.findViewById(ViewIds.navItem_title_textView);
                counterView = view.findViewById(ViewIds.navItem_counter_textView);
                // Each holder registers its own observer on the activity, so a selection change
                // re-highlights visible rows without a rebind.
                CounterViewModel.getSelectedPosition().observe((LifecycleOwner) adapter.menu.activity, new SelectedRowObserver(this));
            }

            /**
             * Highlights the row that was tapped last; -1 clears every row. The tap also resets the
             * adapter, so the row's adapter position is unknown here and its layout position counts.
             */
            public static void onSelectionChanged(ItemViewHolder holder, int position) {
                holder.backgroundLayout.setSelected(position == holder.getLayoutPosition());
            }
        }
    }
}
