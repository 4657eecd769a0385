/*
 * A mutable set of command settings whose copy links back to the builder it was made from.
 */
package unnamed;

public final class CommandBuilder {

    public CommandArgument[] initializer;
    public boolean requireSuccess;
    public char delimiter;
    public Object owner;

    public CommandBuilder copy() {
        ZipValidator.check("execute parameter required", owner != null);
        CommandArgument[] children = initializer;
        boolean success = this.requireSuccess;
        char delimiter = this.delimiter;
        CommandBuilder definition = new CommandBuilder();
        // The copy's owner is this builder itself, not this builder's owner.
        definition.owner = this;
        definition.initializer = children;
        // requireSuccess carries over only when initializer is non-null; with no initializer the
        // copy gets false.
        definition.requireSuccess = children != null ? success : false;
        definition.delimiter = delimiter;
        return definition;
    }
}
