package androidx.databinding;

/**
 * The component handed to the hand-written bindings; they use no instance binding adapters, so it
 * declares nothing.
 */
public interface DataBindingComponent {
}
