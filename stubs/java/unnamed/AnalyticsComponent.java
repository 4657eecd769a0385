// Stand-in for Firebase's analytics connector component key.
package unnamed;

public interface AnalyticsComponent {
}
