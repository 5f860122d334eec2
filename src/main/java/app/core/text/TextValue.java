/*
 * Wraps a String as a serializable CharSequence, forwarding length, charAt and subSequence to it.
 */
package app.core.text;

import java.io.Serializable;

public final class TextValue implements CharSequence , Serializable { 
	
	private final String value;

	public TextValue(String value) {
		// A null value is accepted here; length, charAt and subSequence then throw
		// NullPointerException, while toString returns null.
		this.value = value;
	}

	@Override
	public int length() {
		return value.length();
	}

	@Override
	public char charAt(int index) {
		return value.charAt(index);
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		return value.subSequence(start, end);
	}

	@Override
	public String toString() {
		return value;
	}
}
