/*
 * Stand-in for android.arch.lifecycle.ViewModelStore (lifecycle viewmodel 1.1.1, which Maven Central
 * does not serve). The support library's Fragment and FragmentActivity create one and clear it, and
 * its LoaderManager keeps its view model there.
 */
package android.arch.lifecycle;

import java.util.HashMap;

public class ViewModelStore {
    private final HashMap<String, ViewModel> viewModels = new HashMap<>();

    public ViewModelStore() {
    }

    ViewModel get(String key) {
        return viewModels.get(key);
    }

    void put(String key, ViewModel viewModel) {
        ViewModel old = viewModels.put(key, viewModel);
        if (old != null) {
            old.onCleared();
        }
    }

    public final void clear() {
        for (ViewModel viewModel : viewModels.values()) {
            viewModel.onCleared();
        }
        viewModels.clear();
    }
}
