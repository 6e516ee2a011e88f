/*
 * Holds a contact entry's type, title and contact way; the optional min and max bounds stay null
 * until set.
 */
package app.data.model;

public final class ContactForm {

    public final String type;
    public final String title;
    public final String contactWay;
    public Double minValue;
    public Double maxValue;

    public ContactForm(String type, String title, String contactWay) {
        this.type = type;
        this.title = title;
        this.contactWay = contactWay;
    }
}
