// Stand-in for Google's data transport factory type.
package unnamed;

public interface TransportFactory {
}
