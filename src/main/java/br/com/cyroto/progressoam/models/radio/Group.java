/*
 * Lets Gson read a JSON array of radios directly into this list type.
 */
package br.com.cyroto.progressoam.models.radio;

import java.util.ArrayList;

public class Group extends ArrayList<Radio> {
}
