// A search a job hands back as its result.
package unnamed;

public interface Searcher {
}
