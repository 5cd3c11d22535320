/*
 * Checks that changeLetter upper-cases and chagetToSmall lower-cases only ASCII letters. Spaces,
 * digits, dashes, é and É are left unchanged, and so are @, [, ` and {, which sit just outside A–Z
 * and a–z.
 */
package com.meldavio.word_search.model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChangeLetterTest {

    @Test
    public void changesTheCaseOfAsciiLettersOnly() {
        assertEquals("AZ MAZ-1é@[", ChangeLetter.changeLetter("az mAZ-1é@["));
        assertEquals("az maz-1É`{", ChangeLetter.chagetToSmall("AZ mAZ-1É`{"));
    }
}
