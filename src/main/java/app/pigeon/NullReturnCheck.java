/*
 * Reports a null argument through NullFailure with a fixed message; non-null values pass
 * untouched.
 */
package app.pigeon;

import checks.NullFailure;

public abstract class NullReturnCheck {
	public static void checkReturnNotNull(Object obj) {
		if (obj == null) {
			NullFailure.raise("Cannot return null from a non-@Nullable @Provides method");
		}
	}
}
