package app.data.model;

public final class FragmentTab {

    public b.m.a.i_2 fragment;
    public String title;
    public d.m.a.a.a.a_2 badge;

    public FragmentTab(b.m.a.i_2 fragment, String title, d.m.a.a.a.a_2 badge) {
        this.fragment = fragment;
        this.title = title;
        this.badge = badge;
    }
}
