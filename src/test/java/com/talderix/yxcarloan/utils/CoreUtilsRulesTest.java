/*
 * Checks the string rules in Utils that screens use for missing values, phone numbers and identity
 * numbers. Also checks that the app's AES helpers and the server-side CoreApi ciphers read each
 * other's output in both directions. The assertions are independent and share no state.
 */
package com.talderix.yxcarloan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CoreApi;

/** Input rules the screens rely on, and the ciphers the app shares with its server. */
@RunWith(RobolectricTestRunner.class)
public class CoreUtilsRulesTest {

    @Test
    public void missingValuesAndInputChecks() {
        // String.valueOf of a missing id gives "null", which counts as no value (no token request).
        assertTrue(Utils.isStringNull(null));
        // Blank text and the literal "null" both count as missing. "0" counts as missing only
        // under stringAndZeroIsNull.
        assertTrue(Utils.isStringNull(" "));
        assertTrue(Utils.isStringNull("null"));
        assertFalse(Utils.isStringNull("0"));
        assertTrue(Utils.stringAndZeroIsNull("0"));

        assertTrue(Utils.isMobileNO("13812345678"));
        // The number pattern fixes the second digit, and spaces inside the number are rejected.
        assertFalse(Utils.isMobileNO("12812345678"));
        assertFalse(Utils.isMobileNO("138 1234 5678"));

        assertTrue(Utils.personIdValidation("11010519491231002X"));
        // A lowercase x is accepted as the check character, just like the uppercase one.
        assertTrue(Utils.personIdValidation("11010519491231002x"));
        // Wrong check character; then a right one on a month 13.
        assertFalse(Utils.personIdValidation("110105194912310021"));
        assertFalse(Utils.personIdValidation("110105194913310021"));
    }

    @Test
    public void serverReadsWhatTheAppEncryptsAndBack() {
        assertEquals("13812345678", CoreApi.aesDecode(AESUtil.encode("13812345678")));
        // aes and aesHexDecode form a second, hex-encoded pair separate from encode and aesDecode,
        // so each pair can fail on its own.
        assertEquals("13812345678", CoreApi.aesHexDecode(AESUtil.aes("13812345678")));
        assertEquals("6222020200112233", AESUtil.decode(CoreApi.aesEncode("6222020200112233")));
        assertEquals("http://127.0.0.1/h5/a.html", AesECBUtil.dec(CoreApi.ecbEncode("http://127.0.0.1/h5/a.html")));
        // Text that was never encrypted decodes to an empty string rather than throwing an
        // exception.
        assertEquals("", AESUtil.decode("not encrypted"));
    }
}
