/*
 * Describes one bean property: the JSON name, the backing field if any, the chosen getter,
 * candidate setters keyed by parameter type, and options read from a JsonProperty annotation.
 * BeanDescriptor creates each one from a field or from a name derived from an accessor, then feeds
 * getters and setters in. When this class declares no usable accessor, findGetter and findSetter
 * walk the owning descriptor's parent chain to the nearest ancestor that holds the same field
 * name. readValue reads through that getter and falls back to the field.
 */
package com.transsion.json;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import app.json.JsonProperty;
import com.transsion.json.transform.DefaultTransformer;
import factory.DefaultObjectFactory;
import wrapper.TransformerWrapper;

public final class BeanProperty {
    /**
     * Owning descriptor; its parent chain is used for inherited accessor lookups.
     */
    public final BeanDescriptor beanInfo;
    /**
     * The Java-side name, never changed. name may be replaced by an annotation, but lookups up the
     * hierarchy always use fieldName.
     */
    public final String fieldName;
    public final Field field;
    public Method getter;
    /**
     * Holds the chosen setter once findSetter has found one matching type.
     */
    public Method setter;
    public final HashMap setters = new HashMap();
    public String name;
    public Class type;
    /**
     * Null means the annotation named DefaultTransformer or no annotation was applied.
     */
    public TransformerWrapper transformer = null;
    /**
     * Null unless an annotation was applied, in which case it holds the annotation's include
     * value.
     */
    public Boolean include = null;

    public BeanProperty(String name, BeanDescriptor beanDescriptor) {
        this.name = name;
        this.fieldName = name;
        this.beanInfo = beanDescriptor;
        Field field = null;
        try {
            // Only the declaring class is searched. If no field has this exact name, for example
            // for a getter-only property, field stays null.
            field = beanDescriptor.type.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
        }
        this.field = field;
        // type is left null here, so the first accessor passed to addGetter, or the first setter,
        // supplies it.
        if (field != null && field.isAnnotationPresent(JsonProperty.class)) {
            applyAnnotation((JsonProperty) field.getAnnotation(JsonProperty.class));
        }
    }

    public BeanProperty(Field field, BeanDescriptor beanDescriptor) {
        this.name = field.getName();
        this.fieldName = field.getName();
        this.beanInfo = beanDescriptor;
        this.field = field;
        this.type = field.getType();
        if (field.isAnnotationPresent(JsonProperty.class)) {
            applyAnnotation((JsonProperty) field.getAnnotation(JsonProperty.class));
        }
    }

    /**
     * Tries a getter first, own or inherited, then the field. With neither it returns null.
     */
    public final Object readValue(Object obj) {
        try {
            Method method = findGetter();
            if (method != null) {
                return method.invoke(obj, null);
            }
            Field field = this.field;
            if (field != null) {
                return field.get(obj);
            }
            return null;
        } catch (InvocationTargetException e) {
            throw new JsonException("Error while reading property " + this.type.getName() + "." + this.fieldName, e);
        } catch (IllegalAccessException e2) {
            throw new JsonException("Error while reading property " + this.type.getName() + "." + this.fieldName, e2);
        }
    }

    /**
     * An empty annotation name keeps fieldName. This can run twice, for the field and then for the
     * getter, and the later call wins.
     */
    public final void applyAnnotation(JsonProperty jsonProperty) {
        this.name = jsonProperty.name().length() > 0 ? jsonProperty.name() : this.fieldName;
        this.transformer = jsonProperty.transformer() == DefaultTransformer.class ? null : new TransformerWrapper(jsonProperty.transformer());
        if (jsonProperty.objectFactory() != DefaultObjectFactory.class) {
            jsonProperty.objectFactory();
        }
        this.include = jsonProperty.include();
    }

    /**
     * The first getter sets type when none is known. After that, a getter replaces the current one
     * only if its return type is the same as, or a supertype of, type. For example, with a String
     * field a getter returning Object is accepted, but with an Object field a getter returning
     * Integer is rejected.
     */
    public final void addGetter(Method method) {
        if (this.type == null) {
            this.type = method.getReturnType();
            this.getter = method;
            method.setAccessible(true);
        } else if (method.getReturnType().isAssignableFrom(this.type)) {
            this.getter = method;
            method.setAccessible(true);
        }
        Method method2 = this.getter;
        // Applied after any field annotation, so annotation values on the getter override those on
        // the field.
        if (method2 != null && method2.isAnnotationPresent(JsonProperty.class)) {
            applyAnnotation((JsonProperty) this.getter.getAnnotation(JsonProperty.class));
        }
    }

    /**
     * Delegates to an ancestor only when this class has no getter. hasProperty is checked first,
     * so the loop below always meets a matching ancestor and ends.
     */
    public final Method findGetter() {
        BeanDescriptor beanDescriptor;
        if (this.getter == null && (beanDescriptor = this.beanInfo.parent) != null && beanDescriptor.hasProperty(this.fieldName)) {
            BeanDescriptor beanDescriptor2 = this.beanInfo.parent;
            String str = this.fieldName;
            while (true) {
                BeanProperty beanProperty = beanDescriptor2 != null ? (BeanProperty) beanDescriptor2.properties.get(str) : null;
                if (beanProperty != null) {
                    return beanProperty.findGetter();
                }
                beanDescriptor2 = beanDescriptor2 != null ? beanDescriptor2.parent : null;
            }
        }
        return this.getter;
    }

    /**
     * Picks the setter whose parameter type equals type and caches it. If there is none, the
     * search delegates to the nearest ancestor holding fieldName. That result is not cached here,
     * so each later call walks the chain again.
     */
    public final Method findSetter() {
        BeanDescriptor beanDescriptor;
        if (this.setter == null) {
            Method method = (Method) this.setters.get(this.type);
            this.setter = method;
            if (method == null && (beanDescriptor = this.beanInfo.parent) != null && beanDescriptor.hasProperty(this.fieldName)) {
                BeanDescriptor beanDescriptor2 = this.beanInfo.parent;
                String str = this.fieldName;
                while (true) {
                    BeanProperty beanProperty = beanDescriptor2 != null ? (BeanProperty) beanDescriptor2.properties.get(str) : null;
                    if (beanProperty != null) {
                        return beanProperty.findSetter();
                    }
                    beanDescriptor2 = beanDescriptor2 != null ? beanDescriptor2.parent : null;
                }
            }
        }
        return this.setter;
    }

    /**
     * True for a non-static getter. Otherwise true only for a field that is neither static nor
     * transient.
     */
    public final Boolean isSerializable() {
        boolean z = true;
        Method findGetter = findGetter();
        if (findGetter != null) {
            if (!Modifier.isStatic(findGetter.getModifiers())) {
                return true;
            }
        }
        Field field = this.field;
        return (field == null || Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(this.field.getModifiers())) ? false : z;
    }
}
