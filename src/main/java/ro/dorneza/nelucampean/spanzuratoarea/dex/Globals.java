/*
 * Holds app-wide mutable static state; replacers maps a masking character to the text that
 * Cuvant.getDescriptionIndiciu speaks in its place.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import java.util.HashMap;

public class Globals {
    public static HashMap<Character, String> replacers = new HashMap<>();
    public static Istoric record;
    public static MenuItem categorie = null;
    public static Boolean settingsChanged = false;
}
