/*
 * Holds RSA keys in static fields and uses them for SHA256withRSA signing and verification and for
 * Base64-wrapped encryption and decryption. The static initializer decodes a Base64 X.509 public
 * key from AppConfig.rsaPublicKey when the class loads, and any failure aborts class
 * initialization. Every encrypt and decrypt method hands its Cipher to cryptBlocks, which splits
 * data into chunks sized from the public key's modulus, even for private-key operations. Checked
 * exceptions are rewrapped as RuntimeException with the input text in the message.
 */
package crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import app.common.AppConfig;

/**
 * RSA公钥/私钥/签名工具包
 */
public class RsaUtils {

	/** 字符编码 */
	public static final String CHARSET = "UTF-8";

	/** RSA加密方式 */
	public static final String RSA_ALGORITHM = "RSA";

	/** 签名算法 */
	public static final String SIGNATURE_ALGORITHM = "SHA256WithRSA";

	/**
	 * Read by the private-key decrypt, encrypt and signing methods.
	 */
	private static RSAPrivateKey privateKey;

	/**
	 * Set once by the static initializer; its modulus bit length also fixes the chunk size in
	 * cryptBlocks.
	 */
	private static RSAPublicKey publicKey;

	static {

		// 初始化密钥
		try {
			// 生成一对新密钥,结果未被使用
			generateKeyPair(2048);

			String publickKeyString = AppConfig.rsaPublicKey;

			byte[] decodedKey = org.apache.commons.codec.binary.Base64.decodeBase64(publickKeyString);
			// The decoded bytes must be an X.509 SubjectPublicKeyInfo structure, and the cast
			// requires an RSA key.
			publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));

		} catch (Exception e) {
			throw new RuntimeException("不支持的密钥", e);
		}
	}

	/**
	 * 验签
	 *
	 * @param data      待验签数据
	 * @param signature 签名
	 *
	 * @return 是否验签通过
	 */
	public static boolean verify(String data, String signature) {
		try {
			// 构造签名算法引擎
			Signature signatureHelper = Signature.getInstance(SIGNATURE_ALGORITHM);
			// Checks against the configured public key over the UTF-8 bytes of data; the signature
			// arrives as Base64.
			signatureHelper.initVerify(publicKey);
			signatureHelper.update(data.getBytes(CHARSET));
			// A mismatch returns false, while malformed input throws and is rethrown as
			// RuntimeException.
			return signatureHelper.verify(org.apache.commons.codec.binary.Base64.decodeBase64(signature));

		} catch (Exception e) {
			throw new RuntimeException("验签字符串[" + data + "]时遇到异常", e);
		}
	}

		/**
		 * 生成密钥对
		 *
		 * @param keyLength 密钥长度
		 *
		 */
		public static Map<String, String> generateKeyPair(int keyLength) {
			KeyPairGenerator generator;

			try {
				generator = KeyPairGenerator.getInstance(RSA_ALGORITHM);
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalArgumentException("No such algorithm-->[" + RSA_ALGORITHM + "]");
			}

			// keyLength is the modulus size in bits, such as 2048.
			generator.initialize(keyLength);
			KeyPair keyPair = generator.generateKeyPair();

			// 得到公钥字符串
			String publicKeyString = org.apache.commons.codec.binary.Base64.encodeBase64String(keyPair.getPublic().getEncoded());
			// 得到私钥字符串
			String privateKeyString = org.apache.commons.codec.binary.Base64.encodeBase64String(keyPair.getPrivate().getEncoded());

			// 将公钥和私钥保存到Map
			Map<String, String> keyPairMap = new HashMap<>();

			// Both values are Base64 of the standard encodings: X.509 for the public key and
			// PKCS#8 for the private key.
			keyPairMap.put("publicKey", publicKeyString);
			keyPairMap.put("privateKey", privateKeyString);

			return keyPairMap;
		}

		// 加密和解密============================================================================================================================

		public static void demo(String[] args) {
			String message = "sss";

			System.out.println("明文数据:\n" + message);

			// 加密后的密文
			String cipherText = encryptByPublicKey("sss");

			System.out.println(cipherText);
		}

		/**
		 * 用私钥解密
		 *
		 * @param encryptedData 经过加密的数据
		 *
		 */
		public static String decryptByPrivateKey(String encryptedData) {
			try {
				// Plain "RSA" uses the provider's default mode and padding, which in the standard
				// provider is ECB with PKCS#1 v1.5.
				Cipher cipher = Cipher.getInstance(RSA_ALGORITHM);
				cipher.init(Cipher.DECRYPT_MODE, privateKey);
				// The bit length, e.g. 2048, is divided by 8 in cryptBlocks to get the ciphertext
				// block size.
				int maxDecryptBlock = publicKey.getModulus().bitLength();
				byte[] result = cryptBlocks(cipher, Cipher.DECRYPT_MODE, org.apache.commons.codec.binary.Base64.decodeBase64(encryptedData), maxDecryptBlock);
				return new String(result, CHARSET);
			} catch (Exception e) {
				throw new RuntimeException("解密字符串[" + encryptedData + "]时遇到异常", e);
			}
		}

		/**
		 * 用私钥加密
		 *
		 * @param data 原始数据
		 */
		public static String encryptByPrivateKey(String data) {
			try {
				Cipher cipher = Cipher.getInstance(RSA_ALGORITHM);
				cipher.init(Cipher.ENCRYPT_MODE, privateKey);
				int maxDecryptBlock = publicKey.getModulus().bitLength();
				byte[] result = cryptBlocks(cipher, Cipher.ENCRYPT_MODE, data.getBytes(CHARSET), maxDecryptBlock);
				return org.apache.commons.codec.binary.Base64.encodeBase64String(result);
			} catch (Exception e) {
				throw new RuntimeException("加密字符串[" + data + "]时遇到异常", e);
			}
		}

		/**用公钥加密
		 * @param data 原始数据
		 *
		 * @return 加密后的文本
		 */
		public static String encryptByPublicKey(String data) {
			try {
				Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				cipher.init(Cipher.ENCRYPT_MODE, publicKey);
				int maxDecryptBlock = publicKey.getModulus().bitLength();
				// Each plaintext chunk yields one modulus-sized ciphertext block, and the
				// concatenation is Base64-encoded.
				byte[] result = cryptBlocks(cipher, Cipher.ENCRYPT_MODE, data.getBytes(CHARSET), maxDecryptBlock);
				return org.apache.commons.codec.binary.Base64.encodeBase64String(result);
			} catch (Exception e) {
				throw new RuntimeException("加密字符串[" + data + "]时遇到异常", e);
			}

		}

		/**
		 * 用公钥解密
		 *
		 * @param encryptedData 经过RSA加密的数据
		 */
		public static String decryptByPublicKey(String encryptedData) {


			try {
				Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				cipher.init(Cipher.DECRYPT_MODE, publicKey);
				// Counterpart of encryptByPrivateKey, decrypting with the public key.
				byte[] result = cryptBlocks(cipher, Cipher.DECRYPT_MODE, org.apache.commons.codec.binary.Base64.decodeBase64(encryptedData), publicKey.getModulus().bitLength());
				return new String(result, CHARSET);
			} catch (Exception e) {
				throw new RuntimeException("解密字符串[" + encryptedData + "]时遇到异常", e);
			}
		}

		/**
		 * 分段加解密数据
		 *
		 * @param cipher            密码器
		 * @param opMode            操作模式，Cipher.DECRYPT_MODE解密
		 * @param srcBytes          原始数据
		 * @param segmentByteLength 密钥模数的位长度
		 * @return 处理后的数据
		 */
		private static byte[] cryptBlocks(Cipher cipher, int opMode, byte[] srcBytes, int segmentByteLength) {

			int maxBlock = 0;

			if (opMode == Cipher.DECRYPT_MODE) {
				// Decryption consumes whole ciphertext blocks: 2048 bits gives 256 bytes.
				maxBlock = segmentByteLength / 8;
			} else {
				// PKCS#1 v1.5 padding needs 11 bytes, so encryption takes at most 256 - 11 = 245
				// bytes per block with a 2048-bit key.
				maxBlock = (segmentByteLength / 8 - 11);
			}

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int offSet = 0;
			byte[] buff;
			int i = 0;
			try {
				// Empty input skips the loop and returns an empty array.
				while (srcBytes.length > offSet) {
					if (srcBytes.length - offSet > maxBlock) {
						// Each doFinal handles one chunk and resets the cipher for the next; 600
						// bytes encrypted with 2048 bits split as 245, 245 and 110, giving 768
						// output bytes.
						buff = cipher.doFinal(srcBytes, offSet, maxBlock);
					} else {
						buff = cipher.doFinal(srcBytes, offSet, srcBytes.length - offSet);
					}
					out.write(buff, 0, buff.length);
					i++;
					// The offset is recomputed from the chunk count, so every chunk after a full
					// one starts at a multiple of maxBlock.
					offSet = i * maxBlock;
				}
			} catch (Exception e) {
				throw new RuntimeException("加解密阀值为[" + maxBlock + "]的数据时发生异常", e);
			}

			byte[] resultBytes = out.toByteArray();
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return resultBytes;
		}

		public static String signData(String msg) {
			String signStr="";
			try {
				java.security.Signature signer = java.security.Signature.getInstance(SIGNATURE_ALGORITHM);
				// Signs the UTF-8 bytes with the private key; the Base64 result is what verify
				// checks against the matching public key.
				signer.initSign(privateKey);
				signer.update(msg.getBytes(CHARSET));

				signStr = org.apache.commons.codec.binary.Base64.encodeBase64String(signer.sign());

			} catch (Exception e) {
				throw new RuntimeException("签名字符串[" + msg + "]时遇到异常", e);
			}
			return signStr;
		}

}
