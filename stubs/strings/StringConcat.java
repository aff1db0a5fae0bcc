// Stand-in for the string concatenation R8 outlined from flutter_contacts' AccountUtils (no registry serves it): only the members that camera.ContactLookupTask uses.
package strings;

public final class StringConcat {
  private StringConcat() {}

  public static String concat(String first, String second, String third) {
    return first + second + third;
  }
}
