/*
 * Provides 3DES helpers in two styles plus the hex conversion they rely on. The CBC methods take
 * the key as raw text, extend it by repeating its first eight characters, use a fixed IV and
 * exchange Base64 text. The ECB methods take hex keys, expand a 16-byte key to the 24-byte
 * K1-K2-K1 form, use BouncyCastle zero-byte padding and return lowercase hex. deriveDesKey and
 * tripleEncryptHex build new 16-byte keys on encryptDesEcbZero and xorHex by encrypting a value
 * and its complement and joining the first 8 bytes of each result.
 */
package crypto;

import java.io.UnsupportedEncodingException;
import java.security.Security;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 3DES 加解密及16进制转换工具
 */
public class CryptoUtils {

    /**
     * Its eight characters become the 8-byte IV that CBC needs, and encrypt and decrypt must use
     * the same value.
     */
    private static final String IV_VALUE = "01234567";// 加密向量

    private static final String ENCODING = "utf-8";

    // 分散因子解析
    public static String deriveDesKey(String mainKeyHex, String diverFactorHex, String encryFactorHex) throws Exception {
        /**
         // mainKeyHex	主密钥的16进制文本
         // diverFactorHex 要分散的数据的16进制文本
         // encryFactorHex 加密因子,未使用
         */

        String ic = diverFactorHex;
        // XOR with all-ones inverts every bit of an 8-byte value, e.g. 0123456789ABCDEF becomes
        // FEDCBA9876543210.
        String other = "FFFFFFFFFFFFFFFF"; // 取反因子的16进制

        // The left half of the derived key is the first 8-byte block of the diversification data
        // encrypted under the main key, uppercased.
        String src = encryptDesEcbZero(ic, mainKeyHex);
        src = src.toUpperCase();
        src = src.substring(0, 16);

        // xorHex takes its length from ic, so ic must not be longer than the 16 hex digits of
        // other.
        String ic1 = xorHex(ic, other); // 将ic的16进制异或，取反
        String dst = encryptDesEcbZero(ic1, mainKeyHex);
        dst = dst.toUpperCase();
        dst = dst.substring(0, 16);

        // Two 16-digit halves give 32 hex digits, a 16-byte key that encryptDesEcbZero can take as
        // its key.
        return src + dst;
    }

    // 字节转成16进制-大写
    public static final String toHexUpper(byte[] buf) {

        StringBuffer result = new StringBuffer(2 * buf.length);


        for (int i = 0; i < buf.length; i++) {
            // A value below 0x10 yields one digit, so a '0' is prepended: 0x0A gives "0A".
            String byt = Integer.toHexString(buf[i] & 0xff);
            if (byt.length() < 2) {
                result.append(0);
            }
            result.append(byt.toUpperCase());
        }

        return result.toString();
    }

    // ==================CBC====================

    public static String decrypt3DesCbc(String encryptDataStr, String keyStr) {
        try {
            // The key is used as text, not hex: a 16-character key becomes 24 characters (K1 K2
            // K1), the minimum DESedeKeySpec accepts, with bytes from the platform default
            // charset.
            keyStr = keyStr + keyStr.substring(0, 8);
            DESedeKeySpec keySpec = new DESedeKeySpec(keyStr.getBytes());
            SecretKey sk = SecretKeyFactory.getInstance("desede").generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, sk, new IvParameterSpec(IV_VALUE.getBytes()));
            // Input is Base64 ciphertext and the plaintext is decoded as UTF-8; any failure, such
            // as a wrong key or bad padding, is printed and turned into an empty string.
            return new String(cipher.doFinal(org.apache.commons.codec.binary.Base64.decodeBase64(encryptDataStr)), ENCODING);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * 3DES算法，加密 *
     *
     * @param data 待加密内容，明文 *
     * @param key  加密密钥，明文 *
     * @return 加密后内容的编码字符串
     */
    public static String encrypt3DesCbcText(String data, String key) {
        try {
            // Plaintext is encoded as UTF-8, matching the UTF-8 decoding in decrypt3DesCbc.
            return encrypt3DesCbc(data.getBytes(ENCODING), key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";


    }

    public static String encrypt3DesCbc(byte[] data, String keyStr) {
        try {
            keyStr = keyStr + keyStr.substring(0, 8);
            DESedeKeySpec keySpec = new DESedeKeySpec(keyStr.getBytes());
            SecretKey sk = SecretKeyFactory.getInstance("desede").generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, sk, new IvParameterSpec(IV_VALUE.getBytes()));
            // Returned as Base64, so decrypt3DesCbc with the same key reverses it.
            return org.apache.commons.codec.binary.Base64.encodeBase64String(cipher.doFinal(data));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static byte[] hexToBytes(String hex) {
        int m = 0, n = 0;
        // An odd trailing character is ignored, so "ABC" gives one byte.
        int byteLen = hex.length() / 2; // 每两个字符描述一个字节
        byte[] ret = new byte[byteLen];
        char[] hexcc = hex.toCharArray();


        for (int i = 0; i < byteLen; i++) {
            m = i * 2;
            n = m + 1;
            // The high digit goes into the upper nibble and is ORed with the low one: "3F" gives
            // 0x30|0x0F = 0x3F.
            int intVal = hexDigitValue(hexcc[m]) << 4;
            int inc = hexDigitValue(hexcc[n]);

            ret[i] = (byte) (intVal | inc);

        }

        return ret;
    }

    private static int hexDigitValue(char hexDigit) {
        // Only uppercase hex digits map to 0..15; any other character gets -1 from indexOf, so
        // input must use uppercase digits.
        return (byte) "0123456789ABCDEF".indexOf(hexDigit);
    }

    // 3des-ecb-zero-pad 加密的代码
    public static String encryptDesEcbZero(String source, String key) throws Exception {
        try {
            // Adding a provider whose name is already installed has no effect, so repeated calls
            // register BouncyCastle once; it supplies the ZeroBytePadding transformation.
            Security.addProvider(new BouncyCastleProvider());
            byte[] decoded_key = org.bouncycastle.util.encoders.Hex.decode(key);


            byte[] message = org.bouncycastle.util.encoders.Hex.decode(source);

            // 16字节密钥扩展为24字节, 第三段取第一段
            decoded_key = Arrays.copyOf(decoded_key, 24);
            // Copies bytes 0..7 into 16..23, so a 16-byte key K1K2 becomes the 24-byte key K1K2K1
            // that DESede requires.
            for (int i = 0, mi = 16; i < 8; i++, mi++) {
                decoded_key[mi] = decoded_key[i];
            }


            SecretKeySpec key_spec = new SecretKeySpec(decoded_key, "DESede");
            Cipher encipher = Cipher.getInstance("DESede/ECB/ZeroBytePadding");
            encipher.init(Cipher.ENCRYPT_MODE, key_spec);
            byte[] cip = encipher.doFinal(message);

            byte[] ciphertext_hex = org.bouncycastle.util.encoders.Hex.encode(cip);

            // The hex is lowercase, which is why callers uppercase it before taking the first 16
            // digits.
            return new String(ciphertext_hex);

        } catch (Exception e) {
            e.printStackTrace();
            // The exception is logged and rethrown, so callers still see the failure.
            throw e;
        }

    }

    /**
     * Mirror of encryptDesEcbZero in decrypt mode with the same key expansion, returning the
     * plaintext as lowercase hex.
     */
    public static String decryptDesEcbZero(String source, String key) throws Exception {
        Security.addProvider(new BouncyCastleProvider());
        byte[] decoded_key = org.bouncycastle.util.encoders.Hex.decode(key);


        byte[] message = org.bouncycastle.util.encoders.Hex.decode(source);

        // 16字节密钥扩展为24字节, 第三段取第一段
        decoded_key = Arrays.copyOf(decoded_key, 24);
        for (int i = 0, mi = 16; i < 8; i++, mi++) {
            decoded_key[mi] = decoded_key[i];
        }


        SecretKeySpec key_spec = new SecretKeySpec(decoded_key, "DESede");
        Cipher encipher = Cipher.getInstance("DESede/ECB/ZeroBytePadding");
        encipher.init(Cipher.DECRYPT_MODE, key_spec);
        byte[] cip = encipher.doFinal(message);

        byte[] ciphertext_hex = org.bouncycastle.util.encoders.Hex.encode(cip);

        return new String(ciphertext_hex);

    }

    public static String xorHex(String a, String b) throws Exception {
        byte[] aBuf = hexToBytes(a);
        byte[] bBuf = hexToBytes(b);
        // Length comes from a, so b must be at least as long; a shorter b throws inside the loop
        // and is rewrapped as a plain Exception.
        int len = (a.length() / 2);
        try {
            byte[] buf = new byte[len];
            for (int i = 0; i < len; i++) {
                buf[i] = (byte) (aBuf[i] ^ bBuf[i]);
            }
            return toHexUpper(buf);
        } catch (Exception ex) {
            throw new Exception("异或运算失败,a = " + aBuf + ", b = " + bBuf);
        }

    }

    public static void demo(String[] args) throws Exception {
        String src = "87654321"; // 要解密的数据
        String key = "044D93439DDFC68655A5887CE29FEA26";

        decryptDesEcbZero(src, key);

    }

    /**
     * 加密结果按公钥分散状态
     *
     * @param factor1            加密因子
     * @param publicKey          公钥
     * @param publicKeyEncrypted 公钥加密的密文
     */
    public static String tripleEncryptHex(String factor1, String publicKey, String publicKeyEncrypted) throws Exception {
        // XORing this mask sets 0xC0 bits into the first four bytes of each 8-byte half of factor1
        // and leaves the other bytes unchanged.
        String factor2xor = "C0C0C0C000000000C0C0C0C000000000";


        String factor3 = publicKeyEncrypted;
        // First an intermediate key is built: publicKeyEncrypted encrypted under factor1 gives its
        // left 8 bytes, and under factor1 XOR the mask gives its right 8 bytes.
        String cipHex32 = encryptDesEcbZero(factor3, factor1);
        String cipA = (cipHex32.toUpperCase()).substring(0, 16);
        String factor5 = xorHex(factor1, factor2xor);
        cipHex32 = encryptDesEcbZero(factor3, factor5);
        String cipB = (cipHex32.toUpperCase()).substring(0, 16);
        cipHex32 = cipA + cipB;

        String factor6 = publicKey;
        String factor6_dispatch = factor6;
        // Then publicKey and its bitwise complement are each encrypted under that intermediate
        // key, and the first 8 bytes of each are joined, the same steps deriveDesKey takes.
        String resultA = encryptDesEcbZero(factor6_dispatch, cipHex32);
        resultA = (resultA.toUpperCase()).substring(0, 16);

        factor6_dispatch = xorHex(factor6, "FFFFFFFFFFFFFFFF");
        String resultB = encryptDesEcbZero(factor6_dispatch, cipHex32);
        resultB = (resultB.toUpperCase()).substring(0, 16);

        String mwkey32hex = resultA + resultB;

        return mwkey32hex;
    }

}
