/*
 * Stand-in for android.arch.lifecycle.ViewModelStore (lifecycle viewmodel 1.1.1, which Maven Central
 * does not serve). The support library's Fragment and FragmentActivity create one and clear it; the
 * app keeps no view models, so the store holds nothing.
 */
package android.arch.lifecycle;

public class ViewModelStore {

    public ViewModelStore() {
    }

    public final void clear() {
    }
}
