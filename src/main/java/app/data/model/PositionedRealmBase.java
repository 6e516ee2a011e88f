package app.data.model;

import g.b.I;
import g.b.y;

public class PositionedRealmBase extends y implements I {
    public int position;

    @Override
    public int a() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public PositionedRealmBase() {
        boolean isProxy = this instanceof g.b.b.r;
        if (isProxy) {
            ((g.b.b.r)this).b();
        }

        this.setPosition(0);
        if (isProxy) {
            ((g.b.b.r)this).b();
        }

        if (isProxy) {
            ((g.b.b.r)this).b();
        }
    }
}
