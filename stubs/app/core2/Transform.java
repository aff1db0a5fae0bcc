// Stand-in for AndroidX's arch Function as the merged class names it: a value to another.
package app.core2;

public interface Transform {
    Object apply(Object input);
}
