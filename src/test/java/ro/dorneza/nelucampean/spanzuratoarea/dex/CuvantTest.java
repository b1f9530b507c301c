/*
 * Unit tests of Cuvant's masking, letter matching, hints, miss counting and letter lists. The word
 * helper builds each word from its text and a space-separated string of tried letters, with '_' as
 * the hiding sign, then refreshes the masked text before the assertions read it.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The word rules the games and the history rest on.
 */
public class CuvantTest {

    /**
     * refreshCuvantScris runs after setReplacer, so the masked text already uses '_' when a test
     * reads it.
     */
    static Cuvant word(String text, String litere) {
        Cuvant cuvant = new Cuvant(0, 1, text, "", "dex98", "", litere, 0, -1);
        cuvant.setReplacer('_');
        cuvant.refreshCuvantScris();
        return cuvant;
    }

    @Test
    public void signsDigitsAndSpacesShowAndLettersMatchWithOrWithoutAccents() {
        // Spaces, digits and hyphens stay shown while letters are hidden. Trying S reveals Ș and
        // trying A reveals both A and Ă.
        assertEquals("___ 1-_", word("Cal 1-a", "").refreshCuvantScris());
        assertEquals("ȘA_Ă", word("șară", "S A").refreshCuvantScris());
        assertTrue(word("șarpe", "").hasChar('S'));
        assertTrue(word("sare", "").hasChar('Ș'));
        assertFalse(word("sare", "").hasChar('T'));
    }

    @Test
    public void hintsFindFirstUpperMiddleAndLastHiddenLetter() {
        Cuvant cuvant = word("abcdef", "B E");
        assertEquals('A', cuvant.hintMeInTheLeft());
        assertEquals('D', cuvant.hintMeInTheMiddle());
        assertEquals('F', cuvant.hintMeInTheRight());
        // A text with no '_' left gives -1.
        assertEquals(-1, cuvant.middleIndexOf("ABC", '_'));

        Cuvant solved = word("ab", "A B");
        assertTrue(solved.isSolved('_'));
        // A solved word has nothing left to hint, so each hint returns the hiding sign itself.
        assertEquals('_', solved.hintMeInTheLeft());
        assertEquals('_', solved.hintMeInTheMiddle());
    }

    @Test
    public void stateCountsEveryMissDownToZero() {
        // All of T, A, Ă and R occur in ȚARĂ, so the state stays at 6. In CASA the two B's count
        // as two misses, 6 - 2 = 4, and eight misses stop at 0.
        assertEquals(6, word("țară", "T A Ă R").calcGameState());
        assertEquals(4, word("casa", "B B A").calcGameState());
        assertEquals(0, word("casa", "B D E F G H I J").calcGameState());
        // Only the letters absent from the word are kept, in the order they were tried.
        assertEquals("B D", word("casa", "C B A D").getLitereGresite());
    }

    @Test
    public void lettersSurviveTheRoundTripThroughTheHistory() {
        assertEquals("A Ș B", word("x", "A Ș B").getLitereAsString());
        assertTrue(word("x", "").getLitereIncercate().isEmpty());
    }

    @Test
    public void hiddenLettersAreReadOutByTheSignsName() {
        Globals.replacers.put('_', "liniuță jos");
        assertEquals("C liniuță jos ", word("ca", "C").getDescriptionIndiciu());
    }
}
