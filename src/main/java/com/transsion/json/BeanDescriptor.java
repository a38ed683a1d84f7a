/*
 * Builds, by reflection, a name-sorted map of one class's properties from its non-static declared
 * fields and its get/is/set style methods. Each descriptor links to the descriptor of its
 * superclass, so inherited properties and accessors are found by walking that parent chain rather
 * than being copied down. Descriptors are created and cached per thread through forClass, and the
 * constructor itself calls forClass on the superclass. Building one descriptor therefore builds
 * and caches the whole ancestor chain first. BeanProperty objects keep a reference to their
 * descriptor and use its parent chain in findGetter and findSetter.
 */
package com.transsion.json;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class BeanDescriptor {
    /**
     * Per-thread map from Class to descriptor, created lazily by forClass. Each thread builds and
     * keeps its own descriptors.
     */
    public static final ThreadLocal cache = new ThreadLocal();
    public final Class type;
    /**
     * Maps property name to BeanProperty for members declared on this class only. Inherited
     * properties stay in the parent descriptors.
     */
    public final TreeMap properties;
    /**
     * Null when the class has no superclass, for example for Object, so chains end there.
     */
    public final BeanDescriptor parent;

    public BeanDescriptor(Class clazz) {
        type = clazz;
        // The superclass is described first, recursively. Object's getSuperclass is null and
        // forClass returns null for it, which ends the recursion.
        parent = forClass(clazz.getSuperclass());
        properties = new TreeMap();
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            // Fields are scanned before methods, so a property with a field gets its type from the
            // field and later accessors attach to that same BeanProperty.
            if (!Modifier.isStatic(field.getModifiers()) && !properties.containsKey(field.getName())) {
                properties.put(field.getName(), new BeanProperty(field, this));
            }
        }
        for (Method method : clazz.getDeclaredMethods()) {
            String name;
            String propertyName;
            // A method passes this check if its name is longer than three characters or starts
            // with is. For example, getX maps to property x and isOn maps to on.
            if (!Modifier.isStatic(method.getModifiers()) &&
                    ((name = method.getName()).length() > 3 || name.startsWith("is"))) {
                // Only two shapes count. A no-argument method starting with get or is becomes a
                // getter, and a one-argument method starting with set becomes a setter. Every
                // other method is ignored.
                int paramCount = method.getParameterTypes().length;
                if (paramCount == 0) {
                    if (name.startsWith("get")) {
                        propertyName = decapitalize(name.substring(3));
                        if (!properties.containsKey(propertyName)) {
                            properties.put(propertyName, new BeanProperty(propertyName, this));
                        }
                        ((BeanProperty) properties.get(propertyName)).addGetter(method);
                    } else if (name.startsWith("is")) {
                        propertyName = decapitalize(name.substring(2));
                        if (!properties.containsKey(propertyName)) {
                            properties.put(propertyName, new BeanProperty(propertyName, this));
                        }
                        ((BeanProperty) properties.get(propertyName)).addGetter(method);
                    }
                } else if (paramCount == 1 && name.startsWith("set")) {
                    propertyName = decapitalize(name.substring(3));
                    if (!properties.containsKey(propertyName)) {
                        properties.put(propertyName, new BeanProperty(propertyName, this));
                    }
                    BeanProperty property = (BeanProperty) properties.get(propertyName);
                    Class paramType = method.getParameterTypes()[0];
                    // A property with no field takes its type from the first accessor seen, in
                    // getDeclaredMethods order.
                    if (property.type == null) {
                        property.type = paramType;
                    }
                    // Setters are keyed by parameter type so overloads coexist. findSetter later
                    // picks the one matching the property type.
                    property.setters.put(paramType, method);
                    method.setAccessible(true);
                }
            }
        }
        // Pruning runs only after every member is scanned, because a property's accessors may come
        // from methods met later. It drops properties with no getter or setter, own or inherited,
        // whose field is not public.
        Iterator iterator = properties.values().iterator();
        while (iterator.hasNext()) {
            BeanProperty property = (BeanProperty) iterator.next();
            if (property.findGetter() == null && property.findSetter() == null && !Modifier.isPublic(property.field.getModifiers())) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns null for a null class. The thread's map is created on first use, and a class is
     * described at most once per thread.
     */
    public static BeanDescriptor forClass(Class cls) {
        if (cache.get() == null) {
            cache.set(new HashMap());
        }
        if (cls == null) {
            return null;
        }
        if (!((Map) cache.get()).containsKey(cls)) {
            ((Map) cache.get()).put(cls, new BeanDescriptor(cls));
        }
        return (BeanDescriptor) ((Map) cache.get()).get(cls);
    }

    /**
     * Lowercases the first character unless the first two are both upper case. For example, Name
     * gives name, URL stays URL, and X gives x.
     */
    public static String decapitalize(String str) {
        if (str.length() < 2) {
            return str.toLowerCase();
        }
        if (Character.isUpperCase(str.charAt(0)) && Character.isUpperCase(str.charAt(1))) {
            return str;
        }
        return Character.toLowerCase(str.charAt(0)) + str.substring(1);
    }

    /**
     * Copies this class's properties first, then adds ancestor entries only for names not yet
     * present. A subclass entry therefore hides a same-named ancestor entry. Values come back in
     * name order.
     */
    public final Collection getAllProperties() {
        TreeMap all = new TreeMap(properties);
        BeanDescriptor current = parent;
        while (current != null) {
            for (String key : (Set<String>) current.properties.keySet()) {
                if (!all.containsKey(key)) {
                    all.put(key, current.properties.get(key));
                }
            }
            current = current.parent;
        }
        return all.values();
    }

    /**
     * Checks this class, then recurses up the parent chain.
     */
    public final boolean hasProperty(String propertyName) {
        if (properties.containsKey(propertyName)) {
            return true;
        }
        BeanDescriptor beanDescriptor = parent;
        if (beanDescriptor != null && beanDescriptor.hasProperty(propertyName)) {
            return true;
        }
        return false;
    }
}
