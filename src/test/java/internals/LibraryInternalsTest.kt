/*
 * Checks small library routines directly: the array iterator and collection-to-array copies in dh,
 * run against collections whose size misreports their contents; package references and lambda
 * rendering; JsonPrimitive equality and conversions; TypeAdapter null handling and tree building;
 * and ChildrenMeasurePolicy sizing and placing children. Each test builds its inputs inline and
 * shares only the lying collection, the strings adapter and the measure helpers.
 */
package internals

import a1.Constraints
import a1.ConstraintsFactory
import app.layout.ChildrenMeasurePolicy
import app.layout.Measurable
import app.layout.MeasureScope
import app.layout.Placeable
import com.google.gson.internal.LazilyParsedNumber
import dh.Lambda
import dh.PackageReference
import json.JsonNull
import json.JsonPrimitive
import json.TypeAdapter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stream.JsonReader
import stream.JsonWriter
import java.io.StringWriter

@RunWith(RobolectricTestRunner::class)
class LibraryInternalsTest {
    /** A collection whose size() says one thing and whose iterator yields another. */
    private fun lying(size: Int, vararg items: Any) = object : AbstractCollection<Any>() {
        // size comes from the parameter while iteration walks items, so lying(2, 1, 2, 3, 4)
        // claims two elements and yields four.
        override val size = size
        override fun iterator() = items.iterator()
    }

    @Test
    fun arrayIteratorStaysExhaustedAfterOverrun() {
        val it = dh.iterator(arrayOf("x"))
        assertEquals("x", it.next())
        // Calling next past the end throws NoSuchElementException, and after that overrun hasNext
        // must still report false.
        assertTrue(runCatching { it.next() }.exceptionOrNull() is NoSuchElementException)
        assertFalse(it.hasNext())
    }

    @Test
    fun toArrayGrowsAndTrimsToWhatTheIteratorYields() {
        // The array is sized from size() but filled from the iterator: two claimed and four
        // yielded grows to four, five claimed and two yielded trims to two, and no items gives an
        // empty array.
        assertArrayEquals(arrayOf<Any?>(1, 2, 3, 4), dh.toArray(lying(2, 1, 2, 3, 4)))
        assertArrayEquals(arrayOf<Any?>(1, 2), dh.toArray(lying(5, 1, 2)))
        assertEquals(0, dh.toArray(lying(3)).size)
    }

    @Test
    fun toArrayIntoFillsTheGivenArrayOrMakesOneOfItsType() {
        val given = arrayOf<Any?>("a", "b", "c", "d")
        // The given array is large enough, so it is filled in place and returned; the slot just
        // after the last element is set to null, as Collection.toArray(T[]) specifies, and "d"
        // beyond it is left alone.
        assertSame(given, dh.toArray(listOf("x", "y"), given))
        assertArrayEquals(arrayOf<Any?>("x", "y", null, "d"), given)
        @Suppress("UNCHECKED_CAST")
        val made = dh.toArray(listOf("x", "y"), arrayOfNulls<String>(1) as Array<Any?>)
        assertEquals(String::class.java, made.javaClass.componentType)
        assertArrayEquals(arrayOf<Any?>("x", "y"), made)
    }

    @Test
    fun packageReferenceEqualsByClassAloneAndLambdaRendersItsType() {
        // The names differ, yet the two references are equal because equality rests on the class
        // alone.
        assertEquals(PackageReference(String::class.java, "a"), PackageReference(String::class.java, "b"))
        assertEquals("class java.lang.String (Kotlin reflection is not available)", PackageReference(String::class.java, "a").toString())
        // An anonymous Lambda subclass with arity 1 that is also a Kotlin (Int) -> String; its
        // toString must render that generic function type.
        val lambda = object : Lambda<String>(1), (Int) -> String {
            override fun invoke(p1: Int) = p1.toString()
        }
        assertEquals(1, lambda.getArity())
        assertEquals("Function1<java.lang.Integer, java.lang.String>", lambda.toString())
    }

    @Test
    fun primitiveEqualityIntegralAgainstFloating() {
        // Integral values compare by value across Int and Long and hash alike; 1 and 1.0 must also
        // compare equal.
        assertEquals(JsonPrimitive(1), JsonPrimitive(1L))
        assertEquals(JsonPrimitive(1).hashCode(), JsonPrimitive(1L).hashCode())
        assertEquals(JsonPrimitive(1), JsonPrimitive(1.0))
        // NaN must equal NaN here, although NaN == NaN is false for plain doubles.
        assertEquals(JsonPrimitive(Double.NaN), JsonPrimitive(Double.NaN))
        // The string "1" must not equal the number 1.
        assertNotEquals(JsonPrimitive("1"), JsonPrimitive(1))
    }

    @Test
    fun primitiveGettersConvertBetweenKinds() {
        // "TRUE" must read as true despite its case; a string's asNumber is a LazilyParsedNumber,
        // while a boolean's asNumber throws ClassCastException.
        assertTrue(JsonPrimitive("TRUE").asBoolean)
        assertTrue(JsonPrimitive("12").asNumber is LazilyParsedNumber)
        assertTrue(runCatching { JsonPrimitive(true).asNumber }.exceptionOrNull() is ClassCastException)
        // 4294967297 is 2^32 + 1; asInt keeps the low 32 bits, which gives 1.
        assertEquals(1, JsonPrimitive(4294967297L).asInt)
        assertEquals(2.5, JsonPrimitive("2.5").asDouble, 0.0)
        assertEquals(7L, JsonPrimitive("7").asLong)
        assertEquals("false", JsonPrimitive(false).asString)
        // asDouble on a boolean must throw NumberFormatException rather than ClassCastException.
        assertTrue(runCatching { JsonPrimitive(true).asDouble }.exceptionOrNull() is NumberFormatException)
    }

    /**
     * write uses value!!, so a null that reached it would throw; read ignores its input and
     * returns "read", which shows that a call got through to the adapter.
     */
    private val strings = object : TypeAdapter<String>() {
        override fun write(out: JsonWriter, value: String?) {
            out.value(value!!)
        }
        override fun read(`in`: JsonReader): String = "read"
    }

    @Test
    fun nullSafeHandlesNullsAroundTheAdapter() {
        val out = StringWriter()
        // nullSafe writes the JSON null itself and never calls write.
        strings.nullSafe().write(JsonWriter(out), null)
        assertEquals("null", out.toString())
        // The leading space is skipped; after the null is read the reader stands at END_DOCUMENT,
        // so the wrapper consumed that token, while a non-null token goes to read and yields
        // "read".
        val reader = JsonReader(" null")
        assertNull(strings.nullSafe().read(reader))
        assertEquals(stream.JsonToken.END_DOCUMENT, reader.peek())
        assertEquals("read", strings.nullSafe().read(JsonReader("\"a\"")))
    }

    @Test
    fun toJsonTreeBuildsTheWrittenElement() {
        assertEquals(JsonPrimitive("a"), strings.toJsonTree("a"))
        // toJsonTree of null through nullSafe must return the shared JsonNull.INSTANCE.
        assertSame(JsonNull.INSTANCE, strings.nullSafe().toJsonTree(null))
    }

    private fun child(w: Int, h: Int) = object : Measurable {
        // Ignores the constraints it is given and always reports w by h.
        override fun measure(constraints: Constraints) = Placeable(w, h)
    }

    /**
     * Runs the policy inside an empty MeasureScope, with a maximum of 90 by 200 unless the caller
     * overrides it.
     */
    private fun measure(vararg children: Measurable, maxWidth: Int = 90, maxHeight: Int = 200) =
        with(ChildrenMeasurePolicy) {
            object : MeasureScope {}.measure(children.toList(), ConstraintsFactory.create(maxWidth = maxWidth, maxHeight = maxHeight))
        }

    @Test
    fun childrenPolicyTakesTheLargestChildWithinConstraints() {
        // No children gives 0 by 0; a child 120 wide is clamped to the maximum width of 90, while
        // its height of 30 fits.
        val empty = measure()
        assertEquals(listOf(0, 0), listOf(empty.width, empty.height))
        val one = measure(child(120, 30))
        assertEquals(listOf(90, 30), listOf(one.width, one.height))
        val a = Placeable(100, 20)
        // The first child places itself at 5,5 while being measured; the result takes the largest
        // width, 100 clamped to 90, and the largest height, 80; placeChildren then moves that
        // child to 0,0.
        val two = measure(object : Measurable { override fun measure(constraints: Constraints) = a.apply { place(5, 5) } }, child(40, 80))
        assertEquals(listOf(90, 80), listOf(two.width, two.height))
        two.placeChildren()
        assertEquals(listOf(0, 0), listOf(a.x, a.y))
    }
}
