package app.schema;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

import fields.ChannelArgs;

/** Holds information about a data field. */
public final class FieldDescriptor {
  /** Field name. */
  public final String name;
  /** Field properties. */
  public final Map<Class<? extends Annotation>, Annotation> properties;

  /**
   * @param properties ARE NOT CLONED!!
   */
  public FieldDescriptor(String name, Map<Class<? extends Annotation>, Annotation> properties) {
    this.name = name;
    // The map is kept by reference, so later changes to it also change getAnnotation, equals and
    // hashCode.
    this.properties = properties;
  }

  /**
   * Factory method for building field descriptors.
   * @see ChannelArgs
   */
  public static ChannelArgs builder(String name) {
    return new ChannelArgs(name);
  }

  /** Creates a field descriptor without properties. */
  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  @SuppressWarnings("unchecked")
  public final <A extends Annotation> A getAnnotation(Class<A> annotationClass) {
    // Unchecked cast: correct only while each key maps to an instance of that same annotation
    // class.
    return (A) properties.get(annotationClass);
  }

  public final boolean equals(Object other) {
    return this == other || (other instanceof FieldDescriptor
        && name.equals(((FieldDescriptor) other).name)
        && properties.equals(((FieldDescriptor) other).properties));
  }

  public final int hashCode() {
    // Built from the same two fields equals compares, so equal descriptors hash alike.
    return 31 * name.hashCode() + properties.hashCode();
  }

  public final String toString() {
    return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
  }
}
