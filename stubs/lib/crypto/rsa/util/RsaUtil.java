// Stand-in for the payment SDK's RSA helper (lib.crypto.rsa.util.RsaUtil): real RSA through java.security.
package lib.crypto.rsa.util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public final class RsaUtil {
    private RsaUtil() {
    }

    /** Encrypts with the Base64 X.509 public key given (RSA, PKCS#1 v1.5 padding). */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        byte[] keyBytes = Base64.getMimeDecoder().decode(publicKey);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
