/*
 * Gson model of a configuration object with a version string, a link file string and a nested
 * modules menu object, each null when absent.
 */
package br.com.cyroto.progressoam.models.radio;

import com.google.gson.annotations.SerializedName;

public class Configs {

    @SerializedName("version")
    private String version = null;
    @SerializedName("link_file")
    private String linkFile = null;
    /**
     * Nested object under "modules_menu"; its class declares no fields, so Gson keeps none of that
     * object's contents.
     */
    @SerializedName("modules_menu")
    private ConfigsModulesMenu modulesMenu = null;

    public String getLinkFile() {
        return linkFile;
    }

    public ConfigsModulesMenu getModulesMenu() {
        return modulesMenu;
    }

    public String getVersion() {
        return version;
    }

    public void setLinkFile(String linkFile) {
        this.linkFile = linkFile;
    }

    public void setModulesMenu(ConfigsModulesMenu modulesMenu) {
        this.modulesMenu = modulesMenu;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
