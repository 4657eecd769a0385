// Stand-in for Compose's MutatePriority.
package unnamed;

public enum MutatePriority {
    Default,
    UserInput,
    PreventUserInput
}
