/*
 * Generates random identifiers: fixed-length uppercase hex strings from one shared SecureRandom,
 * dash-free random UUIDs, and a 16-digit numeric string built from a UUID's hash. SecureRandom can
 * be shared across threads, so these methods need no locking.
 */
package crypto;

import java.security.SecureRandom;
import java.util.UUID;

public class NonceUtils {

	/**
	 * Holds each hex digit twice, 32 characters in all, so every index 0..31 maps to 0-9 or A-F.
	 */
	private static String HEX_ALPHABET = "0123456789ABCDEF" + "0123456789ABCDEF";

	private static final SecureRandom RANDOM = new SecureRandom();

	public static String randomChars16() {
		int alphabetLen = HEX_ALPHABET.length();
		StringBuffer randStrBuf = new StringBuffer();
		for (int j = 0; j < 16; j++) {
			// nextDouble lies in [0,1); scaled by 31 and rounded it gives an index from 0 to 31.
			int index = (int) Math.round(RANDOM.nextDouble() * (alphabetLen - 1));
			char ch = HEX_ALPHABET.charAt(index); // 随机角标
			randStrBuf.append(ch);
		}
		return randStrBuf.toString();
	}

	public static String randomChars32() {
		int alphabetLen = HEX_ALPHABET.length();
		StringBuffer randStrBuf = new StringBuffer();
		for (int j = 0; j < 32; j++) {
			int index = (int) Math.round(RANDOM.nextDouble() * (alphabetLen - 1));
			char ch = HEX_ALPHABET.charAt(index); // 随机角标
			randStrBuf.append(ch);
		}
		return randStrBuf.toString();
	}

	public static String uuidNoDashes() {
		// A UUID string is 36 characters with four dashes; removing them leaves 32 lowercase hex
		// characters.
		return UUID.randomUUID().toString().trim().replaceAll("-", "");
	}

	public static String randomNumericId() {
		int hash = UUID.randomUUID().toString().hashCode();
		if (hash < 0) {
			hash = -hash;
		}
		// A non-negative hash has at most 10 digits, padded to 15 and prefixed with "1", so a hash
		// of 12345 gives "1000000000012345".
		return "1" + String.format("%015d", hash);
	}

	public static void demo(String[] args) {
		System.out.println("UUID:" + randomChars16());
		System.out.println("UUID:" + uuidNoDashes());
		System.out.println("UUID KEY:" + randomChars32());
		System.out.println("rand:" + randomNumericId());

	}

}
