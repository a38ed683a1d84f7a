package com.transsion.tecnospot.ui.others;

public final class OsTextFieldValidator implements o1.c_2 {

    public final xq.n_2 validator;

    public final androidx.compose.runtime.z0_2 error;

    public OsTextFieldValidator(xq.n_2 validator) {
        this.validator = validator;
        // Starts with no error, so getError returns null before the first check.
        this.error = androidx.compose.runtime.p_2.z(null);
    }

    public final String getError() {
        return (String) ((androidx.compose.runtime.l2_2) error).getValue();
    }

    public final void setError(String string) {
        ((androidx.compose.runtime.l2_2) error).setValue(string);
    }

    @Override
    public final void a(o1.g_2 input) {
        // A null result from the validator clears the error, and any string replaces it.
        setError((String) validator.invoke(input, input.c));
    }
}
