package br.com.cyroto.progressoam.models.promotion;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the participants of a promotion.
 */
public class Participantes {

    /**
     * Null, not empty, when the answer has no "participants" field.
     */
    @SerializedName("participants")
    private List<Participant> participants;

    public List<Participant> getParticipants() {
        return participants;
    }
}
