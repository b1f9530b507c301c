/*
 * Holds one history record for a played word: the word and its ids, the letters, a state number,
 * three hint flags, a time and table names, all behind plain getters and setters.
 * HangmanActivity.makeIstoric builds one from the current hang level and sets each hint flag to 1
 * while that hint button is still enabled.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.text.format.Time;

public class Istoric {
	private String cuvant;
	private int cuvant_id, id;
	private String litere;
	/**
	 * Stays 6 with the no-argument constructor; the int constructor overwrites it with the hang
	 * level passed in.
	 */
	private int gameState = 6;
	/**
	 * Each hint flag stays 0 unless a setter stores another value; makeIstoric only ever stores 1.
	 */
	private int hint_start = 0;
	private int hint_middle = 0;
	private int hint_end = 0;
	/**
	 * Each record gets its own new Time, which is not set to the current moment here.
	 */
	private Time data = new Time();
	private String tabel;
	private String tabelDescriere;

	public Istoric () {}

	public Istoric (int level) { //get hangLevel
		this.gameState = level;
	}

	public String getCuvant () {
		return cuvant;
	}

	public void setCuvant (String cuvant) {
		this.cuvant = cuvant;
	}

	public String getLitere () {
		return litere;
	}

	public void setLitere (String litere) {
		this.litere = litere;
	}

	public int getGameState () {
		return gameState;
	}

	public void setGameState (int gameState) {
		this.gameState = gameState;
	}

	public int getHint_start () {
		return hint_start;
	}

	public void setHint_start (int used) {
		this.hint_start = used;
	}

	public int getHint_middle () {
		return hint_middle;
	}

	public void setHint_middle (int used) {
		this.hint_middle = used;
	}

	public int getHint_end () {
		return hint_end;
	}

	public void setHint_end (int used) {
		this.hint_end = used;
	}

	public Time getData () {
		return data;
	}

	public void setData (Time data) {
		this.data = data;
	}

	public int getCuvant_id () {
		return cuvant_id;
	}

	public void setCuvant_id (int cuvant_id) {
		this.cuvant_id = cuvant_id;
	}

	public int getId () {
		return id;
	}

	public void setId (int id) {
		this.id = id;
	}

	public String getTabel () {
		return tabel;
	}

	public void setTabel (String tabel) {
		this.tabel = tabel;
	}

	public String getTabelDescriere () {
		return tabelDescriere;
	}

	public void setTabelDescriere (String tabelDescriere) {
		this.tabelDescriere = tabelDescriere;
	}
}
