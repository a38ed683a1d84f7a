/*
 * Input transformation that runs the validator on every edit, passing the buffer and its character
 * view, and stores the returned String as an observable error; a null result clears the error.
 */
package com.transsion.tecnospot.ui.others;

public final class OsTextFieldValidator implements androidx.compose.foundation.text.input.InputTransformation {

    public final kotlin.jvm.functions.Function2<Object, Object, Object> validator;

    private final androidx.compose.runtime.MutableState<String> error;

    public OsTextFieldValidator(kotlin.jvm.functions.Function2<Object, Object, Object> validator) {
        this.validator = validator;
        this.error = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }

    public final String getError() {
        return error.getValue();
    }

    public final void setError(String string) {
        error.setValue(string);
    }

    @Override
    public final void transformInput(androidx.compose.foundation.text.input.TextFieldBuffer input) {
        // The result is cast to String, so a validator that returns any other non-null type throws
        // here.
        setError((String) validator.invoke(input, input.asCharSequence()));
    }
}
