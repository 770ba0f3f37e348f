/*
 * Static helpers for RSA and AES string encryption, with all ciphertext encoded as Base64.
 * getOrCreateSecret makes a random secret once and encrypts it with an RSA key pair kept in the
 * Android keystore under the host alias. It stores that result in preferences, so rsaDecrypt with
 * the same alias can recover the plain secret. Whichever method needs the keystore first opens it
 * into a shared static field. The AES methods use CBC with the fixed IV array, and encryptRsa uses
 * the bundled public key. Errors are logged, and the method then returns the input, an empty
 * string or null instead.
 */
package net.garvotro.libedutto.config;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import net.garvotro.libedutto.util.AppLog;

public class CryptoHelper {

    private static final String TAG = CryptoHelper.class.getSimpleName();

    /**
     * Returns the stored value as is, which is the RSA ciphertext of the secret, not the secret
     * itself. An empty stored value counts as missing. If the keystore step fails,
     * rsaEncryptKeystore returns null, and that null is passed to PrefsUtil and returned.
     */
    public static String getOrCreateSecret(Context context, String host, String key) {
        String aesKey = PrefsUtil.getString(context, key);
        if ((null == aesKey) || (aesKey.isEmpty())) {

            // make sure a key pair exists in the keystore, then store a generated secret encrypted with it
            ensureKeyPair(host, context);
            SecureRandom sRand = new SecureRandom();
            StringBuilder suffix = new StringBuilder();
            // Builds 32 characters, each a lowercase letter or a digit chosen by a coin flip.
            // Thirty-two one-byte characters make 32 UTF-8 bytes, the length an AES-256 key needs.
            for (int i = 0; i < 32; i++) {
                if (sRand.nextBoolean()) {
                    suffix.append((char) ('a' + sRand.nextInt(26)));
                } else {
                    // The int overload of append writes the digit 0 to 9 as text.
                    suffix.append(sRand.nextInt(10));
                }
            }
            aesKey = rsaEncryptKeystore(host, suffix.toString());
            PrefsUtil.putString(context, key, aesKey);
        }
        return aesKey;
    }

    /**
     * If the key cannot be parsed, the message comes back unchanged. If rsaEncrypt fails inside,
     * it returns null, and this method returns that null.
     */
    public static String encryptRsa(String message) {
        try {
            message = rsaEncrypt(message, parsePublicKey(PUBLIC_KEY));
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }
        return message;
    }

    /**
     * key must be a Base64 X.509 public key. A parse failure gives an empty string, and a cipher
     * failure gives null from rsaEncrypt.
     */
    public static String encryptRsaWithKey(String message, String key) {
        try {
            return rsaEncrypt(message, parsePublicKey(key));
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }
        return "";
    }


    /**
     * PKCS#1 v1.5 padding limits the input to the key size in bytes minus 11, for example 245
     * UTF-8 bytes for a 2048-bit key. Longer input fails in doFinal, and the method returns null.
     */
    private static String rsaEncrypt(String message, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(RSA_CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encodedBytes = cipher.doFinal(message.getBytes("UTF-8"));
            return new String(Base64.encode(encodedBytes, Base64.NO_WRAP));
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }
        return null;
    }

    /**
     * Opened by initKeyStore on first use; each method checks it for null and opens it when
     * needed.
     */
    private static KeyStore keyStore;

    private static void initKeyStore() {
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            // Loading with null is how the Android keystore is opened; it takes no stream or
            // password.
            keyStore.load(null);
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }
    }

    /**
     * Creates an RSA key pair under the alias only when none exists, so repeated calls keep the
     * first pair.
     */
    private static void ensureKeyPair(String key, Context context) {
        if (null == keyStore) {
            initKeyStore();
        }
        try {
            if (!keyStore.containsAlias(key)) {
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                end.add(Calendar.YEAR, 1); // key pair is valid for one year
                // The subject and serial number only fill in the self-signed certificate that goes
                // with the key pair.
                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(key)
                        .setSubject(new X500Principal("CN=Sample Name, O=Android Authority"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime()).build();
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE);
                generator.initialize(spec);
                generator.generateKeyPair();
            }
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }
    }

    /**********************************************************************************************
     * AES Handling
     */

    public static String aesEncrypt(String message) {
        // Null or empty input is returned as is, and any caught error also returns the input
        // unchanged. Base64.DEFAULT output contains line breaks, unlike the NO_WRAP output of
        // rsaEncrypt.
        String encrypted = message;
        if (!TextUtils.isEmpty(message)) {
            try {
                byte[] data = message.getBytes("UTF-8");

                IvParameterSpec ivSpec = new IvParameterSpec(IV);
                // The UTF-8 bytes of KEY become the AES key, so their length sets the key size. A
                // length other than 16, 24 or 32 fails at init.
                SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes("UTF-8"), ALGORITHM);

                Cipher cipher = Cipher.getInstance(CIPHER_MODE);
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                encrypted = Base64.encodeToString(cipher.doFinal(data), Base64.DEFAULT);
            } catch (UnsupportedEncodingException | IllegalArgumentException |
                     NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException |
                     InvalidAlgorithmParameterException | IllegalBlockSizeException |
                     BadPaddingException e) {
                AppLog.logException(TAG, e);
            }
        }
        return encrypted;
    }

    /**
     * Decrypts with a key string from the caller, such as the plain secret from rsaDecrypt. Input
     * that is not valid Base64, or that does not decrypt, is returned unchanged.
     */
    public static String aesDecrypt(String message, String aesKey) {
        String decrypted = message;
        try {
            byte[] data = Base64.decode(message, Base64.DEFAULT);

            IvParameterSpec ivSpec = new IvParameterSpec(IV);
            SecretKeySpec keySpec = new SecretKeySpec(aesKey.getBytes("UTF-8"), ALGORITHM);

            Cipher cipher = Cipher.getInstance(CIPHER_MODE);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            decrypted = new String(cipher.doFinal(data), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException | NoSuchAlgorithmException |
                 NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException |
                 IllegalBlockSizeException | BadPaddingException e) {
            AppLog.logException(TAG, e);
        }
        return decrypted;
    }

    public static String aesDecryptDefault(String message) {
        String decrypted = message;
        // Avoid empty string
        if (!TextUtils.isEmpty(message)) {
            try {
                // Errors are logged at debug level only, and the Base64 input is then returned
                // unchanged.
                byte[] data = Base64.decode(message, Base64.DEFAULT);

                IvParameterSpec ivSpec = new IvParameterSpec(IV);
                SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes("UTF-8"), ALGORITHM);

                Cipher cipher = Cipher.getInstance(CIPHER_MODE);
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                decrypted = new String(cipher.doFinal(data), "UTF-8");
            } catch (IllegalArgumentException | NoSuchAlgorithmException | InvalidKeyException |
                     NoSuchPaddingException | UnsupportedEncodingException |
                     IllegalBlockSizeException | InvalidAlgorithmParameterException |
                     BadPaddingException e) {
                AppLog.logDebug(TAG, e.getMessage());
            }
        }
        return decrypted;
    }

    /**********************************************************************************************
     * Keystore Handling
     */
    public static String rsaDecrypt(String alias, String encryptedBase64) {
        // Recovers the plain text stored by getOrCreateSecret when given the same alias. Returns
        // null if the alias is missing or decryption fails.
        String decrypted = null;
        if (null == keyStore) {
            initKeyStore();
        }
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
            Cipher cipher = Cipher.getInstance(RSA_GET_INSTANCE);
            cipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
            // The stream is read one byte at a time into a list and then copied to an array, which
            // gives the full plaintext with the padding removed.
            CipherInputStream cipherInputStream = new CipherInputStream(
                    new ByteArrayInputStream(Base64.decode(encryptedBase64, Base64.DEFAULT)), cipher);
            ArrayList<Byte> values = new ArrayList<>();
            int nextByte;
            while ((nextByte = cipherInputStream.read()) != -1) {
                values.add((byte) nextByte);
            }

            byte[] bytes = new byte[values.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = values.get(i);
            }

            decrypted = new String(bytes, 0, bytes.length, "UTF-8");
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }
        return decrypted;
    }

    private static String rsaEncryptKeystore(String alias, String plain) {
        String encrypted = null;
        if (null == keyStore) {
            initKeyStore();
        }
        try {
            // The public key comes from the certificate of the keystore entry. An empty plain
            // string returns null before any cipher is created.
            RSAPublicKey rsaPublicKey = (RSAPublicKey) ((KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null)).getCertificate().getPublicKey();
            if (plain.isEmpty()) {
                return null;
            }
            // The provider is named here, while rsaDecrypt uses the default provider for the same
            // transformation.
            Cipher cipher = Cipher.getInstance(RSA_GET_INSTANCE, "AndroidOpenSSL");
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(
                    outputStream, cipher);
            cipherOutputStream.write(plain.getBytes("UTF-8"));
            // Closing the stream finishes the cipher, so the output is complete only after this
            // call.
            cipherOutputStream.close();

            encrypted = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }
        return encrypted;
    }

    /**
     * After the pair is deleted, the secret stored by getOrCreateSecret can no longer be
     * decrypted. It stays in preferences, and later calls still return it, because a new pair is
     * made only when that preference is empty.
     */
    public static void deleteKeyEntry(String key) {
        if (null == keyStore) {
            initKeyStore();
        }
        try {
            keyStore.deleteEntry(key);
        } catch (KeyStoreException e) {
            AppLog.logException(TAG, e);
        }
    }

    /**********************************************************************************************
     * Public Key Handling
     */

    private static PublicKey parsePublicKey(String key)
            throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeySpecException {
        // Decodes the Base64 text and reads it as an X.509 SubjectPublicKeyInfo RSA key.
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        byte[] data = Base64.decode(key.getBytes("UTF-8"), Base64.NO_WRAP);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(data);
        return keyFactory.generatePublic(spec);
    }


    /**********************************************************************************************
     * Secrets
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvLTMF9SiyXRsvypQ4vUMvIaBgZSd/0+6Xyvx4qmx0jMRI6ds5evFwPSkOnGNcrJh/SrMVLWrUeJJ7r7YDr7sqXaXBW36CGbFknjszZuMHVVzwyayDfxN+cvLNtPUMZmMQZSvCua9mqoawkSFYsyWdhmbhfBYNpp+5xosGhtTm38LJVq6DC7wTeQ5OwMCYksJaKP53cg6kiuESj4Dbuxq7cWqxzrYUDrf2GKiFgpYqMpyLNBNTkQQmCkmJAxHG4/HK0uBOW3xo93rHGECADHOzYn3vYubLwxqWqtBGqwERb0//c5ymf/b83np6Fj70lv3CoD7cxi6bBTIBkXC6dLp4QIDAQAB";
    /**
     * Provider name of the Android keystore, used both to open it and to generate keys in it.
     */
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    // AES-256: 32 bytes
    private static final String KEY = "REPLACE_WITH_32_BYTE_AES_KEY____";
    private static final String ALGORITHM = "AES";
    /**
     * The keystore path and the bundled-key path use the same PKCS#1 v1.5 transformation, kept
     * under two constants.
     */
    private static final String RSA_GET_INSTANCE = "RSA/ECB/PKCS1Padding";
    private static final String RSA_CIPHER = "RSA/ECB/PKCS1Padding";
    private static final String CIPHER_MODE = "AES/CBC/PKCS5Padding";
    /**
     * Must be 16 bytes, the AES block size that CBC needs. The same array is used for every
     * encrypt and decrypt call.
     */
    private static byte IV[] = {
            0x00, 0x00,
            0x00, 0x00,
            0x00, 0x00,
            0x00, 0x00,
            0x00, 0x00,
            0x00, 0x00,
            0x00, 0x00,
            0x00, 0x00};
}
