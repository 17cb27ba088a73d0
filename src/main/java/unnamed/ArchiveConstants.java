/*
 * Maps 1-based archive header type numbers to byte codes, short codes, names and zero-based
 * indices, with 0 standing for no type. Unmapped numbers either throw a NullPointerException or
 * give the text "null", depending on the lookup.
 */
package unnamed;

// Type values are 1-based; 0 stands for null.
public final class ArchiveConstants {

	/**
	 * Holds the numbers 1 through 55 in order; copyPrefix copies from its start.
	 */
	public static final int[] sequence = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
			24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50,
			51, 52, 53, 54, 55};

	// Throws a NullPointerException naming the calling method when the value is 0.
	public static void checkValueNotNull(int value, String paramName) {
		if (value == 0) {
			StackTraceElement element;
			// Index 0 of the trace is getStackTrace itself, 1 is checkValueNotNull, and 2 is the
			// method that called it.
			NullPointerException e = new NullPointerException("Parameter specified as non-null is null: method "
					+ (element = Thread.currentThread().getStackTrace()[2]).getClassName() + "."
					+ element.getMethodName() + ", parameter " + paramName);
			NullChecks.trimStackTrace(NullChecks.class.getName(), e);
			throw e;
		}
	}

	public static int[] values() {
		return copyPrefix(55);
	}

	/**
	 * Example: type 1 maps to 115, so matchesByte(1, (byte) 115) is true; a type outside 1 to 10
	 * throws instead of returning false.
	 */
	public static final boolean matchesByte(int type, byte b) {
		return getByteCode(type) == b;
	}

	public static final boolean matchesShort(int type, short s) {
		return getShortCode(type) == s;
	}

	public static byte getByteCode(int type) {
		switch (type) {
		case 1: return 's'; // 115
		case 2: return 'r'; // 114
		case 3: return 't'; // 116
		case 4: return 'u'; // 117
		case 5: return 'v'; // 118
		case 6: return 'w'; // 119
		case 7: return 'x'; // 120
		case 8: return 'y'; // 121
		case 9: return 'z'; // 122
		case 10: return '{'; // 123
		}
		// throw null raises a NullPointerException, so type 0 and every unmapped type fail here.
		throw null;
	}

	public static short getShortCode(int type) {
		switch (type) {
		case 1: return 256;
		case 2: return 257;
		case 3: return 258;
		case 4: return 259;
		case 5: return 260;
		case 6: return 261;
		}
		throw null;
	}

	public static int zeroBasedIndex(int type) {
		if (type == 0) {
			throw null;
		}
		// Type 1 gives index 0, and type 55 gives 54.
		return type - 1;
	}

	public static String subHeaderName(int type) {
		switch (type) {
		case 1: return "EA_HEAD";
		case 2: return "UO_HEAD";
		case 3: return "MAC_HEAD";
		case 4: return "BEEA_HEAD";
		case 5: return "NTACL_HEAD";
		case 6: return "STREAM_HEAD";
		}
		// This is the four-letter string "null", not a null reference.
		return "null";
	}

	public static String name(int type) {
		switch (type) {
		case 1: return "MainHeader";
		case 2: return "MarkHeader";
		case 3: return "FileHeader";
		case 4: return "CommHeader";
		case 5: return "AvHeader";
		case 6: return "SubHeader";
		case 7: return "ProtectHeader";
		case 8: return "SignHeader";
		case 9: return "NewSubHeader";
		case 10: return "EndArcHeader";
		}
		return "null";
	}

	/**
	 * A count above 55 makes arraycopy throw IndexOutOfBoundsException, and a negative count fails
	 * when the array is created.
	 */
	public static int[] copyPrefix(int count) {
		int[] values = new int[count];
		System.arraycopy(sequence, 0, values, 0, count);
		return values;
	}
}
