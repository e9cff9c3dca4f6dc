package com.raltaria.property;

/**
 * A specific {@link Property} that deals solely with {@code Integer} values.
 *
 * @param <T> The class on which the Property is declared.
 */
abstract public class IntegerProperty<T> extends Property<T, Integer> {

    /**
     * Fixes the value class to Integer, so callers supply only the property name.
     */
    public IntegerProperty(String name) {
        super(Integer.class, name);
    }

    @Override
    final public void set(T object, Integer value) {
        set(object, Integer.valueOf(value.intValue()));
    }
}
