/*
 * Lets Gson read a top-level JSON array directly into a promotion list.
 */
package br.com.cyroto.progressoam.models.promotion;

import java.util.ArrayList;

public class Promotions extends ArrayList<Promotion> {
}
