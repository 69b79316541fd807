/*
 * Holds one radio program mapped to JSON by Gson: a numeric id, a name, a host and its id, a start
 * time string, and one Boolean per weekday from sun to sat. getName decodes HTML entities on each
 * call, while the field keeps the raw text. It implements Serializable, so Java serialization
 * writes every field, host included.
 */
package br.com.cyroto.progressoam.models.programs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.text.StringEscapeUtils;

public class Program implements Serializable {

    @SerializedName("id")
    private BigDecimal id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("hostId")
    private String hostId = null;

    @SerializedName("startTime")
    private String startTime = null;

    /**
     * The weekday fields are Boolean objects left null when the JSON omits them, so unboxing one
     * in a condition throws a NullPointerException; callers must test for null.
     */
    @SerializedName("sun")
    private Boolean sun = null;

    @SerializedName("mon")
    private Boolean mon = null;

    @SerializedName("tue")
    private Boolean tue = null;

    @SerializedName("wed")
    private Boolean wed = null;

    @SerializedName("thu")
    private Boolean thu = null;

    @SerializedName("fri")
    private Boolean fri = null;

    @SerializedName("sat")
    private Boolean sat = null;

    /**
     * Serializing a Program with host set also serializes the Host, which then has to be
     * Serializable too.
     */
    @SerializedName("host")
    private Host host = null;

    /**
     * Get id
     * @return id
     **/
    public BigDecimal getId() {
        return id;
    }

    /**
     * Get name
     * @return name
     **/
    public String getName() {
        // Decodes HTML 4 entities, so "Caf&eacute; &amp; Jazz" becomes "Café & Jazz"; a null name
        // gives null.
        return StringEscapeUtils.unescapeHtml4(name);
    }


    /**
     * Get hostId
     * @return hostId
     **/
    public String getHostId() {
        return hostId;
    }

    /**
     * Get startTime
     * @return startTime
     **/
    public String getStartTime() {
        return startTime;
    }

    /**
     * Get day Sunday
     * @return sun
     **/
    public Boolean getSun() {
        return sun;
    }

    /**
     * Get day Monday
     * @return mon
     **/
    public Boolean getMon() {
        return mon;
    }

    /**
     * Get day Tuesday
     * @return tue
     **/
    public Boolean getTue() {
        return tue;
    }

    /**
     * Get day Wednesday
     * @return wed
     **/
    public Boolean getWed() {
        return wed;
    }

    /**
     * Get day Thursday
     * @return thu
     **/
    public Boolean getThu() {
        return thu;
    }

    /**
     * Get day Friday
     * @return fri
     **/
    public Boolean getFri() {
        return fri;
    }

    /**
     * Get day Saturday
     * @return sat
     **/
    public Boolean getSat() {
        return sat;
    }

    /**
     * Get host
     * @return host
     **/
    public Host getHost() {
        return host;
    }

    public void setFri(Boolean fri) {
        this.fri = fri;
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setId(BigDecimal id) {
        this.id = id;
    }

    public void setMon(Boolean mon) {
        this.mon = mon;
    }

    /**
     * Stores the text as given: with "&amp;lt;" stored, getName returns "&lt;", and setting that
     * back makes getName return "<".
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setSat(Boolean sat) {
        this.sat = sat;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSun(Boolean sun) {
        this.sun = sun;
    }

    public void setThu(Boolean thu) {
        this.thu = thu;
    }

    public void setTue(Boolean tue) {
        this.tue = tue;
    }

    public void setWed(Boolean wed) {
        this.wed = wed;
    }
}
