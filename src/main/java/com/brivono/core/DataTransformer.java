package com.brivono.core;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * One step in a chain of byte transformations; each step's output becomes
 * the next step's payload.
 */
public abstract class DataTransformer {

    /**
     * Starts null. Only the previous step's build fills it, so the head step's transform receives
     * null unless payload is set before build.
     */
    byte[] payload;
    DataTransformer next;

    DataTransformer() {
        this.payload = null;
        this.next = null;
    }

    /**
     * Empty in this class: calling it leaves payload unchanged.
     */
    public void setInput(byte[] input) {}

    /**
     * Transforms payload, hands the result to next as its payload and returns what the last step
     * produces. Each step adds one recursion level; a step with no next returns its own output.
     */
    public final byte[] build() throws CertificateException, NoSuchAlgorithmException,
            IOException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        byte[] output = transform(payload);
        if (next != null) {
            next.payload = output;
            output = next.build();
        }
        return output;
    }

    DataTransformer(DataTransformer tail) {
        this.payload = null;
        this.next = tail;
    }

    protected abstract byte[] transform(byte[] input) throws CertificateException,
            NoSuchAlgorithmException, IOException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException,
            InvalidKeyException, InvalidKeySpecException;
}
