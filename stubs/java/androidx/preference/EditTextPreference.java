// Stand-in for the preference library's text preference, over the framework's
// EditTextPreference.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * Built on the framework EditTextPreference, whereas androidx's extends androidx DialogPreference.
 */
public class EditTextPreference extends android.preference.EditTextPreference implements Preference {
    private a_2 bindListener;

    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String j() {
        return getKey();
    }

    /** Sets the listener that accepts or refuses a new value. */
    public void a(c_2 listener) {
        setOnPreferenceChangeListener((preference, newValue) -> listener.a(this, newValue));
    }

    /** Sets the listener that sets up the dialog's text field. */
    public void a(a_2 listener) {
        bindListener = listener;
    }

    /** Shows the stored value again. */
    public void F() {
        setText(getPersistedString(getText()));
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        if (bindListener != null) {
            bindListener.a(getEditText());
        }
    }

    /** Sets up the text field of the edit dialog. */
    public interface a_2 {
        void a(EditText editText);
    }
}
