/*
 * Stand-in for android.arch.lifecycle.LiveData (lifecycle livedata 1.1.1, which Maven Central does
 * not serve). The support library's Fragment keeps its view's lifecycle owner in one; the app
 * observes none, so it only holds the value.
 */
package android.arch.lifecycle;

public abstract class LiveData<T> {
    private T value;

    protected void setValue(T value) {
        this.value = value;
    }
}
