/*
 * Models one hangman word and the state of its round: the uppercased word, an accent-free copy
 * used for matching, the letters tried, the hints taken and a game state. refreshCuvantScris
 * builds and caches the masked form, hiding each letter not yet guessed behind the replacer
 * character. isSolved, the hint methods and getDescriptionIndiciu read that cached form, so
 * setReplacer and then refreshCuvantScris must run before them. Guesses match with or without
 * diacritics. calcGameState counts misses down from six, and the tried letters go to storage and
 * back as a space-separated string.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;

public class Cuvant {
    /**
     * Hint flags are powers of two, so addIndiciu sums them into a combination from 0 to 7; start
     * plus end gives 5.
     */
    public static final int HINT_START = 1;
    public static final int HINT_MIDDLE = 2;
    public static final int HINT_END = 4;

    private String cuvantDat;
    /**
     * cuvantDat with its combining marks removed; refreshCuvantScris reads both strings at the
     * same index, so each index must hold the same letter in both.
     */
    private String cuvantStripped;
    /**
     * Masked form cached by refreshCuvantScris; it stays null until that method first runs.
     */
    private String cuvantScris;

    private String explicatie;
    private String tabel;
    private String tabelDescriere;
    private int idCuvant;
    /**
     * History row id; DBAdapter.updateCuvant matches it against _id.
     */
    private int idIstoric = 0;
    /**
     * Tried letters in the order given; duplicates are kept, and each one counts in calcGameState.
     */
    private ArrayList<Character> litereIncercate = new ArrayList<>();
    private int indiciiDate = 0; //0: fara indiciu; 1 : start ; 2: middle ; 4 : end

    /**
     * Masking character; it stays null until setReplacer runs, and refreshCuvantScris and the hint
     * methods unbox it.
     */
    private Character replacer;
    /**
     * -1 means not yet computed; getGameState then derives the value.
     */
    private int gameState = -1;

    public Cuvant(int idIstoric, int idCuvant, String cuvant, String explicatie, String tabel) {
        this.idCuvant = idCuvant;
        this.cuvantDat = cuvant.trim().toUpperCase();
        this.explicatie = explicatie;
        this.tabel = tabel;
        this.idIstoric = idIstoric;
        litereIncercate.clear();
        stripCuvant();

    }

    /**
     * Restores a saved round; litere is the space-separated form written by getLitereAsString.
     */
    public Cuvant(int idIstoric, int idCuvant, String cuvant, String explicatie, String tabel, String tabelDescriere, String litere, int indiciiDate, int gameState) {
        this.idCuvant = idCuvant;
        this.cuvantDat = cuvant.trim().toUpperCase();
        this.explicatie = explicatie;
        this.tabel = tabel;
        this.tabelDescriere = tabelDescriere;
        this.indiciiDate = indiciiDate;
        this.gameState = gameState;
        this.idIstoric = idIstoric;
        litereIncercate.clear();
        setLitereFromString(litere);
        stripCuvant();
    }

    /**
     * Unlike the other constructors, this one leaves cuvantStripped null and idIstoric 0, so call
     * stripCuvant before anything that matches letters.
     */
    public Cuvant(int idCuvant, String cuvant, String explicatie, String tabel) {
        this.idCuvant = idCuvant;
        this.cuvantDat = cuvant.trim().toUpperCase();
        this.explicatie = explicatie;
        this.tabel = tabel;
        litereIncercate.clear();
    }

    public void stripCuvant() {
        cuvantStripped = stripAccents(cuvantDat);
    }

    public String refreshCuvantScris() {

        StringBuilder out = new StringBuilder(cuvantDat);

        for (int i = 0; i < cuvantDat.length(); i++) {
            Character currentChar = cuvantDat.charAt(i);
            Character currentCharStripped = cuvantStripped.charAt(i);
            // Spaces, digits and punctuation are never masked.
            if (!" \t-1234567890`~!@#$%^&*()_-+={}'\"|\\,./?><".contains(currentChar + "")) {
                // A letter shows if it was tried in its accented or its plain form: with cuvantDat
                // "MĂR", tried M and A, and replacer '_', the result is "MĂ_".
                if (!litereIncercate.contains(currentChar) && !litereIncercate.contains(currentCharStripped)) {
                    out.setCharAt(i, replacer);
                }
            }

        }
        cuvantScris = out.toString();
        return out.toString();
    }

    private String stripAccents(String textWithDiacritics) {
        // NFD splits a letter such as Ș into S plus a combining mark, and \p{M} removes the mark.
        return Normalizer.normalize(textWithDiacritics, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    public void addLiteraIncercata(Character literaIncercata) {
        litereIncercate.add(literaIncercata);
    }

    public boolean hasChar(char c) {
        if (cuvantStripped.indexOf(c) > -1 || cuvantDat.indexOf(c) > -1) {
            return true;
        } else {
            // A guess also matches once its own accents are stripped, so Ă is found in a word
            // spelled MAR.
            char strippedChar = stripAccents("" + c).charAt(0);
            if (cuvantStripped.indexOf(strippedChar) > -1 ) {
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean isSolved(char keyPressed) {
        // Called with the replacer, true means no position is still masked.
        if (cuvantScris.indexOf(keyPressed) > -1) {
            return false;
        } else {
            return true;
        }
    }

    public String getCuvantDat() {
        return cuvantDat;
    }
    public String getCuvantStripped() {
        return cuvantStripped;
    }

    /**
     * Stores the value as given, without trimming, uppercasing or updating cuvantStripped; call
     * stripCuvant afterwards.
     */
    public void setCuvantDat(String cuvantDat) {
        this.cuvantDat = cuvantDat;
    }

    public String getExplicatie() {
        return explicatie;
    }

    public void setExplicatie(String explicatie) {
        this.explicatie = explicatie;
    }

    public String getTabel() {
        return tabel;
    }

    public void setTabel(String tabel) {
        this.tabel = tabel;
    }

    public int getIdCuvant() {
        return idCuvant;
    }

    public void setIdCuvant(int idCuvant) {
        this.idCuvant = idCuvant;
    }

    public int getIdIstoric() {
        return idIstoric;
    }

    public void setIdIstoric(int idIstoric) {
        this.idIstoric = idIstoric;
    }

    public ArrayList<Character> getLitereIncercate() {
        // Returns the live list, so any change a caller makes affects this word.
        return litereIncercate;
    }

    public void setLitereIncercate(ArrayList<Character> litereIncercate) {
        this.litereIncercate = litereIncercate;
    }

    public void addIndiciu(int indiciu) {
        this.indiciiDate += indiciu;
    }

    public int getIndiciiDate() {
        return indiciiDate;
    }

    public void setIndiciiDate(int indiciiDate) {
        this.indiciiDate = indiciiDate;
    }

    /**
     * Returns the accented letter at the first masked position of cuvantScris, or the replacer
     * when nothing is masked.
     */
    public char hintMeInTheLeft() {
        char litera = replacer;
        int indexOfReplacer = cuvantScris.indexOf(replacer);
        if (indexOfReplacer > -1) {
            litera = cuvantDat.charAt(indexOfReplacer);
        }
        return litera;
    }

    /**
     * Same as hintMeInTheLeft, but for the last masked position.
     */
    public char hintMeInTheRight() {
        char litera = replacer;
        int indexOfReplacer = cuvantScris.lastIndexOf(replacer);
        if (indexOfReplacer > -1) {
            litera = cuvantDat.charAt(indexOfReplacer);
        }
        return litera;
    }

    public char hintMeInTheMiddle() {
        char litera = replacer;
        int indexOfReplacer = middleIndexOf(cuvantScris, replacer);

        if (indexOfReplacer > -1) {
            litera = cuvantDat.charAt(indexOfReplacer);
        }
        return litera;
    }


    /**
     * Collects every index of replacer and returns the one at size/2. For "_A__" the list is [0,
     * 2, 3], giving 2; with two matches, [0, 3], the later one, 3, is chosen. Returns -1 when
     * there is no match.
     */
    public int middleIndexOf(String str, char replacer) {
        ArrayList<Integer> al = new ArrayList<>();
        int lastIndexOf = str.indexOf(replacer);
        while (lastIndexOf >= 0)
        {
            al.add(lastIndexOf);
            lastIndexOf = str.indexOf(replacer, ++lastIndexOf);
        }

        if (al.size() > 0)
            return al.get(al.size()/2);
        else
            return -1;
    }

    public Character getReplacer() {
        return replacer;
    }

    public void setReplacer(Character replacer) {
        this.replacer = replacer;
    }

    /**
     * Letters joined by single spaces, e.g. "A E T"; an empty list gives an empty string.
     */
    public String getLitereAsString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < litereIncercate.size(); i++) {
            sb.append(litereIncercate.get(i));
            sb.append(" ");
        }
        return sb.toString().trim();
    }

    /**
     * Keeps the tried letters that hasChar rejects, in the order they were tried.
     */
    public String getLitereGresite() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < litereIncercate.size(); i++) {
            if (!hasChar(litereIncercate.get(i))) {
                sb.append(litereIncercate.get(i));
                sb.append(" ");
            }
        }
        return sb.toString().trim();
    }

    public void setLitereFromString(String litere) {
        // Appends to the current list instead of replacing it, and keeps only the first character
        // of each token.
        for (String litera : litere.split("\\s+")) {
            // an empty list of letters is stored as an empty string
            if (!litera.isEmpty()) {
                litereIncercate.add(litera.charAt(0));
            }
        }
    }

    /**
     * Each tried letter whose accent-free form is absent from cuvantStripped takes one point from
     * 6: two misses give 4, and seven misses would give -1, which is clamped to 0. The result is
     * also stored in gameState.
     */
    public int calcGameState() {
        int newGameState = 6;
        for (Character literaIncercata : litereIncercate) {
            if (cuvantStripped.indexOf(stripAccents(""+literaIncercata).charAt(0))<0) {
                newGameState--;
            }
        }
        if (newGameState < 0) {
            newGameState = 0;
        }

        gameState=newGameState;
        return newGameState;
    }

    public int getGameState() {
        // A state passed to a constructor or to setGameState, such as 7, is returned as is and is
        // not recomputed.
        if (gameState == -1) calcGameState();
        return gameState;
    }

    public void setGameState(int gameState) {
        this.gameState = gameState;
    }

    /**
     * Reads the cached cuvantScris and replaces each masked position with the Globals.replacers
     * text for the replacer, padded with spaces.
     */
    public String getDescriptionIndiciu() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cuvantScris.length(); i++) {
            char c = cuvantScris.charAt(i);
            if (c == replacer) {
                sb.append(" "+Globals.replacers.get(c)+" ");
            } else {
                sb.append(""+c);
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "Cuvant{" +
                "cuvantDat='" + cuvantDat + '\'' +
                ", cuvantStripped='" + cuvantStripped + '\'' +
                ", cuvantScris='" + cuvantScris + '\'' +
                ", explicatie='" + explicatie + '\'' +
                ", tabel='" + tabel + '\'' +
                ", idCuvant=" + idCuvant +
                ", idIstoric=" + idIstoric +
                ", litereIncercate=" + litereIncercate +
                ", indiciiDate=" + indiciiDate +
                ", replacer=" + replacer +
                ", gameState=" + gameState +
                '}';
    }

    public String getTabelDescriere() {
        return tabelDescriere;
    }

    public void setTabelDescriere(String tabelDescriere) {
        this.tabelDescriere = tabelDescriere;
    }
}
