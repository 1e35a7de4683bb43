// Stand-in for cn.passguard.PassGuardEdit (PassGuard secure-keyboard SDK): a password field on the system
// keyboard instead of the vendor's secure keyboard. getSM2Ciphertext encrypts the input with SM2 under
// the ECC public key given as "x|y" in hex (BouncyCastle), as the SDK's ciphertext is meant for the server.
package cn.passguard;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public class PassGuardEdit extends EditText {

    private static String license;
    private static boolean noOff;

    private String eccKey;
    private boolean encrypt = true;
    private boolean numberPad;
    private boolean buttonPress;
    private boolean keyVibration;

    public PassGuardEdit(Context context) {
        super(context);
    }

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setLicense(String licenseText) {
        license = licenseText;
    }

    public static void setNO_OFF(boolean value) {
        noOff = value;
    }

    /** The ECC public key as "x|y", both in hex. */
    public void setEccKey(String key) {
        eccKey = key;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setButtonPress(boolean press) {
        buttonPress = press;
    }

    public void needKeyVibration(boolean vibration) {
        keyVibration = vibration;
    }

    /** Digits only when true. */
    public void useNumberPad(boolean use) {
        numberPad = use;
    }

    /** Makes the field a hidden-text password field, on the number pad when useNumberPad was set. */
    public void initPassGuardKeyBoard() {
        setInputType(numberPad
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public int getLength() {
        return getText() == null ? 0 : getText().length();
    }

    /** The input SM2-encrypted (C1C3C2) in hex; empty for no input or a key that is not "x|y" hex. */
    public String getSM2Ciphertext() {
        String text = getText() == null ? "" : getText().toString();
        if (text.isEmpty() || eccKey == null || !eccKey.matches("[0-9a-fA-F]+\\|[0-9a-fA-F]+")) {
            return "";
        }
        try {
            String[] xy = eccKey.split("\\|");
            X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
            ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN());
            ECPoint point = curve.getCurve().createPoint(new BigInteger(xy[0], 16), new BigInteger(xy[1], 16));
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(point, domain), new SecureRandom()));
            byte[] plain = text.getBytes(StandardCharsets.UTF_8);
            return Hex.toHexString(engine.processBlock(plain, 0, plain.length));
        } catch (InvalidCipherTextException | IllegalArgumentException e) {
            Log.w("PassGuardEdit", "cannot encrypt with the ECC key", e);
            return "";
        }
    }
}
