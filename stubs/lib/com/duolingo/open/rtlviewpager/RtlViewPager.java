// Stand-in for com.duolingo.open.rtlviewpager.RtlViewPager (rtl-viewpager library): a ViewPager
// for right-to-left layouts. Nothing in the app depends on a reversed page order (it only sets an
// adapter and a current item), so this is a plain androidx ViewPager that can be inflated from XML.
package com.duolingo.open.rtlviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class RtlViewPager extends ViewPager {

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
