/*
 * A class with no fields or methods; its instances carry no data.
 */
package br.com.cyroto.progressoam.models;

public class Empty {
}
