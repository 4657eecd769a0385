// Stand-in for Firebase's instance-id component key.
package unnamed;

public interface InstanceIdProvider {
}
