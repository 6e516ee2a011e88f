/*
 * Shows an about-us screen made of a text block and a list of contact ways, in one of four states:
 * loading, content, retry panel or nothing-found message. onCreate makes the include visible and
 * calls loadData, which shows the loading state and asks AboutUsPresenter to fetch; the result
 * comes back through onAboutUsLoaded or onFailure. The retry panel gets an AboutUsClickListener,
 * and the static retry runs loadData again. Each state change sets all four views explicitly, so
 * no earlier state can remain on screen.
 */
package ir.prinenor.shopmorrche.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;
import app.content.fetch.AboutUsPresenter;
import app.product.listener.AboutUsCallback;
import app.data.model.ContactForm;
import app.cart.AboutUsClickListener;
import app.cart.BaseActivity;
import app.invoice.ui.ContactAdapter;

import com.wang.avi.AVLoadingIndicatorView;

import es.dmoral.toasty.Toasty;

import ir.prinenor.shopmorrche.other.MyRetryView;

import java.util.ArrayList;
import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity implements AboutUsCallback {
    public final ArrayList<ContactForm> contactWays = new ArrayList<>();
    /**
     * The adapter is built with the final contactWays list, so each new load refills that list in
     * place and does not assign a new one.
     */
    public final ContactAdapter adapter = new ContactAdapter(this.getActivity(), this.contactWays);
    public HashMap viewCache;

    @Override
    public void onAboutUsLoaded(String aboutUs, ArrayList<ContactForm> contactWays) {
        // removeAll on the list itself empties it, and addAll then copies in the new items. With
        // no new items, the list stays empty.
        this.contactWays.removeAll(this.contactWays);
        this.contactWays.addAll(contactWays);

        TextView nothingFoundTextView;
        // Both parts empty means only the nothing-found message shows. Otherwise each empty part
        // hides its own tag and body. For example, an empty text with two contact ways hides the
        // about tag and text but shows the contact list.
        if (aboutUs.length() == 0 && contactWays.size() == 0) {
            ViewGroup contentViewGroup = (ConstraintLayout)this.findCachedView(ViewIds.aboutUs_content_layout);
            contentViewGroup.setVisibility(8);

            AVLoadingIndicatorView progressBar = (AVLoadingIndicatorView) this.findCachedView(ViewIds.aboutUs_progressBar);
            progressBar.setVisibility(8);
            MyRetryView retryLayout = (MyRetryView) this.findCachedView(ViewIds.aboutUs_myRetryView);
            retryLayout.setVisibility(8);
            nothingFoundTextView = (TextView)this.findCachedView(ViewIds.aboutUs_nothingFound_textView);
            nothingFoundTextView.setVisibility(0);
        } else {
            TextView contactUsTagTextView;
            if (aboutUs.length() == 0) {
                contactUsTagTextView = (TextView)this.findCachedView(ViewIds.aboutUs_aboutUsTag_textView);
                contactUsTagTextView.setVisibility(8);
                contactUsTagTextView = (TextView)this.findCachedView(ViewIds.aboutUs_aboutUs_textView);
                contactUsTagTextView.setVisibility(8);
            }

            if (contactWays.size() == 0) {
                contactUsTagTextView = (TextView)this.findCachedView(ViewIds.aboutUs_contactUsTag_textView);
                contactUsTagTextView.setVisibility(8);
                RecyclerView aboutUsRecyclerView = (RecyclerView)this.findCachedView(ViewIds.aboutUs_contactUs_recyclerView);
                aboutUsRecyclerView.setVisibility(8);
            }

            TextView nothingFoundTextView1 = (TextView)this.findCachedView(ViewIds.aboutUs_aboutUs_textView);
            nothingFoundTextView1.setText((CharSequence)aboutUs);
            // The layout manager and adapter are attached again on every successful load.
            // Attaching them is harmless when the views are already set up.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            RecyclerView contactUsRecycler = (RecyclerView)this.findCachedView(ViewIds.aboutUs_contactUs_recyclerView);
            contactUsRecycler.setLayoutManager(layoutManager);
            contactUsRecycler = (RecyclerView)this.findCachedView(ViewIds.aboutUs_contactUs_recyclerView);
            contactUsRecycler.setAdapter(this.adapter);
            ViewGroup contentViewGroup = (ConstraintLayout)this.findCachedView(ViewIds.aboutUs_content_layout);
            contentViewGroup.setVisibility(0);
            AVLoadingIndicatorView progressBar = (AVLoadingIndicatorView)this.findCachedView(ViewIds.aboutUs_progressBar);
            progressBar.setVisibility(8);
            MyRetryView retryLayout = (MyRetryView)this.findCachedView(ViewIds.aboutUs_myRetryView);
            retryLayout.setVisibility(8);
            nothingFoundTextView = (TextView)this.findCachedView(ViewIds.aboutUs_nothingFound_textView);
            nothingFoundTextView.setVisibility(8);
        }
    }

    @Override
    public void onFailure(String message) {
        // A null message skips the toast, but the retry panel is still shown.
        if (message != null) {

            Toasty.error(this.getContext(), message, Toast.LENGTH_LONG).show();
        }

       ConstraintLayout contentViewGroup = (ConstraintLayout)this.findCachedView(ViewIds.aboutUs_content_layout);
        contentViewGroup.setVisibility(8);

        AVLoadingIndicatorView progressBar = (AVLoadingIndicatorView) this.findCachedView(ViewIds.aboutUs_progressBar);
        progressBar.setVisibility(8);
        MyRetryView retryLayout = (MyRetryView) this.findCachedView(ViewIds.aboutUs_myRetryView);
        retryLayout.setVisibility(0);
        TextView nothingFoundTextView = (TextView)this.findCachedView(ViewIds.aboutUs_nothingFound_textView);
        nothingFoundTextView.setVisibility(8);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Place the pending call once the permission has been granted
        if (requestCode == 1234 && grantResults.length != 0 && grantResults[0] == 0) {
            // The number chosen before the permission prompt is held statically in ContactAdapter.
            // It is cleared after the call so that a later grant does not dial it again.
            String selectedPhone = ContactAdapter.getSelectedPhone();
            if (selectedPhone != null) {
                this.adapter.callPhone(selectedPhone);
                ContactAdapter.setSelectedPhone((String)null);
            }

        }
    }

    /**
     * Puts the screen into the loading state (only the progress indicator visible) before the
     * presenter request, so a fast callback can replace it.
     */
    public final void loadData() {
        ViewGroup contentViewGroup = (ConstraintLayout)this.findCachedView(ViewIds.aboutUs_content_layout);

        contentViewGroup.setVisibility(8);
        AVLoadingIndicatorView progressBar = (AVLoadingIndicatorView) this.findCachedView(ViewIds.aboutUs_progressBar);
        progressBar.setVisibility(0);
        MyRetryView retryLayout = (MyRetryView) this.findCachedView(ViewIds.aboutUs_myRetryView);
        retryLayout.setVisibility(8);
        TextView nothingFoundTextView = (TextView)this.findCachedView(ViewIds.aboutUs_nothingFound_textView);
        nothingFoundTextView.setVisibility(8);
        (new AboutUsPresenter(this.getContext(), this)).fetchAboutUs(true);
    }

    /**
     * Static entry point that reloads the given activity by running loadData.
     */
    public static final void retry(AboutUsActivity thiz) {

        thiz.loadData();
    }

    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // viewId is autoboxed to an Integer key. A null lookup result is not kept, so missing
        // views are searched again.
        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The include is made visible before loadData switches its inner views.
        View include = this.findCachedView(ViewIds.aboutUs_include);
        include.setVisibility(0);
        this.loadData();
        ((MyRetryView)this.findCachedView(ViewIds.aboutUs_myRetryView)).setOnClickListener(new AboutUsClickListener(this));
    }
}
