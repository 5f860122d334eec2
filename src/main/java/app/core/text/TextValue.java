package app.core.text;

import java.io.Serializable;

/**
 * Final, so its CharSequence and serialization behavior cannot be overridden by subclasses.
 */
public final class TextValue implements CharSequence , Serializable { 
	
	
	
}
