/*
 * Encrypts text to Base64 with AES in CBC mode, rebuilding the key and IV bytes from the given
 * strings on every call.
 */
package com.ralbemex;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// AES-256 in CBC mode: the key is the SHA-256 of the given key, the iv its text padded to 16 bytes
public class CryptLib {
    /**
     * One Cipher is created for each instance and re-initialized on every encrypt call. Cipher
     * objects are not thread-safe, so each instance should be used from one thread at a time.
     */
    private final Cipher cipher;

    public CryptLib() throws NoSuchAlgorithmException, NoSuchPaddingException {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    public String encrypt(String text, String key, String iv) throws NoSuchAlgorithmException, InvalidKeyException,
            UnsupportedEncodingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        // copyOf pads with zero bytes or cuts to 16, so a 10-byte iv text gains six zeros and a
        // 20-byte one loses its last four.
        byte[] ivBytes = Arrays.copyOf(iv.getBytes("UTF-8"), 16);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
        // PKCS5 padding rounds the ciphertext up to whole 16-byte blocks, so 5 bytes of text give
        // 16 bytes and 24 Base64 characters; NO_WRAP keeps the output on one line.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
