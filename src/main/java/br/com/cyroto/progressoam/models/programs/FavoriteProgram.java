/*
 * Holds one favorite-program record mapped to JSON by Gson: listener and radio IDs, a name, a
 * numeric date, a single Program and a Programs list, each null until set or read. The setters
 * store references, so a Program or Programs passed in stays shared with the caller.
 */
package br.com.cyroto.progressoam.models.programs;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class FavoriteProgram {

    @SerializedName("listenerId")
    private String listenerId = null;

    @SerializedName("radioId")
    private String radioId = null;

    @SerializedName("program")
    private Program program = null;

    /**
     * Held as BigDecimal, so the JSON number keeps all its digits; no unit or time zone is applied
     * here.
     */
    @SerializedName("date")
    private BigDecimal date = null;

    @SerializedName("name")
    private String name = null;

    /**
     * Gson matches the key programns exactly, so changing this annotation value stops the list
     * from being read.
     */
    @SerializedName("programns")
    private Programs programns = null;

    /**
     * Get date
     * @return date
     **/
    public BigDecimal getDate() {
        return date;
    }

    /**
     * Get listenerId
     * @return listenerId
     **/
    public String getListenerId() {
        return listenerId;
    }

    /**
     * Get name
     * @return name
     **/
    public String getName() {
        return name;
    }

    /**
     * Get Program
     * @return program
     **/
    public Program getProgram() {
        return program;
    }


    /**
     * Get programns
     * @return programns
     **/
    public Programs getProgramns() {
        return programns;
    }

    /**
     * Get radioId
     * @return radioId
     **/
    public String getRadioId() {
        return radioId;
    }

    public void setDate(BigDecimal date) {
        this.date = date;
    }

    public void setListenerId(String listenerId) {
        this.listenerId = listenerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgram(Program program) {
        this.program = program;
    }

    public void setProgramns(Programs programns) {
        this.programns = programns;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }
}
