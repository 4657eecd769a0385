package unnamed;

/** Kotlin's ClassBasedDeclarationContainer (a declaration container backed by a Java class) under a renamed name. */
public interface JavaClassHolder {
    Class getJavaClass();
}
