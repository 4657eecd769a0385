// Stand-in for androidx.lifecycle's MutableLiveData: holds the latest value posted.
package unnamed;

public final class ValueHolder {
    public volatile Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public void postValue(Object value) {
        this.value = value;
    }
}
