/*
 * Tests AboutUsActivity against a local ShopServer. The about text and five contacts load from the
 * server, and each contact button's action is checked through the intents Robolectric records; a
 * failed load shows a retry view that reloads. The server address reaches the app through the
 * shop.server system property, which startServer sets and stopServer clears. The helpers chain
 * together: open builds a visible activity, contacts waits for loaded rows, button binds a
 * position, press clicks it and returns the started intent, and choose answers the call-or-SMS
 * dialog.
 */
package ir.prinenor.shopmorrche.ui;

import static ir.prinenor.shopmorrche.Wait.waitFor;
import static ir.prinenor.shopmorrche.ui.CategoriesAndBrandsTest.closedAddress;
import static ir.prinenor.shopmorrche.ui.CategoriesAndBrandsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.ContactForm;
import app.invoice.ui.ContactAdapter;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.other.MyRetryView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;

/** Job 17: the about text and contacts from the stand-in; each contact type's action; failure and retry. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {
    private ShopServer server;
    private AboutUsActivity activity;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port; its URL is what the app is pointed at next.
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
        // The selected phone is static and the call flow leaves a number there, so it is cleared
        // before each test to stop one test leaking into the next.
        ContactAdapter.setSelectedPhone(null);
    }

    @After
    public void stopServer() {
        // Stopping the server and clearing the property after each test keeps later tests from
        // reaching this server.
        server.stop();
        System.clearProperty("shop.server");
    }

    private void open() {
        // visible() attaches the window, so dialogs can show and clicks reach the views.
        activity = Robolectric.buildActivity(AboutUsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class)).setup().visible().get();
    }

    private RecyclerView contacts() throws InterruptedException {
        // The content layout appears only once loading ends; the rows are then awaited separately
        // because they bind later.
        waitFor(() -> shown(activity, R.id.aboutUs_content_layout));
        RecyclerView list = activity.findViewById(R.id.aboutUs_contactUs_recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private Button button(RecyclerView list, int position) throws InterruptedException {
        // Scrolling first makes the RecyclerView bind a holder for the position, which is null
        // while it is off screen.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.contactItem_contact_button);
    }

    private Intent press(RecyclerView list, int position) throws InterruptedException {
        button(list, position).performClick();
        // Returns null when the click started nothing, for instance when it opened a dialog
        // instead.
        return shadowOf(activity).getNextStartedActivity();
    }

    // An app on the device that takes the given intent.
    private void install(Intent intent, String packageName) {
        // Registers a made-up activity with the shadow package manager, so queries for who handles
        // the intent now find one.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = packageName + ".Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    private Intent choose(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        // A choice must close the dialog before its intent is read.
        assertTrue(!dialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void contactsFromTheServerAndTheirActions() throws Exception {
        open();
        RecyclerView list = contacts();
        assertTrue(((TextView) activity.findViewById(R.id.aboutUs_aboutUs_textView)).getText().toString().startsWith("فروشگاه نمونه"));
        // The server supplies five contacts; position 0 is a mobile number and position 4 is a map
        // location.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("09120000000", button(list, 0).getText().toString());
        assertEquals(activity.getString(R.string.showOnMap), button(list, 4).getText().toString());

        // A mobile asks first: SMS opens the composer.
        assertNull(press(list, 0));
        // The dialog's question must end with the number, so it names the contact that was tapped.
        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.phoneCallOrSMSDialog_newVersionAvailable_textView);
        assertTrue(question.getText().toString().endsWith(" 09120000000"));
        Intent sms = choose(R.id.phoneCallOrSMSDialog_sms_button);
        assertEquals(Uri.fromParts("sms", "09120000000", null), sms.getData());

        // Calling needs CALL_PHONE: the number waits for request 1234, then the grant dials it.
        assertNull(press(list, 0));
        // Without CALL_PHONE, choosing call starts Robolectric's permission-request intent instead
        // of a dial.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", choose(R.id.phoneCallOrSMSDialog_call_button).getAction());
        assertEquals(1234, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("09120000000", ContactAdapter.getSelectedPhone());
        // The grant is simulated twice: once on the shadow application, and once by calling
        // onRequestPermissionsResult with code 1234 and result 0, which is
        // PackageManager.PERMISSION_GRANTED. The activity then dials the waiting number and clears
        // it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(1234, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:09120000000", call.getDataString());
        assertNull(ContactAdapter.getSelectedPhone());

        // A phone dials at once now that the permission is granted.
        assertEquals("tel:02100000000", press(list, 1).getDataString());

        // Mail opens only when a mail app can take it.
        assertNull(press(list, 2));
        // Before this install press returned null; afterwards the same press starts the mailto
        // intent.
        install(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:shop@127.0.0.1")), "mail.app");
        assertEquals("mailto:shop@127.0.0.1", press(list, 2).getDataString());

        // The site contact opens the server's own URL.
        assertEquals(server.url(), press(list, 3).getDataString());
        // The map contact likewise needs an app that takes the geo intent before it starts
        // anything.
        install(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:35.6997,51.338?q=35.6997,51.338")), "map.app");
        assertEquals("geo:35.6997,51.338?q=35.6997,51.338", press(list, 4).getDataString());
    }

    @Test
    public void aSiteWithoutASchemeOpensOverHttp() throws Exception {
        open();
        RecyclerView list = contacts();
        ArrayList<ContactForm> site = new ArrayList<>();
        site.add(new ContactForm("site", "سایت", "shop.example"));
        // Calling onAboutUsLoaded directly replaces the list with this one row, so position 0 is
        // the site.
        activity.onAboutUsLoaded("فروشگاه", site);
        assertEquals("http://shop.example", press(list, 0).getDataString());
    }

    @Test
    public void anEmptySectionHidesItsHeadingAndBothEmptyShowNothingFound() throws Exception {
        open();
        contacts();
        // Empty about text with the current contacts hides only the about heading; empty text with
        // no contacts hides the whole content layout and shows nothing-found.
        activity.onAboutUsLoaded("", new ArrayList<>(activity.contactWays));
        assertTrue(!shown(activity, R.id.aboutUs_aboutUsTag_textView) && shown(activity, R.id.aboutUs_contactUsTag_textView));
        activity.onAboutUsLoaded("", new ArrayList<>());
        assertTrue(shown(activity, R.id.aboutUs_nothingFound_textView) && !shown(activity, R.id.aboutUs_content_layout));
    }

    @Test
    public void failureShowsRetryThatReloads() throws Exception {
        // closedAddress gives an address nothing listens on, so the first load fails.
        System.setProperty("shop.server", closedAddress());
        open();
        waitFor(() -> shown(activity, R.id.aboutUs_myRetryView));
        assertTrue(!shown(activity, R.id.aboutUs_progressBar) && !shown(activity, R.id.aboutUs_content_layout));
        // The property is switched back before the retry, so the reload reaches the running
        // server.
        System.setProperty("shop.server", server.url());
        ((MyRetryView) activity.findViewById(R.id.aboutUs_myRetryView)).getButton().performClick();
        // The progress bar shows right after the retry click, before loading ends.
        assertTrue(shown(activity, R.id.aboutUs_progressBar));
        assertEquals(5, contacts().getAdapter().getItemCount());
        assertTrue(!shown(activity, R.id.aboutUs_myRetryView));
    }
}
