/*
 * Checks the masking done by the Logic singleton for bank card numbers and user names, with worked
 * inputs.
 */
package com.telsabex.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogicTest {
    private final Logic logic = Logic.getInstance();

    @Test
    public void bankCodeShowsOnlyTheLastFourDigitsInGroups() {
        // A 16-digit number gives three masked groups and the last four digits, with two spaces
        // before each group. An empty input gives an empty result.
        assertEquals("  ****  ****  ****  4321", logic.getBankCode("6222020000004321"));
        assertEquals("", logic.getBankCode(""));
    }

    @Test
    public void userNameKeepsOneChineseCharacterOrThreeLatinOnes() {
        assertEquals("张***", logic.getUserName("张三丰"));
        assertEquals("138***", logic.getUserName("13800000000"));
        // A two-letter name keeps no characters at all, only the three asterisks.
        assertEquals("***", logic.getUserName("ab"));
    }
}
