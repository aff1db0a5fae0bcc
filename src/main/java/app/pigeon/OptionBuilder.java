/*
 * Abstract builder. withOption takes a name and a Consumer and returns an OptionBuilder, and build
 * yields an Object.
 */
package app.pigeon;

import app.api.Consumer;

public abstract class OptionBuilder {
   public abstract Object build();

   public abstract OptionBuilder withOption(String name, Consumer option);
}
