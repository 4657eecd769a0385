/*
 * Serial descriptor that marks another descriptor as nullable. It always reports isNullable as
 * true and appends "?" to the serial name, and it forwards kind, elements, annotations and inline
 * status to the wrapped descriptor. The name and the serial-name set are computed once in the
 * constructor. Equality and hashing depend only on the wrapped descriptor.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.CachedNames;
import kotlinx.serialization.internal.Platform_commonKt;

public final class NullableTypeWrapper implements SerialDescriptor, CachedNames {
  public final String name;
  public final SerialDescriptor wrapped;
  public final Set values;

  public NullableTypeWrapper(SerialDescriptor wrapped) {
    // Calling getClass() fails fast with a NullPointerException on a null descriptor, before any
    // field is set.
    wrapped.getClass();
    this.wrapped = wrapped;
    // E.g. a wrapped name "kotlin.String" becomes "kotlin.String?".
    this.name = wrapped.getSerialName() + "?";
    // Computed once here, so getSerialNames returns the same set object on every call.
    this.values = Platform_commonKt.cachedSerialNames(wrapped);
  }

  @Override
  public final SerialKind getKind() {
    return this.wrapped.getKind();
  }

  @Override
  public final int getElementIndex(String name) {
    // Rejects a null name with a NullPointerException before delegating.
    name.getClass();
    return this.wrapped.getElementIndex(name);
  }

  @Override
  public final String getSerialName() {
    return this.name;
  }

  @Override
  public final int getElementsCount() {
    return this.wrapped.getElementsCount();
  }

  @Override
  public final String getElementName(int index) {
    return this.wrapped.getElementName(index);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof NullableTypeWrapper)) {
      return false;
    }
    NullableTypeWrapper otherWrapper = (NullableTypeWrapper) other;
    // Only the wrapped descriptors are compared, since the name and names set are derived from
    // them.
    if (!Equality.equal(this.wrapped, otherWrapper.wrapped)) {
      return false;
    }
    return true;
  }

  @Override
  public final boolean isInline() {
    return this.wrapped.isInline();
  }

  @Override
  public final boolean isNullable() {
    return true;
  }

  @Override
  public final Set getSerialNames() {
    return this.values;
  }

  @Override
  public final List getAnnotations() {
    return this.wrapped.getAnnotations();
  }

  @Override
  public final int hashCode() {
    // Uses only the wrapped descriptor, matching equals; the factor 31 usually makes it differ
    // from the wrapped descriptor's own hash.
    return this.wrapped.hashCode() * 31;
  }

  @Override
  public final List getElementAnnotations(int index) {
    return this.wrapped.getElementAnnotations(index);
  }

  @Override
  public final SerialDescriptor getElementDescriptor(int index) {
    return this.wrapped.getElementDescriptor(index);
  }

  @Override
  public final boolean isElementOptional(int index) {
    return this.wrapped.isElementOptional(index);
  }

  @Override
  public final String toString() {
    // Built from the wrapped descriptor's toString rather than its serial name, so this text can
    // differ from getSerialName.
    return this.wrapped + "?";
  }
}
