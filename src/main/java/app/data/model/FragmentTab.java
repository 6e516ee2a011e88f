/*
 * Pairs a fragment with a title and a Bundler for one tab.
 */
package app.data.model;

import androidx.fragment.app.Fragment;

import com.ogaclejapan.smarttablayout.utils.v4.Bundler;

public final class FragmentTab {

    public Fragment fragment;
    public String title;
    public Bundler badge;

    public FragmentTab(Fragment fragment, String title, Bundler badge) {
        this.fragment = fragment;
        this.title = title;
        this.badge = badge;
    }
}
