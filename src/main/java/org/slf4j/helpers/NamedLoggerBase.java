/*
 * Base for loggers identified by a name. It stores the name, supplies the fluent event builder,
 * and makes deserialization return the registered logger for that name instead of a fresh copy.
 * The level methods for trace, debug, info, warn and error stay abstract, with or without a Marker
 * and for one, two, varargs or Throwable arguments, as do the enabled checks. A subclass therefore
 * decides how messages are written and filtered.
 */
package org.slf4j.helpers;

import java.io.ObjectStreamException;
import java.io.Serializable;

import logapi.BasicLogger;
import logapi.LoggerRegistry;
import logevent.DefaultEventBuilder;
import logevent.EventBuilder;

import org.slf4j.Marker;
import org.slf4j.event.Level;

abstract class NamedLoggerBase implements BasicLogger, Serializable {

    /**
     * Fixed so that serialized instances keep matching this class. A stream written with a
     * different value fails to deserialize.
     */
    private static final long serialVersionUID = 7535258609338176893L;

    /**
     * Set by subclasses. It is the only instance state that readResolve uses, so it must be set
     * before an instance is serialized.
     */
    protected String name;

    /**
     * Leaves name null until a subclass sets it.
     */
    public NamedLoggerBase() {
    }

    /**
     * @return 与此 logger 相关联的名称。
     */
    public String getName() {
        return name;
    }

    @Override
    public EventBuilder makeLoggingEventBuilder(Level level) {
        // Returns a fresh builder on every call, for this logger at the requested level.
        return new DefaultEventBuilder(this, level);
    }

    // On deserialization, resolve to the registered logger of the same name.
    public Object readResolve() throws ObjectStreamException {
        // Relies on LoggerRegistry to supply the logger for this name, and a null name is passed
        // straight through.
        return LoggerRegistry.getLogger(getName());
    }

    public abstract void debug(String msg, Object arg1, Object arg2);

    public abstract void debug(final String msg, final Object arg);

    public abstract void debug(String msg);

    /**
     * Calls with more than two arguments resolve here. Java overload resolution picks the fixed
     * one- and two-argument forms first, so no array is built for those calls.
     */
    public abstract void debug(String msg, Object... args);

    @Override
    public abstract void debug(String msg, Throwable t);

    /**
     * The Marker variants mirror the plain ones with the Marker first, and the same pattern
     * repeats for every level below.
     */
    public abstract void debug(Marker marker, String msg, Object arg1, Object arg2);

    public abstract void debug(final Marker marker, final String msg, final Object arg);

    public abstract void debug(Marker marker, String msg);

    public abstract void debug(Marker marker, String msg, Object... args);

    public abstract void debug(Marker marker, String msg, Throwable t);

    public abstract void info(String msg, Object arg1, Object arg2);

    public abstract void info(final String msg, final Object arg);

    public abstract void info(String msg);

    public abstract void info(String msg, Object... args);

    public abstract void info(String msg, Throwable t);

    public abstract void info(Marker marker, String msg, Object arg1, Object arg2);

    public abstract void info(final Marker marker, final String msg, final Object arg);

    public abstract void info(Marker marker, String msg);

    public abstract void info(Marker marker, String msg, Object... args);

    public abstract void info(Marker marker, String msg, Throwable t);

    public abstract void warn(String msg, Object arg1, Object arg2);

    public abstract void warn(final String msg, final Object arg);

    @Override
    public abstract void warn(String msg);

    public abstract void warn(String msg, Object... args);

    public abstract void warn(String msg, Throwable t);

    public abstract void warn(Marker marker, String msg, Object arg1, Object arg2);

    public abstract void warn(final Marker marker, final String msg, final Object arg);

    public abstract void warn(Marker marker, String msg);

    public abstract void warn(Marker marker, String msg, Object... args);

    public abstract void warn(Marker marker, String msg, Throwable t);

    public abstract void error(String msg, Object arg1, Object arg2);

    public abstract void error(final String msg, final Object arg);

    public abstract void error(String msg);

    public abstract void error(String msg, Object... args);

    public abstract void error(String msg, Throwable t);

    public abstract void error(Marker marker, String msg, Object arg1, Object arg2);

    public abstract void error(final Marker marker, final String msg, final Object arg);

    public abstract void error(Marker marker, String msg);

    public abstract void error(Marker marker, String msg, Object... args);

    public abstract void error(Marker marker, String msg, Throwable t);

    public abstract void trace(String msg, Object arg1, Object arg2);

    public abstract void trace(final String msg, final Object arg);

    @Override
    public abstract void trace(String msg);

    public abstract void trace(String msg, Object... args);

    public abstract void trace(String msg, Throwable t);

    public abstract void trace(Marker marker, String msg, Object arg1, Object arg2);

    public abstract void trace(final Marker marker, final String msg, final Object arg);

    public abstract void trace(Marker marker, String msg);

    public abstract void trace(Marker marker, String msg, Object... args);

    public abstract void trace(Marker marker, String msg, Throwable t);

    /**
     * Each enabled check also has a Marker form.
     */
    @Override
    public abstract boolean isDebugEnabled();

    public abstract boolean isDebugEnabled(Marker marker);

    @Override
    public abstract boolean isErrorEnabled();

    public abstract boolean isErrorEnabled(Marker marker);

    @Override
    public abstract boolean isInfoEnabled();

    public abstract boolean isInfoEnabled(Marker marker);

    @Override
    public abstract boolean isTraceEnabled();

    public abstract boolean isTraceEnabled(Marker marker);

    @Override
    public abstract boolean isWarnEnabled();

    public abstract boolean isWarnEnabled(Marker marker);
}
