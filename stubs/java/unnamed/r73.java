// Stand-in for Play services' OnSuccessListener under its obfuscated name; c is onSuccess.
package unnamed;

public interface r73 {
    void c(Object result);
}
