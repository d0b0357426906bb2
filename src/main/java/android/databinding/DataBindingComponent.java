package android.databinding;

/**
 * The component the data-binding compiler writes for an app's binding adapters; this app has none.
 */
public interface DataBindingComponent {
}
