package com.transsion.tecnospot.error;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents a logic error in the application. Includes
 * an error code, associated parameters and an exception
 * that can be the cause of the error.
 */
public class AppError {
    private static final String TAG = AppError.class.getName();

    private String firstcode;
    private String firstextra;
    private Exception exception;
    private Map errors = new HashMap();

    /**
     * Instantiate a new AppError with a code
     */
    public AppError(String code) {
        this(code, (Exception)null);
    }

    /**
     * Instantiate a new AppError with a code and an exception that is the cause of the error
     */
    public AppError(String code, Exception exception) {
        this(code, (String)null, exception);
    }

    /**
     * Instantiate a new AppError with a code, a parameter and an optional exception that is
     * the cause of the error
     */
    public AppError(String code, String e, Exception ex) {
        // The code and its extra also become the first entry of the errors map.
        errors.put(code, e);
        this.firstcode = code;
        this.firstextra = e;
        this.exception = ex;
    }

    /**
     * The given map replaces the one built by the delegated constructor. getErrors then returns er
     * itself, and the code and extra remain only in firstcode and firstextra.
     */
    public AppError(Map er, String code, String e, Exception ex) {
        this(code, e, ex);
        errors = er;
    }

    /**
     * Gets the error code from the AppError instance
     */
    public String getCode() {
        return firstcode;
    }

    public Map getErrors() {
        return errors;
    }

    /**
     * Gets the exception associated to the AppError instance
     */
    public Exception getException() {
        return exception;
    }

    /**
     * Gets the error parameter associated to the AppError instance
     */
    public String getExtra() {
        return firstextra;
    }

    /**
     * Gets an error message for logs
     */
    public String getLogMessage() {
        // Logging the exception is a side effect of building the message, so every toString call
        // also logs it.
        if(exception != null)
            Log.w(TAG, exception);

        return "AppError [code=" + firstcode + ", user message=" + getUserMessage() + ", exception=" + exception + "]";
    }

    /**
     * Gets the user-friendly text message represented by this error instance's error code
     */
    public String getUserMessage() {
        return ErrorMessageMapper.getErrorMessage(firstcode);
    }

    @Override
    public String toString() {
        return getLogMessage();
    }
}
