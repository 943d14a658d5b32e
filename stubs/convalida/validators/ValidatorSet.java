// Stand-in for convalida.validators.ValidatorSet (Convalida library): runs a form's validators
// together and clears their errors.
package convalida.validators;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ValidatorSet {
    private final List<AbstractValidator> validators = new ArrayList<>();

    public void addValidator(AbstractValidator validator) {
        validators.add(validator);
    }

    /**
     * Runs every validator so that each invalid field shows its error. A field that already failed
     * keeps its first error: later validators of the same field are skipped.
     */
    public boolean isValid() {
        Set<EditText> failed = new HashSet<>();
        for (AbstractValidator validator : validators) {
            if (failed.contains(validator.getEditText())) continue;
            if (!validator.validate()) failed.add(validator.getEditText());
        }
        return failed.isEmpty();
    }

    /** Removes the error messages of every field. */
    public void clearValidators() {
        for (AbstractValidator validator : validators) {
            validator.clear();
        }
    }
}
