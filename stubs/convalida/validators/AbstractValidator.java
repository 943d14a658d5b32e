// Stand-in for convalida.validators.AbstractValidator (Convalida library): checks the text of one
// EditText and shows its error message on it while the text is invalid.
package convalida.validators;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public abstract class AbstractValidator {
    private final EditText editText;
    private final String errorMessage;

    /**
     * @param autoDismiss when true, the error disappears as soon as the user edits the text
     */
    public AbstractValidator(EditText editText, String errorMessage, boolean autoDismiss) {
        this.editText = editText;
        this.errorMessage = errorMessage;
        if (autoDismiss) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (editText.getError() != null) editText.setError(null);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /** Whether the field's current text passes this validator. */
    protected abstract boolean isValid(String value);

    EditText getEditText() {
        return editText;
    }

    /** Checks the field; shows the error message on it when invalid, clears it when valid. */
    boolean validate() {
        boolean valid = isValid(editText.getText().toString());
        editText.setError(valid ? null : errorMessage);
        return valid;
    }

    void clear() {
        editText.setError(null);
    }
}
