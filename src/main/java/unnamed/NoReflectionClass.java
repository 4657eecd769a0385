/*
 * Wraps a Java Class for use when Kotlin reflection is unavailable; equality and hash code follow
 * the wrapped class.
 */
package unnamed;

public final class NoReflectionClass implements JavaClassHolder {
    public final Class jClass;

    public NoReflectionClass(Class cls) {
        this.jClass = cls;
    }

    @Override
    public final Class getJavaClass() {
        return this.jClass;
    }

    public final boolean equals(Object obj) {
        // A null argument fails the instanceof test and gives false.
        return (obj instanceof NoReflectionClass) && this.jClass.equals(((NoReflectionClass) obj).jClass);
    }

    public final int hashCode() {
        return this.jClass.hashCode();
    }

    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
