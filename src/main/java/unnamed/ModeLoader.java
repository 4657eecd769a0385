// The view model that previews with a function (Refresh kind 23) and submits a result (Job kind 10).
package unnamed;

public interface ModeLoader {
    void preview(Logger preview);
    void submit(String result);
}
