package com.velroto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CipherUtilTest {

    @Test
    public void payloadIsEncryptedUnderSecretAndTime() throws Exception {
        String sent = CipherUtil.encryptWithBase64("s3cret", 1000L, "[{\"a\":1}]");
        assertNotEquals(sent, CipherUtil.encryptWithBase64("s3cret", 1001L, "[{\"a\":1}]"));

        // What the receiving side does with the same secret and time.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(
                MessageDigest.getInstance("MD5").digest("s3cret1000".getBytes("UTF-8")), "AES"));
        assertEquals("[{\"a\":1}]", new String(cipher.doFinal(Base64.decode(sent, Base64.NO_WRAP)), "UTF-8"));
    }
}
