package json;

import java.math.BigInteger;

import com.google.gson.internal.LazilyParsedNumber;
import internal.Preconditions;

/**
 * A class representing a primitive type in Json: a string, a number (either integral or floating point) or a boolean.
 */
public final class JsonPrimitive extends JsonElement
{

    /**
     * Holds a Number, Boolean or String, fixed at construction; the getters below branch on which
     * of the three it is.
     */
    private final Object value;

    /**
     * Creates a primitive instance of a number.
     *
     * @param number the number being assigned to this JsonPrimitive instance
     */
    public JsonPrimitive(Number number)
    {
        value = Preconditions.checkNotNull(number);
    }

    /**
     * Creates a primitive instance of a boolean.
     *
     * @param bool the boolean being assigned to this JsonPrimitive instance
     */
    public JsonPrimitive(Boolean bool)
    {
        value = Preconditions.checkNotNull(bool);
    }

    /**
     * Creates a primitive instance of a string.
     *
     * @param value the string being assigned to this JsonPrimitive instance
     */
    public JsonPrimitive(String value)
    {
        this.value = Preconditions.checkNotNull(value);
    }

    /**
     * True only for BigInteger, Long, Integer, Short and Byte. Float, Double, BigDecimal and a
     * String of digits are never integral here.
     */
    private static boolean isIntegral(JsonPrimitive primitive)
    {
        if (primitive.value instanceof Number)
        {
            Number number = (Number) primitive.value;
            return number instanceof BigInteger ||
                    number instanceof Long || number instanceof Integer ||
                    number instanceof Short || number instanceof Byte;
        }
        return false;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        JsonPrimitive other = (JsonPrimitive) obj;
        if (value == null)
        {
            return other.value == null;
        }
        // Integral values compare by longValue(), so Integer 1 equals Long 1L.
        if (isIntegral(this) && isIntegral(other))
        {
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        }
        // Mixed numeric types compare as doubles, so Integer 1 equals Double 1.0. NaN is treated
        // as equal to NaN (plain == would say no), which keeps equals reflexive.
        if (value instanceof Number && other.value instanceof Number)
        {
            double a = getAsNumber().doubleValue();
            double b = other.getAsNumber().doubleValue();
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        // A String never equals a Number or Boolean here, so "1" is not equal to the number 1.
        return value.equals(other.value);
    }

    @Override
    public int hashCode()
    {
        if (value == null)
        {
            return 31;
        }
        // Integral values hash their long folded into an int, so Integer 1 and Long 1L both hash
        // to 1, matching the integral branch of equals.
        if (isIntegral(this))
        {
            long value = getAsNumber().longValue();
            return (int) (value ^ (value >>> 32));
        }
        if (value instanceof Number)
        {
            // doubleToLongBits gives every NaN the same bits, so NaN values that equals treats as
            // equal also hash the same.
            long value = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (value ^ (value >>> 32));
        }
        return value.hashCode();
    }

    /**
     * Check whether this primitive contains a boolean value.
     *
     * @return true if this primitive contains a boolean value, false otherwise.
     */
    public boolean isBoolean()
    {
        return value instanceof Boolean;
    }

    /**
     * Convenience method to get this element as a boolean value.
     *
     * @return get this element as a primitive boolean value.
     */
    public boolean getAsBoolean()
    {
        if (isBoolean())
        {
            return ((Boolean) value).booleanValue();
        }
        else
        {
            // Check to see if the value as a String is "true" in any case.
            return Boolean.parseBoolean(getAsString());
        }
    }

    /**
     * Checks whether the value is a number.
     *
     * @return true if the value is a number, false otherwise.
     */
    public boolean isNumber()
    {
        return value instanceof Number;
    }

    /**
     * Convenience method to get this element as a Number.
     *
     * @return get this element as a {@link Number}.
     */
    public Number getAsNumber()
    {
        // A String is wrapped in a LazilyParsedNumber rather than parsed here. A Boolean fails the
        // cast with ClassCastException.
        return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
    }

    /**
     * Checks whether the value is a String.
     *
     * @return true if the value is a String, false otherwise.
     */
    public boolean isString()
    {
        return value instanceof String;
    }

    /**
     * Convenience method to get this element as a String.
     *
     * @return get this element as a String.
     */
    public String getAsString()
    {
        if (isNumber())
        {
            return getAsNumber().toString();
        }
        else if (isBoolean())
        {
            return ((Boolean) value).toString();
        }
        else
        {
            return (String) value;
        }
    }

    /**
     * Convenience method to get this element as a primitive double.
     *
     * @return get this element as a primitive double.
     * @throws NumberFormatException if the value contained is not a valid double.
     */
    public double getAsDouble()
    {
        // A Boolean becomes "true" or "false", which parseDouble rejects with
        // NumberFormatException.
        return isNumber() ? getAsNumber().doubleValue() :
                Double.parseDouble(getAsString());
    }

    /**
     * Convenience method to get this element as a primitive int.
     *
     * @return get this element as a primitive int.
     * @throws NumberFormatException if the value contained is not a valid int.
     */
    public int getAsInt()
    {
        // intValue() narrows a wider value. For example Long 4294967297 (2^32 + 1) gives 1.
        return isNumber() ? getAsNumber().intValue() :
                Integer.parseInt(getAsString());
    }

    /**
     * Convenience method to get this element as a primitive long.
     *
     * @return get this element as a primitive long.
     * @throws NumberFormatException if the value contained is not a valid long.
     */
    public long getAsLong()
    {
        return isNumber() ? getAsNumber().longValue() :
                Long.parseLong(getAsString());
    }
}
