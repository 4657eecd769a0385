// The view model that runs a text and the bridge or proxy hop the user picks (its jobs: Job kind 2, ViewModelLambdas, Callback kind 1).
package unnamed;

public interface Worker {
    void run(String text);
    void useHop(ArtifactRef hop);
    void showHop(ArtifactRef hop);
}
