/*
 * Realm-persisted push notification with an id, title, message body, image, date, link type, title
 * and target, author and read flag. The bitmask constructor replaces each argument whose bit is
 * set with a default ("" for strings, 0 for numbers, false for the flag). It then rejects any
 * string still null and stores every value through the setters. The no-argument constructor
 * defaults every field. The getters and setters read and write the public fields directly.
 */
package app.data.model;

import io.realm.RealmObject;

import kotlin.jvm.internal.Intrinsics;

public class PushMessage extends RealmObject {
    public int id;
    public String title;
    public String message;
    public String image;
    public long date;
    public String linkType;
    public String linkTitle;
    public String linkTo;
    public String author;
    public boolean isRead;

    public PushMessage() {
        // 1023 is 0x3FF, which sets all ten mask bits, so every argument takes its default
        // regardless of what is passed.
        this(0, null, null, null, 0, null, null, null, null, false, 1023);
    }

    // Each set bit of defaults replaces the matching argument with its default value
    public PushMessage(int id, String title, String message, String image, long date, String linkType,
                        String linkTitle, String linkTo, String author, boolean read, int defaults) {
        // Bits in argument order: 1 id, 2 title, 4 message, 8 image, 0x10 date, 0x20 linkType,
        // 0x40 linkTitle, 0x80 linkTo, 0x100 author, 0x200 read. For example, 0x202 makes the
        // title "" and read false.
        if ((defaults & 1) != 0) {
            id = 0;
        }
        if ((defaults & 2) != 0) {
            title = "";
        }
        if ((defaults & 4) != 0) {
            message = "";
        }
        if ((defaults & 8) != 0) {
            image = "";
        }
        if ((defaults & 0x10) != 0) {
            date = 0L;
        }
        if ((defaults & 0x20) != 0) {
            linkType = "";
        }
        if ((defaults & 0x40) != 0) {
            linkTitle = "";
        }
        if ((defaults & 0x80) != 0) {
            linkTo = "";
        }
        if ((defaults & 0x100) != 0) {
            author = "";
        }
        if ((defaults & 0x200) != 0) {
            read = false;
        }
        // Null checks run after defaulting, so a null string whose bit is set is accepted;
        // otherwise a null throws a NullPointerException naming the field.
        if (title == null) {
            Intrinsics.checkNotNullParameter(null, "title");
            throw null;
        }
        if (message == null) {
            Intrinsics.checkNotNullParameter(null, "message");
            throw null;
        }
        if (image == null) {
            Intrinsics.checkNotNullParameter(null, "image");
            throw null;
        }
        if (linkType == null) {
            Intrinsics.checkNotNullParameter(null, "linkType");
            throw null;
        }
        if (linkTitle == null) {
            Intrinsics.checkNotNullParameter(null, "linkTitle");
            throw null;
        }
        if (linkTo == null) {
            Intrinsics.checkNotNullParameter(null, "linkTo");
            throw null;
        }
        if (author == null) {
            Intrinsics.checkNotNullParameter(null, "author");
            throw null;
        }
        // Values go through the setters rather than the fields, so any override of a setter also
        // applies during construction.
        setId(id);
        setTitle(title);
        setMessage(message);
        setImage(image);
        setDate(date);
        setLinkType(linkType);
        setLinkTitle(linkTitle);
        setLinkTo(linkTo);
        setAuthor(author);
        setRead(read);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public void setLinkTo(String linkTo) {
        this.linkTo = linkTo;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setRead(boolean read) {
        // The read flag is stored in the field isRead, which is also what isRead() returns.
        this.isRead = read;
    }

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getMessage() {
        return this.message;
    }

    public String getImage() {
        return this.image;
    }

    public String getLinkType() {
        return this.linkType;
    }

    public String getLinkTitle() {
        return this.linkTitle;
    }

    public String getLinkTo() {
        return this.linkTo;
    }

    public String getAuthor() {
        return this.author;
    }

    public boolean isRead() {
        return this.isRead;
    }

    public long getDate() {
        return this.date;
    }
}
