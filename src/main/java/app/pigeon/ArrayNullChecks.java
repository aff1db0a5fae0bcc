/*
 * Reports the first null among elements 0 to count-1 through NullFailure, with a message built
 * from its index, then stops scanning.
 */
package app.pigeon;

import checks.NullFailure;
import text.MessageFormatter;

public abstract class ArrayNullChecks {
	public static void requireNonNullElements(int count, Object[] elements) {
		for (int index = 0; index < count; index++) {
			if (elements[index] == null) {
				NullFailure.raise(MessageFormatter.join(index, "at index "));
				return;
			}
		}
	}
}
