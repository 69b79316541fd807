/*
 * Has no fields, so Gson drops every key of the JSON object mapped here.
 */
package br.com.cyroto.progressoam.models.radio;

public class ConfigsModulesMenu {

}
