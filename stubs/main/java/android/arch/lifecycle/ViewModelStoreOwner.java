/*
 * Stand-in for android.arch.lifecycle.ViewModelStoreOwner (lifecycle viewmodel 1.1.1, not served by
 * Maven Central), which the support library's Fragment and FragmentActivity implement.
 */
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
