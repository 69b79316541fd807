/*
 * Gson maps a JSON object with one "participant" key onto this holder; the field stays null when
 * that key is absent.
 */
package br.com.cyroto.progressoam.models.promotion;

import com.google.gson.annotations.SerializedName;

public class ParticiparPromocao {

    @SerializedName("participant")
    private Participant participant = null;

    public Participant getParticipant() {
        return participant;
    }

    public void setParticipant(Participant participant) {
        this.participant = participant;
    }

}
