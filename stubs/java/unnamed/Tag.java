// Stand-in for the tag value a merged library callback (ValueHandler kind 14) receives.
package unnamed;

public interface Tag {
}
