/*
 * Tests of the game rules in Joc, with no screen involved. A dex98 Joc is built directly once a
 * menu exists and the word length is fixed at three. setNextCuvant draws each word, and each
 * letter goes through checkEnteredLetter, whose returned state the tests compare. The three-letter
 * word is spelt with P, O and M.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * The game rules: what each letter returns, how a word is drawn and how it is saved.
 */
public class JocTest extends Host {

    Joc joc(int letters) {
        menu();
        length(letters);
        Joc joc = new Joc(context, "dex98");
        joc.setNextCuvant();
        return joc;
    }

    @Test
    public void eachLetterReturnsItsStateAndTheSixthMissHangs() {
        Joc joc = joc(3);
        assertEquals(Joc.STATE_CORECT, joc.checkEnteredLetter('P'));
        // A repeated letter returns ALREADY_CHOSEN and costs nothing. After five misses one life
        // is left, so F, the sixth miss, returns NO_MORE_MOVES at level 0.
        assertEquals(Joc.STATE_ALREADY_CHOSEN, joc.checkEnteredLetter('P'));
        for (char miss : "ABCDE".toCharArray()) {
            assertEquals(Joc.STATE_INCORECT, joc.checkEnteredLetter(miss));
        }
        assertEquals(Joc.STATE_NO_MORE_MOVES, joc.checkEnteredLetter('F'));
        assertEquals(0, joc.getHangLevel());

        // Drawing the next word resets the level to 6.
        joc.setNextCuvant();
        assertEquals(6, joc.getHangLevel());
        assertEquals(Joc.STATE_CORECT, joc.checkEnteredLetter('P'));
        assertEquals(Joc.STATE_CORECT, joc.checkEnteredLetter('O'));
        assertEquals(Joc.STATE_WINNER, joc.checkEnteredLetter('M'));
    }

    @Test
    public void wordsCarryTheirCategorysHintFormat() {
        Joc joc = joc(3);
        assertEquals("Definiție: copac care face fructe", joc.getCuvantCurent().getExplicatie());
        // A category with no hint format gets "%s", so formatting the explanation with it leaves
        // the text unchanged.
        assertEquals("%s", joc.getHintString("nicio_categorie"));
    }

    @Test
    public void aWordWithAHistoryRowIsUpdatedNotAddedAgain() {
        Joc joc = joc(3);
        joc.checkEnteredLetter('A');
        // Setting the word aside saves state 7 with the letters tried so far.
        joc.puneDeoparte();
        assertEquals(Collections.singletonList("7 dex98 A 0 7"), istoric());

        // Giving the word the history row id 1 makes the next save update that row. Letters A P O
        // and state 5, one miss A, replace A and 7, and no second row appears.
        joc.getCuvantCurent().setIdIstoric(1);
        joc.checkEnteredLetter('P');
        joc.checkEnteredLetter('O');
        joc.salveazaCuvant();
        assertEquals(Arrays.asList("7 dex98 A P O 0 5"), istoric());
    }
}
