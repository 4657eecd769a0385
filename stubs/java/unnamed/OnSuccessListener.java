// Stand-in for Play services' OnSuccessListener; c is onSuccess.
package unnamed;

public interface OnSuccessListener {
    void c(Object result);
}
