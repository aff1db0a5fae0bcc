// Stand-in for AndroidX core's androidx.core.app.Person (AAR-only): hands on to android.app.Person.
package androidx.core.app;

import androidx.core.graphics.drawable.IconCompat;

public class Person {
  private final CharSequence name;
  private final IconCompat icon;

  private Person(Builder builder) {
    name = builder.name;
    icon = builder.icon;
  }

  /**
   * Copies only the name and icon, while AndroidX's version also carries over the person's URI,
   * key, bot and important flags.
   */
  public android.app.Person toAndroidPerson() {
    return new android.app.Person.Builder()
        .setName(name)
        .setIcon(icon == null ? null : icon.toIcon())
        .build();
  }

  public static class Builder {
    private CharSequence name;
    private IconCompat icon;

    public Builder setName(CharSequence name) {
      this.name = name;
      return this;
    }

    public Builder setIcon(IconCompat icon) {
      this.icon = icon;
      return this;
    }

    public Person build() {
      return new Person(this);
    }
  }
}
