/*
 * A singleton ae.ObjectEncoder whose static initializer registers six bindings for annotation type
 * w_2. Each binding is made by Bindings.createBinding from the annotation type and an s_2 that
 * combines a running index with v_2.DEFAULT.
 */
package app.pigeon;

import app.pigeon.s_2;
import app.pigeon.v_2;
import app.pigeon.w_2;
import encoding.Bindings;

public final class MessageHandler7 implements ae.ObjectEncoder {
   /**
    * This is created first, because static initializers run in textual order. The six
    * registrations below then run once, when the class is first initialized, for example on the
    * first read of this field.
    */
   public static final MessageHandler7 INSTANCE = new MessageHandler7();

   static {
      // The indices run 1 to 6 in order. The type and encoding variables are reset to the same
      // values before each call, so the index is the only part that differs.
      Class<w_2> annotationType = w_2.class;
      v_2 intEncoding = v_2.DEFAULT;
      Bindings.register(Bindings.createBinding(annotationType, new s_2(1, intEncoding)));
      annotationType = w_2.class;
      intEncoding = v_2.DEFAULT;
      Bindings.register(Bindings.createBinding(annotationType, new s_2(2, intEncoding)));
      annotationType = w_2.class;
      intEncoding = v_2.DEFAULT;
      Bindings.register(Bindings.createBinding(annotationType, new s_2(3, intEncoding)));
      annotationType = w_2.class;
      intEncoding = v_2.DEFAULT;
      Bindings.register(Bindings.createBinding(annotationType, new s_2(4, intEncoding)));
      annotationType = w_2.class;
      intEncoding = v_2.DEFAULT;
      Bindings.register(Bindings.createBinding(annotationType, new s_2(5, intEncoding)));
      annotationType = w_2.class;
      intEncoding = v_2.DEFAULT;
      Bindings.register(Bindings.createBinding(annotationType, new s_2(6, intEncoding)));
   }

   @Override
   public final void a(Object value, Object context) {
      if (value == null) {
         ae.ObjectEncoderContext encoderContext = (ae.ObjectEncoderContext)context;
         throw null;
      }
      throw new ClassCastException();
   }
}
