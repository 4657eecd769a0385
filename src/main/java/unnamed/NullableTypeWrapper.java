package unnamed;

import java.util.List;
import java.util.Set;

public final class NullableTypeWrapper implements TypeDescriptor, Nullability {
  public final String name;
  public final TypeDescriptor wrapped;
  public final Set values;

  /**
   * Wrapping is not collapsed: an already nullable type gets another "?" in its name.
   */
  public NullableTypeWrapper(TypeDescriptor wrapped) {
    wrapped.getClass();
    this.wrapped = wrapped;
    // The name is the wrapped name plus "?", so "Int" becomes "Int?".
    this.name = wrapped.getName() + "?";
    this.values = AppUtils.slotTable(wrapped);
  }

  @Override
  public final Modifiers getKind() {
    return this.wrapped.getKind();
  }

  @Override
  public final int indexOf(String name) {
    name.getClass();
    return this.wrapped.indexOf(name);
  }

  @Override
  public final String getName() {
    return this.name;
  }

  @Override
  public final int size() {
    return this.wrapped.size();
  }

  @Override
  public final String getElementName(int index) {
    return this.wrapped.getElementName(index);
  }

  @Override
  public final boolean equals(Object other) {
    // Equality looks only at the wrapped type. A wrapper never equals the bare type it wraps.
    if (this == other) {
      return true;
    }
    if (!(other instanceof NullableTypeWrapper)) {
      return false;
    }
    NullableTypeWrapper otherWrapper = (NullableTypeWrapper) other;
    if (!Equality.equal(this.wrapped, otherWrapper.wrapped)) {
      return false;
    }
    return true;
  }

  @Override
  public final boolean isValueType() {
    return this.wrapped.isValueType();
  }

  @Override
  public final boolean isNullable() {
    // Always true, whatever the wrapped type reports.
    return true;
  }

  @Override
  public final Set getValues() {
    return this.values;
  }

  @Override
  public final List getAnnotations() {
    return this.wrapped.getAnnotations();
  }

  @Override
  public final int hashCode() {
    // Uses the same field that equals compares; the factor 31 keeps the hash apart from the
    // wrapped type's own hash.
    return this.wrapped.hashCode() * 31;
  }

  /**
   * Element queries are answered by the wrapped type unchanged.
   */
  @Override
  public final List getAnnotationsAt(int index) {
    return this.wrapped.getAnnotationsAt(index);
  }

  @Override
  public final TypeDescriptor getElementType(int index) {
    return this.wrapped.getElementType(index);
  }

  @Override
  public final boolean isElementNullable(int index) {
    return this.wrapped.isElementNullable(index);
  }

  @Override
  public final String toString() {
    return this.wrapped + "?";
  }
}
