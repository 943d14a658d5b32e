// Stand-in for convalida.validators.PatternValidator (Convalida library): the whole text must match
// a regular expression; an empty field passes unless the validator is required.
package convalida.validators;

import android.widget.EditText;

import java.util.regex.Pattern;

public class PatternValidator extends AbstractValidator {
    private final Pattern pattern;
    private final boolean required;

    public PatternValidator(EditText editText, String errorMessage, String pattern, boolean autoDismiss,
                            boolean required) {
        super(editText, errorMessage, autoDismiss);
        this.pattern = Pattern.compile(pattern);
        this.required = required;
    }

    @Override
    protected boolean isValid(String value) {
        if (value.isEmpty()) return !required;
        return pattern.matcher(value).matches();
    }
}
