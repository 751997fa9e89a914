package androidx.databinding;

/**
 * The component that the generated bindings take in their constructors. The app's binding
 * adapters are all static methods, so the component has no getters to offer.
 */
public interface DataBindingComponent {
}
