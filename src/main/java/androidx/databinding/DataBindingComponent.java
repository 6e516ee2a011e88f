package androidx.databinding;

/**
 * The component interface the data binding compiler writes for an app; this app declares no
 * binding adapters of its own, so it has no members.
 */
public interface DataBindingComponent {
}
