// The import screen's view model: submit takes the text the user entered.
package unnamed;

public interface ResultOwner {
    void submit(String result);
}
