/*
 * Stand-in for android.arch.lifecycle.ViewModel (lifecycle viewmodel 1.1.1, which Maven Central does
 * not serve); the support library's LoaderManager keeps its loaders in one.
 */
package android.arch.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }
}
