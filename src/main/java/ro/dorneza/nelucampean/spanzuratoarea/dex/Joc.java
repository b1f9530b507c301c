package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * Class that handles the game conditions
 */
public class Joc {
    public static final String TAG = "nelucampean";

    /**
     * Each fetch loads at most 100 random words.
     */
    private static final int TABLE_LIMIT = 100;

    private String tabel;
    private ArrayList<Cuvant> cuvinte = new ArrayList<>();
    private Cuvant cuvantCurent;
    private DBAdapter dbAdapter;

    /**
     * Six wrong guesses are allowed per word. setNextCuvant resets this count for each new word.
     */
    private int hangLevel = 6;

    private Context context;
    private Settings settings;

    /**
     * The values are distinct powers of two.
     */
    public final static int STATE_INCORECT = 1;
    public final static int STATE_CORECT = 2;
    public final static int STATE_ALREADY_CHOSEN = 4;
    public final static int STATE_NO_MORE_MOVES = 8;
    public final static int STATE_WINNER = 16;
    public final static int STATE_STARTED = 32;

    public Joc(Context context, String tabel) {
        this.context = context;
        this.dbAdapter = new DBAdapter(context);
        // The adapter is opened for writing because puneDeoparte and salveazaCuvant insert and
        // update history rows.
        this.dbAdapter.openToWrite();
        this.settings = new Settings(context);
        this.tabel = tabel;

        // tabel must already be assigned at this point, because the query is built from it.
        getRandomWords();
    }

    /**
     * get the words list that the user will play with, in a random order, filtered by the
     * minimum and maximum length set by player
     */
    public void getRandomWords() {
        String query = "select _id, cuvant, explicatie from " + tabel + "  WHERE lungime >= " +
                settings.getMinLength() + " ";
        // A maximum length of 1 means no upper bound is applied.
        if (settings.getMaxLength() != 1) {
            query += " AND lungime <= " + settings.getMaxLength() + " ";
        }
        query += " order by random() limit " + TABLE_LIMIT;


        Cursor dataset = this.dbAdapter.rawQuery(query);
        if (dataset != null) {

            // remove the words already in the list
            this.cuvinte.clear();

            while (dataset.moveToNext()) {
                int id = dataset.getInt(0);
                String cuvant = dataset.getString(1);
                // The hint from cuprins acts as a format string, and the explanation fills its %s.
                // For example, the hint "Definiție: %s" with "casă" gives "Definiție: casă".
                String explicatie = String.format(this.getHintString(this.tabel), dataset.getString(2));
                Cuvant cuvantItem = new Cuvant(id, cuvant, explicatie, this.tabel);
                this.cuvinte.add(cuvantItem);
            }
            dataset.close();

        }

    }

    public String getExplicatie(String raw, String table) {
        return String.format(this.getHintString(table), raw);
    }

    public String getHintString(String table) {
        String query = "select  hint from cuprins WHERE tabel='" + table + "'";
        Cursor dataset = this.dbAdapter.rawQuery(query);
        // The default "%s" leaves the explanation unchanged when the table has no cuprins row. If
        // there are several rows, the last one wins.
        String hint = "%s";
        if (dataset != null) {
            while (dataset.moveToNext()) {
                hint = dataset.getString(0);
            }
            dataset.close();
        }
        return hint;


    }


    /**
     * @return ArrayList(Cuvant)
     */
    public ArrayList<Cuvant> getCuvinte() {
        return cuvinte;
    }

    /**
     * @param cuvinte set ArrayList(Cuvant)
     */
    public void setCuvinte(ArrayList<Cuvant> cuvinte) {
        this.cuvinte = cuvinte;
    }



    /**
     * Get next word to play and store in cuvantCurent.
     */
    public void setNextCuvant() {

        // The list is refilled while one word is still left, and the refill clears the list, so
        // that last word is dropped. The new batch is random and may repeat earlier words.
        if (cuvinte.size() < 2) {
            getRandomWords();
        }

        // If the refill finds no words, cuvantCurent keeps the previous word and hangLevel is not
        // reset.
        if (cuvinte.size() > 0) {

            this.cuvantCurent = cuvinte.get(0);

            this.cuvantCurent.setReplacer(settings.getIndiciu());
            this.cuvantCurent.stripCuvant();


            cuvinte.remove(0);
            hangLevel = 6;
        }
    }


    /**
     * Return the number of hang level
     *
     * @return int
     */
    public int getHangLevel() {
        return hangLevel;
    }


    /**
     * Set the number of hang level
     *
     * @param hangLevel number of hang level
     */
    public void setHangLevel(int hangLevel) {
        this.hangLevel = hangLevel;
    }


    public int checkEnteredLetter(char letter) {

        // A letter that was already tried costs no move.
        if (!this.cuvantCurent.getLitereIncercate().contains(letter)) {
            this.cuvantCurent.addLiteraIncercata(letter);
            if (this.cuvantCurent.hasChar(letter)) {
                this.cuvantCurent.refreshCuvantScris();
                if (this.cuvantCurent.isSolved(settings.getIndiciu())) {
                    return STATE_WINNER;
                }
                return STATE_CORECT;
            }
            this.hangSomeMore();
            // A level of 0 means the hangman is complete, so the miss that reaches it returns
            // STATE_NO_MORE_MOVES.
            if (hangLevel == 0) {
                return STATE_NO_MORE_MOVES;
            }
            return STATE_INCORECT;
        }
        return STATE_ALREADY_CHOSEN;

    }

    private void hangSomeMore() {
        if (this.hangLevel > 0) {
            this.hangLevel--;
        } else {
            // A miss made when the level is already 0 wraps it back to 6 instead of going
            // negative.
            this.hangLevel = 6;
        }
    }

    public char hintMeInTheLeft() {
        return cuvantCurent.hintMeInTheLeft();

    }

    public char hintMeInTheRight() {
        return cuvantCurent.hintMeInTheRight();

    }

    public char hintMeInTheMiddle() {
        return cuvantCurent.hintMeInTheMiddle();

    }

    /**
     * @return Cuvant
     */
    public Cuvant getCuvantCurent() {
        return cuvantCurent;
    }

    /**
     * @param cuvantCurent set Cuvant
     */
    public void setCuvantCurent(Cuvant cuvantCurent) {
        this.cuvantCurent = cuvantCurent;
    }

    /**
     * @return table
     */
    public String getTabel() {
        return tabel;
    }

    /**
     * @param tabel set the table to be used
     */
    public void setTabel(String tabel) {
        this.tabel = tabel;
    }


    /**
     * Set current word aside, mark it with an intermediate state and save it in database.
     */
    public void puneDeoparte() {
        //skip this word
        this.cuvantCurent.setGameState(7);
        // A positive idIstoric means the word already has a history row, so that row is updated
        // instead of inserting a duplicate.
        if (this.cuvantCurent.getIdIstoric() > 0) {
            dbAdapter.updateCuvant(cuvantCurent);
        } else {
            dbAdapter.insertCuvant(cuvantCurent);
        }
    }

    /**
     * Closes the database that the constructor opened.
     */
    public void close() {
        dbAdapter.close();
    }

    /**
     * Save the word, updating its history record if it already has one
     */
    public void salveazaCuvant() {
        // The state is recomputed first so that the saved row reflects the guesses made so far.
        this.cuvantCurent.calcGameState();
        if (this.cuvantCurent.getIdIstoric() > 0) {
            dbAdapter.updateCuvant(cuvantCurent);
        } else {
            dbAdapter.insertCuvant(cuvantCurent);
        }

    }

}
