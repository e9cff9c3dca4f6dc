package com.raltaria.property;

/**
 * An abstract class that represents a named property of a target object.
 *
 * @param <T> The class on which this Property is declared
 * @param <V> The type of the property
 */
abstract public class Property<T, V> {

    private final String mName;

    private final Class<V> valueClass;

    /**
     * Neither argument is checked, so a null name or value class is stored as given.
     */
    public Property(Class<V> valueClass, String name) {
        mName = name;
        this.valueClass = valueClass;

    }

    /**
     * A mutator function. By default the property is read-only and this method throws;
     * subclasses that support writing override it.
     *
     * @param object The object on which the property is set.
     * @param value  The value to which the property is set.
     */
    public void set(T object, V value) {
        // The message uses getName(), so a subclass that overrides getName() changes the name
        // reported here.
        throw new UnsupportedOperationException("Property " + getName() + " is read-only");
    }

    /**
     * Returns the name for this property.
     */
    public String getName() {
        return mName;
    }

    /**
     * An accessor function. Returns the value of the property on the given object.
     *
     * @param object The object on which the property exists.
     * @return The current value of the property.
     */
    abstract public V get(T object);
}
