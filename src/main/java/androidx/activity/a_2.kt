/*
 * Static helpers that append values to a StringBuilder in a fixed order or evaluate small linear
 * and sine formulas. Each method stands alone and keeps no state, so calls can come in any order.
 * The methods that take a builder (B and k through q) change the caller's builder, and all of them
 * except B return its whole text, including anything appended before the call. The methods r and s
 * through z return a new or seeded builder for the caller to keep extending. StringBuilder.append
 * writes a null String as "null", and i and j do the same through Kotlin's nullable string plus.
 */
package androidx.activity

import kotlin.jvm.internal.Intrinsics

/** Shared string-building and arithmetic helpers. */
object a_2 {
    @JvmStatic
    fun A(first: Int, second: Int, function: Function1<Int, *>) {
        // The sum uses Int arithmetic, which wraps on overflow: Int.MAX_VALUE plus 1 reaches the
        // function as Int.MIN_VALUE. Whatever the function returns is discarded.
        function.invoke(first + second)
    }

    @JvmStatic
    fun B(builder: StringBuilder, first: String?, second: String?, third: String?) {
        // Nothing is returned, so the caller reads the result from its own builder.
        builder.append(first)
        builder.append(second)
        builder.append(third)
    }

    /**
     * Computes (offset - value * factor) / divisor: value 2, factor 3, offset 10 and divisor 2
     * give (10 - 6) / 2 = 2.0. A zero divisor gives Infinity or NaN instead of throwing.
     */
    @JvmStatic
    fun C(value: Float, factor: Float, offset: Float, divisor: Float): Float =
        (offset - value * factor) / divisor

    @JvmStatic
    fun D(base: String, suffix: String?): String =
        StringBuilder(base).append(suffix).toString()

    /**
     * The angle is in radians: angle π/2, amplitude 3 and offset 1 give 1 * 3 + 1 = 4.0.
     */
    @JvmStatic
    fun a(angle: Double, amplitude: Double, offset: Double): Double =
        Math.sin(angle) * amplitude + offset

    /**
     * Shifts value by start, scales it, then adds offset: value 5, start 2, factor 10 and offset 1
     * give 3 * 10 + 1 = 31.0.
     */
    @JvmStatic
    fun b(value: Float, start: Float, factor: Float, offset: Float): Float =
        (value - start) * factor + offset

    // Unsigned multiplication; the bit pattern equals the signed product.
    @JvmStatic
    fun c(value: Long, factor: Long): Long =
        (value.toULong() * factor.toULong()).toLong()

    /**
     * offsetFromEnd 1 returns the last element. A value of 0, or one larger than the size, makes
     * the index invalid and the list throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun d(list: List<*>, offsetFromEnd: Int): Any? =
        list[list.size - offsetFromEnd]

    @JvmStatic
    fun e(value: Int, prefix: String): String =
        StringBuilder(prefix).append(value).toString()

    @JvmStatic
    fun f(value: Int, prefix: String, suffix: String?): String =
        StringBuilder(prefix).append(value).append(suffix).toString()

    @JvmStatic
    fun g(value: Long, prefix: String): String =
        StringBuilder(prefix).append(value).toString()

    /**
     * The text is built as prefix, first, separator, second, suffix: "(", 3, 4, ", ", ")" gives
     * "(3, 4)".
     */
    @JvmStatic
    fun h(prefix: String, first: Int, second: Int, separator: String?, suffix: String?): String =
        StringBuilder(prefix).append(first).append(separator).append(second).append(suffix).toString()

    @JvmStatic
    fun i(first: String?, second: String?): String = first + second

    @JvmStatic
    fun j(first: String?, second: String?, third: String?): String = first + second + third

    /**
     * After the char is appended, the check throws if toString returned null, with message as the
     * description of the checked expression.
     */
    @JvmStatic
    fun k(builder: StringBuilder, c: Char, message: String?): String {
        builder.append(c)
        val result = builder.toString()
        Intrinsics.checkNotNullExpressionValue(result, message)
        return result
    }

    @JvmStatic
    fun l(builder: StringBuilder, value: Int, c: Char): String {
        builder.append(value)
        builder.append(c)
        return builder.toString()
    }

    @JvmStatic
    fun m(builder: StringBuilder, value: Long, suffix: String?): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun n(builder: StringBuilder, text: String?, c: Char): String {
        builder.append(text)
        builder.append(c)
        return builder.toString()
    }

    /**
     * The append order does not follow the parameter order, because value is appended before
     * suffix.
     */
    @JvmStatic
    fun o(builder: StringBuilder, suffix: String?, value: Int): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun p(builder: StringBuilder, first: String?, second: String?): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    /**
     * The boolean is written as the text "true" or "false".
     */
    @JvmStatic
    fun q(builder: StringBuilder, value: Boolean, suffix: String?): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * This returns the builder rather than a String, so the caller can keep appending before it
     * calls toString.
     */
    @JvmStatic
    fun r(value: Int, prefix: String, suffix: String?): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)

    /**
     * Throws if sequence or otherSequence is null, naming sequenceName or otherName in the
     * message. Only start goes into the new builder.
     */
    @JvmStatic
    fun s(
        sequence: CharSequence?,
        sequenceName: String?,
        otherSequence: CharSequence?,
        otherName: String?,
        start: CharSequence?,
    ): StringBuilder {
        Intrinsics.checkNotNullParameter(sequence, sequenceName)
        Intrinsics.checkNotNullParameter(otherSequence, otherName)
        return StringBuilder().append(start)
    }

    /**
     * Same checks and result as s, but the second checked value is a one-argument function.
     */
    @JvmStatic
    fun t(
        sequence: CharSequence?,
        sequenceName: String?,
        function: Function1<*, *>?,
        functionName: String?,
        start: CharSequence?,
    ): StringBuilder {
        Intrinsics.checkNotNullParameter(sequence, sequenceName)
        Intrinsics.checkNotNullParameter(function, functionName)
        return StringBuilder().append(start)
    }

    /**
     * Same checks and result as s, but the second checked value is a two-argument function.
     */
    @JvmStatic
    fun u(
        sequence: CharSequence?,
        sequenceName: String?,
        function: Function2<*, *, *>?,
        functionName: String?,
        start: CharSequence?,
    ): StringBuilder {
        Intrinsics.checkNotNullParameter(sequence, sequenceName)
        Intrinsics.checkNotNullParameter(function, functionName)
        return StringBuilder().append(start)
    }

    @JvmStatic
    fun v(text: String?): StringBuilder = StringBuilder().append(text)

    /**
     * Same append order as h, but the builder is returned open for more appends.
     */
    @JvmStatic
    fun w(prefix: String, first: Int, second: Int, separator: String?, suffix: String?): StringBuilder =
        StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)

    @JvmStatic
    fun x(prefix: String, value: Long, suffix: String?): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)

    @JvmStatic
    fun y(first: String?, second: String?): StringBuilder =
        StringBuilder().append(first).append(second)

    /**
     * The prefix seeds the builder and first and second follow it, so "a", "b", "c" builds "abc".
     */
    @JvmStatic
    fun z(prefix: String, first: String?, second: String?): StringBuilder =
        StringBuilder(prefix).append(first).append(second)
}
