// Stand-in for convalida.validators.RequiredValidator (Convalida library): the field must not be
// empty or blank.
package convalida.validators;

import android.widget.EditText;

public class RequiredValidator extends AbstractValidator {

    public RequiredValidator(EditText editText, String errorMessage, boolean autoDismiss) {
        super(editText, errorMessage, autoDismiss);
    }

    @Override
    protected boolean isValid(String value) {
        return !value.trim().isEmpty();
    }
}
