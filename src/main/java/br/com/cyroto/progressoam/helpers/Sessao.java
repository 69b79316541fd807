/*
 * Keeps app data in one private preferences file named "MyPreferences". The constructor opens that
 * file and creates one editor, and every typed setter shares that editor, committing each write
 * before it returns. The list, map and object helpers turn their values into JSON with Gson and
 * store it as a plain string under the key. The getters read values back and return the caller's
 * default, an empty string, an empty list or null when the key is missing.
 */
package br.com.cyroto.progressoam.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Classe para persistência de dados local
 */
public class Sessao {

	private SharedPreferences mSharedPreferences;

	/**
	 * One editor is shared by every setter that uses this field, and each put is followed by
	 * commit, so the value is on disk before the method returns.
	 */
	private SharedPreferences.Editor mSharedPreferencesEditor;
	/**
	 * Contrutor da classe
	 * @param context contexto usado para abrir as preferências
	 */
	public Sessao(Context context) {
		mSharedPreferences	= context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		mSharedPreferencesEditor	= mSharedPreferences.edit();
	}

	@SuppressLint("ApplySharedPref")
	public void setValue(String key, String value) {
		mSharedPreferencesEditor.putString(key,value);
		mSharedPreferencesEditor.commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setValue(String key, int value) {
		mSharedPreferencesEditor.putInt(key,value);
		mSharedPreferencesEditor.commit();
	}

	public void setValue(String key,double value) {
		// Doubles are stored as their decimal text, so 1.5 is saved as "1.5" and must be read back
		// with get() and parsed, not with a numeric getter.
		setValue(key,Double.toString(value));
	}

	@SuppressLint("ApplySharedPref")
	public void setValue(String key,long value) {
		mSharedPreferencesEditor.putLong(key,value);
		mSharedPreferencesEditor.commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setValue(String key,boolean value) {
		mSharedPreferencesEditor.putBoolean(key,value);
		mSharedPreferencesEditor.commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setArray(String key, Set<String> setArray) {
		mSharedPreferencesEditor.putStringSet(key, setArray);
		mSharedPreferencesEditor.commit();
	}

	public Set<String> getArray(String key, Set<String> defValue){
		return mSharedPreferences.getStringSet(key, defValue);
	}

	public void setListString(String key, ArrayList<String> stringList) {
		checkForNullKey(key);
		String[] myStringList = stringList.toArray(new String[stringList.size()]);
		// Unlike the other setters, this one opens a fresh editor and uses apply, so the write
		// finishes in the background. An element that contains the separator string comes back as
		// several elements.
		mSharedPreferences.edit().putString(key, TextUtils.join("‚‗‚", myStringList)).apply();
	}

	public ArrayList<String> getListString(String key) {
		// A missing key reads as an empty string, which TextUtils.split turns into an empty array,
		// so the caller gets an empty list rather than null.
		String[] myList = TextUtils.split(mSharedPreferences.getString(key, ""), "‚‗‚");
		return new ArrayList<>(Arrays.asList(myList));
	}

	public String get(String key) {
		return mSharedPreferences.getString(key,"");
	}


	public int getIntValue(String key,int _default) {
		return mSharedPreferences.getInt(key,_default);
	}

	public long getLongValue(String key,long _default) {
		return mSharedPreferences.getLong(key,_default);
	}


	public boolean getBoolanValue(String key,boolean _default) {
		return mSharedPreferences.getBoolean(key,_default);
	}


	public <T> void setList(String key, List<T> list) {
		Gson gson = new Gson();
		String json = gson.toJson(list);
		setValue(key, json);
	}


	public <T> List<T> getList(String key, Class<T[]> arrayType) {
		String jsonString = mSharedPreferences.getString(key, null);
		if (jsonString != null) {
			Gson gson = new Gson();
			T[] list = gson.fromJson(jsonString, arrayType);
			// Arrays.asList gives a fixed-size list backed by the parsed array, so adding or
			// removing elements throws.
			return Arrays.asList(list);
		} else {
			return null;
		}
	}

	public void setMap(String key,Map map) {
		Gson gson = new Gson();
		String json = gson.toJson(map);
		setValue(key, json);
	}

	public Map getMap(String key){
		String jsonString = mSharedPreferences.getString(key, null);
		if (jsonString != null) {
			Gson gson = new Gson();
			// With the raw Map type, Gson builds an untyped map in which JSON numbers come back as
			// Double, so a stored 3 is read as 3.0.
			return gson.fromJson(jsonString, Map.class);
		} else {
			return null;
		}
	}

	public <T> void setObject(String key, T value) {
		Gson gson = new Gson();
		String json = gson.toJson(value);
		setValue(key, json);
	}

	public <T> T getObject(String key, Class<T> type) {
		String jsonString = mSharedPreferences.getString(key, null);
		if (jsonString != null) {
			Gson gson = new Gson();
			// This returns null when the key was never written, so callers must check the result
			// before use.
			return gson.fromJson(jsonString, type);
		} else {
			return null;
		}
	}

	public void checkForNullKey(String key){
		if (key == null){
			throw new NullPointerException();
		}
	}

	public void checkForNullValue(String value){
		if (value == null){
			throw new NullPointerException();
		}
	}

	@SuppressLint("ApplySharedPref")
	public void removeKey(String key) {
		if (mSharedPreferencesEditor != null) {
			mSharedPreferencesEditor.remove(key);
			mSharedPreferencesEditor.commit();
		}
	}

	@SuppressLint("ApplySharedPref")
	public void clear(){
		// This removes every key in the preferences file, including lists written through
		// setListString.
		mSharedPreferencesEditor.clear().commit();
	}



}
