/*
 * Stand-in for android.arch.lifecycle.ViewModelProvider (lifecycle viewmodel 1.1.1, not served by
 * Maven Central): returns the store's view model of a class, made by the factory the first time.
 */
package android.arch.lifecycle;

public class ViewModelProvider {

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        // Keyed by the plain class name, whereas the library prefixes a default key and rejects
        // local classes.
        String key = modelClass.getName();
        ViewModel viewModel = store.get(key);
        if (!modelClass.isInstance(viewModel)) {
            viewModel = factory.create(modelClass);
            store.put(key, viewModel);
        }
        return modelClass.cast(viewModel);
    }
}
