/*
 * Mutable record of a customer order with contact details, timestamps, a schedule and lists of
 * products and coupons. Every constructor path ends in the four-argument one, which sets each
 * contact string, note and image URL to an empty value and creates both lists; date and schedule
 * stay null until assigned.
 */
package app.data.model;

import java.util.ArrayList;
import java.util.Calendar;

public final class CustomerOrder {
    public int priority;
    public String customerName;
    public String phone;
    public long orderDate;
    public String email;
    public String city;
    public String country;
    public Calendar date;
    public int quantity;
    public AlarmSchedule schedule;
    public String note;
    public String imageUrl;
    public long firstSeen;
    public long lastSeen;
    public long lastUpdated;
    public ArrayList<ProductSummary> items;
    public ArrayList<ReminderDraft> coupons;

    public final String getNote() {
        return this.note;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * The Calendar uses the default time zone; orderDate is left unchanged.
     */
    public final void setDate(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        this.date = calendar;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public CustomerOrder() {
        // Mask 15 sets all four bits, so every argument is replaced and the values passed here are
        // ignored.
        this(0, null, 0L, 0, 15);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default.
    public CustomerOrder(int priority, String customerName, long orderDate, int quantity, int defaultsMask) {
        // For example, mask 6 (bits 2 and 4) blanks the name and zeroes orderDate while keeping
        // priority and quantity.
        this((defaultsMask & 1) != 0 ? 0 : priority,
                (defaultsMask & 2) != 0 ? "" : customerName,
                (defaultsMask & 4) != 0 ? 0L : orderDate,
                (defaultsMask & 8) != 0 ? 0 : quantity);
    }

    public CustomerOrder(int priority, String customerName, long orderDate, int quantity) {
        this.priority = priority;
        this.customerName = customerName;
        this.orderDate = orderDate;
        this.quantity = quantity;
        this.phone = "";
        this.email = "";
        this.city = "";
        this.country = "";
        this.note = "";
        this.imageUrl = "";
        this.items = new ArrayList<ProductSummary>();
        this.coupons = new ArrayList<ReminderDraft>();

    }
}
