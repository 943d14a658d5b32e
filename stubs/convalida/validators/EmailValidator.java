// Stand-in for convalida.validators.EmailValidator (Convalida library): the field must hold an
// e-mail address; an empty field passes unless the validator is required.
package convalida.validators;

import android.util.Patterns;
import android.widget.EditText;

public class EmailValidator extends AbstractValidator {
    private final boolean required;

    public EmailValidator(EditText editText, String errorMessage, boolean autoDismiss, boolean required) {
        super(editText, errorMessage, autoDismiss);
        this.required = required;
    }

    @Override
    protected boolean isValid(String value) {
        if (value.isEmpty()) return !required;
        return Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }
}
