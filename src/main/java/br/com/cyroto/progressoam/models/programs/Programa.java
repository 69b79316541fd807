/*
 * Holds one program as plain fields with no JSON mapping: a numeric id, a name, idLocutor,
 * nameLocutor and photoLocutor, a Calendar date, day and hour strings, and favorite and notify
 * flags. getNotificar and setNotificar read and write isNotify. Unlike Program.getName, getName
 * returns the name unchanged.
 */
package br.com.cyroto.progressoam.models.programs;

import java.math.BigDecimal;
import java.util.Calendar;

public class Programa{

    private BigDecimal id;
    private String name;
    private String idLocutor;
    private String nameLocutor;
    private String photoLocutor;
    /**
     * The setter keeps the caller's Calendar reference, so later changes to that Calendar show up
     * here.
     */
    private Calendar date;
    private String day;
    private String hour;
    /**
     * Both flags start as false, but the setters accept null, after which the getters return null.
     */
    private Boolean isFavorite = false;
    private Boolean isNotify = false;

    public Calendar getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public Boolean getFavorite() {
        return isFavorite;
    }

    public String getHour() {
        return hour;
    }

    public BigDecimal getId() {
        return id;
    }

    public String getIdLocutor() {
        return idLocutor;
    }

    public String getName() {
        return name;
    }

    public String getNameLocutor() {
        return nameLocutor;
    }

    public String getPhotoLocutor() {
        return photoLocutor;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setFavorite(Boolean favorite) {
        isFavorite = favorite;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setId(BigDecimal id) {
        this.id = id;
    }

    public void setIdLocutor(String idLocutor) {
        this.idLocutor = idLocutor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameLocutor(String nameLocutor) {
        this.nameLocutor = nameLocutor;
    }

    public void setPhotoLocutor(String photoLocutor) {
        this.photoLocutor = photoLocutor;
    }

    public Boolean getNotificar() {
        return isNotify;
    }

    public void setNotificar(Boolean isNotify) {
        this.isNotify = isNotify;
    }
}
