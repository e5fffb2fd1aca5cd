/*
 * These tests pin the app's JSON envelope helpers, the Judge checks, and the string and date
 * formatters by feeding each one fixed inputs and comparing the outputs. The tests share no state.
 * The time test builds its inputs from the current clock, so each input stays a fixed distance
 * before now.
 */
package com.altetro.commercialcar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.altetro.commercialcar.bean.CarLengthBean;
import com.altetro.commercialcar.bean.ProtocolBean;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The parsing, presence and text rules every screen reads the server's answers with. */
public class JsonAndTextRulesTest {

    @Test
    public void envelopesAreReadByKeyAndMissingPartsGiveEmptyResults() {
        // One envelope holds a status code under ret, an array of records under data and a nested
        // object under vehicle, so a single body serves the list, code and object reads.
        String body = "{\"ret\":0,\"message\":\"\",\"count\":2,\"data\":[{\"commonType\":\"5\",\"contentDesc\":\"a\"},"
                + "{\"commonType\":\"3\",\"contentDesc\":\"b\"}],\"vehicle\":{\"carLength\":4.2}}";
        List<ProtocolBean> list = JsonUtil.getJsonList(body, ProtocolBean.class, "data");
        assertEquals(2, list.size());
        assertEquals("5", list.get(0).getCommonType());
        assertEquals(0, JsonUtil.getJsonCode(body, "ret"));
        assertEquals(4.2, JsonUtil.getJsonObject(body, CarLengthBean.class, "vehicle").getCarLength(), 0);

        // A body without the key, or a null body, gives an empty list rather than null, so callers
        // can loop over the result without a check.
        assertTrue(JsonUtil.getJsonList("{\"ret\":1}", ProtocolBean.class, "data").isEmpty());
        assertTrue(JsonUtil.getJsonList(null, ProtocolBean.class, "data").isEmpty());
        assertTrue(JsonUtil.json2List(null, CarLengthBean.class).isEmpty());
        // A top-level array has no ret key, and the code read from it is then -1.
        assertEquals(-1, JsonUtil.getJsonCode("[]", "ret"));
        // Asking for an object under a key that holds an array gives null instead of failing.
        assertNull(JsonUtil.getJsonObject(body, CarLengthBean.class, "data"));
    }

    @Test
    public void cachedListsGoBackAndForthAsBareArrays() {
        // The parsed list is written back to JSON, and json2List must read that text as a bare
        // array with no envelope key around it.
        String cached = JsonUtil.objectToJson(JsonUtil.getJsonList("{\"data\":[{\"carLength\":6.8},{\"carLength\":9.6}]}",
                CarLengthBean.class, "data"));
        List<CarLengthBean> back = JsonUtil.json2List(cached, CarLengthBean.class);
        assertEquals(9.6, back.get(1).getCarLength(), 0);
    }

    @Test
    public void presenceCountsTextListsAndFlags() {
        assertTrue(Judge.p("null"));
        assertTrue(Judge.p(0));
        assertFalse(Judge.p(""));
        assertFalse(Judge.p(null));
        assertFalse(Judge.p(Collections.emptyList()));
        assertTrue(Judge.p(Arrays.asList(1)));
        assertTrue(Judge.n(false));
        assertTrue(Judge.p(true));
    }

    @Test
    public void phoneNumbersAndLicenceNumbersAreChecked() {
        assertTrue(StringUtil.isMobileNO("13812345678"));
        // Eleven digits alone are not enough: a number starting with 12 fails, ten digits fail,
        // and null gives false rather than throwing.
        assertFalse(StringUtil.isMobileNO("12812345678"));
        assertFalse(StringUtil.isMobileNO("1381234567"));
        assertFalse(StringUtil.isMobileNO(null));
        // Only digits and letters pass, as in this 18-character value ending in X; a hyphen makes
        // it fail.
        assertTrue(StringUtil.isNumberLetter("33010219900101123X"));
        assertFalse(StringUtil.isNumberLetter("3301-0219"));
        assertTrue(StringUtil.isSimpleEmail("a.b@c.cn"));
        // A domain with no dot after the @ is rejected.
        assertFalse(StringUtil.isSimpleEmail("a.b@c"));
    }

    @Test
    public void emptyValuesGetTheirFallbacksAndNumbersTheirForm() {
        // ifEmp turns null into empty text, ifZero turns empty text into 0, and nullStrToEmpty
        // treats the literal text null as empty.
        assertEquals("", StringUtil.ifEmp(null));
        assertEquals("0", StringUtil.ifZero(""));
        assertEquals("", StringUtil.nullStrToEmpty("null"));
        // One-digit text gets a leading zero, and two-digit text is left as it is.
        assertEquals("03", StringUtil.ifOneZero("3"));
        assertEquals("12", StringUtil.ifOneZero("12"));
        // Trailing zeros are dropped: 2.50 gives 2.5, 3.0 gives 3, and 17.5 is unchanged.
        assertEquals("2.5", StringUtil.getMoneyValue(2.50));
        assertEquals("3", StringUtil.getMoneyValue(3.0));
        assertEquals("17.5", StringUtil.getMoneyValue(17.5));
    }

    @Test
    public void listTimesShowTheLargestUnitAgo() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // The extra ten seconds keep each label stable on a slow run: 10 s ago shows 刚刚 (just
        // now), 5 min 10 s ago shows 5分钟前, and 29 hours ago shows 1天前, counted in whole days.
        assertEquals("刚刚", DateUtil.getTimeExpend(f.format(new Date(now - 10_000))));
        assertEquals("5分钟前", DateUtil.getTimeExpend(f.format(new Date(now - 5 * 60_000 - 10_000))));
        assertEquals("1天前", DateUtil.getTimeExpend(f.format(new Date(now - 29 * 3600_000L))));
        // Only the yyyy-MM-dd form is converted; any other layout gives empty text.
        assertEquals("2024年03月05日", DateUtil.formatDateToYMDChinese("2024-03-05"));
        assertEquals("", DateUtil.formatDateToYMDChinese("05/03/2024"));
    }
}
