package com.altetro.commercialcar.utils;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;

/**
 * p: the value is present (not null; a text, list, map, array or JSON array that is not empty; a Boolean
 * that is true). n: the opposite.
 */
public class Judge {

    public static boolean p(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() > 0;
        }
        if (o instanceof Boolean) {
            // Boolean.FALSE counts as absent, like an empty value.
            return (Boolean) o;
        }
        if (o instanceof Collection) {
            return !((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return !((Map<?, ?>) o).isEmpty();
        }
        if (o instanceof Object[]) {
            return ((Object[]) o).length > 0;
        }
        if (o instanceof JSONArray) {
            return ((JSONArray) o).length() > 0;
        }
        // Anything else, including the number 0, counts as present.
        return true;
    }

    public static boolean n(Object o) {
        return !p(o);
    }
}
