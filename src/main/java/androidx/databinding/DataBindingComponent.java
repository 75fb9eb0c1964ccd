package androidx.databinding;

/**
 * The component passed through DataBindingUtil to the bindings. Every binding adapter the app uses
 * is static, so the component has no getters.
 */
public interface DataBindingComponent {
}
