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

    /**
     * Stores the value on the object; {@link #set(Object, Integer)} hands its value to this method.
     */
    public abstract void setValue(T object, int value);

    @Override
    final public void set(T object, Integer value) {
        setValue(object, value.intValue());
    }
}
