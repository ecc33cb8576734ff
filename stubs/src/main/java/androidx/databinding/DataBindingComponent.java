// Stand-in for the androidx data-binding runtime (androidx.databinding), written from the app's calls.
package androidx.databinding;

/** Holds binding adapters; the app declares none, so it has no members. */
public interface DataBindingComponent {
}
