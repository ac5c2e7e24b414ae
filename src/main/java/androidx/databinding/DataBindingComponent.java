package androidx.databinding;

/**
 * Data binding's per-app component interface (normally generated); no binding adapter here needs
 * an instance, so it has no members.
 */
public interface DataBindingComponent {
}
