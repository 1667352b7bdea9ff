package cn.valvara.gartador.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CodeCipherTest {

    @Test
    public void chineseTextSurvivesEncodeAndDecode() {
        String text = "OK|掌上腾飞~~销售部$$13800000001";
        String encoded = CodeCipher.encode(text);
        // Only lower-case letters go on the wire, so the value needs no URL escaping.
        assertTrue(encoded.matches("[a-z]+"));
        assertEquals(text, CodeCipher.decode(encoded));
    }
}
