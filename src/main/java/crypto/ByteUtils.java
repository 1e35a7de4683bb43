/*
 * Converts between byte arrays, hex text and big-endian integers. Hex parsing has a strict form
 * that returns null on null or odd-length input and a padded form that prepends a zero digit. Hex
 * output comes in lowercase, uppercase and colon-separated uppercase variants. The read and write
 * methods treat byte 0 as the most significant and mask each byte with 0xFF so negative bytes do
 * not sign-extend into higher bits. xorHexBytes combines the padded parser with HexFormatter to
 * XOR two 8-byte values, and no method keeps state.
 */
package crypto;

/**
 * 字节与16进制相关的转换工具
 */
public class ByteUtils {

	/**
	 * 字节字符串转字节
	 */
	public static byte[] hexToBytes(String hex) {
		if (hex == null || hex.trim() == "") {
			return null;

		}
		// Surrounding whitespace is dropped before the length is checked, so " ab " parses as one
		// byte.
		hex = hex.trim();
		int length = hex.length();
		// An odd digit count cannot form whole bytes, so null is returned instead of padding;
		// hexToBytesPadded is the variant that pads.
		if (length % 2 != 0) {
			return null;
		}
		length = length / 2;
		byte[] bs = new byte[length];
		for (int i = 0; i < length; i++) {
			int index = i * 2;
			// Each pair is parsed as a base-16 int in 0..255 and narrowed with byteValue, so "ff"
			// becomes -1; a non-hex pair throws NumberFormatException.
			String tg = hex.substring(index, index + 2);

			//从字符串中截取16进制串,解析为byte
			bs[i] = Integer.valueOf(tg, 16).byteValue();
		}
		return bs;
	}

	/**
	 * 每两个ASCII数字字符合成一个字节(按十进制取值),奇数长度时末位补'0'
	 */
	public static byte[] digitPairsToBytes(byte[] digits) {
		int length = digits.length;
		// Output length rounds up, so 3 digits need 2 bytes.
		byte[] result = new byte[length % 2 == 0 ? length / 2 : length / 2 + 1];
		int j = 0;
		for (int i = 0; i < length; i += 2) {
			byte high = digits[i];
			// Trace for "123": '1','2' give 1*10+2 = 12, then '3' with the padded '0' gives 30, so
			// the result is {12, 30}.
			byte low = i + 1 != length ? digits[i + 1] : (byte) '0';
			result[j++] = (byte) ((high - '0') * 10 + (low - '0'));
		}
		return result;
	}

	/**
	 * 字节转字节字符串
	 */
	public static String bytesToHex(byte[] value) {
		// Null and empty input both return null, unlike bytesToColonHexUpper, which returns a
		// message string for null.
		if (null == value || value.length == 0) {
			return null;
		} else {

			StringBuffer sb = new StringBuffer();
			String s;
			for (int i = 0; i < value.length; i++) {
				// Masking with 0xFF turns a byte of -1 into 255, giving "ff" rather than
				// "ffffffff"; a single digit gets a leading zero so each byte is always two
				// lowercase characters.
				s = Integer.toHexString(0xFF & value[i]);
				if (s.length() == 1) {
					sb.append("0");

				}
				sb.append(s);
			}
			return sb.toString();
		}
	}

	/**
	 * 生成字节数组所有字节的16进制串,字节分隔符: 冒号,大写输出
	 */
	public static String bytesToColonHexUpper(byte[] bytes) {
		if (bytes == null) {
			// Null input returns a fixed message string instead of hex; an empty array returns an
			// empty string.
			return "字节数组为空";
		}

		String hex = "";
		for (int i = 0; i < bytes.length; i++) {
			String hextmp = Integer.toHexString(0xFF & bytes[i]);
			if (hextmp.length() == 1) {
				hex = hex + "0" + hextmp;
			} else {
				hex = hex + hextmp;
			}
			// The colon goes only between bytes, so {0x0A, 0xFF} becomes "0A:FF" with no trailing
			// separator.
			if (i < bytes.length - 1) {
				hex = hex + ":";
			}
		}
		return hex.toUpperCase();
	}

	/**
	 * Same output as bytesToHex but uppercase, and null gives the fixed message instead of null;
	 * an empty array gives an empty string.
	 */
	public static String bytesToHexUpper(byte[] bytesConsiderationMAC1) {

		String hex = "";

		if (bytesConsiderationMAC1 == null) {
			return "字节数组为空";
		}

		byte[] bytes = bytesConsiderationMAC1;
		for (int i = 0; i < bytes.length; i++) {

			int number = (0xFF & bytes[i]);
			String hextmp = Integer.toHexString(number);
			if (hextmp.length() == 1) {
				//没有二位的位数补零
				hextmp = 0 + hextmp;
			}

			hex = hex + hextmp;
		}

		return hex.toUpperCase();
	}

	/**
	 * Reads four bytes from pos as a big-endian int; pos+3 must lie inside buff.
	 * {0x00,0x00,0x01,0x00} gives 256, and four 0xFF bytes give -1 because the top byte fills the
	 * sign bit.
	 */
	public static int readIntAt(byte[] buff, int pos) {
		return (buff[pos] & 0xFF) << 24 |
				(buff[pos + 1] & 0xFF) << 16 |
				(buff[pos + 2] & 0xFF) << 8 |
				(buff[pos + 3] & 0xFF) << 0;

	}

	/**
	 * Same as readIntAt with pos fixed at 0.
	 */
	public static int readInt(byte[] buff) {
		return (buff[0] & 0xFF) << 24 |
				(buff[1] & 0xFF) << 16 |
				(buff[2] & 0xFF) << 8 |
				(buff[3] & 0xFF) << 0;
	}




	/**
	 * 大端, byte数组转换成long
	 */
	public static long readLong(byte[] array) {
		// The 0xffL mask widens each byte to long before shifting; with an int mask, shifts of 32
		// or more would be taken modulo 32 and land in the wrong place.
		return ((array[0] & 0xffL) << 56) |
				((array[1] & 0xffL) << 48) |
				((array[2] & 0xffL) << 40) |
				((array[3] & 0xffL) << 32) |
				((array[4] & 0xffL) << 24) |
				((array[5] & 0xffL) << 16) |
				((array[6] & 0xffL) << 8) |
				((array[7] & 0xffL) << 0);
	}

	/**
	 * Offset form of readLong; needs eight bytes from pos.
	 */
	public static long readLongAt(byte[] array, int pos) {

		return ((array[pos] & 0xffL) << 56) |
				((array[pos + 1] & 0xffL) << 48) |
				((array[pos + 2] & 0xffL) << 40) |
				((array[pos + 3] & 0xffL) << 32) |
				((array[pos + 4] & 0xffL) << 24) |
				((array[pos + 5] & 0xffL) << 16) |
				((array[pos + 6] & 0xffL) << 8) |
				((array[pos + 7] & 0xffL) << 0);
	}

	// 0xFF 去掉符号扩展

	// 从pos处读取大端无符号双字节整数
	public static int readUnsignedShortAt(byte[] data, int pos) {

		// Both bytes are masked before combining, so the result is always in 0..65535, e.g.
		// {0xFF,0xFE} gives 65534.
		return (data[pos] & 0xFF) << 8 | (data[pos + 1] & 0xFF); // | 表示按位或
	}

	public static int readUnsignedShort(byte[] data) {

		return (data[0] & 0xFF) << 8 | (data[1] & 0xFF); // | 表示按位或
	}

	/**
	 * 大端写入一个4字节整形到buf的pos处
	 */
	public static void writeInt(int val, byte[] buf, int pos) {
		// Each shift followed by the byte cast keeps the low 8 bits of the shifted value, writing
		// the most significant byte first; this is the inverse of readIntAt.
		buf[pos] = (byte) (val >> 24);
		buf[pos + 1] = (byte) (val >> 16);
		buf[pos + 2] = (byte) (val >> 8);
		buf[pos + 3] = (byte) val;
	}





	/**
	 * 大端重排, 并写入array
	 */
	public static void writeLong(long data, byte[] array, int pos) {
		// Inverse of readLongAt: eight bytes from pos, most significant first.
		array[pos + 0] = (byte) (data >> 56);
		array[pos + 1] = (byte) (data >> 48);
		array[pos + 2] = (byte) (data >> 40);
		array[pos + 3] = (byte) (data >> 32);
		array[pos + 4] = (byte) (data >> 24);
		array[pos + 5] = (byte) (data >> 16);
		array[pos + 6] = (byte) (data >> 8);
		array[pos + 7] = (byte) (data);
	}

	public static void writeShort(int val, byte[] buf, int pos) {
		// Only the low 16 bits of val are written, so 0x12345 writes {0x23, 0x45}.
		buf[pos] = (byte) (val >> 8);
		buf[pos + 1] = (byte) val;
	}

	/**
	 * Allocating form of writeInt at position 0.
	 */
	public static byte[] intToBytes(int i) {
		byte[] result = new byte[4];
		result[0] = (byte) (i >> 24);
		result[1] = (byte) (i >> 16);
		result[2] = (byte) (i >> 8);
		result[3] = (byte) i;

		return result;
	}

	/**
	 * Allocating form of writeLong at position 0.
	 */
	public static byte[] longToBytes(long i) {
		byte[] result = new byte[8];
		result[0] = (byte) (i >> 56);
		result[1] = (byte) (i >> 48);
		result[2] = (byte) (i >> 40);
		result[3] = (byte) (i >> 32);
		result[4] = (byte) (i >> 24);
		result[5] = (byte) (i >> 16);
		result[6] = (byte) (i >> 8);
		result[7] = (byte) i;

		return result;
	}


	public static byte[] hexToBytesPadded(String hex) {


		// Null input throws here; unlike hexToBytes there is no null return.
		hex = hex.trim();
		int length = hex.length();
		if (length % 2 != 0) {
			// A leading zero keeps the numeric value, so "abc" becomes "0abc" and parses to {0x0A,
			// 0xBC}.
			hex = "0" + hex;
		}
		length = hex.length(); //最新的长度
		length = length / 2;
		byte[] bs = new byte[length];
		for (int i = 0; i < length; i++) {
			int index = i * 2;
			try {
				String tg = hex.substring(index, index + 2);
				Integer integer = Integer.valueOf(tg, 16);
				bs[i] = integer.byteValue();
			} catch (Exception e) {
				// A pair that fails to parse is only logged; that byte stays 0 and parsing
				// continues with the next pair.
				e.printStackTrace();
			}

		}
		return bs;
	}

	/**
	 * Allocating form of writeShort, keeping the low 16 bits of i.
	 */
	public static byte[] shortToBytes(int i) {
		byte[] result = new byte[2];

		result[0] = (byte) (i >> 8);
		result[1] = (byte) i;


		return result;
	}

	// 两个16进制串的前8个字节按位异或,结果为大写16进制串
	public static String xorHexBytes(String reverseHex8, String encHex8) {

		// Both strings must hold at least 16 hex digits or the loop indexes past the shorter
		// array; anything after the first eight bytes is ignored.
		byte[] a = ByteUtils.hexToBytesPadded(reverseHex8);
		byte[] b = ByteUtils.hexToBytesPadded(encHex8);

		byte[] xced = new byte[8];

		for (int i = 0; i < 8; i++) {
			xced[i] = (byte) (a[i] ^ b[i]);
		}

		// The result is always 16 uppercase hex characters.
		String xcedValue = HexFormatter.toHexUpper(xced);
		return xcedValue;

	}
}
