// Stand-in for the outcome a merged library predicate lambda (ValueHandler kind 1) receives.
package unnamed;

public interface Signal {
}
