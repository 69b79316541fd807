/*
 * A list of Program objects whose element type is fixed by the class itself.
 */
package br.com.cyroto.progressoam.models.programs;

import java.util.ArrayList;

public class Programs extends ArrayList<Program> {
}
