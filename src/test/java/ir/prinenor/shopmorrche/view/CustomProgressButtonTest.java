package ir.prinenor.shopmorrche.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.databinding.ViewIds;

import ir.prinenor.shopmorrche.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cart's progress button: its label from the layout, and clicks dropped while it shows progress. */
@RunWith(RobolectricTestRunner.class)
public class CustomProgressButtonTest {
    @Test
    public void clicksPassOnlyWhileNoProgressShows() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CustomProgressButton button = new CustomProgressButton(host,
                Robolectric.buildAttributeSet().addAttribute(R.attr.progressButtonText, "ادامه").build());
        TextView label = button.findViewById(ViewIds.progressButtonView_textView);
        assertEquals("ادامه", label.getText().toString());
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        View inner = button.findViewById(ViewIds.progressButtonView_button);
        inner.performClick();
        button.showProgress();
        assertEquals(View.INVISIBLE, label.getVisibility());
        assertEquals(View.VISIBLE, button.findViewById(ViewIds.progressButtonView_progressBar).getVisibility());
        inner.performClick();
        button.hideProgress();
        inner.performClick();
        assertEquals(2, clicks[0]);
        assertEquals(View.VISIBLE, label.getVisibility());
        // a background given in the layout arrives before the inner views exist
        new CustomProgressButton(host, Robolectric.buildAttributeSet().addAttribute(android.R.attr.background, "@android:color/white").build());
    }
}
