/*
 * Formats byte arrays as uppercase hex, two digits per byte, either colon-separated or contiguous.
 */
package crypto;

public class HexFormatter {

	/**
	 * 生成字节数组所有字节的16进制串,字节分隔符: 冒号,大写输出
	 **/
	public static String toColonHex(byte[] bytes) {


		int number;
		String hex;
		String hexBytesStr = "";
		for (int i = 0; i < bytes.length; i++) {
			number = (0xFF & bytes[i]);
			hex = Integer.toHexString(number);
			if (hex.length() == 1) {
				hexBytesStr = hexBytesStr + "0" + hex;

			} else {
				hexBytesStr = hexBytesStr + hex;

			}

			if (i < bytes.length - 1) {
				hexBytesStr = hexBytesStr + ":";
			}
		}
		// Built in lowercase and uppercased once; an empty array gives "".
		return hexBytesStr.toUpperCase();
	}

	public static String toHexUpper(byte[] src) {        //字节要转成正整数，否则直接toHexString是越界的
		StringBuffer buf = new StringBuffer();
		int t;
		for (int i = 0; i < src.length; i++) {
			t = src[i];
			if (t < 0) t += 256;
			// After the shift t is 0..255, so values up to 15 need a leading zero: -1 becomes 255
			// and "FF", 5 becomes "05".
			if (t <= 0x0F) buf.append("0");
			buf.append(Integer.toHexString(t));
		}
		return (buf.toString()).toUpperCase();
	}

}
