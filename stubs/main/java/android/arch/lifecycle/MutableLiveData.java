/*
 * Stand-in for android.arch.lifecycle.MutableLiveData (lifecycle livedata 1.1.1, not served by Maven
 * Central), which the support library's Fragment creates and sets.
 */
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
