/*
 * A Realm model holding an id, a product id, a color id and a count, each behind a getter and a
 * setter. The four-argument constructor assigns through the setters, and the masked constructor
 * zeroes the chosen arguments before delegating to it.
 */
package app.data.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class TimeOfDay extends RealmObject {
    public int id;
    public int productId;
    public int colorId;
    public int getId() {
        return id;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductId() {
        return productId;
    }

    public TimeOfDay() {
        // Mask 15 zeroes all four arguments, so a new object starts with every field 0.
        this(0, 0, 0, 0, 15);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realmGet$proxyState();
        }

    }

    public int getCount() {
        return count;
    }

    public int count;

    public TimeOfDay(int id, int productId, int colorId, int count) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realmGet$proxyState();
        }

        this.setId(id);
        this.setProductId(productId);
        this.setColorId(colorId);
        this.setCount(count);
    }

    public int getColorId() {
        return colorId;
    }

    // Each set bit of defaultsMask replaces the matching argument with 0.
    public TimeOfDay(int id, int productId, int colorId, int count, int defaultsMask) {
        // For example, mask 8 keeps id, productId and colorId but stores a count of 0.
        this((defaultsMask & 1) != 0 ? 0 : id,
                (defaultsMask & 2) != 0 ? 0 : productId,
                (defaultsMask & 4) != 0 ? 0 : colorId,
                (defaultsMask & 8) != 0 ? 0 : count);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realmGet$proxyState();
        }

    }
}
