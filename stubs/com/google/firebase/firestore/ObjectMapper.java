// Stand-in for Cloud Firestore: an in-memory document store; not Google's code.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turns the caller's values into stored ones and back.
 *
 * <p>Stored values are: null, String, Boolean, Long (from any whole number), Double (from float
 * and double), Date, DocumentReference, and unmodifiable List and Map of those. An enum is stored
 * by name. Any other object becomes a Map of its public getters ({@code getX}, and {@code isX}
 * for booleans) and public fields. Arrays are refused.
 *
 * <p>Reading back ({@link #toObject}) makes the class with its no-argument constructor (Kotlin
 * data classes whose parameters all have defaults have one) and puts each stored field through
 * its setter or else into the Java field of that name, converting numbers, lists, maps, enums and
 * nested objects to the declared (generic) type.
 */
final class ObjectMapper {
    private static final int MAX_DEPTH = 500;

    private ObjectMapper() {
    }

    /** The fields of a document to write; the data must be a Map or an object with properties. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> serializeDocument(Object data) {
        if (data == null) {
            throw new IllegalArgumentException("Provided data must not be null.");
        }
        Object value = serialize(data, 0);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: "
                    + data.getClass().getName());
        }
        return (Map<String, Object>) value;
    }

    /** A caller's value as it is stored. */
    static Object serialize(Object value) {
        return serialize(value, 0);
    }

    private static Object serialize(Object o, int depth) {
        if (depth > MAX_DEPTH) {
            throw new IllegalArgumentException("Exceeded maximum depth of " + MAX_DEPTH + ", which likely indicates there's an object cycle");
        }
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof FieldValue
                || o instanceof DocumentReference || o instanceof Date) {
            return o;
        }
        // Short and Byte are accepted here and stored as longs; Firestore's own mapper refuses
        // them with the "Numbers of type ... are not supported" error.
        if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) {
            return ((Number) o).longValue();
        }
        if (o instanceof Double || o instanceof Float) {
            return ((Number) o).doubleValue();
        }
        if (o instanceof Number) {
            throw new IllegalArgumentException("Numbers of type " + o.getClass().getSimpleName()
                    + " are not supported, please use an int, long, float or double");
        }
        // A Character becomes a one-character string in this stub; Firestore refuses chars and
        // asks for Strings.
        if (o instanceof Character) {
            return String.valueOf(o);
        }
        if (o instanceof Enum) {
            return ((Enum<?>) o).name();
        }
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                out.put((String) e.getKey(), serialize(e.getValue(), depth + 1));
            }
            return Collections.unmodifiableMap(out);
        }
        // Any Collection, a Set included, is stored as a list here; Firestore serializes only
        // Lists and refuses other collections.
        if (o instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object item : (Collection<?>) o) {
                out.add(serialize(item, depth + 1));
            }
            return Collections.unmodifiableList(out);
        }
        if (o.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        }
        return serializeBean(o, depth);
    }

    private static Map<String, Object> serializeBean(Object o, int depth) {
        Class<?> c = o.getClass();
        Map<String, Object> out = new TreeMap<>();
        for (Method m : c.getMethods()) {
            String property = propertyOfGetter(m);
            if (property == null) {
                continue;
            }
            try {
                m.setAccessible(true);
                out.put(property, serialize(m.invoke(o), depth + 1));
            } catch (IllegalAccessException | InvocationTargetException | RuntimeException e) {
                if (e instanceof IllegalArgumentException) {
                    throw (IllegalArgumentException) e;
                }
                throw new IllegalArgumentException("Could not read property " + property + " of " + c.getName(), e);
            }
        }
        for (Field f : c.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || out.containsKey(f.getName())) {
                continue;
            }
            try {
                f.setAccessible(true);
                out.put(f.getName(), serialize(f.get(o), depth + 1));
            } catch (IllegalAccessException | RuntimeException e) {
                if (e instanceof IllegalArgumentException) {
                    throw (IllegalArgumentException) e;
                }
                throw new IllegalArgumentException("Could not read field " + f.getName() + " of " + c.getName(), e);
            }
        }
        return Collections.unmodifiableMap(new LinkedHashMap<>(out));
    }

    /** The property a public getter reads ("getCardIds" gives "cardIds"), or null if it is none. */
    private static String propertyOfGetter(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0 || m.isBridge()
                || m.isSynthetic() || m.getDeclaringClass() == Object.class) {
            return null;
        }
        Class<?> r = m.getReturnType();
        String n = m.getName();
        if (r == void.class) {
            return null;
        }
        if (n.startsWith("get") && n.length() > 3 && !Character.isLowerCase(n.charAt(3))) {
            return decapitalize(n.substring(3));
        }
        if (n.startsWith("is") && n.length() > 2 && !Character.isLowerCase(n.charAt(2))
                && (r == boolean.class || r == Boolean.class)) {
            return decapitalize(n.substring(2));
        }
        return null;
    }

    /**
     * Firestore lowercases the whole leading run of capitals, so getURL gives "url" there; this
     * stub keeps such a name as it is and gives "URL".
     */
    private static String decapitalize(String s) {
        if (s.length() > 1 && Character.isUpperCase(s.charAt(0)) && Character.isUpperCase(s.charAt(1))) {
            return s;
        }
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    private static String capitalize(String s) {
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /** The value at a dotted field path ("a.b" is field b of map a), or null. */
    static Object lookup(Map<String, Object> data, String fieldPath) {
        Object current = data;
        for (String segment : fieldPath.split("\\.")) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<?, ?>) current).get(segment);
        }
        return current;
    }

    /** Equality of stored values, with numbers compared by value (1 equals 1.0). */
    static boolean valuesEqual(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || b instanceof Double) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        if (a instanceof List && b instanceof List) {
            List<?> la = (List<?>) a;
            List<?> lb = (List<?>) b;
            if (la.size() != lb.size()) {
                return false;
            }
            for (int i = 0; i < la.size(); i++) {
                if (!valuesEqual(la.get(i), lb.get(i))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof Map && b instanceof Map) {
            Map<?, ?> ma = (Map<?, ?>) a;
            Map<?, ?> mb = (Map<?, ?>) b;
            if (!ma.keySet().equals(mb.keySet())) {
                return false;
            }
            for (Map.Entry<?, ?> e : ma.entrySet()) {
                if (!valuesEqual(e.getValue(), mb.get(e.getKey()))) {
                    return false;
                }
            }
            return true;
        }
        return a.equals(b);
    }

    /** A document's fields as a new {@code type}; see the class comment. */
    @SuppressWarnings("unchecked")
    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        try {
            return (T) convert(data, type, type.getSimpleName());
        } catch (IllegalArgumentException e) {
            throw new RuntimeException("Could not deserialize object. " + e.getMessage(), e);
        }
    }

    private static Object convert(Object value, Type type, String where) {
        if (type instanceof WildcardType) {
            type = ((WildcardType) type).getUpperBounds()[0];
        }
        if (type instanceof TypeVariable) {
            type = ((TypeVariable<?>) type).getBounds()[0];
        }
        if (value == null) {
            return null;
        }
        if (type instanceof GenericArrayType) {
            throw new IllegalArgumentException("Deserializing to arrays is not supported (found in field '" + where + "')");
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            Type[] args = p.getActualTypeArguments();
            if (Collection.class.isAssignableFrom(raw) || raw == Iterable.class) {
                return convertCollection(value, raw, args[0], where);
            }
            if (Map.class.isAssignableFrom(raw)) {
                return convertMap(value, raw, args[1], where);
            }
            return convert(value, raw, where);
        }
        Class<?> c = box((Class<?>) type);
        if (c == Object.class) {
            return copy(value);
        }
        if (c == String.class) {
            return expect(value, String.class, where);
        }
        if (c == Boolean.class) {
            return expect(value, Boolean.class, where);
        }
        if (c == Long.class) {
            return expect(value, Number.class, where).longValue();
        }
        if (c == Integer.class) {
            // intValue() wraps a number outside the 32-bit range without an error; Firestore
            // throws "Numeric value out of 32-bit integer range" instead.
            return expect(value, Number.class, where).intValue();
        }
        if (c == Double.class) {
            return expect(value, Number.class, where).doubleValue();
        }
        if (c == Float.class) {
            return expect(value, Number.class, where).floatValue();
        }
        // Firestore does not deserialize to short or byte and throws, but this stub narrows the
        // number.
        if (c == Short.class) {
            return expect(value, Number.class, where).shortValue();
        }
        if (c == Byte.class) {
            return expect(value, Number.class, where).byteValue();
        }
        if (c.isEnum()) {
            return enumValue(c, expect(value, String.class, where));
        }
        if (c.isArray()) {
            throw new IllegalArgumentException("Deserializing to arrays is not supported (found in field '" + where + "')");
        }
        if (Collection.class.isAssignableFrom(c) || c == Iterable.class) {
            return convertCollection(value, c, Object.class, where);
        }
        if (Map.class.isAssignableFrom(c)) {
            return convertMap(value, c, Object.class, where);
        }
        if (c.isInstance(value)) {
            return copy(value);
        }
        if (!(value instanceof Map)) {
            throw mismatch(value, c, where);
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) value;
        return toBean(map, c, where);
    }

    private static Object convertCollection(Object value, Class<?> raw, Type itemType, String where) {
        List<?> list = expect(value, List.class, where);
        Collection<Object> out;
        if (raw.isAssignableFrom(ArrayList.class)) {
            out = new ArrayList<>();
        } else if (raw.isAssignableFrom(LinkedHashSet.class)) {
            out = new LinkedHashSet<>();
        } else {
            throw new IllegalArgumentException("Collections of type " + raw.getName() + " are not supported (field '" + where + "')");
        }
        for (Object item : list) {
            out.add(convert(item, itemType, where));
        }
        return out;
    }

    private static Object convertMap(Object value, Class<?> raw, Type valueType, String where) {
        Map<?, ?> map = expect(value, Map.class, where);
        if (!raw.isAssignableFrom(LinkedHashMap.class)) {
            throw new IllegalArgumentException("Maps of type " + raw.getName() + " are not supported (field '" + where + "')");
        }
        Map<Object, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            out.put(e.getKey(), convert(e.getValue(), valueType, where + "." + e.getKey()));
        }
        return out;
    }

    private static Object toBean(Map<String, Object> map, Class<?> c, String where) {
        if (c.isInterface() || Modifier.isAbstract(c.getModifiers())) {
            throw new IllegalArgumentException("Cannot make an instance of " + c.getName() + " for field '" + where + "'");
        }
        Object bean;
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + c.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not make an instance of " + c.getName(), e);
        }
        for (Map.Entry<String, Object> e : map.entrySet()) {
            String key = e.getKey();
            String at = where + "." + key;
            try {
                Method setter = findSetter(c, key);
                if (setter != null) {
                    Object v = convert(e.getValue(), setter.getGenericParameterTypes()[0], at);
                    if (v != null || !setter.getParameterTypes()[0].isPrimitive()) {
                        setter.setAccessible(true);
                        setter.invoke(bean, v);
                    }
                    continue;
                }
                // A stored field with no setter or field is dropped silently here, whereas
                // Firestore also logs a warning naming the field and class.
                Field field = findField(c, key);
                if (field != null) {
                    Object v = convert(e.getValue(), field.getGenericType(), at);
                    if (v != null || !field.getType().isPrimitive()) {
                        field.setAccessible(true);
                        field.set(bean, v);
                    }
                }
                // A stored field the class does not have is skipped.
            } catch (IllegalAccessException | InvocationTargetException ex) {
                throw new IllegalArgumentException("Could not set field '" + at + "'", ex);
            }
        }
        return bean;
    }

    private static Method findSetter(Class<?> c, String property) {
        String name = "set" + capitalize(property);
        for (Method m : c.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 1
                    && !Modifier.isStatic(m.getModifiers()) && !m.isBridge()) {
                return m;
            }
        }
        return null;
    }

    /** The instance field named after the property (or "isX" for a Kotlin boolean), in the class or a superclass. */
    private static Field findField(Class<?> c, String property) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (String name : new String[] {property, "is" + capitalize(property)}) {
                try {
                    Field f = k.getDeclaredField(name);
                    if (!Modifier.isStatic(f.getModifiers())) {
                        return f;
                    }
                } catch (NoSuchFieldException ignored) {
                    // try the next name or the superclass
                }
            }
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> c, String name) {
        return Enum.valueOf((Class) c, name);
    }

    /** A mutable deep copy of a stored value. */
    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<Object, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.put(e.getKey(), copy(e.getValue()));
            }
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) value) {
                out.add(copy(item));
            }
            return out;
        }
        return value;
    }

    private static <V> V expect(Object value, Class<V> type, String where) {
        if (!type.isInstance(value)) {
            throw mismatch(value, type, where);
        }
        return type.cast(value);
    }

    private static IllegalArgumentException mismatch(Object value, Class<?> type, String where) {
        return new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName()
                + " to " + type.getSimpleName() + " (found in field '" + where + "')");
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == int.class) {
            return Integer.class;
        }
        if (c == long.class) {
            return Long.class;
        }
        if (c == double.class) {
            return Double.class;
        }
        if (c == float.class) {
            return Float.class;
        }
        if (c == boolean.class) {
            return Boolean.class;
        }
        if (c == short.class) {
            return Short.class;
        }
        if (c == byte.class) {
            return Byte.class;
        }
        return c;
    }
}
