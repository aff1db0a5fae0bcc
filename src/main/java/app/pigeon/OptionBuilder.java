package app.pigeon;

import kotlin.jvm.functions.Function1;

/**
 * withOption returns an OptionBuilder, so calls can be chained before build.
 */
public abstract class OptionBuilder {
   public abstract Object build();

   public abstract OptionBuilder withOption(String name, Function1 option);
}
