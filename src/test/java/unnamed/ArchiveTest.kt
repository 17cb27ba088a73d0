/*
 * Checks with JUnit how the unnamed helpers behave: one-based lookup tables and their failures,
 * null checks whose message and stack trace name the caller, and small block, reader and printing
 * helpers.
 */
package unnamed

import com.adivery.sdk.d
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.ArchiveConstants.*

class ArchiveTest {

	@Test fun constantsMapTypes() {
		// Gaps in the tables come back as the string "null", not as an exception.
		assertEquals(listOf("FileHeader", "null", "STREAM_HEAD", "null"), listOf(name(3), name(11), subHeaderName(6), subHeaderName(7)))
		assertEquals('{'.code.toByte(), getByteCode(10))
		assertEquals(258.toShort(), getShortCode(3))
		// Indices are one-based: 55 becomes 54, and 0 has no entry and throws.
		assertTrue(matchesByte(2, 'r'.code.toByte()) && !matchesShort(2, 256) && zeroBasedIndex(55) == 54)
		for (bad in listOf({ getByteCode(11) }, { getShortCode(7) }, { zeroBasedIndex(0) })) assertThrows(NullPointerException::class.java) { bad() }
		// values returns a copy, so writing into it leaves the table intact.
		val copy = values()
		copy[0] = 9
		assertEquals((1..55).toList(), values().toList())
		// 56 runs past the 55 entries; -1 fails when the new array is sized.
		assertThrows(IndexOutOfBoundsException::class.java) { copyPrefix(56) }
		assertThrows(NegativeArraySizeException::class.java) { copyPrefix(-1) }
	}

	@Test fun nullChecksNameTheCaller() {
		checkValueNotNull(1, "type")
		NullChecks.checkParameterNotNull("", "activity")
		NullChecks.checkExpressionNotNull("", "locale.language")
		val caller = "${javaClass.name}.nullChecksNameTheCaller"
		// checkValueNotNull treats 0 as missing.
		val value = runCatching { checkValueNotNull(0, "type") }.exceptionOrNull() as NullPointerException
		assertEquals("Parameter specified as non-null is null: method $caller, parameter type", value.message)
		val param = runCatching { NullChecks.checkParameterNotNull(null, "activity") }.exceptionOrNull() as NullPointerException
		assertEquals("Parameter specified as non-null is null: method $caller, parameter activity", param.message)
		// The helper's own frames are trimmed, so the top frame is the test method.
		assertEquals(caller, param.stackTrace[0].className + "." + param.stackTrace[0].methodName)
		val e = assertThrows(NullPointerException::class.java) { NullChecks.checkExpressionNotNull(null, "locale.language") }
		assertTrue(e.message!!.contains("locale.language"))
		val trace = arrayOf(StackTraceElement("A", "a", null, 1), StackTraceElement("B", "b", null, 2), StackTraceElement("C", "c", null, 3))
		// Frames up to and including class B are dropped, leaving only C.
		assertEquals(listOf(trace[2]), NullChecks.trimStackTrace("B", Throwable().apply { stackTrace = trace }).stackTrace.toList())
	}

	@Test fun blocksAndPrintedForms() {
		val parent = Block(null)
		assertEquals(parent, ArchiveBlock(parent, ByteArray(6)).parent)
		assertThrows(ArrayIndexOutOfBoundsException::class.java) { ArchiveBlock(parent, ByteArray(3)) }
		// Little-endian read at offset 1: 0x34 then 0x12 give 0x1234.
		assertEquals(0x1234.toShort(), RawData.readAt(byteArrayOf(0, 0x34, 0x12), 1))
		val nop = object : NopBase() {}
		assertEquals(nop.javaClass.name + "(NOP)", nop.toString())
		val holder = ValueHolder<Any>()
		assertEquals("null", holder.toString())
		holder.value = d.b_2()
		assertEquals(holder.value.toString(), holder.toString())
	}
}
