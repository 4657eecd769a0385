// Stand-in for a library key whose function (o) is applied to a target and a pair.
package unnamed;

public interface t15 {
    Object o(u60 target, Object first, Object second);
}
